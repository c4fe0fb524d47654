/*
 * Holds one discount rule, with its id, name, type, condition value, discount amount and resulting
 * total price, and passes it between Android components through a Parcel. writeToParcel writes the
 * six fields in declaration order, and the protected Parcel constructor, called through CREATOR,
 * reads them back in that same order. Values are only stored; nothing here applies the rule or
 * computes a price.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PrivilegeDetail implements Parcelable {

    // 商家ID
    private String id;

    // 优惠名称
    private String privilege_name;

    /**
     * 优惠类别：
     * 简单满减，满折,比如「满70元，减20元」
     * 比如「18元，折扣后10元」
     */
    private String privilege_type;

    /**
     * privilege_condition and discount are ints while new_total_price is a String. No code here
     * derives any of them from the others, so callers keep them consistent.
     */
    private int privilege_condition;

    //折扣后金额，优惠额度
    private int discount;

    //最终的商家总售卖价格
    private String new_total_price;

    public PrivilegeDetail() {
    }

    /**
     * Reads in the exact order writeToParcel writes: three Strings, two ints, then one String. A
     * new field has to be inserted at the same position on both sides.
     */
    protected PrivilegeDetail(Parcel in) {
        this.id = in.readString();
        this.privilege_name = in.readString();
        this.privilege_type = in.readString();
        this.privilege_condition = in.readInt();
        this.discount = in.readInt();
        this.new_total_price = in.readString();
    }

    public static final Creator<PrivilegeDetail> CREATOR = new Creator<PrivilegeDetail>() {
        @Override
        public PrivilegeDetail createFromParcel(Parcel source) {
            return new PrivilegeDetail(source);
        }

        @Override
        public PrivilegeDetail[] newArray(int size) {
            return new PrivilegeDetail[size];
        }
    };

    public String getPrivilege_name() {
        return privilege_name;
    }

    public void setPrivilege_name(String privilege_name) {
        this.privilege_name = privilege_name;
    }

    public String getPrivilege_type() {
        return privilege_type;
    }

    public void setPrivilege_type(String privilege_type) {
        this.privilege_type = privilege_type;
    }

    public int getPrivilege_condition() {
        return privilege_condition;
    }

    public void setPrivilege_condition(int privilege_condition) {
        this.privilege_condition = privilege_condition;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public String getNew_total_price() {
        return new_total_price;
    }

    public void setNew_total_price(String new_total_price) {
        this.new_total_price = new_total_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.privilege_name);
        dest.writeString(this.privilege_type);
        dest.writeInt(this.privilege_condition);
        dest.writeInt(this.discount);
        dest.writeString(this.new_total_price);
    }
}
