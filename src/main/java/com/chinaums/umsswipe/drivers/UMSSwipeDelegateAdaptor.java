/*
 * Implements every UMSSwipeICCDelegate callback as an empty method so that a subclass overrides
 * only the events it cares about and ignores the rest. It keeps no state: both constructors do
 * nothing, and the single method that returns a value gives null. A driver passed this class
 * unchanged will get no reaction to any result, request or error it reports.
 */
package com.chinaums.umsswipe.drivers;

import android.content.Context;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.util.ArrayList;
import java.util.Hashtable;

public class UMSSwipeDelegateAdaptor implements UMSSwipeICCDelegate {

	public UMSSwipeDelegateAdaptor() {
	}

	/**
	 * The Context argument is not kept, so getDriverContext still returns null for an instance
	 * built this way.
	 */
	public UMSSwipeDelegateAdaptor(Context c) {
	}

	public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult result,
			Hashtable<String, String> decodeData) {

	}

	public void onReturnDeviceInfo(Hashtable<String, String> data) {
	}

	public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo progress, String message) {
	}

	public void onReturnPINResult(UMSSwipeBasic.PINResult result, String return_pin,String error) {
	}

	public void onReturnKsn(Hashtable<String, String> data) {
	}

	public void onReturnCheckDeviceResult(boolean available) {
	}

	public void onError(UMSSwipeBasic.ErrorCode errorType, String errorMessage) {
	}

	public void onDisplayText(String text) {
	}

	public void onBatteryLow(UMSSwipeBasic.BatteryStatus status) {
	}

	public void onDevicePlugged() {
	}

	public void onDeviceUnplugged() {
	}

	public void onWaitingForCard() {
	}

	public void onNoDeviceDetected() {
	}

	public void onDeviceConnected() {
	}

	public void onDeviceDisconnected() {
	}

	public void onPowerDown() {
	}

	public void onReturnOfflineInquiry(Hashtable<String, Object> inquiryData) 
	{
		
	}

	public void onReturnPowerOnIccResult(boolean isSuccess, String atr,
			String atrStringASCII, int responseCode) {

	}

	public void onReturnPowerOffIccResult(boolean isSuccess) {

	}

	public void onStartPboc() {

	}

	public void onReturnApduResult(boolean result, String apduResponse,int aSW) {

	}

	@Override
	public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult result) {

	}

	@Override
	public void onReturnPAN(String pan) {

	}

	@Override
	public void onReturnUpdateRIDResult(boolean result) {

	}

	@Override
	public void onReturnUpdateAIDResult(boolean result) {

	}

	@Override
	public void onReturnTransactionResult(UMSSwipeBasic.TransactionResult result,
			Hashtable<String, String> data) {

	}

	@Override
	public Context getDriverContext() {
		// A subclass whose driver needs a Context from the delegate must override this method,
		// because the Context given to the constructor is not kept.
		return null;
	}

	@Override
	public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> data) {

	}

	@Override
	public void onReturnGetOfflineTransactionsResult(int offlineTransactionsNum,
			ArrayList<Hashtable<String, String>> data) {

	}

	/**
	 * Once the user has chosen, an override should answer with selectApplication(int) or
	 * cancelSelectApplication(); this default sends neither.
	 */
	@Override
	public void onRequestSelectApplication(ArrayList<String> data) {

	}

	/**
	 * An override should answer through sendOnlineProcessResult(Hashtable) on the driver; this
	 * default sends no result back.
	 */
	@Override
	public void onRequestOnlineProcess(Hashtable<String, String> data) {

	}

	@Override
	public void onReturnAuthenticateDeviceResult(String s, String message) {

	}
}
