/*
 * Builds an encrypted request packet for the front-end server, the counterpart of PacketDecoder.
 * encrypt pads a header from the protocol version, trade code and current session id.
 * buildEncryptedPacket then encrypts the body with the work key and appends a MAC. Before login it
 * also appends an RSA-encrypted copy of the random key, and the whole packet is prefixed with its
 * total length.
 */
package com.chinaums.mpos;

import com.chinaums.mpos.net.MposLib;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class PacketEncoder {

    /**
     * 封装前置发送报文
     * 报文格式：总长度 | HEADER | BODY长度 | BODY | MAC | RSA加密密钥长度 | RSA加密密钥
     * @param body 报文内容
     * @param tradeCode 交易码
     * @param randomKey 客户端生成的密钥
     * @return 加密后的报文
     * @throws UnsupportedEncodingException
     */
    public static byte[] encrypt(byte[] body, String tradeCode, String randomKey) throws UnsupportedEncodingException {
        return buildEncryptedPacket(buildHeader(tradeCode), body, randomKey);
    }

    /**
     * 封装前置发送报文
     * 报文格式：总长度 | HEADER | BODY长度 | BODY | MAC | RSA加密密钥长度 | RSA加密密钥
     */
    private static byte[] buildEncryptedPacket(byte[] header, byte[] body, String randomKey) throws UnsupportedEncodingException {
        byte[] workKey, macKey;
        if (SessionManager.isLoggedIn()) {
            workKey = SessionKeys.getWKey();
            macKey = SessionKeys.getMKey();
        } else {
            workKey = MposLib.genWKey(randomKey);
            macKey = MposLib.genMKey(randomKey);
            // Keys derived before login are kept, so once isLoggedIn turns true, requests and
            // responses use these stored keys.
            SessionKeys.setKeys(workKey, macKey);
        }

        byte[] encryptedBody = body.length != 0 ? MposLib.encrypt(body, workKey) : new byte[0];

        byte[] mac = new byte[1024];
        // A body over 1024 bytes is MACed over its first 1024 bytes only, the same rule
        // PacketDecoder checks.
        if (encryptedBody.length > 1024) {
            ByteBuffer.wrap(encryptedBody).get(mac);
            mac = MposLib.mac(mac, macKey);
        } else {
            // An empty body gets no MAC, so no MAC bytes follow its length prefix.
            mac = encryptedBody.length != 0 ? MposLib.mac(encryptedBody, macKey) : new byte[0];
        }
        byte[] requestBodyBytes = ByteUtils.joinChunks(new byte[][]{ByteUtils.prefixLength(encryptedBody), mac.length != 0 ? mac : new byte[0]});
        byte[] headerAndBody = ByteUtils.joinChunks(new byte[][]{header, requestBodyBytes});

        // Stays empty once logged in, so the trailing key field holds only its length prefix.
        byte[] key = new byte[0];
        if (!SessionManager.isLoggedIn()) {
            String nCer = ConfigManager.getConfigValue("front.n.cer");
            String eCer = ConfigManager.getConfigValue("front.e.cer");
            int modLen = Integer.parseInt(ConfigManager.getConfigValue("front.mod.len"));
            key = MposLib.rsa_encrypt(randomKey.getBytes("UTF-8"), nCer, eCer, modLen);
        }

        // 组合请求报文：报文头 + 报文内容 + MAC + 加密过的randomKey

        byte[] request = ByteUtils.prefixLength(ByteUtils.joinChunks(new byte[][]{headerAndBody, ByteUtils.prefixLength(key)}));

        if (ConfigManager.isOnlineEnv()) {
            MposLogger.debugFormat("Raw data: {}", new Object[]{ByteUtils.bytesToHex(request)});
        }

        return request;
    }

    private static byte[] buildHeader(String tradeCode) {
        StringBuffer header = new StringBuffer();
        header.append(padField(ConfigManager.getConfigValue("front.protocol.version"), 4));
        header.append(padField(tradeCode, 8));
        header.append(padField(SessionManager.getSessionId(), 32));
        // getBytes uses the platform default charset; with single-byte characters the header is 44
        // bytes (4 + 8 + 32).
        return header.toString().getBytes();
    }

    /**
     * Fits a value to a fixed width: null becomes all spaces, longer values are cut and shorter
     * ones are right-padded, e.g. "1.0" at width 4 gives "1.0 ".
     */
    private static String padField(String field, int length) {
        String r;
        if (field == null) {
            return repeatString(" ", length);
        }
        if (field.length() > length) {
            r = field.substring(0, length);
        } else if (field.length() < length) {
            r = field + repeatString(" ", length - field.length());
        } else {
            r = field;
        }
        return r;
    }

    /**
     * Appends stuff the given number of times; a count of zero or less gives "".
     */
    private static String repeatString(String stuff, int times) {
        StringBuffer sb = new StringBuffer(stuff.length() * times);
        while (true) {
            int i = times;
            times = i - 1;
            if (i <= 0) {
                return sb.toString();
            }
            sb.append(stuff);
        }
    }
}
