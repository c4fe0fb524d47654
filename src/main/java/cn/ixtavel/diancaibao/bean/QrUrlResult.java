/*
 * Holds the result of a request for a scan-to-pay QR code: the code's URL, the payment id, the
 * order id and any coupons returned with it. It can be built from a PayByCSBRespMsg.PayByCSBResp
 * message, through setters, or from a Parcel. writeToParcel writes the four fields declared here
 * in the order the Parcel constructor reads them.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.ixtavel.diancaibao.msg.PayByCSBRespMsg;

import java.util.List;

/**
 * POS机服务端返回的 主扫支付 所需的实体类
 * <p>
 * 该主扫支付接口，已集成了 微信 、 支付宝 、银联等 二维码的生成，
 * 因此，只需要传一次需支付的总金额，该总金额在 二维码生成 的的页面会显示，
 * 选择不同的 支付方式时，该页面不重新生成 二维码 ，但会显示不同的 logo ，以及修改应支付的总金额，
 * 因此接口只需要调用一次。
 */
public class QrUrlResult extends BaseInfo implements Parcelable {

    private String url;
    private String paymentId;
    private String orderId;
    private List<ReturnCouponMSG> returnCoupons;

    public QrUrlResult() {
    }

    /**
     * The getter and setter are named getReturnCouponMSGs and setReturnCouponMSGs while the field
     * is returnCoupons, and the list is stored and returned as the same object.
     */
    public List<ReturnCouponMSG> getReturnCouponMSGs() {
        return returnCoupons;
    }

    public void setReturnCouponMSGs(List<ReturnCouponMSG> returnCoupons) {
        this.returnCoupons = returnCoupons;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    protected QrUrlResult(Parcel in) {
        this.url = in.readString();
        // createTypedArrayList rebuilds each coupon with ReturnCouponMSG.CREATOR. A null list
        // written by writeTypedList comes back as null, not as an empty list.
        this.returnCoupons = in.createTypedArrayList(ReturnCouponMSG.CREATOR);
        this.paymentId = in.readString();
        this.orderId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeTypedList(this.returnCoupons);
        dest.writeString(this.paymentId);
        dest.writeString(this.orderId);
    }

    public static final Creator<QrUrlResult> CREATOR = new Creator<QrUrlResult>() {
        @Override
        public QrUrlResult createFromParcel(Parcel source) {
            return new QrUrlResult(source);
        }

        @Override
        public QrUrlResult[] newArray(int size) {
            return new QrUrlResult[size];
        }
    };

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Copies url, paymentId and orderId from the message. returnCoupons is left null and has to be
     * filled through setReturnCouponMSGs.
     */
    public QrUrlResult(PayByCSBRespMsg.PayByCSBResp csbResp) {
        setUrl(csbResp.getUrl());
        setPaymentId(csbResp.getPaymentId());
        setOrderId(csbResp.getOrderId());
    }
}
