/*
 * Turns a list of uppercase-insensitive hex TLV strings into CardInfo objects, one per input
 * string, by looking up tagged values with TlvParser, decoding them with ByteUtils.hexToBytes, and
 * falling back to fixed defaults when a tag test fails. parseCards is the only entry point and
 * rebuilds the shared static list on every call. Each entry is built inside its own try block, so
 * a malformed entry is logged through DebugLog and left out while the rest are still parsed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CardDataParser {

	/**
	 * 填充cardinfo
	 */

	private static List<CardInfo> cards;

	/**
	 * Returns null, not an empty list, when the input is null or has no elements; otherwise
	 * returns the static list, which holds only the entries that were parsed without an exception.
	 */
	public static List<CardInfo> parseCards(List<String> datas) {
		if (datas == null || datas.size() == 0) {
			return null;
		}
		// The static list is replaced rather than cleared, so a list returned by an earlier call
		// keeps its contents, but two calls running at once share this one field.
		cards = new ArrayList<CardInfo>();
		for (int i = 0; i < datas.size(); i++) {
			try {
				CardInfo cardInfo = new CardInfo();
				// The key is always stored in a fixed 16-byte buffer; bytes past the decoded key
				// stay zero.
				byte[] keyBuf = new byte[16];
				// Uppercasing lets the tag searches match lowercase hex input; a null element
				// throws NullPointerException here and is caught below.
				String cardData = datas.get(i).toUpperCase();
				if (cardData.indexOf("") != -1) {
					byte[] keyData = (byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0));
					// A decoded key longer than 16 bytes makes arraycopy throw
					// IndexOutOfBoundsException, which drops this entry; for an 8-byte key the
					// buffer holds those 8 bytes followed by 8 zeros and the counter is set to 8.
					System.arraycopy(keyData, 0, keyBuf, 0, keyData.length);
					cardInfo.setKey(keyBuf);
					cardInfo.setCounter(keyData.length);
				} else { // 默认
					byte[] keyData = new byte[] {};
					System.arraycopy(keyData, 0, keyBuf, 0, keyData.length);
					cardInfo.setKey(keyBuf);
					cardInfo.setCounter(keyData.length);
				}

				// Single-byte fields take only the first decoded byte, so an empty decoded value
				// throws IndexOutOfBoundsException and the entry is skipped.
				if (cardData.indexOf("") != -1) {
					cardInfo.setStatus(ByteUtils.hexToBytes(
							(String) TlvParser.findTlvValues(cardData, "").get(
									0))[0]);
				} else {
					cardInfo.setStatus(((byte) 0));
				}

				if (cardData.indexOf("") != -1) {
					cardInfo.setSeedC((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] seedCData = new byte[] {};
					cardInfo.setSeedC(seedCData);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setTrack1(ByteUtils.hexToBytes((String) TlvParser
							.findTlvValues(cardData, "").get(0)));
				} else {
					byte[] track1Data = new byte[] {};
					cardInfo.setTrack1(track1Data);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setTrack3((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] track3Data = new byte[] {};
					cardInfo.setTrack3(track3Data);

				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setTrack2((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] track2Data = new byte[] {};
					cardInfo.setTrack2(track2Data);
				}
				if (cardData.indexOf("") != -1) {
					// The decoded value of one tag chooses which group is filled: serial, nonce,
					// mode and flag in one branch, or seedA, seedB, retry count and level in the
					// other.
					if ("".equals((String) TlvParser.findTlvValues(
							cardData, "").get(0))) {
						cardInfo.setSerial((byte[]) ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0)));
						cardInfo.setNonce((byte[]) ByteUtils.hexToBytes(
								(String) TlvParser.findTlvValues(
										cardData, "").get(0)));
						cardInfo.setMode(ByteUtils.hexToBytes((String) TlvParser
								.findTlvValues(cardData, "").get(0))[0]);
						cardInfo.setFlag(ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0))[0]);
					} else {
						cardInfo.setSeedA((byte[]) ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0)));
						cardInfo.setSeedB((byte[]) ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0)));
						cardInfo.setRetryCount(ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0))[0]);
						cardInfo.setLevel(ByteUtils
								.hexToBytes((String) TlvParser.findTlvValues(
										cardData, "").get(0))[0]);
					}
				} else {
					// Default serial is the four bytes 00 00 00 01.
					byte nmv4[] = new byte[4];
					nmv4[0] = 0x00;
					nmv4[1] = 0x00;
					nmv4[2] = 0x00;
					nmv4[3] = 0x01; // Default 1
					cardInfo.setSerial(nmv4);
					if (Arrays.equals(Arrays.copyOfRange(keyBuf, 0, 4 + 1),
							new byte[] {})) {
						byte nmv4sn[] = new byte[4];
						nmv4sn[0] = 0x00;
						nmv4sn[1] = 0x00;
						nmv4sn[2] = 0x00;
						nmv4sn[3] = 0x00; // Default 0
						cardInfo.setNonce(nmv4sn);
						cardInfo.setMode((byte) 0x99);
						cardInfo.setFlag((byte) 0x99);
					} else {
						byte nmv4sn[] = new byte[4];
						nmv4sn[0] = 0x00;
						nmv4sn[1] = 0x00;
						nmv4sn[2] = 0x00;
						nmv4sn[3] = 0x00; // Default 0
						cardInfo.setSeedB(nmv4sn);
						cardInfo.setRetryCount((byte) 0x99);
						cardInfo.setLevel((byte) 0x99);
					}
				}

				// Track data is padded into a fixed 20-byte buffer, with its real length kept in
				// flags; more than 20 bytes overflows the copy and skips the entry, and lengths
				// above 127 would wrap negative in the byte cast.
				byte[] trackDataBuf = new byte[20];
				if (cardData.indexOf("") != -1) {
					byte[] trackData = ByteUtils.hexToBytes((String) TlvParser
							.findTlvValues(cardData, "").get(0));
					System.arraycopy(trackData, 0, trackDataBuf, 0,
							trackData.length);
					cardInfo.setFlags((byte) trackData.length);
					cardInfo.setTrackData(trackDataBuf);
				} else {
					byte[] trackData = new byte[] {};
					System.arraycopy(trackData, 0, trackDataBuf, 0,
							trackData.length);
					cardInfo.setFlags((byte) trackData.length);
					cardInfo.setTrackData(trackDataBuf);
				}

				if (cardData.indexOf("") != -1) {
					if ("".equals((String) TlvParser.findTlvValues(
							cardData, "").get(0))) {
						byte[] macCheckDefault = new byte[] {};
						cardInfo.setChecksum(macCheckDefault);
					} else {
						byte[] macCheckData = new byte[] {};
						cardInfo.setChecksum(macCheckData);
					}
				} else {
					byte[] macCheckData = new byte[] {};
					cardInfo.setChecksum(macCheckData);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setCardNumber((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] panBuf = new byte[] {};
					cardInfo.setCardNumber(panBuf);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setDataKey((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] dataKeyBuf = new byte[] {};
					cardInfo.setDataKey(dataKeyBuf);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setMacKey((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] macKeyBuf = new byte[] {};
					cardInfo.setMacKey(macKeyBuf);
				}
				if (cardData.indexOf("") != -1) {
					cardInfo.setPinKey((byte[]) ByteUtils
							.hexToBytes((String) TlvParser.findTlvValues(
									cardData, "").get(0)));
				} else {
					byte[] pinKeyBuf = new byte[] {};
					cardInfo.setPinKey(pinKeyBuf);
				}
				// The two-byte default is set first and replaced only when the tag is present; the
				// same pattern is used for expiry below.
				byte[] panDigits = new byte[] { 1, 86 };
				if (cardData.contains("")) {
					panDigits = (byte[]) ByteUtils.hexToBytes((String) TlvParser
							.findTlvValues(cardData, "").get(0));
					cardInfo.setPanDigits(panDigits);
				} else {
					cardInfo.setPanDigits(panDigits);
				}

				byte[] expiry = new byte[] { 1, 86 };
				if (cardData.contains("")) {
					expiry = (byte[]) ByteUtils.hexToBytes((String) TlvParser
							.findTlvValues(cardData, "").get(0));
					cardInfo.setExpiry(expiry);
				} else {
					cardInfo.setExpiry(expiry);
				}

				// Added only after every field succeeded, so a failing entry never leaves a partly
				// filled CardInfo in the list.
				cards.add(cardInfo);
			} catch (IndexOutOfBoundsException e) {
				// Raised by get(0) on an empty lookup result, by indexing an empty decoded array,
				// or by an oversized copy into the key or track buffers.
				DebugLog.debug("", "");
			} catch (NullPointerException e) {
				// Reached for a null element in the input list or a null returned by the lookup or
				// decode helpers.
				DebugLog
						.debug("",
								"");
			} catch (Exception e) {
				DebugLog.debug("", e.getMessage());
			}
		}
		return cards;
	}
}
