/*
 * Base for reply bodies. fromJsonString parses a subclass with Gson and keeps the raw text. The
 * Parcelable support writes only the class name and that raw text, so the reading side rebuilds a
 * response by parsing it again.
 */
package com.chinaums.mpos.net.base;

import android.os.Parcel;
import android.os.Parcelable;

import com.chinaums.mpos.MposLogger;
import com.google.gson.Gson;

@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public abstract class BaseResponse implements Parcelable {

    public abstract boolean hasError();

    /**
     * 返回错误代码
     */
    public abstract String getErrorCode();

    /**
     * 返回错误消息
     */
    public abstract String getErrorMsg();


    private static Gson gson = new Gson();

    public transient String _rawJson;

    // The raw text is kept here so that writeToParcel can send it later; a response made with new
    // keeps a null _rawJson.
    public static <T extends BaseResponse> T fromJsonString(String json, Class<T> cls) {
        T resp = gson.fromJson(json, cls);
        resp._rawJson = json;
        return resp;
    }

    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {

        @SuppressWarnings("unchecked")
        @Override
        public BaseResponse createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes, class name and then raw JSON, and returns
            // null if the class cannot be loaded.
            String clsName = source.readString();
            String rawJson = source.readString();

            Class cls = null;
            try {
                cls = Class.forName(clsName);
            } catch (ClassNotFoundException e) {
                MposLogger.errorThrowable("反序列化出错：", e);
                return null;
            }

            return BaseResponse.fromJsonString(rawJson, cls);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getClass().getName());
        dest.writeString(_rawJson);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
