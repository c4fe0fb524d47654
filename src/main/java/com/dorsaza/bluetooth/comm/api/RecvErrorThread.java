/*
 * Passes the ResultCode's error code, not its code, together with its message to callback.onError
 * on a separate thread; nothing happens when no callback is set.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a receive error with its result code.
 */
class RecvErrorThread extends Thread {
	final CtrlHandler handler;
	final ResultCode code;

	RecvErrorThread(CtrlHandler handler, ResultCode code) {
		this.handler = handler;
		this.code = code;
	}

	@Override
	public void run() {
		if (handler.owner.bluetoothManager.callback != null) {
			handler.owner.bluetoothManager.callback.onError(code.getErrorCode(), code.getMessage());
		}
	}
}
