package com.landicorp.iccard.protocol;

/**
 * Builds an APDU reply: the response code byte, the data from offset on, then the status word.
 */
public class ApduEncoder {

	public static byte[] encode(ApduStatus status, byte[] data, int offset, ResponseCode code) {
		int len = data == null ? 0 : data.length - offset;
		byte[] reply = new byte[len + 3];
		reply[0] = (byte) code.ordinal();
		if (len > 0) {
			System.arraycopy(data, offset, reply, 1, len);
		}
		reply[len + 1] = (byte) (status.statusWord >> 8);
		reply[len + 2] = (byte) status.statusWord;
		return reply;
	}
}
