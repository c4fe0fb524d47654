/*
 * Runs once to pass the ResultCode's error code and message to callback.onError. Nothing happens
 * when no callback is registered.
 */
package com.dorsaza.bluetooth.comm.api;

/**
 * Reports a receive error with its result code.
 */
class ErrorReportThread extends Thread {
	final ControlHandler handler;
	final ResultCode result;

	ErrorReportThread(ControlHandler handler, ResultCode result) {
		this.handler = handler;
		this.result = result;
	}

	@Override
	public void run() {
		if (handler.owner.manager.callback != null) {
			handler.owner.manager.callback.onError(result.getErrorCode(), result.getMessage());
		}
	}
}
