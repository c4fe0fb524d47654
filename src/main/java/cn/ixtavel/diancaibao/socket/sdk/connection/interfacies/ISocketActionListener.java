/*
 * Callbacks that ConnectionManagerImpl posts to the main thread for connection, read, write and
 * pulse events of one link.
 */
package cn.ixtavel.diancaibao.socket.sdk.connection.interfacies;

import android.content.Context;

import cn.ixtavel.diancaibao.socket.sdk.ConnectionInfo;
import cn.ixtavel.diancaibao.socket.sdk.bean.IPulseSendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.ISendable;
import cn.ixtavel.diancaibao.socket.sdk.bean.OriginalData;

/**
 * Socket行为回调，均在主线程调用
 */
public interface ISocketActionListener {

    void onSocketIOThreadStart(Context context, String action);

    /**
     * e is the failure that ended the read loop, or null when disconnect closed the link.
     */
    void onSocketIOThreadShutdown(Context context, String action, Exception e);

    /**
     * data holds only the packet body; the header has already been used to size it.
     */
    void onSocketReadResponse(Context context, ConnectionInfo info, String action, OriginalData data);

    void onSocketWriteResponse(Context context, ConnectionInfo info, String action, ISendable data);

    void onPulseSend(Context context, ConnectionInfo info, IPulseSendable data);

    /**
     * e is null when the link was closed by disconnect.
     */
    void onSocketDisconnection(Context context, ConnectionInfo info, String action, Exception e);

    void onSocketConnectionSuccess(Context context, ConnectionInfo info, String action);

    void onSocketConnectionFailed(Context context, ConnectionInfo info, String action, Exception e);
}
