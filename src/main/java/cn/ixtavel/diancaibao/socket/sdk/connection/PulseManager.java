/*
 * Sends the pulse data at a fixed rate on the connection's scheduler and counts pulses that get no
 * reply. feed resets the count. Once the count reaches the configured limit, the next tick breaks
 * the link instead of sending.
 */
package cn.ixtavel.diancaibao.socket.sdk.connection;

import cn.ixtavel.diancaibao.socket.sdk.bean.IPulseSendable;

import java.io.IOException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 心跳：按间隔发送，收到回应时feed，连续未回应则断开连接
 */
public class PulseManager {
    private final ConnectionManagerImpl mManager;
    private volatile IPulseSendable mSendable;
    private volatile int mLoseTimes;
    private ScheduledFuture<?> mFuture;

    PulseManager(ConnectionManagerImpl manager) {
        mManager = manager;
    }

    public PulseManager setPulseSendable(IPulseSendable sendable) {
        mSendable = sendable;
        return this;
    }

    /**
     * 开始心跳
     */
    public synchronized void pulse() {
        // Cancels any earlier schedule first, so repeated calls never leave two tickers running.
        dead();
        // If setPulseSendable has not been called first, nothing is scheduled.
        if (mSendable == null) {
            return;
        }
        long frequency = mManager.getOptions().getPulseFrequency();
        mFuture = mManager.getScheduler().scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Example with a limit of 5: ticks one to five raise the count to 5 and send; the
                // sixth tick breaks the link unless feed ran in between.
                if (mLoseTimes >= mManager.getOptions().getPulseFeedLoseTimes()) {
                    mManager.breakLink(new IOException("pulse lost " + mLoseTimes + " times"));
                    return;
                }
                mLoseTimes++;
                mManager.send(mSendable);
            }
        }, frequency, frequency, TimeUnit.MILLISECONDS);
    }

    /**
     * 收到心跳回应
     */
    public void feed() {
        mLoseTimes = 0;
    }

    /**
     * 停止心跳
     */
    public synchronized void dead() {
        mLoseTimes = 0;
        if (mFuture != null) {
            mFuture.cancel(false);
            mFuture = null;
        }
    }
}
