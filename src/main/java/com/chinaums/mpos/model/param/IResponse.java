package com.chinaums.mpos.model.param;

/**
 * T is the raw response type from the network layer.
 */
public interface IResponse<T> {
    /**
     * 设置交易返回数据
     *
     * @param param       NET返回数据
     * @param firstPacket 待填充的返回参数
     * @return ResponseParam 对象
     */
    ResponseParam setResponseParam(T param, ResponseParam firstPacket);
}
