/*
 * Serializable copy of one order on a desk, taken from the protobuf message; toPB turns it back
 * into a message. orderStatus is kept for toPB but has no getter.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import java.io.Serializable;

/**
 * 桌台上的一个订单
 */
public class DeskOrderInfo implements Serializable {
    private String orderId;
    private int orderNo;
    private int orderStatus;
    private String payFlag;

    public DeskOrderInfo(GetOrderDetailResultRespMsg.DeskOrderInfo info) {
        orderId = info.getOrderId();
        orderNo = info.getOrderNo();
        orderStatus = info.getOrderStatus();
        payFlag = info.getPayFlag();
    }

    public GetOrderDetailResultRespMsg.DeskOrderInfo toPB() {
        // The fields were filled from protobuf getters, which never return null for strings, so
        // these setters get the non-null values that generated builders require.
        return GetOrderDetailResultRespMsg.DeskOrderInfo.newBuilder()
                .setOrderId(orderId)
                .setOrderNo(orderNo)
                .setOrderStatus(orderStatus)
                .setPayFlag(payFlag)
                .build();
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getPayFlag() {
        return payFlag;
    }
}
