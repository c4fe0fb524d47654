/*
 * Adds three public string fields to NormalResponse, with no parsing or checks.
 */
package com.chinaums.mpos.net.base;

/**
 * 订单类应答：订单号、下单时间、备注
 */
public class OrderResponse extends NormalResponse {
    public String orderId;
    public String orderTime;
    public String memo;
}
