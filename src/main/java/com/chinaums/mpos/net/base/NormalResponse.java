/*
 * Holds the two pairs of result fields a reply may carry and turns them into an error flag, code
 * and message. It prefers respCode and respInfo over errCode and errInfo.
 */
package com.chinaums.mpos.net.base;

import org.apache.commons.lang3.StringUtils;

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
     * A blank errCode throws a RuntimeException. Otherwise, a non-blank respCode other than "00",
     * or an errCode other than "0000", counts as an error. For example, errCode "0000" with a
     * blank respCode gives false, and errCode "0000" with respCode "05" gives true.
     */
    @Override
    public boolean hasError() {
        if (StringUtils.isBlank(errCode)) {
            throw new RuntimeException("没有响应码");
        } else if (StringUtils.isNotBlank(respCode) && !"00".equals(respCode)) {
            return true;
        } else if (!"0000".equals(errCode)) {
            return true;
        }

        return false;
    }

    @Override
    public String getErrorCode() {
        if (StringUtils.isNotBlank(respCode)) {
            return respCode;
        } else if (StringUtils.isNotBlank(errCode)) {
            return errCode;
        } else {
            return "?";
        }
    }

    @Override
    public String getErrorMsg() {
        if (StringUtils.isNotBlank(respInfo)) {
            return respInfo;
        } else if (StringUtils.isNotBlank(errInfo)) {
            return errInfo;
        } else {
            return "UNKNOWN";
        }
    }

}
