package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a receive error with its result code.
 */
class RecvErrorThread2 extends Thread {
	final CtrlHandler2 handler;
	final ResultCode resultCode;

	RecvErrorThread2(CtrlHandler2 handler, ResultCode resultCode) {
		this.handler = handler;
		this.resultCode = resultCode;
	}

	@Override
	public void run() {
		if (handler.controller.manager.callBack != null) {
			handler.controller.manager.callBack.onError(resultCode.getErrorCode(), resultCode.getMessage());
		}
	}
}
