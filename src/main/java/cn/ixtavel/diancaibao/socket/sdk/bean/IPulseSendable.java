package cn.ixtavel.diancaibao.socket.sdk.bean;

/**
 * 心跳数据
 */
public interface IPulseSendable extends ISendable {
}
