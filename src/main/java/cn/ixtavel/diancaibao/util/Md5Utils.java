/*
 * Computes an MD5 digest and renders it as uppercase hexadecimal, 32 characters for the 16-byte
 * digest. getMd5Hex, md5ToHex and md5Digest are layered entry points over digest and toHexString.
 */
package cn.ixtavel.diancaibao.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String getMd5Hex(String str){
        // Encodes with the platform default charset. str must be non-null, and an empty string
        // yields null because digest rejects empty input.
        return md5ToHex(str.getBytes());
    }

    public static String md5ToHex(byte[] content) {
        return toHexString(md5Digest(content));
    }

    public static byte[] md5Digest(byte[] content) {
        return digest(content, "MD5");
    }

    private static byte[] digest(byte[] content, String algorithm) {
        if (content == null || content.length <= 0) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(content);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHexString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        int length = bytes.length;
        if (length <= 0) {
            return null;
        }
        char[] hex = new char[length << 1];
        int pos = 0;
        for (int k = 0; k < length; k++) {
            int next = pos + 1;
            // Each byte becomes two characters, high nibble first. Masking with 0xF removes the
            // sign extension, so byte -85 (0xAB) gives 'A' then 'B'.
            hex[pos] = HEX_DIGITS[(bytes[k] >>> 4) & 0xF];
            pos = next + 1;
            hex[next] = HEX_DIGITS[bytes[k] & 0xF];
        }
        return new String(hex);
    }

}
