/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.util;

import com.newland.mtype.tlv.TLVPackage;

/** Byte, hex and BCD conversions of the reader protocol. */
public class ISOUtils {

    public static String hexString(byte[] b) {
        return b == null ? "" : hexString(b, 0, b.length);
    }

    public static String hexString(byte[] b, int offset, int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = offset; i < offset + len; i++) {
            sb.append(String.format("%02X", b[i] & 0xff));
        }
        return sb.toString();
    }

    public static byte[] hex2byte(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    /** Packs digits two to a byte; an odd count is padded with a 0 on the left or the right. */
    public static byte[] str2bcd(String s, boolean padLeft) {
        if (s.length() % 2 != 0) {
            s = padLeft ? "0" + s : s + "0";
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((Character.digit(s.charAt(2 * i), 16) << 4) | Character.digit(s.charAt(2 * i + 1), 16));
        }
        return b;
    }

    public static byte[] intToBCD(int value, int digits, boolean padLeft) {
        return str2bcd(padleft(Integer.toString(value), digits, '0'), padLeft);
    }

    public static int bcdToInt(byte[] b, int offset, int digits, boolean padLeft) {
        String s = hexString(b, offset, (digits + 1) / 2);
        if (s.length() > digits) {
            s = padLeft ? s.substring(s.length() - digits) : s.substring(0, digits);
        }
        return Integer.parseInt(s);
    }

    public static byte[] intToBytes(int value, int len, boolean bigEndian) {
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            b[bigEndian ? len - 1 - i : i] = (byte) (value >> (8 * i));
        }
        return b;
    }

    /** The value in as few bytes as it needs, as tags are written. */
    public static byte[] intToBytes(Integer value, boolean bigEndian) {
        int len = 1;
        while (len < 4 && (value >>> (8 * len)) != 0) {
            len++;
        }
        return intToBytes(value, len, bigEndian);
    }

    public static int bytesToInt(byte[] b, int offset, int len, boolean bigEndian) {
        int v = 0;
        for (int i = 0; i < len; i++) {
            v = (v << 8) | (b[offset + (bigEndian ? i : len - 1 - i)] & 0xff);
        }
        return v;
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    public static String padleft(String s, int len, char c) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < len; i++) {
            sb.append(c);
        }
        return sb.append(s).toString();
    }

    public static TLVPackage newTlvPackage() {
        return new TLVPackage();
    }
}
