/*
 * Converts between ints and byte arrays in both byte orders, and reads big-endian values of any
 * length from an offset.
 */
package cn.ixtavel.diancaibao.socket.utils;

/**
 * 字节与整型的转换
 */
public class BytesUtils {

    /**
     * int转为4字节数组（大端）
     */
    public static byte[] intToBytes(int value) {
        byte[] src = new byte[4];
        src[0] = (byte) ((value >> 24) & 0xFF);
        src[1] = (byte) ((value >> 16) & 0xFF);
        src[2] = (byte) ((value >> 8) & 0xFF);
        src[3] = (byte) (value & 0xFF);
        return src;
    }

    /**
     * 4字节数组转为int（小端）
     */
    public static int bytesToInt(byte[] src, int offset) {
        // Little-endian, unlike bytesToIntBigEndian: the bytes 01 00 00 00 give 1.
        return (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
    }

    /**
     * 4字节数组转为int（大端）
     */
    public static int bytesToIntBigEndian(byte[] src, int offset) {
        // The bytes 00 00 01 00 give 256; a first byte of 0x80 or above gives a negative int.
        return ((src[offset] & 0xFF) << 24)
                | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8)
                | (src[offset + 3] & 0xFF);
    }

    /**
     * 从offset起读取length个字节转为int（大端）
     */
    public static int byteArrayToInt(byte[] src, int offset, int length) {
        // Each byte shifts the earlier ones left, so the bytes 01 02 with length 2 give 258; past
        // 4 bytes, the leading ones shift out.
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (src[i] & 0xFF);
        }
        return value;
    }
}
