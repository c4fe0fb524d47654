/*
 * Builds and parses hex-string frames for a serial card-reader protocol. Each frame holds STX, a
 * two-byte decimal-digit LEN, type, separator, order number, an optional status, data, ETX and an
 * LRC byte. parse() splits an incoming frame that has no status field and records its type and
 * order number in OrderStore. checkLrc() then compares the received LRC with the one computeLrc()
 * recalculates. build() reads the saved type and order number back so a response echoes the
 * request, sizes the fields through allocateFields() and hands them to encode(), which lays them
 * out at fixed offsets and appends the LRC.
 */
package com.landicorp.iccard.protocol;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardMessage {

	/**
	 * Outcome of parse() or checkLrc(); allocateFields() and parse() set it to SUCCESS before any
	 * failure replaces it.
	 */
	public ResultCode result;
	/**
	 * Byte length of the whole frame, STX through LRC; encode() sizes its buffer from it.
	 */
	public int totalLength;
	public byte[] stx;
	public byte[] lengthField;
	public byte[] typeField;
	public byte[] separator;
	public byte[] orderNo;// 1-255
	public byte[] statusField;
	public byte[] data;
	public byte[] etx;
	public byte[] lrc;
	public byte[] expectedLrc;// 计算收到的信息的LRC， 用于与消息中的LRC比较， 判断信息是否正确

	/**
	 * Gives a card type its slot index 0–6 for encodeCardSlots; any constant not listed falls
	 * through to 0, the IC1 slot.
	 */
	private static int encodeCardType(CardType type) {
		switch (type) {
		case IC1:
			return 0;
		case IC2:
			return 1;
		case IC3:
			return 2;
		case SAM1:
			return 3;
		case SAM2:
			return 4;
		case SAM3:
			return 5;
		case RF:
			return 6;
		}
		return 0;
	}

	private static byte encodeCardState(CardState state) {
		switch (state) {
		case NO_CARD:
			return 0;
		case CARD_IN:
			return 1;
		case POWER_ON:
			return 2;
		}
		return 0;
	}

	/**
	 * Returns the frame length 11 + fieldLength, e.g. 14 for three data bytes, with expectedLrc
	 * allocated but not counted. With zero data, data stays null so encode() skips it. statusField
	 * is left as two zero bytes, which is what build() sends when the result is NONE.
	 */
	public static int allocateFields(CardMessage msg, int fieldLength) {
		// 1 + 2 + 2 + 1 + 1 + 2 + fieldLength + 1 + 1 + 1
		// STX LEN 类型 / 序号 状态 数据域 结束标识 校验码 校验验证码（用于解码时验证数据）

		msg.stx = new byte[1];
		msg.lengthField = new byte[2];
		msg.typeField = new byte[2];
		msg.separator = new byte[1];
		msg.orderNo = new byte[1];
		msg.statusField = new byte[2];
		msg.data = (fieldLength == 0) ? null : new byte[fieldLength];
		msg.etx = new byte[1];
		msg.lrc = new byte[1];
		msg.expectedLrc = new byte[1];

		msg.result = ResultCode.SUCCESS;
		// 校验验证码不计入报文长度
		return 1 + 2 + 2 + 1 + 1 + 2 + fieldLength + 1 + 1;
	}

	public static byte[] encodeCardSlots(CardType type, CardState state) {
		// One slot per type index; slot 7 is never selected and stays 0. Example: SAM1 with
		// POWER_ON gives 0,0,0,2,0,0,0,0.
		byte[] slots = new byte[8];
		for (int i = 0; i < 8; i++) {
			if (encodeCardType(type) == i) {
				slots[i] = encodeCardState(state);
			} else {
				slots[i] = 0;
			}
		}
		return slots;
	}

	// message may be passed in by building a response via the static build()
	public static String encode(CardMessage msg) {
		// 1 + 2 + 2 + 1 + 1 + 2 + fieldLength + 1 + 1 + 1
		// STX LEN 类型 / 序号 状态 数据域 结束标识 校验码 校验验证码（用于解码时验证数据）
		byte[] encoded = new byte[msg.totalLength];

		System.arraycopy(msg.stx, 0, encoded, 0, 1);

		// LEN holds decimal digits packed two per byte, so its hex text parses as a decimal
		// number: bytes 00 09 give 9.
		int dataLength = Integer.parseInt(BytesUtils.toHexString(msg.lengthField));

		// LEN是从“类型”到“信息域”的长度
		System.arraycopy(msg.lengthField, 0, encoded, 1, 2);
		System.arraycopy(msg.typeField, 0, encoded, 3, 2);
		System.arraycopy(msg.separator, 0, encoded, 5, 1);
		System.arraycopy(msg.orderNo, 0, encoded, 6, 1);
		System.arraycopy(msg.statusField, 0, encoded, 7, 2);
		int tmp = 9;
		if (msg.data != null) {
			// For outgoing frames LEN covers type, separator, order number, status and data, so
			// removing those 6 bytes leaves the data size: 9 - 6 = 3.
			int fieldLength = dataLength - 4 - 2;
			System.arraycopy(msg.data, 0, encoded, tmp, fieldLength);
			tmp += fieldLength;
		}
		System.arraycopy(msg.etx, 0, encoded, tmp, 1);

		// Uses offset 3 and count totalLength - 5, the same arguments computeLrc() uses on
		// received frames; the byte goes right after ETX.
		msg.lrc[0] = BytesUtils.calcLrc(encoded, 3, msg.totalLength - 5);
		System.arraycopy(msg.lrc, 0, encoded, tmp + 1, 1);

		return BytesUtils.toHexString(encoded);
	}

	/**
	 * Incoming frames have no status field: data starts at offset 7 and LEN counts type,
	 * separator, order number and data. Non-hex input yields ERROR. A frame under 9 bytes, a
	 * decoded size other than totalLength, or a LEN that does not fit yields DATA_ERROR, leaving
	 * later fields null.
	 */
	public static CardMessage parse(String encodedMessage, int totalLength, Context context) {
		CardMessage msg = new CardMessage();
		if (!isHexString(encodedMessage)) {
			msg.result = ResultCode.ERROR;
			return msg;
		}
		msg.result = ResultCode.SUCCESS;
		byte[] decodedMessage = BytesUtils.hexStringToBytes(encodedMessage);

		msg.totalLength = totalLength;
		if (msg.totalLength < 9) {
			msg.result = ResultCode.DATA_ERROR;
			return msg;
		}

		if (decodedMessage.length != totalLength) {
			msg.result = ResultCode.DATA_ERROR;
			return msg;
		}

		OrderStore orderStore = new OrderStore(context);

		msg.stx = new byte[1];
		System.arraycopy(decodedMessage, 0, msg.stx, 0, 1);
		msg.lengthField = new byte[2];
		System.arraycopy(decodedMessage, 1, msg.lengthField, 0, 2);
		int dataLength = Integer.parseInt(BytesUtils.toHexString(msg.lengthField));
		msg.typeField = new byte[2];
		System.arraycopy(decodedMessage, 3, msg.typeField, 0, 2);
		// Saved before the length checks below, so build() echoes this type even if the frame is
		// then rejected.
		orderStore.saveType(msg.typeField);
		msg.separator = new byte[1];
		System.arraycopy(decodedMessage, 5, msg.separator, 0, 1);
		msg.orderNo = new byte[1];
		System.arraycopy(decodedMessage, 6, msg.orderNo, 0, 1);
		orderStore.saveOrderNo(msg.orderNo);

		// Example: LEN 00 10 reads as 10, leaving 6 data bytes; ETX then sits at 13 and LRC at 14,
		// so totalLength must be at least 15.
		int fieldLength = dataLength - 4;
		if (fieldLength < 0 || 7 + fieldLength + 2 > totalLength) {
			msg.result = ResultCode.DATA_ERROR;
			return msg;
		}
		msg.data = new byte[fieldLength];
		System.arraycopy(decodedMessage, 7, msg.data, 0, fieldLength);
		for (int i = 0; i < fieldLength; i++) {
		}

		int tmp = 7 + fieldLength;
		msg.etx = new byte[1];
		System.arraycopy(decodedMessage, tmp, msg.etx, 0, 1);
		msg.lrc = new byte[1];
		System.arraycopy(decodedMessage, tmp + 1, msg.lrc, 0, 1);

		msg.expectedLrc = new byte[1];
		msg.expectedLrc = computeLrc(encodedMessage, totalLength);

		return msg;
	}

	/**
	 * Only meaningful after parse() ran to the end, since early returns leave lrc and expectedLrc
	 * null.
	 */
	public static boolean checkLrc(CardMessage msg) {
		if (msg.lrc[0] != msg.expectedLrc[0]) {
			msg.result = ResultCode.LRC_ERROR;
			return false;
		}
		return true;
	}

	/**
	 * Type and order number come from OrderStore, i.e. whatever the last parse() saved, or FFFF
	 * and 01 if nothing was saved.
	 */
	public static String build(ResultCode result, byte[] data, Context context) {
		CardMessage msg = new CardMessage();

		if (data == null) {
			msg.totalLength = allocateFields(msg, 0);
		} else {
			msg.totalLength = allocateFields(msg, data.length);
		}

		OrderStore orderStore = new OrderStore(context);

		msg.stx[0] = 0x02;
		// LEN is length from type to data, inclusive
		msg.lengthField = BytesUtils.hexStringToBytes(String.format("%04d", msg.totalLength - 5));
		msg.typeField = orderStore.loadType();
		msg.separator[0] = 0x2f;
		msg.orderNo = orderStore.loadOrderNo();

		if (result != ResultCode.NONE) {
			msg.statusField = BytesUtils.stringToBytes(resultCodeToString(result));
		}

		// Empty data is treated like null so encode() writes no data bytes.
		if (data == null || data.length == 0) {
			msg.data = null;
		} else {
			System.arraycopy(data, 0, msg.data, 0, data.length);
		}

		msg.etx[0] = 0x03;

		return encode(msg);
	}

	/**
	 * Two-character status codes; any result not listed, such as ERROR, maps to "06".
	 */
	private static String resultCodeToString(ResultCode resultCode) {
		switch (resultCode) {
		case SUCCESS:
			return "00";
		case TYPE_ERROR:
			return "01";
		case PARA_ERROR:
			return "02";
		case DATA_ERROR:
			return "03";
		case FORMAT_ERROR:
			return "04";
		case LRC_ERROR:
			return "05";
		case OVER_TIME:
			return "07";
		case NOW_STATUS:
			return "08";
		}
		return "06";
	}

	private static boolean isHexString(String str) {
		Pattern pattern = Pattern.compile("^[0-9a-fA-F]*$");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	/**
	 * Recomputes the LRC over the received bytes with the same offset and count as encode(), for
	 * checkLrc() to compare.
	 */
	public static byte[] computeLrc(String message, int totalLength) {
		// 以收到的信息作为輸入计算LRC
		byte[] decodedMessage = BytesUtils.hexStringToBytes(message);
		byte lrc = BytesUtils.calcLrc(decodedMessage, 3, totalLength - 5);
		byte[] out = new byte[1];
		out[0] = lrc;
		return out;
	}
}
