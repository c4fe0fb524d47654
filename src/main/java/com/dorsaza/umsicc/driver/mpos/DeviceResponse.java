/*
 * Splits a device reply into its data and the two trailing status bytes.
 */
package com.dorsaza.umsicc.driver.mpos;

/**
 * 设备的应答：数据和最后两字节的状态字SW1 SW2。
 */
public class DeviceResponse {

	private byte[] data;
	private byte sw1;
	private byte sw2;

	/**
	 * Fewer than two bytes give SW 0000, which the actions report as an error.
	 */
	public static DeviceResponse parse(byte[] body) {
		// For example, 6A 01 90 00 gives data 6A 01, SW1 90 and SW2 00, while 90 00 alone gives
		// empty data.
		DeviceResponse response = new DeviceResponse();
		if (body == null || body.length < 2) {
			response.data = new byte[0];
			return response;
		}
		response.data = new byte[body.length - 2];
		System.arraycopy(body, 0, response.data, 0, response.data.length);
		response.sw1 = body[body.length - 2];
		response.sw2 = body[body.length - 1];
		return response;
	}

	/**
	 * Returns the internal array, which is never null after parse.
	 */
	public byte[] getData() {
		return data;
	}

	public byte getSw1() {
		return sw1;
	}

	public byte getSw2() {
		return sw2;
	}
}
