/*
 * Derives two 16-byte keys from one random key string by hashing it with SHA-256, and uses them to
 * encrypt message bodies with AES/CBC and to compute an 8-byte HMAC. The random key itself is sent
 * encrypted under an RSA public key that is given as a hex modulus and exponent. genWKey and
 * genMKey must get the same string for the keys to match. decrypt expects exactly the
 * IV-then-ciphertext layout that encrypt produces. Checked failures from the crypto providers are
 * rethrown as IllegalStateException.
 */
package com.chinaums.mpos.net;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 前置报文安全算法：由客户端随机密钥派生工作密钥与MAC密钥，报文体AES加解密，MAC计算，
 * 随机密钥用前置RSA公钥加密上送。
 */
public class MposLib {

    /**
     * 工作密钥：SHA-256(随机密钥) 前16字节
     */
    public static byte[] genWKey(String randomKey) {
        // The two halves of one 32-byte digest do not overlap, so the AES key and the MAC key
        // differ even though they come from the same input.
        return Arrays.copyOfRange(digest(randomKey), 0, 16);
    }

    /**
     * MAC密钥：SHA-256(随机密钥) 后16字节
     */
    public static byte[] genMKey(String randomKey) {
        return Arrays.copyOfRange(digest(randomKey), 16, 32);
    }

    /**
     * 加密后报文体：16字节随机IV | AES/CBC 密文，每次加密新生成IV
     */
    public static byte[] encrypt(byte[] data, byte[] wKey) {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        byte[] cipher = aes(Cipher.ENCRYPT_MODE, data, wKey, iv);
        // copyOf keeps the 16 IV bytes and zero-extends the array to the full length, and the
        // arraycopy fills it from offset 16. For example, 20 bytes of data pad to 32 bytes of
        // ciphertext, giving 48 bytes out.
        byte[] out = Arrays.copyOf(iv, 16 + cipher.length);
        System.arraycopy(cipher, 0, out, 16, cipher.length);
        return out;
    }

    public static byte[] decrypt(byte[] data, byte[] wKey) {
        // Data shorter than 16 bytes fails in copyOfRange before the cipher is reached, so that
        // error is not wrapped in IllegalStateException.
        return aes(Cipher.DECRYPT_MODE, Arrays.copyOfRange(data, 16, data.length), wKey, Arrays.copyOf(data, 16));
    }

    /**
     * 8字节MAC：HmacSHA256 取前8字节
     */
    public static byte[] mac(byte[] data, byte[] mKey) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(mKey, "HmacSHA256"));
            // Only the first 8 of the 32 HMAC bytes are kept.
            return Arrays.copyOf(mac.doFinal(data), 8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * RSA/PKCS1 公钥加密；nCer、eCer 为十六进制模数与指数，modLen 为模长（位），密文按模长补足
     */
    public static byte[] rsa_encrypt(byte[] data, String nCer, String eCer, int modLen) {
        try {
            // Both hex strings parse as non-negative values. A non-hex character throws
            // NumberFormatException, which the catch below wraps.
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(nCer, 16), new BigInteger(eCer, 16));
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] out = cipher.doFinal(data);
            // modLen is in bits, so 1024 gives 128 bytes. A shorter result is left-padded with
            // zero bytes, and a result of that length or longer is returned unchanged.
            int len = modLen / 8;
            if (out.length < len) {
                byte[] padded = new byte[len];
                System.arraycopy(out, 0, padded, len - out.length, out.length);
                out = padded;
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, byte[] data, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] digest(String randomKey) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(randomKey.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
