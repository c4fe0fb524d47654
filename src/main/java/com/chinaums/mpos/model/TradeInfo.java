/*
 * Holds one order's record as plain strings: ids, amount, times, type, state, payment kind, card,
 * product, bill and phone.
 */
package com.chinaums.mpos.model;

public class TradeInfo {

    public String orderId;
    public String amount;
    public String orderTime;
    public String payTime;
    public String operType;
    public String orderState;
    public String payType;
    public String bankCardNo;
    public String productName;
    public String billNo;
    public String mobileNo;
}
