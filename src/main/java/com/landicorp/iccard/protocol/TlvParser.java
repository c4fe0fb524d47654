/*
 * Reads and writes BER-style TLV data. readTag and readLength decode the headers, readTlv adds the
 * value and builds a TlvObject, and parseTlvs repeats readTlv over a byte array until data runs
 * out. encodeLength writes the length format readLength accepts, and serialize concatenates
 * encoded TlvObjects.
 */
package com.landicorp.iccard.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * TLV 类, 用作静态类即可
 */
public class TlvParser {

    private static final String logTag = "TLVUtils";

    /**
     * @param in 唯一处理的inputstream
     * @return 解析出的length值
     * @throws TlvException 流中数据不足时
     */
    public static int readLength(ByteArrayInputStream in) throws TlvException {
        // Short form is one byte up to 0x7F. In long form the low 7 bits count the big-endian
        // bytes that follow, e.g. 82 01 2C is 300. The byte 0x80 is returned as itself, so callers
        // see a length of 128.
        int _1stByte = in.read();
        if (-1 == _1stByte)
            throw new TlvException("Error parsing LENGTH. Available bytes < 1 . Length=" + in.available());
        if (_1stByte <= 0x7f)//0-127, 直接返回
            return _1stByte;
        if (_1stByte == 0x80)//不定长度
            return _1stByte;

        //length大于127了
        int tempLen = 0;
        int lenOfLen = _1stByte & 0x7f;//后面有多少字节用来表示该TLV数据单元的值域(Value)数据
        for (int i = 0; i < lenOfLen; i++) {//读入length是啥
            _1stByte = in.read();
            if (-1 == _1stByte)
                throw new TlvException("Error parsing LENGTH. LENGTH is incomplete.");
            // More than four length bytes shift earlier ones out of the int and can make it
            // negative; readTlv rejects a negative result.
            tempLen <<= 8;
            tempLen |= _1stByte;
        }
        return tempLen;

    }

    /**
     * 依次解析数据中的TLV, 数据不足时结束
     *
     * @param data
     * @return tlv 哈希表
     */
    public static Hashtable parseTlvs(byte[] data) {
        // Keys are uppercase hex tags, so a repeated tag keeps only its last object; null data
        // gives an empty table.
        Hashtable hashtable = new Hashtable();
        if (data == null)
            return hashtable;
        TlvObject tlvObject;
        ByteArrayInputStream in = new ByteArrayInputStream(data);
        // The loop ends only through a TlvException, which also marks normal end of data, so a
        // truncated trailing TLV is dropped after its trace is printed.
        while (true) {
            try {
                tlvObject = readTlv(in);
                hashtable.put(BytesUtils.toHexString(tlvObject.getTag()).toUpperCase(), tlvObject);
            } catch (TlvException e) {//数据不足的情况，也直接退出
                e.printStackTrace();
                break;
            }
        }

        return hashtable;
    }

    /**
     * 第一次外调时inputstream应该从tag开始
     */
    public static TlvObject readTlv(ByteArrayInputStream in) throws TlvException {
        if (in.available() < 2)
            throw new TlvException("Error parsing TLV. Available bytes < 2 . Length=" + in.available());
        byte[] tag = readTag(in);//通过按位与得到为0x1f存在就往下看否则就是读一个字节
        // Marks the start of the length header, reads it to get the value size, then resets and
        // rereads the same bytes to keep the raw header; ByteArrayInputStream ignores the mark
        // limit. Example: 9F 02 06 … gives tag 9F02, len {06}, length 6.
        in.mark(0);
        int prelen = in.available();
        int length = readLength(in);//得到了value的长度
        int postlen = in.available();
        in.reset();
        byte[] len = new byte[prelen - postlen];//计算了length使用了多少个字节来表示的
        in.read(len, 0, len.length);
        if (length < 0 || length > in.available())
            throw new TlvException("Error parsing VALUE. Available bytes < " + length + " . Length=" + in.available());
        byte[] value = new byte[length];
        in.read(value, 0, length);
        return new TlvObject(tag, length, len, value);
    }

    /**
     * @param in 该流开始就是tag的数据! ！！！
     */
    public static byte[] readTag(ByteArrayInputStream in) throws TlvException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        if (in.available() < 1)
            throw new TlvException("Error parsing TAG. Available bytes < 1 . Length=" + in.available());
        byte tmp = (byte) in.read();
        baos.write(tmp);
        // Low five bits all set mean the tag continues; more bytes are read while
        // BytesUtils.isBitSet reports bit 8 set. Example: 9F 02 stops after 02, giving tag 9F02.
        if (((int) (tmp & (byte) 0x1F) == 0x1F)) {
            do {
                int _tmp = in.read();
                tmp = (byte) _tmp;
                if (-1 == _tmp)
                    throw new TlvException("Error parsing TAG. TAG is incomplete.");
                baos.write(tmp);
            } while (BytesUtils.isBitSet(tmp, 8));
        }
        return baos.toByteArray();
    }

    /**
     * @param data value的长度
     * @return 编码后的length字节
     */
    public static byte[] encodeLength(int data) {
        // Below 0x80 the length is one byte; otherwise its big-endian hex bytes, padded to whole
        // bytes, follow a byte of 0x80 plus their count. Example: 300 is "12c", padded to "012c",
        // giving 82 01 2C.
        if (data < 0x80L) {
            return new byte[]{(byte) data};
        }
        String str = Integer.toHexString(data);
        if ((str.length() % 2) != 0) {
            str = "0" + str;
        }
        byte[] bytes = BytesUtils.hexStringToBytes(str);
        byte[] buffer = new byte[bytes.length + 1];
        buffer[0] = (byte) (bytes.length | 0x80);
        System.arraycopy(bytes, 0, buffer, 1, bytes.length);
        return buffer;
    }

    /**
     * 将多个TLV对象依次编码并拼接
     */
    public static byte[] serialize(ArrayList tlvObjects) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Elements are cast to TlvObject, so any other type throws ClassCastException; a caught
        // IOException is printed and the loop continues.
        for (Iterator it = tlvObjects.iterator(); it.hasNext(); ) {
            TlvObject v = (TlvObject) it.next();
            try {
                bos.write(v.toBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bos.toByteArray();
    }

}
