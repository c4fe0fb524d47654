/*
 * Stand-in for the EMV card reader's command handling (a device that can't be had here). A
 * command is lenHi lenLo CLA INS P1 P2 [Lc data] Le, as Command.toBytes writes it; the answer is
 * lenHi lenLo data SW1 SW2. It answers from what it holds: the terminal information (FF 00 00
 * 00), the serial number (INS 06: P1 01 read, 02 write) and the batch number (INS 07: P1 01 read,
 * 02 write), and the EMV parameters and trade of INS 81 (frames as InstructionFactory builds them):
 *   P1 00 add an AID (type, then its parameters as TLV with 9F06), 01 clear the AIDs, 14 an AID's
 *     bytes (P2 01 check, 02 delete); P1 02 add a CA public key (TLV with 9F06 RID and 9F22 index),
 *     03 read one (RID, index), 04 clear the keys of index FF57; P1 07 set a DOL (FF55 mode: 1/3
 *     online, 2/4 response, for PBOC/QPBOC; FF56 the tag list);
 *   the trade on the test card in the slot: P1 10 start (9C, 9F02, 9F03, 9A date, 9F21 time) answers
 *     the AIDs held that the card has (FF4B: 1B len AID len version priority), P1 11 selects one
 *     (9F06), P1 12 (DF7101 06 full flow, 01 simple) answers the verification asked (FF60 01:
 *     online PIN) and the PAN (FF03), INS 8A P1 03 takes the cardholder's PIN (an ISO format-0
 *     block with the PAN; the reader holds no PIN key here), P1 13 ends the card's part: FF55
 *     result (01 go online, 00 done offline), FF65 status, FF56 length and the data the online
 *     (full flow) or response DOL names as TLV, FF66 the track 2 text.
 * A slot's terminal parameters are kept as sent: FF 00 05 slot (TLV) sets, FF 00 07 slot reads.
 * Missing or unknown data gets 6A80, a parameter or application not held 6A82, a trade step out of
 * turn or without a card 6985; any other command 6D00 (not supported).
 */
package com.dorsaza.umsicc.reader;

import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class EmvReaderStandIn {

	private static final Charset ASCII = Charset.forName("US-ASCII");
	/** The test card's application (a PBOC debit application). */
	private static final String CARD_AID = "A000000333010101";

	private final String termInfo;
	private String serialNo;
	private String batchNo;
	private int commandsAnswered = 0;
	/** The card in the slot (its track 2, PAN=YYMM...) and the PIN its holder keys; null: no card. */
	private final String track2;
	private final String pin;
	private final Map<String, byte[]> aids = new LinkedHashMap<String, byte[]>();
	private final Map<String, byte[]> puks = new LinkedHashMap<String, byte[]>();
	private final Map<Integer, byte[]> dols = new LinkedHashMap<Integer, byte[]>();
	private final Map<Integer, byte[]> termParams = new LinkedHashMap<Integer, byte[]>();
	/** The trade under way: its start data, the application chosen and the card's counter. */
	private Map<String, byte[]> trade;
	private String selected;
	private int atc = 0;

	public EmvReaderStandIn(String termInfo, String serialNo, String batchNo, String track2, String pin) {
		this.termInfo = termInfo;
		this.serialNo = serialNo;
		this.batchNo = batchNo;
		this.track2 = track2;
		this.pin = pin;
	}

	public synchronized int getCommandsAnswered() {
		return commandsAnswered;
	}

	public synchronized String getSerialNo() {
		return serialNo;
	}

	public synchronized byte[] answer(byte[] frame) {
		commandsAnswered++;
		if (frame.length < 7) {
			return reply(null, 0x6700);
		}
		int ins = frame[3] & 0xff;
		int p1 = frame[4] & 0xff;
		int p2 = frame[5] & 0xff;
		byte[] data = new byte[0];
		if (frame.length > 7) {
			int lc = frame[6] & 0xff;
			int start = 7;
			if (lc == 0 && frame.length > 9) {
				lc = ((frame[7] & 0xff) << 8) | (frame[8] & 0xff);
				start = 9;
			}
			data = new byte[Math.max(0, Math.min(lc, frame.length - 1 - start))];
			System.arraycopy(frame, start, data, 0, data.length);
		}
		if (ins == 0x00 && p1 == 0x00) {
			return reply(termInfo.getBytes(ASCII), 0x9000);
		}
		if (ins == 0x00 && p1 == 0x05) {
			termParams.put(p2, data);
			return reply(null, 0x9000);
		}
		if (ins == 0x00 && p1 == 0x07) {
			return termParams.containsKey(p2) ? reply(termParams.get(p2), 0x9000) : reply(null, 0x6A82);
		}
		if (ins == 0x06 || ins == 0x07) {
			if (p1 == 0x01) {
				return reply((ins == 0x06 ? serialNo : batchNo).getBytes(ASCII), 0x9000);
			}
			if (p1 == 0x02) {
				if (ins == 0x06) {
					serialNo = new String(data, ASCII);
				} else {
					batchNo = new String(data, ASCII);
				}
				return reply(null, 0x9000);
			}
		}
		try {
			if (ins == 0x81) {
				return emv(p1, p2, data);
			}
			if (ins == 0x8A && p1 == 0x03) {
				return track2 == null || pin == null ? reply(null, 0x6985) : reply(pinBlock(), 0x9000);
			}
		} catch (IllegalArgumentException e) {
			return reply(null, 0x6A80);
		}
		return reply(null, 0x6D00);
	}

	private byte[] emv(int p1, int p2, byte[] data) {
		switch (p1) {
		case 0x00:
			aids.put(ByteUtils.toHexString(value(tlv(Arrays.copyOfRange(data, 1, data.length)), "9F06")), data);
			return reply(null, 0x9000);
		case 0x01:
			aids.clear();
			return reply(null, 0x9000);
		case 0x14:
			if (p2 != 0x01 && p2 != 0x02) {
				throw new IllegalArgumentException();
			}
			boolean held = p2 == 0x01 ? aids.containsKey(ByteUtils.toHexString(data)) : aids.remove(ByteUtils.toHexString(data)) != null;
			return reply(null, held ? 0x9000 : 0x6A82);
		case 0x02:
			Map<String, byte[]> key = tlv(data);
			puks.put(ByteUtils.toHexString(value(key, "9F06")) + ByteUtils.toHexString(value(key, "9F22")), data);
			return reply(null, 0x9000);
		case 0x03:
			byte[] puk = puks.get(ByteUtils.toHexString(data));
			return puk == null ? reply(null, 0x6A82) : reply(puk, 0x9000);
		case 0x04:
			String index = ByteUtils.toHexString(value(tlv(data), "FF57"));
			puks.keySet().removeIf(k -> k.endsWith(index));
			return reply(null, 0x9000);
		case 0x07:
			Map<String, byte[]> dol = tlv(data);
			int mode = value(dol, "FF55")[0];
			if (mode < 1 || mode > 4) {
				throw new IllegalArgumentException();
			}
			dols.put(mode, value(dol, "FF56"));
			return reply(null, 0x9000);
		case 0x10:
			return start(tlv(data));
		case 0x11:
			String aid = ByteUtils.toHexString(value(tlv(data), "9F06"));
			if (trade == null || selected != null) {
				return reply(null, 0x6985);
			}
			if (!aid.equals(CARD_AID) || !aids.containsKey(aid)) {
				return reply(null, 0x6A82);
			}
			selected = aid;
			return reply(null, 0x9000);
		case 0x12:
			if (selected == null) {
				return reply(null, 0x6985);
			}
			if (value(tlv(data), "DF71")[0] == 0x06) {
				return reply(concat(tlv("FF60", new byte[]{0x01}), tlv("FF03", bcd(pan()))), 0x9000);
			}
			return result(0x00, 2);
		case 0x13:
			if (selected == null) {
				return reply(null, 0x6985);
			}
			return result(0x01, 1);
		default:
			return reply(null, 0x6D00);
		}
	}

	/** Starts a trade on the card in the slot: answers the applications held that the card has. */
	private byte[] start(Map<String, byte[]> request) {
		for (String tag : new String[]{"9C", "9F02", "9A", "9F21"}) {
			value(request, tag);
		}
		if (track2 == null) {
			return reply(null, 0x6985);
		}
		byte[] params = aids.get(CARD_AID);
		if (params == null) {
			return reply(null, 0x6A82);
		}
		trade = request;
		selected = null;
		atc++;
		byte[] aid = ByteUtils.toByteArray(CARD_AID);
		byte[] version = tlv(Arrays.copyOfRange(params, 1, params.length)).get("9F09");
		version = version == null ? new byte[0] : version;
		ByteArrayOutputStream list = new ByteArrayOutputStream();
		list.write(0x1B);
		list.write(aid.length);
		list.write(aid, 0, aid.length);
		list.write(version.length);
		list.write(version, 0, version.length);
		list.write(0x01);
		return reply(tlv("FF4B", list.toByteArray()), 0x9000);
	}

	/** The card's part ends: the result, and the data the DOL of that mode names. */
	private byte[] result(int result, int dolMode) {
		byte[] dolList = dols.get(dolMode);
		byte[] data = dolData(dolList == null ? new byte[0] : dolList);
		byte[] dataField = new byte[data.length + 1];
		dataField[0] = (byte) data.length;
		System.arraycopy(data, 0, dataField, 1, data.length);
		trade = null;
		selected = null;
		return reply(concat(tlv("FF55", new byte[]{(byte) result}), tlv("FF65", new byte[]{0x00}),
				tlv("FF56", dataField), tlv("FF66", track2.getBytes(ASCII))), 0x9000);
	}

	/** Each tag of the DOL with its value from the card or the trade, fitted to the length asked. */
	private byte[] dolData(byte[] dol) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int pos = 0;
		while (pos < dol.length) {
			int start = pos;
			pos = tagEnd(dol, pos);
			String tag = ByteUtils.toHexString(Arrays.copyOfRange(dol, start, pos));
			int len = dol[pos++] & 0xff;
			byte[] value = cardValue(tag);
			byte[] fitted = new byte[len];
			if (value != null) {
				System.arraycopy(value, Math.max(0, value.length - len), fitted, Math.max(0, len - value.length),
						Math.min(len, value.length));
			}
			byte[] item = tlv(tag, fitted);
			out.write(item, 0, item.length);
		}
		return out.toByteArray();
	}

	private byte[] cardValue(String tag) {
		if (trade != null && trade.containsKey(tag)) {
			return trade.get(tag);
		}
		String expiry = track2.substring(track2.indexOf('=') + 1, track2.indexOf('=') + 5);
		switch (tag) {
		case "5A":
			return bcd(pan());
		case "57":
			return bcd(track2.replace('=', 'D'));
		case "5F24":
			return ByteUtils.toByteArray(expiry + "31");
		case "5F34":
			return new byte[]{0x01};
		case "4F":
		case "84":
		case "9F06":
			return ByteUtils.toByteArray(CARD_AID);
		case "9F36":
			return new byte[]{(byte) (atc >> 8), (byte) atc};
		case "9F26":
			// the application cryptogram over the PAN, the trade's amount, date and time and the counter
			return Arrays.copyOf(sha256(pan() + ByteUtils.toHexString(cardValue("9F02")) + ByteUtils.toHexString(cardValue("9A"))
					+ ByteUtils.toHexString(cardValue("9F21")) + atc), 8);
		default:
			return null;
		}
	}

	private byte[] pinBlock() {
		byte[] block = ByteUtils.toByteArray("0" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF".substring(pin.length()));
		String pan = pan();
		byte[] panField = ByteUtils.toByteArray("0000" + pan.substring(pan.length() - 13, pan.length() - 1));
		for (int i = 0; i < 8; i++) {
			block[i] ^= panField[i];
		}
		return block;
	}

	private String pan() {
		return track2.substring(0, track2.indexOf('='));
	}

	/** Where the BER tag starting at pos ends (one or more bytes); a value must follow it. */
	private static int tagEnd(byte[] data, int pos) {
		if ((data[pos++] & 0x1F) == 0x1F) {
			while (pos < data.length && (data[pos++] & 0x80) != 0) {
			}
		}
		if (pos >= data.length) {
			throw new IllegalArgumentException();
		}
		return pos;
	}

	/** The TLV items of data by upper-case tag (tags of one or more bytes, lengths 81/82 long form). */
	private static Map<String, byte[]> tlv(byte[] data) {
		Map<String, byte[]> items = new LinkedHashMap<String, byte[]>();
		int pos = 0;
		while (pos < data.length) {
			int start = pos;
			pos = tagEnd(data, pos);
			String tag = ByteUtils.toHexString(Arrays.copyOfRange(data, start, pos));
			int len = data[pos++] & 0xff;
			if (len == 0x81 || len == 0x82) {
				int n = len - 0x80;
				len = 0;
				for (int i = 0; i < n && pos < data.length; i++) {
					len = (len << 8) | (data[pos++] & 0xff);
				}
			}
			if (pos + len > data.length) {
				throw new IllegalArgumentException();
			}
			items.put(tag, Arrays.copyOfRange(data, pos, pos + len));
			pos += len;
		}
		return items;
	}

	private static byte[] tlv(String tag, byte[] value) {
		byte[] t = ByteUtils.toByteArray(tag);
		byte[] len = value.length < 0x80 ? new byte[]{(byte) value.length}
				: new byte[]{(byte) 0x81, (byte) value.length};
		return concat(t, len, value);
	}

	private static byte[] value(Map<String, byte[]> items, String tag) {
		byte[] value = items.get(tag);
		if (value == null || value.length == 0) {
			throw new IllegalArgumentException(tag);
		}
		return value;
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	/** Digits packed two a byte, an odd count padded with F. */
	private static byte[] bcd(String digits) {
		return ByteUtils.toByteArray(digits.length() % 2 == 0 ? digits : digits + "F");
	}

	private static byte[] sha256(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(ASCII));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] reply(byte[] data, int sw) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (data != null) {
			body.write(data, 0, data.length);
		}
		body.write(sw >> 8);
		body.write(sw);
		byte[] b = body.toByteArray();
		byte[] out = new byte[b.length + 2];
		out[0] = (byte) (b.length >> 8);
		out[1] = (byte) b.length;
		System.arraycopy(b, 0, out, 2, b.length);
		return out;
	}
}
