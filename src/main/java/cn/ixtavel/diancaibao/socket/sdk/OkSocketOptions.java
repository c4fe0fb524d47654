/*
 * Holds connection settings whose values come from the field initializers. getDefault returns a
 * new instance each time, and the class has no setters, so every connection gets the same
 * defaults.
 */
package cn.ixtavel.diancaibao.socket.sdk;

import cn.ixtavel.diancaibao.socket.sdk.protocol.DefaultNormalHeaderProtocol;
import cn.ixtavel.diancaibao.socket.sdk.protocol.IHeaderProtocol;

import java.nio.ByteOrder;

/**
 * 连接参数
 */
public class OkSocketOptions {
    /**
     * Static, so it is shared by all instances rather than set per connection.
     */
    private static boolean isDebug;

    /** 包头解析 */
    private IHeaderProtocol mHeaderProtocol = new DefaultNormalHeaderProtocol();
    /** 读取包头时的字节序 */
    private ByteOrder mReadByteOrder = ByteOrder.BIG_ENDIAN;
    /** 心跳间隔(毫秒) */
    private long mPulseFrequency = 5 * 1000;
    /** 心跳连续未回应几次后断开 */
    private int mPulseFeedLoseTimes = 5;
    /** 连接超时(秒) */
    private int mConnectTimeoutSecond = 5;
    /** 断开后重连的间隔(毫秒) */
    private long mReconnectDelay = 5 * 1000;

    public static OkSocketOptions getDefault() {
        return new OkSocketOptions();
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public IHeaderProtocol getHeaderProtocol() {
        return mHeaderProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return mReadByteOrder;
    }

    public long getPulseFrequency() {
        return mPulseFrequency;
    }

    /**
     * With the defaults, a link that never gets a pulse reply is broken on the sixth tick, 30
     * seconds after pulsing starts: five ticks at 5-second intervals send, and the next tick
     * breaks.
     */
    public int getPulseFeedLoseTimes() {
        return mPulseFeedLoseTimes;
    }

    /**
     * In seconds; the connecting code multiplies it by 1000 because Socket.connect takes
     * milliseconds.
     */
    public int getConnectTimeoutSecond() {
        return mConnectTimeoutSecond;
    }

    public long getReconnectDelay() {
        return mReconnectDelay;
    }
}
