/*
 * Creates a manager for the address with default options; nothing connects until connect is called
 * on it.
 */
package cn.ixtavel.diancaibao.socket.sdk;

import cn.ixtavel.diancaibao.socket.sdk.connection.ConnectionManagerImpl;
import cn.ixtavel.diancaibao.socket.sdk.connection.IConnectionManager;

/**
 * 打开一条TCP连接的入口
 */
public class OkSocket {

    public static IConnectionManager open(ConnectionInfo connectInfo) {
        return new ConnectionManagerImpl(connectInfo, OkSocketOptions.getDefault());
    }
}
