/*
 * Verifies and decrypts a response packet from the front-end server. Before login, the keys are
 * derived from the request's random key; after login, they come from SessionKeys.
 * parseResponseHeader reads the fixed header, stores the returned session id and throws on a
 * non-success code. It leaves the buffer at a length-prefixed cipher followed by an 8-byte MAC,
 * which is checked before the cipher is decrypted with the work key.
 */
package com.chinaums.mpos;

import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.net.MposLib;
import com.chinaums.mpos.net.NoSessionException;
import com.chinaums.mpos.net.SystemException;

import java.io.UnsupportedEncodingException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PacketDecoder {
    private static final Logger logger = LoggerFactory.getLogger(PacketDecoder.class);

    public static byte[] decrypt(byte[] encrypted, String randomKey) throws Exception {
        String logStr = "0";
        byte[] wKey, mKey;
        if (SessionManager.isLoggedIn()) {
            logStr += " A1";
            wKey = SessionKeys.getWKey();
            mKey = SessionKeys.getMKey();
        } else {
            logStr += " A2";
            wKey = MposLib.genWKey(randomKey);
            mKey = MposLib.genMKey(randomKey);
        }

        // 先获取会话id
        ByteBuffer conBuffer = parseResponseHeader(encrypted);
        // Reading the cipher leaves conBuffer positioned at the 8-byte MAC read below.
        byte[] cipher = ByteUtils.readPacket(conBuffer);

        byte[] mac = new byte[8];
        byte[] macCipher = new byte[1024];
        // A cipher longer than 1024 bytes is MACed over its first 1024 bytes only, matching
        // PacketEncoder; a 1500-byte cipher is checked over bytes 0 to 1023.
        if (cipher.length > 1024) {
            logStr += " B1";
            ByteBuffer cipherBuffer = ByteBuffer.wrap(cipher);
            cipherBuffer.get(macCipher);   //  1024
            mac = MposLib.mac(macCipher, mKey);
        } else if (cipher.length != 0) {
            logStr += " B2";
            mac = MposLib.mac(cipher, mKey);
        }

        // 检验MAC
        byte[] macValue = new byte[8];
        conBuffer.get(macValue);
        for (int i = 0; i < macValue.length; i++) {
            if (mac[i] != macValue[i]) {
                logStr += " C1";
                throw new Exception(MyApplication.getAppString(R.string.umsmpospi_checkResponseError));
            }
        }

        if (cipher.length > 0) {
            // 若有返回消息
            logStr += " D1";
            return MposLib.decrypt(cipher, wKey);
        }

        logStr += " D2";
        return new byte[0];

    }

    private static ByteBuffer parseResponseHeader(byte[] response)
            throws NoSessionException, SystemException, UnsupportedEncodingException {
        // Header layout is a 4-byte version, 8-byte trade code, 32-byte session id, 8-byte
        // response code, 4-byte big-endian message length and then the message; text fields are
        // UTF-8 and trimmed of padding.
        byte[] head = new byte[4];
        byte[] transCode = new byte[8];
        byte[] sessionId = new byte[32];
        byte[] responseCode = new byte[8];
        byte[] messageLen = new byte[4];

        ByteBuffer conBuffer = ByteBuffer.wrap(response);
        // 报文版本号
        conBuffer.get(head);
        String verN = new String(head, "UTF-8").trim();

        // 交易码
        conBuffer.get(transCode);
        String tranCode = new String(transCode, "UTF-8").trim();

        // 会话id
        conBuffer.get(sessionId);
        // The session id is saved even when the response code turns out to be an error.
        SessionManager.setSessionId(new String(sessionId, "UTF-8").trim());

        // 返回码
        conBuffer.get(responseCode);
        String respC = new String(responseCode, "UTF-8").trim();

        // 获取message长度
        conBuffer.get(messageLen);
        int messageLength = ByteUtils.bigEndianToInt(messageLen);
        // A negative or oversized length is rejected before allocation, e.g. a length of 500 with
        // 100 bytes left throws BufferUnderflowException.
        if (messageLength < 0 || messageLength > conBuffer.remaining()) {
            throw new BufferUnderflowException();
        }
        byte[] messageBody = new byte[messageLength];
        // 获取message
        conBuffer.get(messageBody);
        String message = new String(messageBody, "UTF-8").trim();

        // The message text becomes the exception message for both failure cases; only "00000000"
        // lets the buffer through.
        if (respC.equals("11000001")) { // no session
            throw new NoSessionException(message);
        } else if (!respC.equals("00000000")) { // check the response code
            throw new SystemException(respC, message);
        }
        return conBuffer;
    }
}
