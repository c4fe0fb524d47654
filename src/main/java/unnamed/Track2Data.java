/*
 * Carries one track-2 string across a Parcel: writeToParcel writes only code, and CREATOR reads
 * that single string back into a new instance, so both sides must keep the same single field in
 * the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 磁条卡寻卡结果：二磁道数据
 */
public class Track2Data implements Parcelable {
    public static final Parcelable.Creator<Track2Data> CREATOR = new Creator<Track2Data>() {
        public Track2Data[] newArray(int size) {
            return new Track2Data[size];
        }

        public Track2Data createFromParcel(Parcel in) {
            return new Track2Data(in.readString());
        }
    };

    private String code;

    public Track2Data(String code) {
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
