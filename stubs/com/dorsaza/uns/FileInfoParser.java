/*
 * Stand-in for the native library landimposaudio's version-info parser (see UnsLayout).
 */
package com.dorsaza.uns;

public class FileInfoParser {

    public int parse(byte[] buf, int len, FileVersionInfo info) {
        if (buf == null) {
            return UnsResult.FORMAT_ERROR;
        }
        return UnsLayout.readVersion(buf, len, 0, info);
    }

    public int parseSubFile(byte[] buf, int len, int subFileIndex, FileVersionInfo info) {
        int pos = SubFileParser.entryPos(buf, len, subFileIndex);
        if (pos < 0) {
            return UnsResult.FORMAT_ERROR;
        }
        return UnsLayout.readVersion(buf, len, UnsLayout.le32(buf, pos) + 16, info);
    }
}
