/*
 * Builds and reads the binary message sent over the sockets: a four-byte length, a four-byte type,
 * a four-byte identifier, then an optional payload. Outgoing messages get a fresh identifier from
 * a class-wide counter in the typed constructors and are serialized by parse(). Incoming messages
 * start from the no-arg constructor and are filled by parseBody or parseHeadBody, depending on
 * whether the length prefix is still present. Retry count, creation time and callback travel with
 * the object for the sender and are never encoded.
 */
package cn.ixtavel.diancaibao.socket.sdk.protocol;

import cn.ixtavel.diancaibao.callback.ByteResponseCallback;
import cn.ixtavel.diancaibao.socket.sdk.bean.IPulseSendable;
import cn.ixtavel.diancaibao.socket.utils.BytesUtils;

import java.io.ByteArrayOutputStream;

/**
 * TCP传输协议
 */
public class GGPMsg implements IPulseSendable {
    public static final byte MAX_RETRY = 2;

    public static final int LEN_LEN = 4;
    public static final int TYPE_LEN = 4;
    public static final int IDENTIFIER_LEN = 4;
    public static final byte VERSION = 1;
    public static final int RETRY_FREQUENCY = 20 * 1000;
    private byte retryCount = 0;//重试次数（0为发送）

    /**
     * Shared by all instances and advanced by getAutoId, which holds the class lock.
     */
    public static int autoIdentifier;
    public static final int MAX_IDENTIFIER = 0x3FFFFFFF;

    /***
     * 获取自动增长的id
     */
    public synchronized static int getAutoId() {
        // The counter is incremented before the check, so starting from 0 the first id is 1; on
        // reaching MAX_IDENTIFIER it restarts at 1, keeping ids below MAX_IDENTIFIER.
        autoIdentifier++;
        if (autoIdentifier >= MAX_IDENTIFIER) {
            autoIdentifier = 1;
        }
        return autoIdentifier;
    }
    //byte[0], LEN每次发送后剩余长度
    //byte[1], TYPE 消息类型
    //byte[2], Identifier 自动增长的唯一id
    //byte[3], DATA 数据

    private int type = 0;//消息类型

    private byte[] data;//传输信息

    private int identifier = 0;//IDENTIFIER_LEN byte类型

    private long createTime = 0;

    /*** 当前发送命令回调 */
    private ByteResponseCallback socketCallbackListener = null;

    /**
     * Leaves type and identifier at 0 and is used for messages that parsing will fill in.
     */
    public GGPMsg() {
        super();
        createTime = System.currentTimeMillis();
    }

    public GGPMsg(int type) {
        super();
        this.type = type;
        identifier = getAutoId();
        createTime = System.currentTimeMillis();
    }


    public GGPMsg(int type, byte[] data) {
        super();
        this.type = type;
        this.data = data;
        identifier = getAutoId();
        createTime = System.currentTimeMillis();
    }


    /**
     * Counts type, identifier and payload but not the length field itself: a 10-byte payload gives
     * 18, and parse() then emits 22 bytes.
     */
    public int getLength() {
        if (data != null) {
            return TYPE_LEN + IDENTIFIER_LEN + data.length;
        }
        return TYPE_LEN + IDENTIFIER_LEN;
    }


    public byte getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(byte retryCount) {
        this.retryCount = retryCount;
    }

    public int getType() {
        return type;
    }


    public void setType(int type) {
        this.type = type;
    }


    public byte[] getData() {
        return data;
    }


    public void setData(byte[] data) {
        this.data = data;
    }


    public int getIdentifier() {
        return identifier;
    }


    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }


    public long getCreateTime() {
        return createTime;
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    public ByteResponseCallback getSocketCallbackListener() {
        return socketCallbackListener;
    }


    public void setSocketCallbackListener(ByteResponseCallback socketCallbackListener) {
        this.socketCallbackListener = socketCallbackListener;
    }

    /**
     * 需要发送的 proto 实例
     */
    @Override
    public byte[] parse() {
        // Each field keeps only the first four bytes of its encoding, written as length, type,
        // identifier, then payload; a null payload gives a bare 12-byte frame.
        byte[] val1 = BytesUtils.intToBytes(getLength());
        byte[] val2 = BytesUtils.intToBytes(getType());
        byte[] val3 = BytesUtils.intToBytes(getIdentifier());
        ByteArrayOutputStream baos = new ByteArrayOutputStream(getLength());
        baos.write(val1, 0, LEN_LEN);
        baos.write(val2, 0, TYPE_LEN);
        baos.write(val3, 0, IDENTIFIER_LEN);
        if (data != null) {
            baos.write(data, 0, data.length);
        }
        return baos.toByteArray();

    }

    /**
     * 处理服务端消息内容（不含长度头）
     */
    public void parseBody(byte[] data) {
        // Expects the length prefix already stripped, with type at offset 0 and identifier at
        // offset 4. The payload is replaced only when bytes follow offset 8, so an 8-byte body
        // keeps the previous data.
        type = BytesUtils.byteArrayToInt(data, 0, TYPE_LEN);
        identifier = BytesUtils.byteArrayToInt(data, TYPE_LEN, IDENTIFIER_LEN);
        if (TYPE_LEN + IDENTIFIER_LEN < data.length) {
            this.data = new byte[data.length - TYPE_LEN - IDENTIFIER_LEN];
            System.arraycopy(data, TYPE_LEN + IDENTIFIER_LEN, this.data, 0, this.data.length);
        }
    }

    /**
     * 处理服务端消息内容
     */
    public void parseHeadBody(byte[] data) {
        // The array may be longer than the frame, as with a whole receive buffer. Bytes past the
        // length the frame declares are ignored.
        int len = BytesUtils.byteArrayToInt(data, 0, LEN_LEN);
        type = BytesUtils.byteArrayToInt(data, LEN_LEN, TYPE_LEN);
        identifier = BytesUtils.byteArrayToInt(data, LEN_LEN + TYPE_LEN, IDENTIFIER_LEN);
        if (TYPE_LEN + IDENTIFIER_LEN < len) {
            // The length field counts type, identifier and payload, so this works out to len minus
            // 8: a 5-byte payload gives len 13 and bodyLength 5. A length larger than what follows
            // the 12-byte header throws.
            int bodyLength = len - LEN_LEN - TYPE_LEN - IDENTIFIER_LEN + 4;
            if (bodyLength > data.length - (LEN_LEN + TYPE_LEN + IDENTIFIER_LEN)) {
                throw new IllegalArgumentException("message length " + len + " exceeds received data length " + data.length);
            }
            this.data = new byte[bodyLength];
            System.arraycopy(data, LEN_LEN + TYPE_LEN + IDENTIFIER_LEN, this.data, 0, this.data.length);
        }
    }

    @Override
    public GGPMsg clone() {
        // Copies type, identifier and the payload reference, so both messages share one array.
        // Retry count and callback are not carried over, and the no-arg constructor resets the
        // creation time.
        GGPMsg msg = new GGPMsg();
        msg.setData(data);
        msg.setIdentifier(identifier);
        msg.setType(type);
        return msg;
    }
}
