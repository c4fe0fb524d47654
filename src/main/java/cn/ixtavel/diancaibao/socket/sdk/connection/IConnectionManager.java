/*
 * Operations on one TCP link: connecting, disconnecting, sending, listener registration and access
 * to its pulse manager.
 */
package cn.ixtavel.diancaibao.socket.sdk.connection;

import cn.ixtavel.diancaibao.socket.sdk.ConnectionInfo;
import cn.ixtavel.diancaibao.socket.sdk.bean.ISendable;
import cn.ixtavel.diancaibao.socket.sdk.connection.interfacies.ISocketActionListener;

/**
 * 一条TCP连接的管理
 */
public interface IConnectionManager {

    void connect();

    void disconnect();

    boolean isConnect();

    /**
     * Returns the manager itself, so several sends can be chained.
     */
    IConnectionManager send(ISendable sendable);

    ConnectionInfo getConnectionInfo();

    void registerReceiver(ISocketActionListener listener);

    void unRegisterReceiver(ISocketActionListener listener);

    PulseManager getPulseManager();
}
