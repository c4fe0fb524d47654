/*
 * Wraps a return code, a return message and a CompanyInfo result, and moves them through Android
 * Parcels. This class declares no constructor, so CREATOR builds an empty instance with the
 * implicit one and assigns the fields directly, in the same order that writeToParcel wrote them.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GetCompanyInfo implements Parcelable {
    private String returnCode;
    private String returnMsg;
    private CompanyInfo result;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public CompanyInfo getResult() {
        return result;
    }

    public void setResult(CompanyInfo result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(returnCode);
        parcel.writeString(returnMsg);
        // The incoming flags are passed on unchanged to the nested CompanyInfo.
        parcel.writeParcelable(result, i);
    }

    public static final Creator<GetCompanyInfo> CREATOR = new Creator<GetCompanyInfo>() {
        @Override
        public GetCompanyInfo createFromParcel(Parcel in) {
            GetCompanyInfo parcelBean = new GetCompanyInfo();
            parcelBean.returnCode = in.readString();
            parcelBean.returnMsg = in.readString();
            // The CompanyInfo class loader lets readParcelable find that class's CREATOR when it
            // rebuilds the nested object.
            parcelBean.result = in.readParcelable(CompanyInfo.class.getClassLoader());
            return parcelBean;
        }

        @Override
        public GetCompanyInfo[] newArray(int i) {
            return new GetCompanyInfo[i];
        }
    };
}
