/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so sending one through an Intent yields a new empty instance.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * GetCompanyInfo的结果；调用方不读取其中的字段
 */
public class CompanyInfo implements Parcelable {

    public CompanyInfo() {
    }

    protected CompanyInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Parcelable requires CREATOR to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Creator<CompanyInfo> CREATOR = new Creator<CompanyInfo>() {
        @Override
        public CompanyInfo createFromParcel(Parcel source) {
            return new CompanyInfo(source);
        }

        @Override
        public CompanyInfo[] newArray(int size) {
            return new CompanyInfo[size];
        }
    };
}
