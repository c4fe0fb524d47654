/*
 * Holds one sub-file header: public int and char fields that are set by direct assignment, plus
 * three fixed-size byte arrays filled through setters. Each setter copies the leading bytes of its
 * argument, up to the array's length, into the existing array and returns 0. On null it logs under
 * the class tag and returns -1. Getters hand back the stored arrays themselves.
 */
package com.dorsaza.uns;

import android.util.Log;

public class SubFileInfo {

    /* 子文件头信息打印prefix*/
    private static final String subFileTag = "UNS_SubFileInfo";

    /* 子文件类型*/
    public byte[] fileType = new byte[3];

    /* 子文件类别*/
    public char kind;

    /* 子文件属性*/
    public char attr;

    /* 保留信息*/
    public byte[] reserved1 = new byte[3];

    /* 该子文件在REN中偏移量*/
    public int offset;

    /* 该子文件在内存中占的空间(这里指的是子文件的原始长度)*/
    public int length;

    /* 保留信息*/
    public byte[] reserved2 = new byte[8];

    /* 子文件的长度*/
    public int size;

    /* 子文件序号*/
    public int index;

    /**
     * 3-byte target: a 5-byte input keeps its first 3 bytes, and a 2-byte input sets slots 0 and 1
     * and leaves slot 2 unchanged.
     */
    public int setFileType(byte[] data) {
        if (data == null) {
            Log.e(subFileTag, "set_acFileType--(data==null)");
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
     * Same 3-byte size and rules as setFileType.
     */
    public int setReserved1(byte[] data) {
        if (data == null) {
            Log.e(subFileTag, "set_acReserved1--(data==null)");
            return -1;
        }

        if (data.length > reserved1.length) {
            for (int i = 0; i < reserved1.length; i++) {
                reserved1[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                reserved1[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getReserved1() {
        return reserved1;
    }

    /**
     * 8-byte target; an empty array returns 0 without changing anything.
     */
    public int setReserved2(byte[] data) {
        if (data == null) {
            Log.e(subFileTag, "set_acReserved2--(data==null)");
            return -1;
        }

        if (data.length > reserved2.length) {
            for (int i = 0; i < reserved2.length; i++) {
                reserved2[i] = data[i];
            }
            return 0;
        } else {
            for (int i = 0; i < data.length; i++) {
                reserved2[i] = data[i];
            }
            return 0;
        }
    }

    public byte[] getReserved2() {
        return reserved2;
    }
}
