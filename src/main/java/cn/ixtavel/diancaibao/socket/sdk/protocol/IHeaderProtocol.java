package cn.ixtavel.diancaibao.socket.sdk.protocol;

import java.nio.ByteOrder;

/**
 * <p>自定义完整包的相关规则（默认的规则详见{@link DefaultNormalHeaderProtocol}）
 */
public interface IHeaderProtocol {

    //头部长度
    int getHeaderLength();

    //根据以上部数据获取解码时的主体数据长度
    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
