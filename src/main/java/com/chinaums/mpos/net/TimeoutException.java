/*
 * Checked exception that keeps its cause; it is distinct from
 * java.util.concurrent.TimeoutException.
 */
package com.chinaums.mpos.net;

/**
 * 应答超时
 */
public class TimeoutException extends Exception {
    public TimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
