/*
 * Carries the data for one page switch (a page name, a Bundle of arguments, an optional animation
 * array, a back-stack flag and a request code) and lets it pass through a Parcel. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them: name, bundle, four
 * animation ints, the flag as an int, then the request code.
 */
package com.chinaums.dnyfrgm.fw;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**执行一次页面跳转所需要的信息打包类
 */
public class PageSwitchParam implements Parcelable {

    private String pageName;
    private Bundle bundle;
    /**
     * Either null or an array expected to hold four animation values; writeToParcel sends any
     * other length as four -1s.
     */
    private int[] anim = null;
    /**
     * Defaults to true; only the constructors taking add2Stack and the Parcel constructor change
     * it.
     */
    private boolean addToBackStack = true;
    /**
     * Stays -1 unless restored from a Parcel; no constructor or setter in this class assigns it.
     */
    private int requestCode = -1;

    protected PageSwitchParam(Parcel in) {
        pageName = in.readString();
        bundle = in.readBundle();
        // Always allocates four slots, so an object read back from a Parcel never has a null anim;
        // a null anim on the writing side arrives as {-1,-1,-1,-1}.
        anim = new int[4];
        anim[0] = in.readInt();
        anim[1] = in.readInt();
        anim[2] = in.readInt();
        anim[3] = in.readInt();
        // Any value other than 1 reads back as false.
        boolean tmp = in.readInt() == 1;
        addToBackStack = tmp;
        requestCode = in.readInt();
    }

    public PageSwitchParam(String pageName, Bundle bundle) {
        this.pageName = pageName;
        this.bundle = bundle;
    }

    public PageSwitchParam(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType) {
        this.pageName = pageName;
        this.bundle = bundle;
        // animToArray returns null for every type, so anim is left null here.
        setAnimType(animType);
    }

    public PageSwitchParam(String pageName, Bundle bundle, PageSwitcherConst.AnimType animType, boolean add2Stack) {
        this.pageName = pageName;
        this.bundle = bundle;
        setAnimType(animType);
        this.addToBackStack = add2Stack;
    }

    public PageSwitchParam(String pageName, Bundle bundle, int[] anim) {
        this.pageName = pageName;
        this.bundle = bundle;
        // Keeps the caller's array itself, so later changes to it show through getAnim and
        // writeToParcel.
        this.anim = anim;
    }

    public PageSwitchParam(String pageName, Bundle bundle, int[] anim, boolean add2Stack) {
        this.pageName = pageName;
        this.bundle = bundle;
        this.anim = anim;
        this.addToBackStack = add2Stack;
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    public int[] getAnim() {
        return anim;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public String toString() {
        return "PageSwitchParam{" +
                "mPageName='" + pageName + '\'' +
                ", mBundle=" + bundle +
                ", mAnim=" + Arrays.toString(anim) +
                ", mAddToBackStack=" + addToBackStack +
                ", requestCode=" + requestCode +
                '}';
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Nulls are replaced in the fields themselves, not only in the output, so after one write
        // getPageName returns an empty string and getBundle a new empty Bundle instead of null.
        if(pageName==null){
            pageName = "";
        }
        if(bundle==null){
            bundle = new Bundle();
        }
        if(anim==null){
            anim = new int[]{-1,-1,-1,-1};
        }
        dest.writeString(pageName);
        bundle.writeToParcel(dest, flags);
        // An array of the wrong length, say two ints, is written as four -1s so the reader still
        // finds exactly four ints before the flag.
        if(anim!=null && anim.length==4){
            dest.writeInt(anim[0]);
            dest.writeInt(anim[1]);
            dest.writeInt(anim[2]);
            dest.writeInt(anim[3]);
        }else{
            dest.writeInt(-1);
            dest.writeInt(-1);
            dest.writeInt(-1);
            dest.writeInt(-1);
        }
        // Encoded as 1 or 0 to match the == 1 test in the Parcel constructor.
        dest.writeInt(addToBackStack?1:0);
        dest.writeInt(requestCode);
    }

    /**
     * Android's Parcelable contract requires this public static field; it rebuilds objects through
     * the Parcel constructor.
     */
    public static final Creator<PageSwitchParam> CREATOR = new Creator<PageSwitchParam>() {
        @Override public PageSwitchParam createFromParcel(Parcel in) {
            return new PageSwitchParam(in);
        }

        @Override public PageSwitchParam[] newArray(int size) {
            return new PageSwitchParam[size];
        }
    };

    public void setAnimType(PageSwitcherConst.AnimType animType){
        this.anim = animToArray(animType);
    }

    public static int[] animToArray(PageSwitcherConst.AnimType animType){
        // no animation resources are mapped for any type
        animType.ordinal();
        return null;
    }
}
