/*
 * Stands in for a card reader by implementing UMSSwipeICC with methods that ignore their arguments
 * and return at once. It stores no delegate and no state, so no call order matters, and the only
 * values it hands back are the two fixed returns from isDevicePresent and getApiVersion.
 */
package com.chinaums.umsswipe.drivers;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.api.UMSSwipeICC;

import java.util.Hashtable;

/** Driver that does nothing for every call. */
public class DummyDriver implements UMSSwipeICC {

	/**
	 * The delegate is dropped rather than stored, so none of the onReturn... callbacks that the
	 * other calls promise are ever made from this class.
	 */
	@Override
	public void setUMSSwipeDelegate(UMSSwipeBasicDelegate clazz) {

	}

	@Override
	public void resetUMSSwipe() {

	}

	@Override
	public void upgradeFirmware(byte[] fileContent) 
	{
		
	}

	@Override
	public void startBluetooth(String name, String pairingKey) {

	}

	@Override
	public void stopBluetooth() {

	}

	@Override
	public void startAudio() {

	}

	@Override
	public void stopAudio() {

	}

	/**
	 * All three arguments are ignored, so a null option, type or transactionData table causes no
	 * error here.
	 */
	@Override
	public void checkCard( UMSSwipeBasic.PbocOption option, UMSSwipeBasic.TransactionType type,
			Hashtable<String, String> transactionData) {

	}

	@Override
	public void checkDevice() {

	}

	@Override
	public void getDeviceInfo() {

	}

	@Override
	public void getKsn() {

	}

	@Override
	public void requestPIN() {

	}

	@Override
	public void confirmTransaction() {

	}

	@Override
	public void sendApdu(String apdu, int aSW) {

	}

	@Override
	public void authenticateDevice(String urlStr) {

	}

	@Override
	public void powerOnIcc(UMSSwipeBasic.ICCardType icc) {

	}

	@Override
	public void powerOffIcc() {

	}


	@Override
	public boolean isDevicePresent() {
		// Callers that check presence before starting a transaction will always see no reader
		// attached.
		return false;
	}

	@Override
	public String getApiVersion() {
		// Callers must handle a null version string before doing any string operation on it.
		return null;
	}


	@Override
	public void selectApplication(int applicaitonId) {

	}

	@Override
	public void sendOnlineProcessResult(Hashtable<String, String> onlineResult) {

	}

	@Override
	public void cancelSelectApplication() {

	}


	@Override
	public void getOfflineTransactions(boolean clearAfterReading) {

	}

	@Override
	public void getOfflineTransactionInfo(String tlvInfo) {

	}

	@Override
	public void confirmOfflineTransaction(String tlvInfo) {

	}

	@Override
	public void confirmAllOfflineTransactions() {

	}

	@Override
	public void printInfo(int type, String printingMsg) {

	}

	@Override
	public void updateAID(UMSSwipeBasic.Operation operation, String data) {

	}

	@Override
	public void updateRID(UMSSwipeBasic.Operation operation, String data) {

	}

}
