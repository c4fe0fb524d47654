/*
 * Plain holder for a payment-method choice: index is a code string and payWay is its display text,
 * both set and read only through the getters and setters, with no checks.
 */
package cn.ixtavel.diancaibao.bean;

/**
 * 刷卡支付、扫码支付：选择支付方式的Bean
 */

public class PayWay {

    //扫码支付选择支付方式的类，用于存放支付方式的编号 1 对应微信，2 对应支付宝。
    //刷卡支付，银联支付的“支付方式”，该“支付方式”现在用来当“支付流水号”，用来接收两次请求的返回结果，作为第二次请求的参数。
    String index;

    // 支付方式描述：“微信”，“支付宝”
    String payWay;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
