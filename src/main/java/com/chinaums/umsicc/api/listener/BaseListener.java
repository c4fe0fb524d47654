/*
 * All listeners here extend it, so each implements onError alongside its success methods.
 */
package com.chinaums.umsicc.api.listener;

/**
 * Root of the reader callbacks: every request that fails reports its code and message here.
 */
public interface BaseListener {

    public void onError(int errorCode, String errorMessage);
}
