/*
 * Manages one TCP link. connect starts a daemon thread that connects and then loops reading
 * header-plus-body packets until the stream fails. Writes, pulse ticks and delayed reconnects all
 * run on one scheduler thread, and every listener callback is posted to the main thread. mSocket
 * is the shared current link: onLinkBroken clears it under the lock only while it still matches,
 * so a break seen by the reader, a writer and the pulse is handled once. disconnect sets a flag
 * that stops reconnects until connect is called again.
 */
package cn.ixtavel.diancaibao.socket.sdk.connection;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.socket.sdk.ConnectionInfo;
import cn.ixtavel.diancaibao.socket.sdk.OkSocketOptions;
import cn.ixtavel.diancaibao.socket.sdk.bean.IPulseSendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.ISendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.OriginalData;
import cn.ixtavel.diancaibao.socket.sdk.connection.interfacies.ISocketActionListener;
import cn.ixtavel.diancaibao.socket.sdk.protocol.IHeaderProtocol;
import cn.ixtavel.diancaibao.socket.utils.SL;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * TCP连接：连接线程兼读线程，写与心跳在调度线程，断开后自动重连，回调在主线程
 */
public class ConnectionManagerImpl implements IConnectionManager {
    public static final String ACTION_CONNECTION_SUCCESS = "action_connection_success";
    public static final String ACTION_CONNECTION_FAILED = "action_connection_failed";
    public static final String ACTION_DISCONNECTION = "action_disconnection";
    public static final String ACTION_READ_THREAD_START = "action_read_thread_start";
    public static final String ACTION_READ_THREAD_SHUTDOWN = "action_read_thread_shutdown";
    public static final String ACTION_READ_COMPLETE = "action_read_complete";
    public static final String ACTION_WRITE_COMPLETE = "action_write_complete";

    private final ConnectionInfo mInfo;
    private final OkSocketOptions mOptions;
    private final PulseManager mPulseManager;
    /**
     * Copy-on-write, so the main thread can iterate while other threads register or unregister
     * listeners.
     */
    private final List<ISocketActionListener> mListeners = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs writes in the order they were sent, along with pulse ticks and
     * reconnect timers.
     */
    private final ScheduledThreadPoolExecutor mScheduler;

    /**
     * Set only after a connect succeeds, and cleared by onLinkBroken.
     */
    private volatile Socket mSocket;
    /**
     * Stops a second call from starting another connection thread while one is still connecting.
     */
    private volatile boolean mConnecting;
    /** 主动断开后不再重连 */
    private volatile boolean mManualDisconnect;

    public ConnectionManagerImpl(ConnectionInfo info, OkSocketOptions options) {
        mInfo = info;
        mOptions = options;
        mPulseManager = new PulseManager(this);
        mScheduler = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "OkSocket-" + mInfo);
                thread.setDaemon(true);
                return thread;
            }
        });
        // The single thread exits after 10 idle seconds and is recreated when a new task arrives.
        mScheduler.setKeepAliveTime(10, TimeUnit.SECONDS);
        mScheduler.allowCoreThreadTimeOut(true);
    }

    OkSocketOptions getOptions() {
        return mOptions;
    }

    ScheduledThreadPoolExecutor getScheduler() {
        return mScheduler;
    }

    @Override
    public synchronized void connect() {
        // Clearing the flag first lets a connect made after disconnect resume automatic
        // reconnects.
        mManualDisconnect = false;
        // A reconnect timer that races a caller therefore starts at most one thread.
        if (mConnecting || isConnect()) {
            return;
        }
        mConnecting = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connectAndRead();
            }
        }, "OkSocket-read-" + mInfo);
        thread.setDaemon(true);
        thread.start();
    }

    private void connectAndRead() {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(mInfo.getIp(), mInfo.getPort()),
                    mOptions.getConnectTimeoutSecond() * 1000);
        } catch (Exception e) {
            SL.e("connect " + mInfo + " failed: " + e);
            closeQuietly(socket);
            mConnecting = false;
            // A failed connect still schedules a retry after the reconnect delay, unless
            // disconnect was called.
            dispatch(ACTION_CONNECTION_FAILED, null, e);
            scheduleReconnect();
            return;
        }
        synchronized (this) {
            mConnecting = false;
            // If disconnect ran during the connect, the new socket is closed and never published,
            // and no retry is scheduled.
            if (mManualDisconnect) {
                closeQuietly(socket);
                return;
            }
            mSocket = socket;
        }
        // Both events go through the same main-thread handler, so listeners see thread start
        // before connection success.
        dispatch(ACTION_READ_THREAD_START, null, null);
        dispatch(ACTION_CONNECTION_SUCCESS, null, null);
        try {
            InputStream in = socket.getInputStream();
            IHeaderProtocol protocol = mOptions.getHeaderProtocol();
            // Each pass reads exactly the header length, asks the protocol for the body length
            // from those header bytes in the configured byte order, reads exactly that many bytes
            // and dispatches them. The loop ends only through an exception.
            while (true) {
                OriginalData data = new OriginalData();
                byte[] head = readFully(in, protocol.getHeaderLength());
                data.setBodyBytes(readFully(in, protocol.getBodyLength(head, mOptions.getReadByteOrder())));
                dispatch(ACTION_READ_COMPLETE, data, null);
            }
        } catch (Exception e) {
            onLinkBroken(socket, e);
        } catch (OutOfMemoryError e) {
            onLinkBroken(socket, new IOException(e));
        }
    }

    /**
     * Loops because one read may return fewer bytes than asked for; -1 means the peer closed the
     * stream. A length of 0 returns an empty array at once.
     */
    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) {
                throw new EOFException("socket closed by peer");
            }
            read += n;
        }
        return bytes;
    }

    /**
     * 断开当前连接（心跳丢失等），之后按设置重连
     */
    void breakLink(Exception e) {
        // Called from the pulse ticker on the scheduler thread; taking one snapshot keeps the null
        // check and the break on the same socket.
        Socket socket = mSocket;
        if (socket != null) {
            onLinkBroken(socket, e);
        }
    }

    /**
     * The identity check under the lock makes any later report for the same or an older socket
     * return early. Closing the socket also unblocks the read loop, whose own exception then finds
     * mSocket already cleared.
     */
    private void onLinkBroken(Socket socket, Exception e) {
        synchronized (this) {
            if (mSocket != socket) {
                return;
            }
            mSocket = null;
        }
        closeQuietly(socket);
        mPulseManager.dead();
        SL.e("link " + mInfo + " broken: " + e);
        dispatch(ACTION_READ_THREAD_SHUTDOWN, null, e);
        // After disconnect, listeners get a null exception, which separates a requested close from
        // a failure.
        dispatch(ACTION_DISCONNECTION, null, mManualDisconnect ? null : e);
        scheduleReconnect();
    }

    /**
     * The flag is checked again when the timer fires, because disconnect may run during the delay.
     */
    private void scheduleReconnect() {
        if (mManualDisconnect) {
            return;
        }
        mScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                if (!mManualDisconnect) {
                    connect();
                }
            }
        }, mOptions.getReconnectDelay(), TimeUnit.MILLISECONDS);
    }

    @Override
    public void disconnect() {
        mManualDisconnect = true;
        // Pulses stop even when no socket is up yet, for example while a connect is still in
        // progress.
        mPulseManager.dead();
        Socket socket = mSocket;
        if (socket != null) {
            onLinkBroken(socket, null);
        }
    }

    @Override
    public boolean isConnect() {
        Socket socket = mSocket;
        // isClosed must also be tested, because a socket that has been closed still reports
        // isConnected as true.
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public IConnectionManager send(final ISendable sendable) {
        // When not connected, the data is dropped and no callback fires.
        if (!isConnect()) {
            return this;
        }
        mScheduler.execute(new Runnable() {
            @Override
            public void run() {
                // Reads mSocket when the task runs, so data queued before a reconnect goes to
                // whichever socket is current then, or nowhere.
                Socket socket = mSocket;
                if (socket == null) {
                    return;
                }
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(sendable.parse());
                    out.flush();
                } catch (Exception e) {
                    // A write failure breaks the link in the same way a read failure does.
                    onLinkBroken(socket, e);
                    return;
                }
                dispatchWrite(sendable);
            }
        });
        return this;
    }

    @Override
    public ConnectionInfo getConnectionInfo() {
        return mInfo;
    }

    @Override
    public void registerReceiver(ISocketActionListener listener) {
        // Registering the same listener twice has no further effect.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unRegisterReceiver(ISocketActionListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public PulseManager getPulseManager() {
        return mPulseManager;
    }

    private void dispatchWrite(final ISendable sendable) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = GlobalContext.getContext();
                for (ISocketActionListener listener : mListeners) {
                    if (sendable instanceof IPulseSendable) {
                        listener.onPulseSend(context, mInfo, (IPulseSendable) sendable);
                    } else {
                        listener.onSocketWriteResponse(context, mInfo, ACTION_WRITE_COMPLETE, sendable);
                    }
                }
            }
        });
    }

    /**
     * Each call posts one main-thread task that gives the action to every listener; writes are
     * reported through dispatchWrite instead.
     */
    private void dispatch(final String action, final OriginalData data, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                Context context = GlobalContext.getContext();
                for (ISocketActionListener listener : mListeners) {
                    switch (action) {
                        case ACTION_CONNECTION_SUCCESS:
                            listener.onSocketConnectionSuccess(context, mInfo, action);
                            break;
                        case ACTION_CONNECTION_FAILED:
                            listener.onSocketConnectionFailed(context, mInfo, action, e);
                            break;
                        case ACTION_DISCONNECTION:
                            listener.onSocketDisconnection(context, mInfo, action, e);
                            break;
                        case ACTION_READ_THREAD_START:
                            listener.onSocketIOThreadStart(context, action);
                            break;
                        case ACTION_READ_THREAD_SHUTDOWN:
                            listener.onSocketIOThreadShutdown(context, action, e);
                            break;
                        case ACTION_READ_COMPLETE:
                            listener.onSocketReadResponse(context, mInfo, action, data);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Close errors are ignored because the socket is being dropped in any case.
     */
    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
