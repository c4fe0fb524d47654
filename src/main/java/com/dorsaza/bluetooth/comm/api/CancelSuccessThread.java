/*
 * Sends cancel success from a separate thread.
 */
package com.dorsaza.bluetooth.comm.api;

import com.dorsaza.robert.comm.api.CommunicationCallBack;

/**
 * Reports a cancel the device confirmed, for the no-ACK link (NoAckCtrlHandler) and the acknowledged
 * link (CtrlHandler).
 */
class CancelSuccessThread extends Thread {
	/**
	 * Taken in the constructor, unlike the failure threads, so a callback swapped in later is not
	 * the one that gets called.
	 */
	final CommunicationCallBack callBack;

	CancelSuccessThread(NoAckCtrlHandler handler) {
		this.callBack = handler.controller.manager.callBack;
	}

	CancelSuccessThread(CtrlHandler handler) {
		this.callBack = handler.owner.bluetoothManager.callback;
	}

	@Override
	public void run() {
		if (callBack != null) {
			// Success goes through onError with code 12, the counterpart of failure code 13.
			callBack.onError(12, "Cancel exchange success.");
		}
	}
}
