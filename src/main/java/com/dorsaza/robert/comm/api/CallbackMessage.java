/*
 * handler and callback are fixed at construction; data, code and message are set later and stay
 * null or 0 if unused.
 */
package com.dorsaza.robert.comm.api;

/**
 * Payload of an ExchangeHandler message: the callback and its data, code or text.
 */
class CallbackMessage {
	final ExchangeHandler handler;
	final CommunicationCallBack callback;
	byte[] data;
	int code;
	String message;

	CallbackMessage(ExchangeHandler handler, CommunicationCallBack callback) {
		this.handler = handler;
		this.callback = callback;
	}
}
