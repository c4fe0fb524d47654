/*
 * Carries only the body bytes of one packet read from the socket; the header bytes are used to
 * size the body and then dropped.
 */
package cn.ixtavel.diancaibao.socket.sdk.bean;

/**
 * 读到的一个完整包：头部与主体
 */
public class OriginalData {
    private byte[] mBodyBytes;

    public byte[] getBodyBytes() {
        return mBodyBytes;
    }

    public void setBodyBytes(byte[] bodyBytes) {
        mBodyBytes = bodyBytes;
    }
}
