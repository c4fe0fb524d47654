/*
 * Encodes the text as GBK and puts its byte count in front: "ab" becomes 2, 0x61, 0x62.
 */
package com.chinaums.umsicc.api.param.print;

import java.io.UnsupportedEncodingException;

/**
 * One line for the reader's printer: its text in GBK, sent as a length byte and the bytes.
 */
public class MPosPrintLine {

    /** Most copies one print request may ask for. */
    public static final int MAX_PAGE = 3;

    private String text;

    public MPosPrintLine(String text) {
        this.text = text;
    }

    public byte[] toByteArray() throws UnsupportedEncodingException {
        byte[] bytes = text.getBytes("GBK");
        byte[] line = new byte[bytes.length + 1];
        // A single byte holds the count, so lengths above 255 wrap: 300 bytes give a length byte
        // of 44.
        line[0] = (byte) bytes.length;
        System.arraycopy(bytes, 0, line, 1, bytes.length);
        return line;
    }
}
