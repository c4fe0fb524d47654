/*
 * Parcelable holder for a delivery recipient's name, sex code, phone, address and house number,
 * readable only through getters. With no setters, an instance made by the no-arg constructor keeps
 * default values.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 外送订单的收货人
 */
public class DeliveryInfo implements Parcelable {
    private String name;
    private int sex;//1先生 2女士
    private String phone;
    private String address;
    private String houseNumber;

    public DeliveryInfo() {
    }

    /**
     * Reads must follow the exact order of writeToParcel (name, sex, phone, address, houseNumber).
     * A new field has to be added at the same place in both methods.
     */
    protected DeliveryInfo(Parcel in) {
        name = in.readString();
        sex = in.readInt();
        phone = in.readString();
        address = in.readString();
        houseNumber = in.readString();
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(phone);
        dest.writeString(address);
        dest.writeString(houseNumber);
    }

    public static final Creator<DeliveryInfo> CREATOR = new Creator<DeliveryInfo>() {
        @Override
        public DeliveryInfo createFromParcel(Parcel source) {
            return new DeliveryInfo(source);
        }

        @Override
        public DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    };
}
