/*
 * A thread that, when run, passes the result code's error code and message to the manager's
 * callBack, reached through handler.controller. It does nothing when no callback is set.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a receive error with its result code.
 */
class NoAckRecvErrorThread extends Thread {
	final NoAckCtrlHandler handler;
	final ResultCode resultCode;

	NoAckRecvErrorThread(NoAckCtrlHandler handler, ResultCode resultCode) {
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
