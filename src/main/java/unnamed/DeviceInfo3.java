package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 磁条卡寻卡结果：二磁道数据
 */
public class DeviceInfo3 implements Parcelable {
    public static final Parcelable.Creator<DeviceInfo3> CREATOR = new Creator<DeviceInfo3>() {
        public DeviceInfo3[] newArray(int size) {
            return new DeviceInfo3[size];
        }

        public DeviceInfo3 createFromParcel(Parcel in) {
            return new DeviceInfo3(in.readString());
        }
    };

    private String code;

    public DeviceInfo3(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
    }
}
