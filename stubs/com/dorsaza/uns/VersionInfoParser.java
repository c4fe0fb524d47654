/*
 * Stand-in for the native library landimposaudio's parser of a device version response: the
 * fields of VersionInfo in order, each version block laid out as in UnsLayout.
 */
package com.dorsaza.uns;

public class VersionInfoParser {

    public int parse(byte[] buf, int len, VersionInfo info) {
        int need = 17 + 62 * 8 + 11 * 3 + 32 + 20;
        if (buf == null || len < need) {
            return UnsResult.FORMAT_ERROR;
        }
        int pos = 0;
        info.setHardwareType(UnsLayout.slice(buf, pos, 17));
        pos += 17;
        FileVersionInfo[] head = {info.platformInfo, info.keyInfo, info.pedInfo};
        for (FileVersionInfo v : head) {
            UnsLayout.readVersion(buf, len, pos, v);
            pos += UnsLayout.VERSION_SIZE;
        }
        info.setEmvKernelVer(UnsLayout.slice(buf, pos, 11));
        info.setKeyVer(UnsLayout.slice(buf, pos + 11, 11));
        info.setPedVer(UnsLayout.slice(buf, pos + 22, 11));
        pos += 33;
        FileVersionInfo[] tail = {info.firmwareInfo, info.loaderInfo, info.driverInfo,
                info.configInfo, info.resourceInfo};
        for (FileVersionInfo v : tail) {
            UnsLayout.readVersion(buf, len, pos, v);
            pos += UnsLayout.VERSION_SIZE;
        }
        info.setProductSN(UnsLayout.slice(buf, pos, 32));
        info.setMacAddress(UnsLayout.slice(buf, pos + 32, 20));
        return UnsResult.OK;
    }
}
