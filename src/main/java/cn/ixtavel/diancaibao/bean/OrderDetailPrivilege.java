/*
 * Holds two privilege strings and passes them between Android components as a Parcelable.
 * writeToParcel and CREATOR both handle PrivilegeContent first and privilege second, and that
 * order must match.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailPrivilege implements Parcelable {
    private String PrivilegeContent;
    private String privilege;

    public String getPrivilegeContent() {
        return PrivilegeContent;
    }

    public void setPrivilegeContent(String privilegeContent) {
        PrivilegeContent = privilegeContent;
    }

    /**
     * Returns the privilege field despite the getter's spelling; setPrivilege writes the same
     * field.
     */
    public String getPriviege() {
        return privilege;
    }

    public void setPrivilege(String priviege) {
        this.privilege = priviege;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.PrivilegeContent);
        dest.writeString(this.privilege);
    }

    /**
     * Rebuilds an instance by assigning the fields directly, in the order writeToParcel wrote
     * them.
     */
    public static final Parcelable.Creator<OrderDetailPrivilege> CREATOR = new Parcelable.Creator<OrderDetailPrivilege>() {
        @Override
        public OrderDetailPrivilege createFromParcel(Parcel source) {
            OrderDetailPrivilege privilege= new OrderDetailPrivilege();
            privilege.PrivilegeContent = source.readString();
            privilege.privilege = source.readString();
            return privilege;
        }

        @Override
        public OrderDetailPrivilege[] newArray(int size) {
            return new OrderDetailPrivilege[size];
        }
    };
}
