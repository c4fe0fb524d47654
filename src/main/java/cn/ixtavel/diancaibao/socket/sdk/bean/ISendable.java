package cn.ixtavel.diancaibao.socket.sdk.bean;

/**
 * 可发送的数据
 */
public interface ISendable {
    /**
     * 转为要写入socket的完整字节（含头部）
     */
    byte[] parse();
}
