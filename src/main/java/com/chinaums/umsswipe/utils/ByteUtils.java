/*
 * Stateless helpers: byteArray2HexString is getHexString over the whole array, and
 * hexString2ByteArray reads such text back.
 */
package com.chinaums.umsswipe.utils;

/**
 * Hex and BCD views of byte arrays; index ranges include both ends.
 */
public class ByteUtils {

    /** Hex digits to bytes; spaces between the digits are skipped. */
    public static byte[] hexString2ByteArray(String hex) {
        String s = hex.replace(" ", "");
        // An odd digit count drops the last digit, so "abc" gives one byte, 0xab; a non-hex pair
        // throws NumberFormatException.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Lowercase hex, two digits a byte. */
    public static String byteArray2HexString(byte[] data) {
        // An empty array gives an end of -1, so the loop never runs and the result is an empty
        // string.
        return getHexString(data, 0, data.length - 1);
    }

    public static byte[] getData(byte[] data, int start, int end) {
        // The length counts both ends: start 2 and end 4 copy three bytes.
        byte[] b = new byte[end - start + 1];
        System.arraycopy(data, start, b, 0, b.length);
        return b;
    }

    public static String getHexString(byte[] data, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i <= end; i++) {
            sb.append(String.format("%02x", data[i] & 0xff));
        }
        return sb.toString();
    }

    /** Packed decimal digits, two a byte. */
    public static String getBCDString(byte[] data, int start, int end) {
        StringBuilder sb = new StringBuilder();
        for (int i = start; i <= end; i++) {
            // The mask after the shift drops the sign bits of negative bytes; a nibble above 9
            // prints as two digits, so 0x1a gives "110".
            sb.append((data[i] >> 4) & 0x0f).append(data[i] & 0x0f);
        }
        return sb.toString();
    }
}
