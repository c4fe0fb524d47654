/*
 * Receives channel events for the current connection and turns them into action callbacks.
 * onReceive rebuilds a response that can arrive in several chunks. The first chunk starts with a
 * two-byte length, and later chunks are appended until that many bytes are buffered; the body then
 * goes to the current action. A two-byte body starting with 0xCE is passed on raw through
 * dispatchData instead of being parsed as a DeviceResponse. Errors and timeouts reset the buffer
 * and cancel the watchdog through the handler before they are reported.
 */
package com.dorsaza.umsicc.driver;

import android.util.Log;

import com.dorsaza.robert.comm.api.CommunicationCallBack;
import com.dorsaza.umsicc.driver.mpos.DeviceResponse;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

class ResponseCallback implements CommunicationCallBack{
	private static final int ERROR_CODE_8 = 8;
	private static final int ERROR_UNKNOWN = 20;
	private static final int ERROR_TIMEOUT = 10;
	private static final int ERROR_CODE_11 = 11;
	private static final int ERROR_COMM = 12;
	private static final int ERROR_CODE_13 = 13;
	private static final int ERROR_DISCONNECT = 14;

	final CommunicationHandler handler;

	/**
	 * -1 means no response is being assembled. Otherwise it holds the body length announced by the
	 * first chunk's header.
	 */
	private int expectedLength;
	private int receivedLength;
	private ByteArrayOutputStream buffer;

	ResponseCallback(CommunicationHandler handler){
		this.handler = handler;
		this.expectedLength = -1;
		this.receivedLength = 0;
		// 3072 is only the initial capacity; ByteArrayOutputStream grows as chunks are written.
		this.buffer = new ByteArrayOutputStream(3072);
	}

	private void appendData(byte[] data){
        try {
			buffer.write(data);
		} catch (IOException e) {
			Log.e("CommunicationHandler", "组包错误", e);
		}
        receivedLength += data.length;
        handler.owner.logDebug("total " + expectedLength + " readed " + receivedLength);
	}

	void resetBuffer(){
		expectedLength = -1;
		receivedLength = 0;
		buffer.reset();
	}

	@Override
	public void onError(int errorCode, String errorinfo){
		Log.d("CommunicationHandler", "onError, errorCode is " + errorCode +";errorinfo is" + errorinfo);
		handler.resetCommunication();

		// Channel errors are remapped and reported only while an action is current; otherwise they
		// are dropped after the reset.
		if(CurrentActionHolder.getCurrentAction() != null){
			switch (errorCode) {
			case ERROR_CODE_8:
				handler.owner.reportError(0, "未知错误");
				break;

			case ERROR_TIMEOUT:
				handler.owner.reportError(20, "未知错误");
				break;

			case ERROR_CODE_11:
				handler.owner.reportError(21, "未知错误");
				break;

			case ERROR_COMM:
				handler.owner.reportError(22, "未知错误");
				break;

			case ERROR_CODE_13:
				handler.owner.reportError(23, "未知错误");
				break;

			case ERROR_DISCONNECT:
				handler.owner.reportError(24, "未知错误");
				break;

			// Code 20 also drops commManager, so later sends fail with code 14 until a new open
			// picks a manager.
			case ERROR_UNKNOWN:
				handler.owner.reportError(14, "异常连接断开");
				handler.owner.commManager = null;
				break;

			// Any other code is passed through with its own text.
			default:
				handler.owner.reportError(errorCode, errorinfo);
				break;
			}
		}

	}

	@Override
	public void onProgress(byte[] data){
		Log.d("CommunicationHandler", "onProgress, data is " + ByteUtils.toString(data));
		if(CurrentActionHolder.getCurrentAction() != null){
			CurrentActionHolder.getCurrentAction().dispatchData(data);
		}
	}

	@Override
	public void onReceive(byte[] data){
		handler.owner.logDebug("receive data " + ByteUtils.toString(data));
		// A first chunk must carry at least the two length bytes; a null or shorter chunk resets
		// and reports code 12.
		if(data == null || (expectedLength == -1 && data.length < 2)){
			handler.owner.logDebug("wrong data");
			handler.resetCommunication();
			handler.owner.reportError(12, "设备接收错误数据");
			return;
		}
		byte[] respData = null;
		if(expectedLength == -1){
			// Example: a header of 300 with 100 body bytes after it sets expectedLength to 300
			// with 100 received; a following 200-byte chunk reaches 300 and completes. If the
			// header is not larger than the body, the whole rest of the chunk is used at once.
			int total = ByteUtils.toInt(data, 0, 2);
			respData = Arrays.copyOfRange(data, 2, data.length);
			if(total > respData.length){
				handler.owner.logDebug("start compose");
				//数据未收全时设置预期长度并开始组包
				expectedLength = total;
				appendData(respData);
				return;
			}
		}else{
			handler.owner.logDebug("compose");
			// Later chunks have no header and are appended whole. Completion needs receivedLength
			// >= expectedLength, so bytes beyond the announced length are kept.
			appendData(data);
			if(receivedLength < expectedLength){
				handler.owner.logDebug("continue to compose");
				return;
			}else{
				handler.owner.logDebug("finish compose");
				respData = buffer.toByteArray();
			}
		}
		// Resetting before dispatch cancels the timeout and clears the buffer, so a command the
		// action sends while handling this response starts clean.
		handler.resetCommunication();

		if(respData.length == 2 && respData[0] == (byte)0xCE){
			if(CurrentActionHolder.getCurrentAction() != null){
				CurrentActionHolder.getCurrentAction().dispatchData(respData);
			}
			return;
		}

		DeviceResponse response = DeviceResponse.parse(respData);

		if(CurrentActionHolder.getCurrentAction() != null){
			CurrentActionHolder.getCurrentAction().handleResponse(response);
		}

	}

	@Override
	public void onSendOK(){
		Log.d("CommunicationHandler", "onSendOK");
	}

	@Override
	public void onTimeout(){
		handler.owner.logDebug("onTimeout");
		handler.resetCommunication();

		handler.owner.reportError(10, "设备通信超时");
	}
}
