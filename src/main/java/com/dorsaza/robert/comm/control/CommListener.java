/*
 * Nine calls: the sent type byte, five byte-array payloads (parameter, data, cancel, shutdown,
 * message), an error id with text, and plug and unplug events.
 */
package com.dorsaza.robert.comm.control;

/**
 * 控制器的结果回调接口。
 * 
 * @see ListenHandler
 */
public interface CommListener
{
	public void onSend(byte type);

	public void onParameter(byte[] data);

	public void onData(byte[] data);

	public void onCancel(byte[] data);

	public void onShutdown(byte[] data);

	public void onMessage(byte[] data);

	public void onError(int id, String msg);

	public void onDevicePlugged();

	public void onDeviceUnplugged();
}
