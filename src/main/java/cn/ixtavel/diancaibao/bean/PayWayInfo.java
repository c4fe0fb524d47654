/*
 * Describes how an order was paid, with an order id, an int method code and its description. An
 * instance can be built from the GetOrderDetailResultRespMsg.PayWayInfo message, copied, or passed
 * between Android components through a Parcel. The Parcel constructor reads orderId, payWay and
 * payWayDesc in the order writeToParcel writes them, and CREATOR hooks that constructor into
 * Android's unparceling.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

/**
 * 支付方式实体类
 */
public class PayWayInfo implements Parcelable {

    // 顾客订单编号
    private String orderId;
    // 支付方式：微信，支付宝，银联，现金
    private int payWay;
    // 支付描述
    private String payWayDesc;

    public PayWayInfo() {}

    protected PayWayInfo(Parcel in) {
        this.orderId = in.readString();
        this.payWay = in.readInt();
        this.payWayDesc = in.readString();
    }

    public static final Creator<PayWayInfo> CREATOR = new Creator<PayWayInfo>() {
        @Override
        public PayWayInfo createFromParcel(Parcel source) {
            return new PayWayInfo(source);
        }

        @Override
        public PayWayInfo[] newArray(int size) {
            return new PayWayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeInt(this.payWay);
        dest.writeString(this.payWayDesc);
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPayWayDesc() {
        return payWayDesc;
    }

    public void setPayWayDesc(String payWayDesc) {
        this.payWayDesc = payWayDesc;
    }

    @Override
    public String toString() {
        // Only orderId and payWay are printed, with payWay in quotes like a string, and payWayDesc
        // never shows. An order "A1" paid with code 1 prints PayWayInfo{orderId='A1', payWay='1'}.
        return "PayWayInfo{" +
                "orderId='" + orderId + '\'' +
                ", payWay='" + payWay + '\'' +
                '}';
    }

    /**
     * 复制PayWayInfo然后返回
     */
    public PayWayInfo copyPayWayInfo() {
        // Makes a new instance with the same three values. The copy shares the String objects,
        // which cannot change, so calling setters on the copy leaves the original as it was.
        PayWayInfo pi = new PayWayInfo();
        pi.setOrderId(getOrderId());
        pi.setPayWay(getPayWay());
        pi.setPayWayDesc(getPayWayDesc());
        return pi;
    }

    public PayWayInfo(GetOrderDetailResultRespMsg.PayWayInfo payWayInfo) {
        setOrderId(payWayInfo.getOrderId());
        setPayWay(payWayInfo.getPayWay());
        setPayWayDesc(payWayInfo.getPayWayDesc());
    }
}
