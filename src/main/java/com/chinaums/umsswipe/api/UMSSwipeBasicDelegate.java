/*
 * Callbacks through which a driver hands results and device events back to the app. Most of them
 * must be implemented, while the three smart POS results have empty default bodies, so a delegate
 * written for other drivers compiles without them.
 */
package com.chinaums.umsswipe.api;

import java.util.Hashtable;

/**
 * Callbacks shared by every card reader driver; each onReturn method answers the UMSSwipeBasic call
 * of the same name.
 */
public interface UMSSwipeBasicDelegate {

    /**
     * Hashtable holds no null keys or values, so a field the driver lacks can only be absent from
     * decodeData, never mapped to null.
     */
    public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result, Hashtable<String, String> decodeData);

    public void onReturnDeviceInfo(Hashtable<String, String> data);

    public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo progress, String message);

    public void onReturnPINResult(UMSSwipeBasic.PINResult result, String pinKsn, String encryptedPIN);

    public void onReturnKsn(Hashtable<String, String> data);

    public void onReturnCheckDeviceResult(boolean available);

    public void onReturnAuthenticateDeviceResult(String authData, String deviceId);

    public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result);

    /**
     * Values are typed Object, unlike the String tables of the other callbacks, so each entry must
     * be cast on reading.
     */
    public void onReturnOfflineInquiry(Hashtable<String, Object> inquiryData);

    public void onError(UMSSwipeBasic.ErrorCode errorType, String errorMessage);

    public void onDisplayText(String text);

    public void onBatteryLow(UMSSwipeBasic.BatteryStatus status);

    public void onDevicePlugged();

    public void onDeviceUnplugged();

    public void onWaitingForCard();

    public void onNoDeviceDetected();

    public void onDeviceConnected();

    public void onDeviceDisconnected();

    public void onPowerDown();

    /** Answers UMSSwipeICC4U.loadMKey: 0 loaded, a negative value failed. */
    public default void onReturnLoadMKeyResult(int result) {
    }

    /** Answers UMSSwipeICC4U.loadWKey: 0 loaded, a negative value failed. */
    public default void onReturnLoadWKeyResult(int result) {
    }

    /** Answers UMSSwipeICC4U.openCashBox with the cash box's event code. */
    public default void onReturnOpenCashBox(int result) {
    }
}
