/*
 * Passed to BoxDrvInterface.register; errors and warnings carry a numeric code plus text, timeouts
 * carry nothing.
 */
package com.chinaums.umsbox.api;

/**
 * Answers of a box driver: each APDU the box sends back, or why none came.
 */
public interface BoxDrvCallback {

    public void onReceive(byte[] apdu);

    public void onTimeout();

    public void onError(int errorCode, String errorMessage);

    public void onWarning(int warningCode, String warningMessage);
}
