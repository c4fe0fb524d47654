/*
 * Parcelable coupon returned to the customer after payment, holding content and count, so it can
 * be passed in an Intent or Bundle.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 支付后返给顾客的一种券：内容与张数
 */
public class ReturnCouponMSG implements Parcelable {
    private String content;
    private int num;

    public ReturnCouponMSG() {
    }

    /**
     * Reads content then num, the exact order writeToParcel writes them; changing the order on
     * only one side would misread the parcel.
     */
    protected ReturnCouponMSG(Parcel in) {
        content = in.readString();
        num = in.readInt();
    }

    public String getContent() {
        return content;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeInt(num);
    }

    public static final Creator<ReturnCouponMSG> CREATOR = new Creator<ReturnCouponMSG>() {
        @Override
        public ReturnCouponMSG createFromParcel(Parcel source) {
            return new ReturnCouponMSG(source);
        }

        @Override
        public ReturnCouponMSG[] newArray(int size) {
            return new ReturnCouponMSG[size];
        }
    };
}
