/*
 * Stand-in for the native library landimposaudio's whole-file header parser (see UnsLayout).
 */
package com.dorsaza.uns;

public class EntireFileParser {

    public int parse(byte[] buf, int len, EntireFileInfo info) {
        if (buf == null || len < UnsLayout.HEADER_SIZE) {
            return UnsResult.FORMAT_ERROR;
        }
        info.setFileType((short) UnsLayout.le16(buf, 0));
        info.setFileClass((char) (buf[2] & 0xff));
        info.setFileAttr((char) (buf[3] & 0xff));
        info.setFileKind((char) (buf[4] & 0xff));
        info.setFileFormat((char) (buf[5] & 0xff));
        info.setFileLevel((char) (buf[6] & 0xff));
        info.setFileStatus((char) (buf[7] & 0xff));
        info.setCount(UnsLayout.le32(buf, 8));
        info.setSoftInfo(UnsLayout.slice(buf, 12, 16));
        info.setCrc(UnsLayout.slice(buf, 28, 2));
        info.setUnsMac(UnsLayout.slice(buf, 30, 4));
        info.setReserve(UnsLayout.slice(buf, 34, 22));
        info.setVerInfo(UnsLayout.slice(buf, 56, 16));
        info.setDescription(UnsLayout.slice(buf, 72, 32));
        info.setCreateTime(UnsLayout.slice(buf, 104, 16));
        info.setLength(UnsLayout.le32(buf, 120));
        info.setOffset(UnsLayout.le32(buf, 124));
        return UnsResult.OK;
    }
}
