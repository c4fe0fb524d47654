package com.chinaums.mpos.net.base;

import org.apache.a.a.f;

public abstract class NormalResponse extends BaseResponse {

    /**
     * 应答码(string,20)
     */
    public String errCode;

    /**
     * 应答信息 (string,200)
     */
    public String errInfo;

    /**
     * 应答码
     */
    public String respCode;

    /**
     * 应答信息
     */
    public String respInfo;

    /**
     * errCode is mandatory: blank throws. A non-blank respCode other than "00" wins first;
     * otherwise anything but "0000" is an error.
     */
    @Override
    public boolean hasError() {
        if (f.c(errCode)) {
            throw new RuntimeException("没有响应码");
        } else if (f.d(respCode) && !"00".equals(respCode)) {
            return true;
        } else if (!"0000".equals(errCode)) {
            return true;
        }

        return false;
    }

    /**
     * Prefers respCode over errCode; "?" when both are empty.
     */
    @Override
    public String getErrorCode() {
        if (f.d(respCode)) {
            return respCode;
        } else if (f.d(errCode)) {
            return errCode;
        } else {
            return "?";
        }
    }

    /**
     * Same precedence as getErrorCode; "UNKNOWN" when both texts are empty.
     */
    @Override
    public String getErrorMsg() {
        if (f.d(respInfo)) {
            return respInfo;
        } else if (f.d(errInfo)) {
            return errInfo;
        } else {
            return "UNKNOWN";
        }
    }

}
