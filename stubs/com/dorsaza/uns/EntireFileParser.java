/*
 * Stand-in for the native library landimposaudio's whole-file header parser (see UnsLayout).
 */
package com.dorsaza.uns;

public class EntireFileParser {

    public int parse(byte[] buf, int len, EntireFileInfo info) {
        if (buf == null || len < UnsLayout.HEADER_SIZE) {
            return UnsResult.FORMAT_ERROR;
        }
        info.setSoftInfo(UnsLayout.slice(buf, 0, 16));
        info.setCrc(UnsLayout.slice(buf, 16, 2));
        info.setCount(UnsLayout.le32(buf, 18));
        info.setUnsMac(UnsLayout.slice(buf, 22, 4));
        info.setReserve(UnsLayout.slice(buf, 26, 22));
        info.setVerInfo(UnsLayout.slice(buf, 48, 16));
        info.setDescription(UnsLayout.slice(buf, 64, 32));
        info.setCreateTime(UnsLayout.slice(buf, 96, 16));
        info.setFileType((short) UnsLayout.le16(buf, 112));
        info.setFileClass((char) (buf[114] & 0xff));
        info.setFileAttr((char) (buf[115] & 0xff));
        info.setFileKind((char) (buf[116] & 0xff));
        info.setFileFormat((char) (buf[117] & 0xff));
        info.setFileLevel((char) (buf[118] & 0xff));
        info.setFileStatus((char) (buf[119] & 0xff));
        info.setLength(UnsLayout.le32(buf, 120));
        info.setOffset(UnsLayout.le32(buf, 124));
        return UnsResult.OK;
    }
}
