package cn.ixtavel.diancaibao.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    public static String getMd5Hex(String str){
        return md5ToHex(str.getBytes());
    }

    public static String md5ToHex(byte[] content) {
        return toHexString(md5Digest(content));
    }

    public static byte[] md5Digest(byte[] content) {
        return digest(content, "MD5");
    }

    private static byte[] digest(byte[] content, String billingMsg) {
        if (content == null || content.length <= 0) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(billingMsg);
            messageDigest.update(content);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String toHexString(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        int length = bArr.length;
        if (length <= 0) {
            return null;
        }
        char[] sb = new char[length << 1];
        int i = 0;
        for (int i2 = 0; i2 < length; i2++) {
            int i3 = i + 1;
            sb[i] = HEX_DIGITS[(bArr[i2] >>> 4) & 0xF];
            i = i3 + 1;
            sb[i3] = HEX_DIGITS[bArr[i2] & 0xF];
        }
        return new String(sb);
    }

}
