/*
 * Holds version fields as twelve fixed-size byte arrays, each with a setter and a getter and no
 * other logic. Every setter copies the leading bytes of its argument into the array created at
 * construction, up to the smaller of the two lengths, so no field ever changes size. Null is
 * logged under the class tag and returns -1; all other input returns 0. Bytes beyond the copied
 * prefix are not cleared. UnsUtil fills a fresh instance on each call by passing it to a parser
 * object, and the getters return the stored arrays themselves.
 */
package com.dorsaza.uns;

import android.util.Log;

public class FileVersionInfo {

    /* 文件解析结果输出参数信息打印prefix*/
    private static final String fileTag = "FILE_VersionInfo";

    /* 平台*/
    public byte[] platform = new byte[11];

    /* 子平台*/
    public byte[] subPlatform = new byte[5];

    /* 文件类型*/
    public byte[] fileType = new byte[11];

    /* 维护者ID*/
    public byte[] maintainerId = new byte[5];

    /* 文件等级*/
    public byte[] fileLevel = new byte[2];

    /* 文件序号*/
    public byte[] fileSN = new byte[4];

    /* 版本号*/
    public byte[] version = new byte[5];

    /* 依赖的版本号*/
    public byte[] dependVer = new byte[5];

    /* 版本标签*/
    public byte[] verFlag = new byte[3];

    /* 软件日期*/
    public byte[] year = new byte[5];

    /* 软件日期*/
    public byte[] month = new byte[3];

    /* 软件日期*/
    public byte[] day = new byte[3];

    /**
     * Copies min(data.length, 11) bytes. A 15-byte input fills all 11 slots and drops its last 4,
     * and a 6-byte input sets slots 0 to 5 and leaves 6 to 10 as before. An empty array changes
     * nothing and returns 0.
     */
    public int setPlatform(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucPlatform--(data==null)");
            return -1;
        }

        // Bounding the loop by the shorter of the two lengths keeps both arrays in range.
        if (data.length > platform.length) {
            for (int i = 0; i < platform.length; i++) {
                platform[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                platform[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getPlatform() {
        return platform;
    }

    /**
     * 5-byte target; a 5-byte input is copied whole through the else branch, since the strict >
     * sends equal lengths there.
     */
    public int setSubPlatform(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucSubPlatform--(data==null)");
            return -1;
        }

        if (data.length > subPlatform.length) {
            for (int i = 0; i < subPlatform.length; i++) {
                subPlatform[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                subPlatform[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getSubPlatform() {
        return subPlatform;
    }

    /**
     * Shares its name with EntireFileInfo.setFileType, but takes bytes rather than a short and
     * fills an 11-byte array.
     */
    public int setFileType(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucFileType--(data==null)");
            return -1;
        }

        if (data.length > fileType.length) {
            for (int i = 0; i < fileType.length; i++) {
                fileType[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                fileType[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getFileType() {
        return fileType;
    }

    /**
     * 5-byte target with the same prefix-copy rule as setSubPlatform.
     */
    public int setMaintainerId(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucMaintainerID--(data==null)");
            return -1;
        }

        if (data.length > maintainerId.length) {
            for (int i = 0; i < maintainerId.length; i++) {
                maintainerId[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                maintainerId[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getMaintainerId() {
        return maintainerId;
    }

    /**
     * Smallest target, 2 bytes: a 3-byte input keeps its first 2, and a 1-byte input sets slot 0
     * only.
     */
    public int setFileLevel(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucFileLevel--(data==null)");
            return -1;
        }

        if (data.length > fileLevel.length) {
            for (int i = 0; i < fileLevel.length; i++) {
                fileLevel[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                fileLevel[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getFileLevel() {
        return fileLevel;
    }

    /**
     * 4-byte target; when the input is longer than 4, only indices 0 to 3 of data are read.
     */
    public int setFileSN(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucFileSN--(data==null)");
            return -1;
        }

        if (data.length > fileSN.length) {
            for (int i = 0; i < fileSN.length; i++) {
                fileSN[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                fileSN[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getFileSN() {
        return fileSN;
    }

    /**
     * 5-byte target. A second call with shorter input leaves the earlier value's tail: 5 bytes
     * then 2 bytes keeps slots 2 to 4 from the first call.
     */
    public int setVersion(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucVersion--(data==null)");
            return -1;
        }

        if (data.length > version.length) {
            for (int i = 0; i < version.length; i++) {
                version[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                version[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getVersion() {
        return version;
    }

    /**
     * Same 5-byte size and rules as setVersion, but on a separate array, so the two never share
     * storage.
     */
    public int setDependVer(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucDependVer--(data==null)");
            return -1;
        }

        if (data.length > dependVer.length) {
            for (int i = 0; i < dependVer.length; i++) {
                dependVer[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                dependVer[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getDependVer() {
        return dependVer;
    }

    /**
     * 3-byte target; input of 3 or fewer bytes is copied whole.
     */
    public int setVerFlag(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_ucVerFlag--(data==null)");
            return -1;
        }

        if (data.length > verFlag.length) {
            for (int i = 0; i < verFlag.length; i++) {
                verFlag[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                verFlag[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getVerFlag() {
        return verFlag;
    }

    /**
     * 5-byte target; bytes are copied raw with no check of their content.
     */
    public int setYear(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_Year--(data==null)");
            return -1;
        }

        if (data.length > year.length) {
            for (int i = 0; i < year.length; i++) {
                year[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                year[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getYear() {
        return year;
    }

    /**
     * 3-byte target with the same rules as setDay.
     */
    public int setMonth(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_Month--(data==null)");
            return -1;
        }

        if (data.length > month.length) {
            for (int i = 0; i < month.length; i++) {
                month[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                month[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getMonth() {
        return month;
    }

    /**
     * 3-byte target; data longer than 3 bytes contributes only its first 3.
     */
    public int setDay(byte[] data) {
        if (data == null) {
            Log.e(fileTag, "set_Day--(data==null)");
            return -1;
        }

        if (data.length > day.length) {
            for (int i = 0; i < day.length; i++) {
                day[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                day[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Always the same 3-byte array, whatever setDay was given.
     */
    public byte[] getDay() {
        return day;
    }
}
