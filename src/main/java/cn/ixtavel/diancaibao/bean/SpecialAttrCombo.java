/*
 * Holds one attribute name, its chosen option and a multi-select value for a special dish. It can
 * be passed between Android components as a Parcelable or written with Java serialization.
 */
package cn.ixtavel.diancaibao.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SpecialAttrCombo implements Parcelable, Serializable {

    private String attrName;
    private String optionName;
    private String multiSelect;

    public SpecialAttrCombo() {
    }

    /**
     * Reads the three strings in the same order writeToParcel writes them. Changing the order in
     * one place without the other swaps values between fields.
     */
    protected SpecialAttrCombo(Parcel in) {
        attrName = in.readString();
        optionName = in.readString();
        multiSelect = in.readString();
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(String multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attrName);
        dest.writeString(optionName);
        dest.writeString(multiSelect);
    }

    public static final Creator<SpecialAttrCombo> CREATOR = new Creator<SpecialAttrCombo>() {
        @Override
        public SpecialAttrCombo createFromParcel(Parcel in) {
            return new SpecialAttrCombo(in);
        }

        @Override
        public SpecialAttrCombo[] newArray(int size) {
            return new SpecialAttrCombo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        // Equality needs a non-null attrName and optionName on this object that match the other
        // object's. multiSelect is ignored, so list lookups such as contains or indexOf match on
        // name and option alone.
        if(this.attrName != null && this.attrName.equals(((SpecialAttrCombo)obj).getAttrName())
                && this.optionName != null && this.optionName.equals(((SpecialAttrCombo)obj).getOptionName())){
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
