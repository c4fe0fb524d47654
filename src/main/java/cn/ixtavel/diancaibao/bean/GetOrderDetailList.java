/*
 * Turns one GetOrderListResp page into a list of OrderInfo beans, one per protobuf order and in
 * response order; an empty page gives an empty list.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;
import cn.ixtavel.diancaibao.msg.GetOrderListRespMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页订单列表
 */
public class GetOrderDetailList {
    private List<OrderInfo> order;

    public GetOrderDetailList(GetOrderListRespMsg.GetOrderListResp resp) {
        order = new ArrayList<>();
        for (GetOrderDetailResultRespMsg.OrderInfo info : resp.getOrderListList()) {
            order.add(new OrderInfo(info));
        }
    }

    public List<OrderInfo> getOrder() {
        return order;
    }
}
