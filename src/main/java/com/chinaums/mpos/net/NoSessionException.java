/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.chinaums.mpos.net;

/**
 * 前置返回会话不存在（11000001）
 */
public class NoSessionException extends Exception {
    public NoSessionException(String message) {
        super(message);
    }
}
