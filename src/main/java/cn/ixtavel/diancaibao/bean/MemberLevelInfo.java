/*
 * Describes one member level: its id, name, notes, a default-level marker, two validity values,
 * and a visibility value. Unlike most beans here, it does not extend BaseInfo. It moves through
 * Android Parcels, where writeToParcel and the protected Parcel constructor must handle the seven
 * fields in exactly the same order. CREATOR is what Android uses to rebuild instances.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberLevelInfo implements Parcelable {
    /**
     * isDefaultLevel is a String, not a boolean, so it is compared as text wherever it is checked.
     */
    private String levelId, levelName, memberNotes, isDefaultLevel;
    private int validityTimeType, validityTimes, visible;

    /**
     * Creates an empty level to be filled through the setters; the int fields start at 0 and the
     * strings at null.
     */
    public MemberLevelInfo() {}

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getMemberNotes() {
        return memberNotes;
    }

    public void setMemberNotes(String memberNotes) {
        this.memberNotes = memberNotes;
    }

    public int getValidityTimeType() {
        return validityTimeType;
    }

    public void setValidityTimeType(int validityTimeType) {
        this.validityTimeType = validityTimeType;
    }

    public int getValidityTimes() {
        return validityTimes;
    }

    public void setValidityTimes(int validityTimes) {
        this.validityTimes = validityTimes;
    }

    public String getIsDefaultLevel() {
        return isDefaultLevel;
    }

    public void setIsDefaultLevel(String isDefaultLevel) {
        this.isDefaultLevel = isDefaultLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is three strings, three ints, then isDefaultLevel last. The Parcel carries
        // no field names, so any change here must be mirrored in the constructor below, or values
        // land in the wrong fields.
        dest.writeString(this.levelId);
        dest.writeString(this.levelName);
        dest.writeString(this.memberNotes);
        dest.writeInt(this.validityTimeType);
        dest.writeInt(this.validityTimes);
        dest.writeInt(this.visible);
        dest.writeString(this.isDefaultLevel);
    }

    /**
     * Reads the fields back in the exact order that writeToParcel wrote them.
     */
    protected MemberLevelInfo(Parcel in) {
        this.levelId = in.readString();
        this.levelName = in.readString();
        this.memberNotes = in.readString();
        this.validityTimeType = in.readInt();
        this.validityTimes = in.readInt();
        this.visible = in.readInt();
        this.isDefaultLevel = in.readString();
    }

    public static final Creator<MemberLevelInfo> CREATOR = new Creator<MemberLevelInfo>() {
        @Override
        public MemberLevelInfo createFromParcel(Parcel source) {
            return new MemberLevelInfo(source);
        }

        @Override
        public MemberLevelInfo[] newArray(int size) {
            return new MemberLevelInfo[size];
        }
    };
}
