/*
 * Carries a title, a list of PrivilegeDetail entries and an OrderInfo, and moves them through
 * Android Parcels. writeToParcel writes the three fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * change together.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EntMemberPrivilegeInfo extends BaseInfo implements Parcelable {
    private String title;
    private List<PrivilegeDetail> privilegeDetail;
    private OrderInfo orderInfo;

    public EntMemberPrivilegeInfo() {}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<PrivilegeDetail> getPrivilegeDetail() {
        return privilegeDetail;
    }

    public void setPrivilegeDetail(List<PrivilegeDetail> privilegeDetail) {
        this.privilegeDetail = privilegeDetail;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeTypedList writes a count and then each element, or -1 for a null list;
        // createTypedArrayList reads that back as null, so a null list survives the round trip.
        dest.writeTypedList(this.privilegeDetail);
        dest.writeParcelable(this.orderInfo, 0);
    }

    protected EntMemberPrivilegeInfo(Parcel in) {
        this.title = in.readString();
        // Needs PrivilegeDetail to expose its own CREATOR, because each element is rebuilt through
        // it.
        this.privilegeDetail = in.createTypedArrayList(PrivilegeDetail.CREATOR);
        this.orderInfo = in.readParcelable(OrderInfo.class.getClassLoader());
    }

    public static final Creator<EntMemberPrivilegeInfo> CREATOR = new Creator<EntMemberPrivilegeInfo>() {
        @Override
        public EntMemberPrivilegeInfo createFromParcel(Parcel source) {
            return new EntMemberPrivilegeInfo(source);
        }

        @Override
        public EntMemberPrivilegeInfo[] newArray(int size) {
            return new EntMemberPrivilegeInfo[size];
        }
    };
}
