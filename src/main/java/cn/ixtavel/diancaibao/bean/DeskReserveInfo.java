/*
 * Serializable copy of one reservation on a desk (order id, reservation id and start time) taken
 * from the protobuf message; toPB rebuilds the message from those three fields.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import java.io.Serializable;

/**
 * 桌台上的一个预订
 */
public class DeskReserveInfo implements Serializable {
    private String orderId;
    private String id;
    /**
     * The start time is kept as the message's string, without parsing.
     */
    private String startTime;

    public DeskReserveInfo(GetOrderDetailResultRespMsg.DeskReserveInfo info) {
        orderId = info.getOrderId();
        id = info.getId();
        startTime = info.getStartTime();
    }

    public GetOrderDetailResultRespMsg.DeskReserveInfo toPB() {
        return GetOrderDetailResultRespMsg.DeskReserveInfo.newBuilder()
                .setOrderId(orderId)
                .setId(id)
                .setStartTime(startTime)
                .build();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getStartTime() {
        return startTime;
    }
}
