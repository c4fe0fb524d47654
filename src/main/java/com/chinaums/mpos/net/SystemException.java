/*
 * Checked exception that keeps the response code apart from the message. getErrorCode returns it
 * as given, possibly null.
 */
package com.chinaums.mpos.net;

/**
 * 前置返回的系统错误，带响应码
 */
public class SystemException extends Exception {
    private String errorCode;

    public SystemException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
