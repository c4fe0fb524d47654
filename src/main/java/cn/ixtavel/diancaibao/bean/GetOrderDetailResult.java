/*
 * Holds the detail of one order: the order itself, its coupons, its pay ways, returned coupons
 * with a status code, an invoice, and the enterprise name, address and phone. The message
 * constructor builds only the order and the pay-way list from a GetOrderDetailResultResp. Every
 * other field keeps its default (null, or 0 for returnCouponstatus) until a setter is called.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import java.util.ArrayList;
import java.util.List;

public class GetOrderDetailResult extends BaseInfo {
    private OrderInfo orderInfo;
    private List<OrderCouponItem> orderCouponItems;
    private List<PayWayInfo> orderPayWay;
    /**
     * Plain int, so it reads 0 until it is set; the message constructor never sets it.
     */
    private int returnCouponstatus;
    private List<OrderCouponItem> returnCouponList;
    private OrderInvoiceBean invoice;
    private String entName;
    private String entAddress;
    private String entPhone;

    public OrderInvoiceBean getInvoice() {
        return invoice;
    }

    public void setInvoice(OrderInvoiceBean invoice) {
        this.invoice = invoice;
    }

    public List<OrderCouponItem> getReturnCouponList() {
        return returnCouponList;
    }

    public void setReturnCouponList(List<OrderCouponItem> returnCouponList) {
        this.returnCouponList = returnCouponList;
    }

    public int getReturnCouponstatus() {
        return returnCouponstatus;
    }

    public void setReturnCouponstatus(int returnCouponstatus) {
        this.returnCouponstatus = returnCouponstatus;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getEntAddress() {
        return entAddress;
    }

    public void setEntAddress(String entAddress) {
        this.entAddress = entAddress;
    }

    public String getEntPhone() {
        return entPhone;
    }

    public void setEntPhone(String entPhone) {
        this.entPhone = entPhone;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<OrderCouponItem> getOrderCouponItems() {
        return orderCouponItems;
    }

    public void setOrderCouponItems(List<OrderCouponItem> orderCouponItems) {
        this.orderCouponItems = orderCouponItems;
    }

    public List<PayWayInfo> getOrderPayWay() {
        return orderPayWay;
    }

    public void setOrderPayWay(List<PayWayInfo> orderPayWay) {
        this.orderPayWay = orderPayWay;
    }

    /**
     * Wraps the message's order info in a new OrderInfo, then converts each message PayWayInfo
     * into a bean PayWayInfo, keeping their order. For example, a message with two pay-way entries
     * gives a list of two beans. If the message pay-way list is null, orderPayWay becomes an empty
     * list rather than null, so callers can iterate it without a null check.
     */
    public GetOrderDetailResult(GetOrderDetailResultRespMsg.GetOrderDetailResultResp msg) {
        setOrderInfo(new OrderInfo(msg.getOrderInfo()));
        List<PayWayInfo> infoList = new ArrayList<>();
        if (msg.getOrderPayWayList() != null) {
            for (GetOrderDetailResultRespMsg.PayWayInfo info : msg.getOrderPayWayList()) {
                infoList.add(new PayWayInfo(info));
            }
        }
        setOrderPayWay(infoList);
    }
}
