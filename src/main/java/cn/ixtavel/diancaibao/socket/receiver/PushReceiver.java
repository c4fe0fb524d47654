/*
 * Receives one pushed message from the cashier together with its type code, which picks how the
 * message is decoded.
 */
package cn.ixtavel.diancaibao.socket.receiver;

import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

/**
 * 收银主动推送的消息
 */
public interface PushReceiver {
    void onReceiveMessage(int type, GGPMsg msg);
}
