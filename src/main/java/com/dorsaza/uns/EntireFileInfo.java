/*
 * Holds the header fields of a whole file as public scalars and fixed-size byte arrays, each with
 * a getter and a setter. Scalar setters store the value and always return 0. Byte-array setters
 * copy into the array allocated at construction rather than replacing it, so each array keeps its
 * length. They return -1 and log under the class tag when given null, and 0 otherwise. Getters
 * return the stored array itself, so a caller that writes into it changes this object.
 */
package com.dorsaza.uns;

import android.util.Log;

public class EntireFileInfo {

    /* 整个文件信息打印prefix*/
    private static final String fileInfoTag = "UNS_EntireFileInfo";

    /* 类型*/
    public short fileType;

    /* 子类型*/
    public char fileClass;

    /* 文件属性*/
    public char fileAttr;

    /* 文件种类*/
    public char fileKind;

    /* 文件格式*/
    public char fileFormat;

    /* 文件的优先级*/
    public char fileLevel;

    /* 降级标志(文件状态)*/
    public char fileStatus;

    /* 文件中的文件的点数(整个文件的个数)*/
    public int count;

    /* 由软件版本信息构成*/
    public byte[] softInfo = new byte[16];

    /* 校验和*/
    public byte[] crc = new byte[2];

    /* UNS 机密签名*/
    public byte[] unsMac = new byte[4];

    /* 保留*/
    public byte[] reserve = new byte[22];

    /* 文件版本信息*/
    public byte[] verInfo = new byte[16];

    /* 文件的描述*/
    public byte[] description = new byte[32];

    /* 文件的生产时间*/
    public byte[] createTime = new byte[16];

    /* 文件长度*/
    public int length;

    /* 子文件在文件中的偏移位置*/
    public int offset;

    /**
     * Like every scalar setter here, it has no failure path and returns 0 whatever the value.
     */
    public int setFileType(short type) {
        fileType = type;
        return 0;
    }

    public short getFileType() {
        return fileType;
    }

    /**
     * char is an unsigned 16-bit type, so any value from 0 to 65535 can be stored.
     */
    public int setFileClass(char fileClass) {
        this.fileClass = fileClass;
        return 0;
    }

    public char getFileClass() {
        return fileClass;
    }

    public int setFileAttr(char attr) {
        fileAttr = attr;
        return 0;
    }

    public char getFileAttr() {
        return fileAttr;
    }

    public int setFileKind(char kind) {
        fileKind = kind;
        return 0;
    }

    public char getFileKind() {
        return fileKind;
    }

    public int setFileFormat(char format) {
        fileFormat = format;
        return 0;
    }

    public char getFileFormat() {
        return fileFormat;
    }

    public int setFileLevel(char fileLevel) {
        this.fileLevel = fileLevel;
        return 0;
    }

    public char getFileLevel() {
        return fileLevel;
    }

    public int setFileStatus(char fileStatus) {
        this.fileStatus = fileStatus;
        return 0;
    }

    public char getFileStatus() {
        return fileStatus;
    }

    /**
     * Stored as given with no range or sign check, so negative lengths are accepted.
     */
    public int setLength(int len) {
        length = len;
        return 0;
    }

    public int getLength() {
        return length;
    }

    /**
     * Stored unchecked like length; nothing here relates offset to length or to any buffer size.
     */
    public int setOffset(int offset) {
        this.offset = offset;
        return 0;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Zero and negative counts are accepted as they are.
     */
    public int setCount(int count) {
        this.count = count;
        return 0;
    }

    public int getCount() {
        return count;
    }

    /**
     * Copies min(data.length, 16) bytes from the start of data into softInfo. Bytes beyond what
     * data supplies keep their earlier values, which are zero on a fresh object. Example: a
     * 20-byte array fills all 16 slots and its last 4 bytes are ignored; a 5-byte array overwrites
     * slots 0 to 4 only. An empty array changes nothing and still returns 0.
     */
    public int setSoftInfo(byte[] data) {
        // Null is the only input rejected, and the array is left untouched in that case.
        if (data == null) {
            Log.e(fileInfoTag, "set_acSoftInfo--(data==null)");
            return -1;
        }

        // Longer input is cut to the field size, so the loop never indexes past softInfo.
        if (data.length > softInfo.length) {
            for (int i = 0; i < softInfo.length; i++) {
                softInfo[i] = data[i];
            }
            return 0;
        } else {
            // Shorter or equal input is bounded by its own length, so data is never read out of
            // range.
            for (int i = 0; i < data.length; i++) {
                softInfo[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getSoftInfo() {
        return softInfo;
    }

    /**
     * Same truncating copy with a 2-byte target: a 3-byte input keeps only its first 2 bytes, and
     * a 1-byte input sets slot 0 and leaves slot 1 as it was.
     */
    public int setCrc(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acCRC--(data==null)");
            return -1;
        }

        if (data.length > crc.length) {
            for (int i = 0; i < crc.length; i++) {
                crc[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                crc[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * The array always has 2 bytes, whatever setCrc was given.
     */
    public byte[] getCrc() {
        return crc;
    }

    /**
     * 4-byte target: input of 4 or fewer bytes is copied whole, and longer input loses everything
     * past index 3.
     */
    public int setUnsMac(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acUNSMac--(data==null)");
            return -1;
        }

        if (data.length > unsMac.length) {
            for (int i = 0; i < unsMac.length; i++) {
                unsMac[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                unsMac[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getUnsMac() {
        return unsMac;
    }

    /**
     * 22-byte target; within this class the reserve bytes are only written here and only read back
     * through getReserve.
     */
    public int setReserve(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acReserve--(data==null)");
            return -1;
        }

        if (data.length > reserve.length) {
            for (int i = 0; i < reserve.length; i++) {
                reserve[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                reserve[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getReserve() {
        return reserve;
    }

    /**
     * Copies at most 16 bytes into verInfo. Bytes past the input length are not cleared, so
     * calling it with 10 bytes and then with 4 bytes leaves slots 4 to 9 from the first call.
     */
    public int setVerInfo(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acVerInfo--(data==null)");
            return -1;
        }

        if (data.length > verInfo.length) {
            for (int i = 0; i < verInfo.length; i++) {
                verInfo[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                verInfo[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getVerInfo() {
        return verInfo;
    }

    /**
     * 32-byte target, the largest array in the class, with the same prefix-copy and null rules as
     * the other byte setters.
     */
    public int setDescription(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acDescrip--(data==null)");
            return -1;
        }

        if (data.length > description.length) {
            for (int i = 0; i < description.length; i++) {
                description[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                description[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getDescription() {
        return description;
    }

    /**
     * Copies at most 16 bytes into createTime; the content itself is not checked.
     */
    public int setCreateTime(byte[] data) {
        if (data == null) {
            Log.e(fileInfoTag, "set_acCreateTime--(data==null)");
            return -1;
        }

        if (data.length > createTime.length) {
            for (int i = 0; i < createTime.length; i++) {
                createTime[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                createTime[i] = data[i];
            }
            return 0;
        }
    }

    /**
     * Returns the same 16-byte array on every call.
     */
    public byte[] getCreateTime() {
        return createTime;
    }

}
