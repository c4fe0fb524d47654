/*
 * Frames packets with a fixed four-byte header whose integer value is the body length, decoded in
 * the byte order the caller asks for.
 */
package cn.ixtavel.diancaibao.socket.sdk.protocol;

import cn.ixtavel.diancaibao.socket.utils.BytesUtils;

import java.nio.ByteOrder;

/**
 * Normal header protocol just like byte[]{byte,byte,byte,byte,byte[content]} .
 *
 * 默认的头部解析器
 */
public class DefaultNormalHeaderProtocol implements IHeaderProtocol {
    @Override
    public int getHeaderLength() {
        return 4;
    }

    @Override
    public int getBodyLength(byte[] header, ByteOrder byteOrder) {
        if (header == null || header.length == 0) return 0;
        // Byte orders are matched by their string names, and any order other than big-endian uses
        // the other helper; a null or empty header yields zero.
        return ByteOrder.BIG_ENDIAN.toString().equals(byteOrder.toString()) ? BytesUtils.bytesToIntBigEndian(header, 0) : BytesUtils.bytesToInt(header, 0);
    }
}
