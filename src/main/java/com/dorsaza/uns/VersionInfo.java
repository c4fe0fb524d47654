/*
 * Holds device version data in fixed-size public byte arrays and FileVersionInfo objects created
 * with the instance, so none is null unless a caller reassigns the public field. The setters copy
 * into these arrays in place: input longer than an array is cut, shorter input overwrites only its
 * prefix, and null is logged and rejected with -1. Because the getters hand out the arrays
 * themselves, their length always equals the declared capacity, and a reader cannot tell how many
 * bytes were last set.
 */
package com.dorsaza.uns;

import android.util.Log;

/**
 * Holder for device version fields filled by VersionInfoParser; each byte field has a fixed
 * capacity and setters copy into it rather than replacing the array.
 */
public class VersionInfo {

    /* 版本信息输出参数打印prefix*/
    private static final String versionTag = "CMD_VersionInfo";

    /* 硬件类型*/
    public byte[] hardwareType = new byte[17];

    /* 平台软件版本，包含的信息类
     *型见文件信息*/
    public FileVersionInfo platformInfo = new FileVersionInfo();

    /* 密钥服务程序版本，包含的
     *信息类型见文件信息*/
    public FileVersionInfo keyInfo = new FileVersionInfo();

    /* PED版本，包含的信息类型见
     *文件信息*/
    public FileVersionInfo pedInfo = new FileVersionInfo();

    /* EMV内核版本*/
    public byte[] emvKernelVer = new byte[11];

    /* 密钥服务程序版本*/
    public byte[] keyVer = new byte[11];

    /* PED版本*/
    public byte[] pedVer = new byte[11];

    /* 固件版本*/
    public FileVersionInfo firmwareInfo = new FileVersionInfo();

    /* 通讯加载器版本*/
    public FileVersionInfo loaderInfo = new FileVersionInfo();

    /* 设备驱动程序版本*/
    public FileVersionInfo driverInfo = new FileVersionInfo();

    /* 配置信息版本*/
    public FileVersionInfo configInfo = new FileVersionInfo();

    /* 资源信息版本*/
    public FileVersionInfo resourceInfo = new FileVersionInfo();
    /**
     * Fixed 32-byte buffer; setProductSN keeps at most this many bytes.
     */
    public byte[] productSN = new byte[32];
    /**
     * A fixed 20-byte buffer filled by setMacAddress; bytes never set stay 0.
     */
    public byte[] macAddress = new byte[20];

    /**
     * Copies data into the existing 17-byte array: longer input is cut to 17 bytes, shorter input
     * overwrites only its own length and leaves the tail bytes as they were. Returns -1 only for
     * null, otherwise 0.
     */
    public int setHardwareType(byte[] data) {
        // Checked first, so a null call leaves the array untouched.
        if (data == null) {
            Log.e(versionTag, "set_ucHardwareType--(data==null)");
            return -1;
        }

        // Only the first hardwareType.length bytes are taken, so an 20-byte input keeps bytes
        // 0..16 and drops 3.
        if (data.length > hardwareType.length) {
            for (int i = 0; i < hardwareType.length; i++) {
                hardwareType[i] = data[i];
            }
            return 0;
        } else {
            // A 5-byte input writes indices 0..4, and indices 5..16 keep zeros or earlier bytes.
            for (int i = 0; i < data.length; i++) {
                hardwareType[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Returns the live internal array; writes by the caller change this object.
     */
    public byte[] getHardwareType() {
        return hardwareType;
    }

    /**
     * Same copy rule as setHardwareType with an 11-byte limit; an empty array copies nothing and
     * still returns 0.
     */
    public int setEmvKernelVer(byte[] data) {
        // As in setHardwareType, null is rejected before any byte changes.
        if (data == null) {
            Log.e(versionTag, "set_ucEmvKernalVer--(data==null)");
            return -1;
        }

        // An input of exactly 11 bytes takes the else branch and fills the whole array; only 12 or
        // more bytes are cut.
        if (data.length > emvKernelVer.length) {
            for (int i = 0; i < emvKernelVer.length; i++) {
                emvKernelVer[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                emvKernelVer[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Like getHardwareType, returns the 11-byte array itself, so its length is always 11.
     */
    public byte[] getEmvKernelVer() {
        return emvKernelVer;
    }

    /**
     * Same copy rule with an 11-byte limit; older bytes past data.length stay in place.
     */
    public int setKeyVer(byte[] data) {
        if (data == null) {
            Log.e(versionTag, "set_ucKeyVer--(data==null)");
            return -1;
        }

        // A 14-byte version keeps its first 11 bytes and loses the last 3.
        if (data.length > keyVer.length) {
            for (int i = 0; i < keyVer.length; i++) {
                keyVer[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                keyVer[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Returns the live array, including any tail left from an earlier, longer set.
     */
    public byte[] getKeyVer() {
        return keyVer;
    }

    /**
     * Same copy rule with an 11-byte limit; null is logged and returns -1.
     */
    public int setPedVer(byte[] data) {
        if (data == null) {
            Log.e(versionTag, "set_ucPedVer--(data==null)");
            return -1;
        }

        // Exactly 11 bytes goes to the else branch and replaces every byte.
        if (data.length > pedVer.length) {
            for (int i = 0; i < pedVer.length; i++) {
                pedVer[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                pedVer[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Returns the live 11-byte array, not a copy.
     */
    public byte[] getPedVer() {
        return pedVer;
    }

    /**
     * Same copy rule with a 32-byte limit; a 10-byte input leaves bytes 10..31 unchanged.
     */
    public int setProductSN(byte[] data) {
        if (data == null) {
            Log.e(versionTag, "set_ucProductSN--(data==null)");
            return -1;
        }

        // A 40-byte serial keeps bytes 0..31; any serial of 32 bytes or fewer goes to the else
        // branch.
        if (data.length > productSN.length) {
            for (int i = 0; i < productSN.length; i++) {
                productSN[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                productSN[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * The 32-byte array is always returned whole, so a short serial comes back followed by
     * whatever was stored there before.
     */
    public byte[] getProductSN() {
        return productSN;
    }

    /**
     * Same copy rule with a 20-byte limit; null is logged and returns -1.
     */
    public int setMacAddress(byte[] data) {
        if (data == null) {
            Log.e(versionTag, "set_ucMacAddress--(data==null)");
            return -1;
        }

        // A 25-byte input keeps 20 bytes and drops 5.
        if (data.length > macAddress.length) {
            for (int i = 0; i < macAddress.length; i++) {
                macAddress[i] = data[i];
            }
            return 0;
        } else {
            // Shorter input, such as 6 bytes, writes indices 0..5 only.
            for (int i = 0; i < data.length; i++) {
                macAddress[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Returns the live 20-byte array.
     */
    public byte[] getMacAddress() {
        return macAddress;
    }

}
