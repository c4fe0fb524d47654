/*
 * Carries refund figures as a plain bean on top of BaseInfo: five int values and one String refund
 * method, each read and written through a getter and setter that store the value with no checks or
 * conversion.
 */
package cn.ixtavel.diancaibao.bean;

public class RefundMoney extends BaseInfo{
    /**
     * The int fields start at 0 when no setter has been called, so a 0 cannot be told apart from a
     * value that was never set.
     */
    private int canRefundOnline;
    private int refund;
    private String refundMethod;
    private int refundPrice;
    private int cSanBMoney;
    private int canRefundByCard;

    public int getCanRefundByCard() {
        return canRefundByCard;
    }

    public void setCanRefundByCard(int canRefundByCard) {
        this.canRefundByCard = canRefundByCard;
    }

    public int getCanRefundOnline() {
        return canRefundOnline;
    }

    public void setCanRefundOnline(int canRefundOnline) {
        this.canRefundOnline = canRefundOnline;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }

    public String getRefundMethod() {
        return refundMethod;
    }

    public void setRefundMethod(String refundMethod) {
        this.refundMethod = refundMethod;
    }

    public int getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(int refundPrice) {
        this.refundPrice = refundPrice;
    }

    public int getcSanBMoney() {
        return cSanBMoney;
    }

    public void setcSanBMoney(int cSanBMoney) {
        this.cSanBMoney = cSanBMoney;
    }
}
