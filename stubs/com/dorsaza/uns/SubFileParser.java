/*
 * Stand-in for the native library landimposaudio's sub-file header parser (see UnsLayout).
 */
package com.dorsaza.uns;

public class SubFileParser {

    /** Finds the table entry of the given index; returns its position or -1. */
    static int entryPos(byte[] buf, int len, int subFileIndex) {
        if (buf == null || len < UnsLayout.HEADER_SIZE) {
            return -1;
        }
        int count = UnsLayout.le32(buf, 18);
        int table = UnsLayout.le32(buf, 124);
        if (subFileIndex < 0 || subFileIndex >= count) {
            return -1;
        }
        int pos = table + subFileIndex * UnsLayout.SUB_HEADER_SIZE;
        if (table < UnsLayout.HEADER_SIZE || pos + UnsLayout.SUB_HEADER_SIZE > len) {
            return -1;
        }
        return pos;
    }

    public int parse(byte[] buf, int len, int subFileIndex, SubFileInfo info) {
        int pos = entryPos(buf, len, subFileIndex);
        if (pos < 0) {
            return UnsResult.FORMAT_ERROR;
        }
        info.offset = UnsLayout.le32(buf, pos);
        info.length = UnsLayout.le32(buf, pos + 4);
        info.setFileType(UnsLayout.slice(buf, pos + 8, 3));
        info.kind = (char) (buf[pos + 11] & 0xff);
        info.attr = (char) (buf[pos + 12] & 0xff);
        info.setReserved1(UnsLayout.slice(buf, pos + 13, 3));
        info.setReserved2(UnsLayout.slice(buf, pos + 16, 8));
        info.size = UnsLayout.le32(buf, pos + 24);
        info.index = UnsLayout.le32(buf, pos + 28);
        return UnsResult.OK;
    }
}
