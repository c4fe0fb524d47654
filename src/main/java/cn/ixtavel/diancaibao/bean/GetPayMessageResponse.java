/*
 * Holds the result of a payment request: an order payment, a payment id, prepay information and a
 * list of returned coupons. The message constructor fills the first three from a GetPayResp,
 * wrapping each nested message in its bean type. returnCoupons stays null unless setReturnCoupons
 * is called.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetPayRespMsg;

import java.util.List;

public class GetPayMessageResponse extends BaseInfo {
    private OrderPayment orderPayment;
    private String paymentId;
    private PrePayInfo prepayInfo;
    private List<PayCoupons> returnCoupons;

    public OrderPayment getOrderPayment() {
        return orderPayment;
    }

    public void setOrderPayment(OrderPayment orderPayment) {
        this.orderPayment = orderPayment;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public PrePayInfo getPrepayInfo() {
        return prepayInfo;
    }

    public void setPrepayInfo(PrePayInfo prepayInfo) {
        this.prepayInfo = prepayInfo;
    }

    public List<PayCoupons> getReturnCoupons() {
        return returnCoupons;
    }

    public void setReturnCoupons(List<PayCoupons> returnCoupons) {
        this.returnCoupons = returnCoupons;
    }

    /**
     * Each nested message value is passed straight to a bean constructor, with no null check in
     * this method.
     */
    public GetPayMessageResponse(GetPayRespMsg.GetPayResp msg) {
        setPrepayInfo(new PrePayInfo(msg.getPrepayInfo()));
        setPaymentId(msg.getPaymentId());
        setOrderPayment(new OrderPayment(msg.getOrderPayment()));
    }
}
