/*
 * Builds the byte commands a card-reader driver sends, each as a Command produced by a fresh
 * CommandBuilder that is given a class byte, an instruction, two parameter bytes, an optional data
 * field and an Le byte; every command built here uses class 0xFF and Le 0x00. Callers reach the
 * one shared instance through getInstance. The class keeps no state between calls, so the builders
 * can be called in any order. Payloads are either fixed byte layouts assembled with
 * System.arraycopy or ordered lists of TlvEntry objects serialized by TlvEncoder. Private helpers
 * are shared by the key-loading builders, the single-byte optional TLVs and the DF37/DF38 pair,
 * and ByteUtils supplies the conversions to byte arrays, BCD amounts and two- or four-byte
 * integers.
 */
package com.dorsaza.umsicc.driver.mpos;

import android.util.Log;

import com.chinaums.umsicc.api.ReaderEmvL1;
import com.chinaums.umsicc.api.param.AidParam;
import com.chinaums.umsicc.api.param.M1CardAuthModel;
import com.chinaums.umsicc.api.param.PukParam;
import com.chinaums.umsicc.api.param.TermParam;
import com.chinaums.umsicc.api.param.print.MPosPrintLine;
import com.chinaums.umsicc.api.param.print.pix.BaseFontPix;
import com.chinaums.umsicc.api.param.print.pix.ChineseFontPix;
import com.chinaums.umsicc.api.param.print.pix.EnglishFontPix;
import com.dorsaza.umsicc.driver.mpos.util.ByteUtils;
import com.dorsaza.umsicc.driver.mpos.util.TlvEncoder;
import com.dorsaza.umsicc.driver.mpos.util.TlvEntry;
import com.dorsaza.umsicc.driver.mpos.util.ValueEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 构造各类指令的工具类
 */
public class InstructionFactory {

	private static final String TAG = "InstructionFactory";

	/**
	 * Lazily created singleton; the class holds no other state, so sharing it across callers
	 * shares nothing but this reference.
	 */
	private static InstructionFactory instance = null;

	/**
	 * Private so the only instance comes from getInstance.
	 */
	private InstructionFactory() {
	}

	/**
	 * Synchronized so two threads arriving first at the same time cannot both see null and create
	 * two instances.
	 */
	public static synchronized InstructionFactory getInstance() {
		if (instance == null) {
			instance = new InstructionFactory();
		}
		return instance;
	}

	/**
	 * Appends a one-byte TLV only when value is zero or more, so callers pass a negative number to
	 * leave a field out; the cast keeps the low 8 bits, so 300 (0x12C) is sent as 0x2C.
	 */
	private void addByteTlv(ArrayList<TlvEntry> entries, String tag, int value) {
		if (value >= 0) {
			entries.add(new TlvEntry(tag, new byte[]{(byte) value}));
		}
	}

	/**
	 * Wraps a parameter byte and a data block as DF37 then DF38, in that order;
	 * buildCommandPByteData, buildCommandQByteData and buildCommandRByteData carry their byte
	 * argument this way and keep the header P2 at zero.
	 */
	private byte[] buildTlvPayload(int p2, byte[] data) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		TlvEntry p2Tlv = new TlvEntry("DF37", new byte[]{(byte) p2});
		TlvEntry dataTlv = new TlvEntry("DF38", data);
		entries.add(p2Tlv);
		entries.add(dataTlv);
		return TlvEncoder.encode(entries);
	}

	/**
	 * Shared by buildKeyCommandA to buildKeyCommandE, which differ only in the P2 they pass (0x01,
	 * 0x02, 0xFF, 0x03, 0xEF); the header is INS 0x8A, P1 0x01, and the 22-byte data field holds
	 * key type, key index, 16 key bytes, then 4 check bytes.
	 */
	private Command buildKeyMessage(int keyType, int keyIndex, String keyValue, String kcv, int p2) {
		CommandBuilder builder = new CommandBuilder();
		byte[] keyByte = ByteUtils.toByteArray(keyValue);
		// 密钥须为16字节，否则返回null
		if (keyByte == null || keyByte.length != 16) {
			return null;
		}
		byte[] kcvByte = ByteUtils.toByteArray(kcv);
		// A null check value becomes four zero bytes; a non-null one must convert to at least 4
		// bytes or the copy at offset 18 throws, and bytes past the fourth are ignored.
		if (kcvByte == null) {
			kcvByte = new byte[4];
		}
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) p2);

		byte[] data = new byte[22];
		// Layout: offset 0 type, 1 index, 2 to 17 key, 18 to 21 check value; type and index keep
		// only their low 8 bits.
		data[0] = (byte) keyType;
		data[1] = (byte) keyIndex;
		System.arraycopy(keyByte, 0, data, 2, 16);
		System.arraycopy(kcvByte, 0, data, 18, 4);
		builder.setData(data);

		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends value in P2 with no data under INS 0x8A, P1 0x06; the other 0x8A commands here differ
	 * by P1, with key loading using 0x01 and amount entry 0x04.
	 */
	public Command buildByteCommand(byte value) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x06);
		builder.setP2(value);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * The p2 argument goes into the data field as ByteUtils.toTwoByteArray returns it, while the
	 * header P2 stays zero; (byte) 240 is 0xF0, the instruction also used by buildRecordCommand,
	 * buildHexCommand, buildCommandB and buildCommandP.
	 */
	public Command buildTwoByteCommand(int p2) {
		byte[] dataByte = ByteUtils.toTwoByteArray(p2);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 240);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);

		builder.setData(dataByte);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Puts value in an FF02 TLV and index in P2 under INS 0x0E, P1 0x02; buildCommandBByteData
	 * uses the same header with an FF01 TLV, so the two differ only in tag and value.
	 */
	public Command buildFf02Command(int index, int value) {
		CommandBuilder builder = new CommandBuilder();

		byte[] data = ByteUtils.toTwoByteArray(value);

		TlvEntry ff02 = new TlvEntry("FF02", data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff02);

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0E);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) index);

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends four TLVs in fixed order: FF06 time, FF04 BCD amount, FF44 option byte and FF60
	 * card-type byte, with P1 0x03; buildCardRequestWithFlag builds the same body with P1 0x01 and
	 * a P2 flag.
	 */
	public Command buildCardRequest(int time, int amount, int option, ReaderEmvL1.RequestCardType requestCardType) {
		CommandBuilder builder = new CommandBuilder();

		byte[] timeByte = ByteUtils.toTwoByteArray(time);

		TlvEntry timeEntry = new TlvEntry("FF06", timeByte);

		// Negative amounts are clamped to zero before BCD conversion, so -5 is sent exactly like
		// 0.
		if (amount <= 0) {
			amount = 0;
		}
		byte[] amountByte = ByteUtils.toBCDAmountBytes(amount);

		TlvEntry amountEntry = new TlvEntry("FF04", amountByte);

		byte[] optionByte = new byte[1];
		optionByte[0] = (byte) option;

		TlvEntry optionEntry = new TlvEntry("FF44", optionByte);

		// The card-type byte starts at 3 so an unmatched case still sends a value; the single
		// types are 1, 2 and 4 and the combined ones are their bitwise ORs, 3 = 1|2 and 7 = 1|2|4.
		byte[] typeByte = new byte[1];
		typeByte[0] = 3;

		// A null requestCardType makes this switch throw NullPointerException; an enum constant
		// not listed here is only logged and keeps the default 3.
		switch (requestCardType) {
		case MAGNETIC_CARD:
			typeByte[0] = 1;
			break;
		case IC_CARD:
			typeByte[0] = 2;
			break;
		case MAGNETIC_IC_CARD:
			typeByte[0] = 3;
			break;
		case RF_CARD:
			typeByte[0] = 4;
			break;
		case MAGNETIC_IC_RF_CARD:
			typeByte[0] = 7;
			break;
		default:
			Log.e(TAG, "Error type : " + requestCardType);
		}

		TlvEntry typeEntry = new TlvEntry("FF60", typeByte);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(timeEntry);
		entries.add(amountEntry);
		entries.add(optionEntry);
		entries.add(typeEntry);

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x01);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Data is 9 bytes: a mode byte, two time-out bytes, then six BCD amount bytes; P2 is 1 when
	 * the amount is to be displayed and 0 otherwise.
	 */
	public Command buildAmountCommand(int timeout, int key_mode, int amount, boolean display_amount) {
		if (amount <= 0) {
			amount = 0;
		}
		byte[] amountByte = ByteUtils.toBCDAmountBytes(amount);

		byte[] timeByte = ByteUtils.toTwoByteArray(timeout);

		byte[] data = new byte[9];
		// key_mode lands in the high nibble and 1 in the low nibble; the byte cast drops
		// everything above bit 7, so key_mode 2 gives 0x21 and key_mode 0x13 gives 0x31.
		data[0] = (byte) (((key_mode & 0xff) << 4) | 0x01);
		// The copies take exactly 2 and 6 bytes, so the ByteUtils results must be at least that
		// long or arraycopy throws.
		System.arraycopy(timeByte, 0, data, 1, 2);
		System.arraycopy(amountByte, 0, data, 3, 6);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x04);
		if (display_amount) {
			builder.setP2((byte) 0x01);
		} else {
			builder.setP2((byte) 0x00);
		}
		builder.setData(data);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Same TLV body and card-type mapping as buildCardRequest, but with P1 0x01 and P2 set to 1
	 * when checkCardInfo is true; the two switches are separate copies, so editing one leaves the
	 * other unchanged.
	 */
	public Command buildCardRequestWithFlag(int time, int amount, int option, boolean checkCardInfo, ReaderEmvL1.RequestCardType requestCardType) {
		CommandBuilder builder = new CommandBuilder();

		byte[] timeByte = ByteUtils.toTwoByteArray(time);

		TlvEntry timeEntry = new TlvEntry("FF06", timeByte);

		// Same clamp as buildCardRequest: any negative amount is sent as a BCD zero.
		if (amount <= 0) {
			amount = 0;
		}
		byte[] amountByte = ByteUtils.toBCDAmountBytes(amount);

		TlvEntry amountEntry = new TlvEntry("FF04", amountByte);

		byte[] optionByte = new byte[1];
		optionByte[0] = (byte) option;

		TlvEntry optionEntry = new TlvEntry("FF44", optionByte);

		byte[] typeByte = new byte[1];
		typeByte[0] = 3;

		switch (requestCardType) {
		case MAGNETIC_CARD:
			typeByte[0] = 1;
			break;
		case IC_CARD:
			typeByte[0] = 2;
			break;
		case MAGNETIC_IC_CARD:
			typeByte[0] = 3;
			break;
		case RF_CARD:
			typeByte[0] = 4;
			break;
		case MAGNETIC_IC_RF_CARD:
			typeByte[0] = 7;
			break;
		default:
			Log.e(TAG, "Error type : " + requestCardType);
		}

		TlvEntry typeEntry = new TlvEntry("FF60", typeByte);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(timeEntry);
		entries.add(amountEntry);
		entries.add(optionEntry);
		entries.add(typeEntry);

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x01);
		builder.setP1((byte) 0x01);

		if (checkCardInfo) {
			builder.setP2((byte) 0x01);
		} else {
			builder.setP2((byte) 0x00);
		}

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Data is row byte, column byte, then the text in GBK; if the platform lacks GBK the error is
	 * logged and only the two position bytes are sent, and a null text throws
	 * NullPointerException.
	 */
	public Command buildTextCommand(int row, int column, String text) {
		CommandBuilder builder = new CommandBuilder();
		byte[] textByte;
		try {
			textByte = text.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			Log.e(TAG, "text is not GBK encoded", e);
			textByte = new byte[0];
		}
		byte[] dataByte = new byte[2 + textByte.length];
		dataByte[0] = (byte) row;
		dataByte[1] = (byte) column;
		System.arraycopy(textByte, 0, dataByte, 2, textByte.length);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x05);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	public Command buildKeyCommandA(int keyType, int keyIndex, String keyValue, String kcv) {
		return buildKeyMessage(keyType, keyIndex, keyValue, kcv, 0x01);
	}

	/**
	 * Unlike buildTextCommand under the same INS 0x05 header, this sends TLVs: FF13 holds row,
	 * column and GBK text, FF17 the clear flag as 1 or 0, and FF16 the key type; a missing GBK
	 * charset throws IllegalArgumentException instead of sending empty text.
	 */
	public Command buildDisplayTextCommand(int row, int column, String display_data, boolean clear, int key_type) {
		byte[] textByte;
		try {
			textByte = display_data.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalArgumentException("显示文字含有非GBK字符: " + display_data);
		}
		byte[] textEntryValue = new byte[textByte.length + 2];
		textEntryValue[0] = (byte) row;
		textEntryValue[1] = (byte) column;
		System.arraycopy(textByte, 0, textEntryValue, 2, textByte.length);
		TlvEntry text = new TlvEntry("FF13", textEntryValue);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(text);
		// The flag and key type pass through ValueEncoder before being wrapped, while the FF13
		// value is wrapped as raw bytes.
		entries.add(new TlvEntry("FF17", ValueEncoder.encode(clear ? new byte[]{1} : new byte[]{0})));
		entries.add(new TlvEntry("FF16", ValueEncoder.encode((byte) key_type)));
		byte[] dataByte = TlvEncoder.encode(entries);

		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x05);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Builds the terminal-parameter TLV list sent with INS 0x00, P1 0x05 and slotId in P2. String
	 * fields become DFxx entries only when non-null and numeric fields only when zero or more, so
	 * null and negative values leave a field out; a null termParam throws NullPointerException.
	 */
	public Command buildTermParamCommand(int slotId, TermParam termParam) {
		CommandBuilder builder = new CommandBuilder();
		byte[] myBytes = null;

		TlvEntry df01 = null;
		// These blocks only create entries; the add calls further down decide the order on the
		// wire, DF01 through DF0A first.
		myBytes = termParam.getContactNo() != null
				? ByteUtils.getBytes(termParam.getContactNo()) : null;
		if (termParam.getContactNo() != null) {
			df01 = new TlvEntry("DF01", myBytes);
		}

		TlvEntry df02 = null;
		myBytes = termParam.getTerminalNo() != null
				? ByteUtils.getBytes(termParam.getTerminalNo()) : null;
		if (termParam.getTerminalNo() != null) {
			df02 = new TlvEntry("DF02", myBytes);
		}

		TlvEntry df03 = null;
		myBytes = termParam.getBussinessName() != null
				? ByteUtils.getBytes(termParam.getBussinessName()) : null;
		if (termParam.getBussinessName() != null) {
			df03 = new TlvEntry("DF03", myBytes);
		}

		TlvEntry df04 = null;
		myBytes = termParam.getBatchNo() != null
				? ByteUtils.getBytes(termParam.getBatchNo()) : null;
		if (termParam.getBatchNo() != null) {
			df04 = new TlvEntry("DF04", myBytes);
		}

		TlvEntry df05 = null;
		myBytes = termParam.getSerialNo() != null
				? ByteUtils.getBytes(termParam.getSerialNo()) : null;
		if (termParam.getSerialNo() != null) {
			df05 = new TlvEntry("DF05", myBytes);
		}

		TlvEntry df06 = null;
		// Only the low 8 bits of the master key id are kept, so 260 is sent as 0x04.
		myBytes = termParam.getMasterKeyId() >= 0
				? new byte[]{(byte) termParam.getMasterKeyId()} : null;
		if (myBytes != null) {
			df06 = new TlvEntry("DF06", myBytes);
		}

		TlvEntry df07 = null;
		myBytes = termParam.getIp() != null
				? ByteUtils.getBytes(termParam.getIp()) : null;
		if (termParam.getIp() != null) {
			df07 = new TlvEntry("DF07", myBytes);
		}

		TlvEntry df08 = null;
		// Port, maximum transaction count and returns limit are each sent as the four-byte array
		// from ByteUtils.toFourByteArray.
		myBytes = termParam.getPort() >= 0
				? ByteUtils.toFourByteArray(termParam.getPort()) : null;
		if (termParam.getPort() >= 0) {
			df08 = new TlvEntry("DF08", myBytes);
		}

		TlvEntry df09 = null;
		myBytes = termParam.getMaxTranNum() >= 0
				? ByteUtils.toFourByteArray(termParam.getMaxTranNum()) : null;
		if (termParam.getMaxTranNum() >= 0) {
			df09 = new TlvEntry("DF09", myBytes);
		}

		TlvEntry df0a = null;
		myBytes = termParam.getReturnsLimits() >= 0
				? ByteUtils.toFourByteArray(termParam.getReturnsLimits()) : null;
		if (termParam.getReturnsLimits() >= 0) {
			df0a = new TlvEntry("DF0A", myBytes);
		}

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		if (df01 != null) {
			entries.add(df01);
		}

		if (df02 != null) {
			entries.add(df02);
		}

		if (df03 != null) {
			entries.add(df03);
		}

		if (df04 != null) {
			entries.add(df04);
		}

		if (df05 != null) {
			entries.add(df05);
		}

		if (df06 != null) {
			entries.add(df06);
		}

		if (df07 != null) {
			entries.add(df07);
		}

		if (df08 != null) {
			entries.add(df08);
		}

		if (df09 != null) {
			entries.add(df09);
		}

		if (df0a != null) {
			entries.add(df0a);
		}

		// The TPDU string is converted with ByteUtils.toByteArray, the conversion also used for
		// key values, not with the getBytes used for the other string fields here.
		if (termParam.getTpdu() != null) {
			entries.add(new TlvEntry("DF0B", ByteUtils.toByteArray(termParam.getTpdu())));
		}

		if (termParam.getTmsIp() != null) {
			myBytes = ByteUtils.getBytes(termParam.getTmsIp());
			TlvEntry df11 = new TlvEntry("DF11", myBytes);
			if (df11 != null) {
				entries.add(df11);
			}
		}

		if (termParam.getTmsPort() >= 0) {
			myBytes = ByteUtils.toFourByteArray(termParam.getTmsPort());
			TlvEntry df12 = new TlvEntry("DF12", myBytes);
			if (df12 != null) {
				entries.add(df12);
			}
		}

		if (termParam.getLbsIp() != null) {
			myBytes = ByteUtils.getBytes(termParam.getLbsIp());
			TlvEntry df13 = new TlvEntry("DF13", myBytes);
			if (df13 != null) {
				entries.add(df13);
			}
		}

		if (termParam.getLbsPort() >= 0) {
			myBytes = ByteUtils.toFourByteArray(termParam.getLbsPort());
			TlvEntry df14 = new TlvEntry("DF14", myBytes);
			if (df14 != null) {
				entries.add(df14);
			}
		}

		// Other info longer than 128 bytes is dropped without a log, so the command is still sent
		// but without DF21.
		if (termParam.getOtherInfo() != null) {
			myBytes = ByteUtils.getBytes(termParam.getOtherInfo());
			if (myBytes.length <= 128) {
				TlvEntry df21 = new TlvEntry("DF21", myBytes);
				if (df21 != null) {
					entries.add(df21);
				}
			}
		}

		// DF1E is added after DF21, so tags in this payload do not follow numeric order.
		if (termParam.getPrintPageNum() >= 0) {
			myBytes = ByteUtils.toFourByteArray(termParam.getPrintPageNum());
			TlvEntry df1e = new TlvEntry("DF1E", myBytes);
			if (df1e != null) {
				entries.add(df1e);
			}
		}

		// These six single-byte fields go last, each left out when negative through addByteTlv.
		addByteTlv(entries, "DF0C", termParam.getSendScript());
		addByteTlv(entries, "DF0E", termParam.getPublicKeyId());
		addByteTlv(entries, "DF0F", termParam.getIcParam());
		addByteTlv(entries, "DF10", termParam.getTmsKeyId());
		addByteTlv(entries, "DF1F", termParam.getTrackEncrypt());
		addByteTlv(entries, "DF20", termParam.getTmsEncrypt());

		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x05);
		builder.setP2((byte) slotId);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends the string as ByteUtils.getBytes returns it, with p2 in the header under INS 0x06, P1
	 * 0x02.
	 */
	public Command buildStringCommand(int p2, String str) {

		byte[] data = ByteUtils.getBytes(str);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x06);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) p2);
		builder.setData(data);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Fixed 26-byte record made of a 2-byte number, 12 name bytes, 6 time bytes and a 6-byte BCD
	 * amount. A name shorter than 12 bytes in the platform charset is zero-padded, and tranTime must
	 * decode to at least 6 bytes, or arraycopy throws. Extra bytes are dropped.
	 */
	public Command buildRecordCommand(int no, String name, String tranTime, int amount) {
		byte[] noBytes = ByteUtils.toTwoByteArray(no);
		byte[] nameBytes = name.getBytes();
		byte[] tranTimeBytes = ByteUtils.toByteArray(tranTime);

		// Negative amounts become zero before BCD conversion, as in the other amount builders.
		if (amount <= 0) {
			amount = 0;
		}
		byte[] amountBytes = ByteUtils.toBCDAmountBytes(amount);
		// Offsets in the record: 0 to 1 number, 2 to 13 name, 14 to 19 time, 20 to 25 amount.
		byte[] dataBytes = new byte[26];
		System.arraycopy(noBytes, 0, dataBytes, 0, 2);
		// A 3-byte name such as "ABC" fills offsets 2 to 4 and leaves 5 to 13 at zero; a 15-byte
		// name keeps only its first 12 bytes.
		System.arraycopy(nameBytes, 0, dataBytes, 2, Math.min(nameBytes.length, 12));
		System.arraycopy(tranTimeBytes, 0, dataBytes, 14, 6);
		System.arraycopy(amountBytes, 0, dataBytes, 20, 6);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0xf0);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(dataBytes);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Raw data with p2 in the header under INS 0x0E, P1 0x01; other 0x0E commands here carry FF02
	 * or FF01 TLVs at P1 0x02, raw data at P1 0x03, and no data at P1 0x00 and 0x04.
	 */
	public Command buildBytesCommand(int p2, byte[] data) {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x0e);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) p2);
		builder.setData(data);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends FF43 with the block id byte, then FF10 with the zero-padded data, and mode in P2 under
	 * INS 0x8A, P1 0x02; a null sourceData throws NullPointerException.
	 */
	public Command buildDataBlockCommand(int dataBlockID, byte[] sourceData, int mode) {
		int originalDataLen = sourceData.length;

		// 数据按8字节补齐
		byte[] dataBlockByte = new byte[originalDataLen % 8 == 0 ? originalDataLen : originalDataLen + 8 - originalDataLen % 8];
		// New Java arrays start zeroed, so the padding is zero bytes: 13 bytes become 16 with
		// three zeros, 16 stay 16, and an empty array stays empty.
		System.arraycopy(sourceData, 0, dataBlockByte, 0, sourceData.length);

		TlvEntry dataTlv = new TlvEntry("FF10", dataBlockByte);

		byte[] dataBlockIDByte = new byte[1];
		dataBlockIDByte[0] = (byte) dataBlockID;
		TlvEntry keyIDTlv = new TlvEntry("FF43", dataBlockIDByte);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(keyIDTlv);
		entries.add(dataTlv);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) mode);

		builder.setData(TlvEncoder.encode(entries));

		builder.setLe((byte) 0x00);

		return builder.build();

	}

	/**
	 * Data is two index bytes, six bytes of clearPin, one length byte and the GBK signature, 9 + n
	 * bytes in all; a clearPin shorter than 6 bytes makes the copy below throw outside the try.
	 */
	public Command buildSignedDataCommand(int index, byte[] clearPin, String signature) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);

		byte[] signatureBytes;
		try {
			signatureBytes = signature.getBytes("GBK");
		} catch (UnsupportedEncodingException e) {
			// Without GBK the signature becomes zero bytes, one per character, so the length byte
			// follows the character count.
			signatureBytes = new byte[signature.length()];
		}
		byte[] data = new byte[9 + signatureBytes.length];
		// Index 300 gives 0x01 then 0x2C; only the low 8 bits of index / 256 are kept, so values
		// from 65536 up wrap.
		data[0] = (byte) (index / 256);
		data[1] = (byte) (index % 256);
		System.arraycopy(clearPin, 0, data, 2, 6);

		try {
			// The length byte is the GBK byte count masked to 8 bits, and the bytes copied
			// after it are the GBK encoding.
			data[8] = (byte) (signatureBytes.length & 0xFF);
			// For a 300-byte signature the length byte reads 0x2C while all 300 bytes are still
			// copied.
			System.arraycopy(signatureBytes, 0, data, 9, signatureBytes.length);
		} catch (Exception e) {
			data[9] = (byte) 0x00;
		}
		builder.setData(data);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Reads "aidType" and "aidContent" from the parameter map; the type must parse as a decimal
	 * byte from -128 to 127 or Byte.parseByte throws NumberFormatException, and the converted
	 * content follows it. The header matches buildRawCommand, INS 0x81, P1 0x00.
	 */
	public Command buildAidCommand(AidParam aidParam) {
		CommandBuilder builder = new CommandBuilder();

		String type = (String) aidParam.getAidParam().get("aidType");
		byte[] contentBytes = ByteUtils.toByteArray((String) aidParam.getAidParam().get("aidContent"));
		byte[] dataBytes = new byte[1 + contentBytes.length];
		dataBytes[0] = Byte.parseByte(type);
		System.arraycopy(contentBytes, 0, dataBytes, 1, contentBytes.length);

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(dataBytes);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends DF34 with the converted card key, DF35 with the low 8 bits of the sector number and
	 * DF36 with the key type, under INS 0x20, P1 0x01.
	 */
	public Command buildM1AuthCommand(M1CardAuthModel m1CardAuthModel) {
		byte[] cardCrypt = ByteUtils.toByteArray(m1CardAuthModel.getCardCrypt());
		byte[] sectorNo = new byte[1];
		sectorNo[0] = (byte) (m1CardAuthModel.getSectorNo() & 0xFF);
		byte[] cryptFlag = new byte[1];
		// Type A maps to 0 and every other type maps to 1; a null type throws NullPointerException
		// in the switch.
		switch (m1CardAuthModel.getCyptType()) {
		case A:
			cryptFlag[0] = 0x00;
			break;
		default:
			cryptFlag[0] = 0x01;
			break;
		}

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(new TlvEntry("DF34", cardCrypt));
		entries.add(new TlvEntry("DF35", sectorNo));
		entries.add(new TlvEntry("DF36", cryptFlag));

		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends the "PukContent" entry, converted by ByteUtils.toByteArray, as the whole data field
	 * under INS 0x81, P1 0x02, the header buildCommandBData also uses.
	 */
	public Command buildPukCommand(PukParam pukParam) {
		byte[] puk = ByteUtils.toByteArray((String) pukParam.getPukParam().get("PukContent"));
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);
		builder.setData(puk);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * P2 selects the font family, 0 for Chinese and 1 for English, and the single data byte
	 * selects the size within it; anything else, null included because instanceof is false for
	 * null, falls back to P2 0 and size 0 with a warning.
	 */
	public Command buildFontCommand(BaseFontPix fontPix) {
		int P2 = 0;
		byte[] dataByte = new byte[1];

		if (fontPix instanceof ChineseFontPix) {
			// Neither switch has a default, so a size value not listed leaves the data byte at 0.
			switch (((ChineseFontPix) fontPix).getValue()) {
			case P_16_16:
				dataByte[0] = 0x00;
				break;
			case P_24_24:
				dataByte[0] = 0x01;
				break;
			}
			Log.d(TAG, "set print format to ChineseFontPix,value=" + ((ChineseFontPix) fontPix).getValue());
		} else if (fontPix instanceof EnglishFontPix) {
			P2 = 1;
			switch (((EnglishFontPix) fontPix).getValue()) {
			case P_5_7:
				dataByte[0] = 0x00;
				break;
			case P_7_7:
				dataByte[0] = 0x01;
				break;
			case P_16_8:
				dataByte[0] = 0x02;
				break;
			case P_24_12:
				dataByte[0] = 0x03;
				break;
			}
			Log.d(TAG, "set print format to EnglishFontPix,value=" + ((EnglishFontPix) fontPix).getValue());
		} else {
			Log.w(TAG, "warnning:the param fontPix best to be one of BaseFontPix's child class");
			dataByte[0] = 0x00;
			P2 = 0;
		}

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0B);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) P2);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Converts data with ByteUtils.toByteArray and sends it under INS 0xF0, P1 0x01, P2 0x01.
	 */
	public Command buildHexCommand(String data) {
		byte[] dataByte = ByteUtils.toByteArray(data);
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0xF0);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x01);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Builds seven TLVs in fixed order: FF49, then the EMV tags 9C transaction type, 9F02 amount,
	 * 9F03 other amount (always zero here), 9A date and 9F21 time, then FF4E with cardFlag, under
	 * INS 0x81, P1 0x10.
	 */
	public Command buildEmvCommand(boolean needCDA, int amount, byte transactionType, boolean needResponseTrack, String tranTime, byte cardFlag) {
		CommandBuilder builder = new CommandBuilder();

		byte[] cdaFlagByte = new byte[1];
		// FF49 carries 1 when needResponseTrack is true and 0 otherwise.
		if (needResponseTrack) {
			cdaFlagByte[0] = 0x01;
		} else {
			cdaFlagByte[0] = 0x00;
		}

		TlvEntry cdaFlag = new TlvEntry("FF49", cdaFlagByte);

		byte[] transactionTypeByte = new byte[1];
		transactionTypeByte[0] = transactionType;
		TlvEntry tranType = new TlvEntry("9C", transactionTypeByte);

		// Negative amounts are sent as zero in 9F02.
		if (amount <= 0) {
			amount = 0;
		}
		TlvEntry tranAmount = new TlvEntry("9F02", ByteUtils.toBCDAmountBytes(amount));

		TlvEntry otherAmount = new TlvEntry("9F03", ByteUtils.toBCDAmountBytes(0));

		// Byte 0 of the BCD time buffer is skipped, bytes 1 to 3 become 9A and bytes 4 to 6 become
		// 9F21, so tranTime must convert to at least 7 bytes or arraycopy throws.
		byte[] tranTimeBuf = ByteUtils.toBCDDataBytes(tranTime);
		byte[] dateByte = new byte[3];
		System.arraycopy(tranTimeBuf, 1, dateByte, 0, 3);
		TlvEntry tranDate = new TlvEntry("9A", dateByte);
		byte[] timeByte = new byte[3];
		System.arraycopy(tranTimeBuf, 4, timeByte, 0, 3);

		TlvEntry tranTimeTlv = new TlvEntry("9F21", timeByte);

		byte[] cardFlagByte = new byte[1];
		cardFlagByte[0] = cardFlag;

		TlvEntry trackFlag = new TlvEntry("FF4E", cardFlagByte);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(cdaFlag);
		entries.add(tranType);
		entries.add(tranAmount);
		entries.add(otherAmount);
		entries.add(tranDate);
		entries.add(tranTimeTlv);
		entries.add(trackFlag);

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x10);
		builder.setP2((byte) 0x00);

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends FF11 with the line count and FF12 with every line's bytes joined in list order; P1 is
	 * 0x03 when _100ms is true and 0x05 otherwise. line_count is sent as given, not taken from the
	 * list size, and an empty list gives FF12 an empty value array.
	 */
	public Command buildPrintCommand(boolean _100ms, int line_count, List<MPosPrintLine> mPosPrintLines) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();

		byte[] lineCountBytes = new byte[1];
		lineCountBytes[0] = (byte) line_count;

		TlvEntry lineCount = new TlvEntry("FF11", lineCountBytes);

		TlvEntry lineContent = null;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// A line whose conversion or write throws IOException is logged and left out while later
		// lines are still added, so the content can hold fewer lines than FF11 states.
		for (MPosPrintLine mPosPrintLine : mPosPrintLines) {
			try {
				buffer.write(mPosPrintLine.toByteArray());
			} catch (IOException e) {
				Log.e(TAG, e.getMessage() + "cause by the illegal value from the param printData");
				e.printStackTrace();
			}
		}
		lineContent = new TlvEntry("FF12", buffer.toByteArray());

		entries.add(lineCount);
		entries.add(lineContent);

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x0b);
		if (_100ms) {
			builder.setP1((byte) 0x03);
		} else {
			builder.setP1((byte) 0x05);
		}
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();

	}

	/**
	 * P2 is 1 when check is true and 2 otherwise, never 0; the data is str converted by
	 * ByteUtils.toByteArray, under INS 0x81, P1 0x14.
	 */
	public Command buildStringFlagCommand(boolean check, String str) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x14);
		builder.setP2(check ? (byte) 0x01 : (byte) 0x02);
		builder.setData(ByteUtils.toByteArray(str));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Passes data through unchanged under INS 0x81, P1 0x00, the header buildAidCommand also uses.
	 */
	public Command buildRawCommand(byte[] data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(data);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Keeps the first 5 bytes of data and appends the low 8 bits of byte_data as a sixth; data
	 * shorter than 5 bytes makes arraycopy throw, and longer data is cut.
	 */
	public Command buildRawWithByteCommand(byte[] data, int byte_data) {
		byte[] dataByte = new byte[6];
		System.arraycopy(data, 0, dataByte, 0, 5);
		dataByte[5] = (byte) byte_data;
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0xF0, P1 0x02; buildCommandP and buildTwoByteCommand use P1 0x04 of the
	 * same instruction.
	 */
	public Command buildCommandB() {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0xf0);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Wraps the low 8 bits of byte_data in an FF57 TLV under INS 0x81, P1 0x04.
	 */
	public Command buildCommandBByte(int byte_data) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		byte[] FF57 = new byte[1];
		FF57[0] = (byte) byte_data;
		TlvEntry ff57Entry = new TlvEntry("FF57", FF57);
		if (ff57Entry != null) {
			entries.add(ff57Entry);
		}
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Sends int_data as a two-byte FF02 TLV with byte_data in P2 under INS 0x10, P1 0x02;
	 * buildCommandEByteData uses the same header with an FF01 TLV.
	 */
	public Command buildCommandBByteInt(int byte_data, int int_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] contentByte = ByteUtils.toTwoByteArray(int_data);
		TlvEntry contentBytes = new TlvEntry("FF02", contentByte);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(contentBytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x10);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * FF60 and FF63 are always sent and FF64 only when text_data is not null; FF63 keeps only the
	 * low 8 bits of int_data, so 300 is sent as 0x2C. Header INS 0x81, P1 0x13.
	 */
	public Command buildCommandBByteIntText(int byte_data, int int_data, String text_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] FF60 = new byte[1];
		FF60[0] = (byte) byte_data;
		TlvEntry ff60Bytes = new TlvEntry("FF60", FF60);
		byte[] FF63 = new byte[1];
		FF63[0] = (byte) int_data;
		TlvEntry ff63Bytes = new TlvEntry("FF63", FF63);
		TlvEntry ff64Bytes = null;
		if (text_data != null) {
			byte[] FF64 = ByteUtils.toByteArray(text_data);
			ff64Bytes = new TlvEntry("FF64", FF64);
		}
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff60Bytes);
		entries.add(ff63Bytes);
		if (ff64Bytes != null) {
			entries.add(ff64Bytes);
		}
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x13);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * P2 0x02 through buildKeyMessage, which returns null unless the key converts to 16 bytes.
	 */
	public Command buildKeyCommandB(int keyType, int keyIndex, String keyValue, String kcv) {
		return buildKeyMessage(keyType, keyIndex, keyValue, kcv, 0x02);
	}

	/**
	 * Text converted with ByteUtils.getBytes and byte_data in P2, under INS 0x07, P1 0x02;
	 * buildCommandNByte uses P1 0x01 of the same instruction with no data.
	 */
	public Command buildCommandBByteText(int byte_data, String text_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] dataByte = ByteUtils.getBytes(text_data);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x07);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(dataByte);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Wraps data as FF01 with byte_data in P2, under the INS 0x0E, P1 0x02 header that
	 * buildFf02Command also uses.
	 */
	public Command buildCommandBByteData(int byte_data, byte[] data) {
		CommandBuilder builder = new CommandBuilder();
		TlvEntry ff01Bytes = new TlvEntry("FF01", data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff01Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0e);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Uses String.getBytes, which follows the platform default charset, unlike the GBK and
	 * ByteUtils conversions elsewhere; a null text_data throws NullPointerException. Header INS
	 * 0x00, P1 0x03, P2 0x01.
	 */
	public Command buildCommandBText(String text_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x01);
		builder.setData(text_data.getBytes());
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw data under INS 0x81, P1 0x02, the header also used by buildPukCommand.
	 */
	public Command buildCommandBData(byte[] data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Header INS 0x00, P1 0x04 with no data; buildCommandK builds exactly the same command.
	 */
	public Command buildCommandC() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Writes byte_data as two big-endian bytes by division and remainder, so 300 gives 0x01 0x2C;
	 * from 65536 up the first byte wraps, and 65536 gives 0x00 0x00.
	 */
	public Command buildCommandCByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0a);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		byte[] data = new byte[2];
		data[0] = (byte) (byte_data / 256);
		data[1] = (byte) (byte_data % 256);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Two-byte FF02 TLV under INS 0x16, P1 0x02; buildCommandGByteData uses the same header with
	 * FF01.
	 */
	public Command buildCommandCByteInt(int byte_data, int int_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] contentByte = ByteUtils.toTwoByteArray(int_data);
		TlvEntry contentBytes = new TlvEntry("FF02", contentByte);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(contentBytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x16);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * P2 0xFF through buildKeyMessage; returns null under the same 16-byte key rule as the other
	 * key builders.
	 */
	public Command buildKeyCommandC(int keyType, int keyIndex, String keyValue, String kcv) {
		return buildKeyMessage(keyType, keyIndex, keyValue, kcv, 0xFF);
	}

	/**
	 * FF55 holds the low 8 bits of byte_data and FF56 the text converted by ByteUtils.toByteArray,
	 * under INS 0x81, P1 0x07, P2 0x00; buildCommandDData uses that header with P2 0x01.
	 */
	public Command buildCommandCByteText(int byte_data, String text_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] FF55 = new byte[1];
		FF55[0] = (byte) byte_data;
		TlvEntry ff55Bytes = new TlvEntry("FF55", FF55);
		byte[] FF56 = ByteUtils.toByteArray(text_data);
		TlvEntry ff56Bytes = new TlvEntry("FF56", FF56);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff55Bytes);
		entries.add(ff56Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x07);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x0E, P1 0x03 with byte_data in P2.
	 */
	public Command buildCommandCByteData(int byte_data, byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0e);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) byte_data);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Wraps the ByteUtils.toBCDDataBytes form of text_data in tag 9F06, the EMV application
	 * identifier tag, under INS 0x81, P1 0x09; buildCommandDText uses the same tag with
	 * ByteUtils.toByteArray and P1 0x11.
	 */
	public Command buildCommandCText(String text_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] FF45 = ByteUtils.toBCDDataBytes(text_data);
		TlvEntry ff45Bytes = new TlvEntry("9F06", FF45);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff45Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x09);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x81, P1 0x05.
	 */
	public Command buildCommandCData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x05);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x00, P1 0x00; other INS 0x00 commands here use P1 0x01 (F), 0x03 (E and
	 * buildCommandBText), 0x04 (C and K), 0x05 (terminal parameters) and 0x07 (buildCommandDByte).
	 */
	public Command buildCommandD() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x00, P1 0x07.
	 */
	public Command buildCommandDByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x07);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Two-byte FF02 TLV under INS 0x14, P1 0x02; buildCommandJByteData shares the header with
	 * FF01.
	 */
	public Command buildCommandDByteInt(int byte_data, int int_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] contentByte = ByteUtils.toTwoByteArray(int_data);
		TlvEntry contentBytes = new TlvEntry("FF02", contentByte);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(contentBytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * P2 0x03 through buildKeyMessage; the header INS 0x8A, P1 0x01, P2 0x03 is also used by
	 * buildCommandFData and buildCommandHData, whose data begins with a fixed two-byte prefix.
	 */
	public Command buildKeyCommandD(int keyType, int keyIndex, String keyValue, String kcv) {
		return buildKeyMessage(keyType, keyIndex, keyValue, kcv, 0x03);
	}

	/**
	 * Raw value under INS 0x10, P1 0x01 with byte_data in P2.
	 */
	public Command buildCommandDByteData(int byte_data, byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x10);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Wraps text_data converted by ByteUtils.toByteArray in tag 9F06 under INS 0x81, P1 0x11.
	 */
	public Command buildCommandDText(String text_data) {
		CommandBuilder builder = new CommandBuilder();
		byte[] FF45 = ByteUtils.toByteArray(text_data);
		TlvEntry ff45Bytes = new TlvEntry("9F06", FF45);

		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff45Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x11);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x81, P1 0x07, P2 0x01.
	 */
	public Command buildCommandDData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x07);
		builder.setP2((byte) 0x01);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x00, P1 0x03; buildCommandBText uses the same P1 with P2 0x01 and text
	 * data.
	 */
	public Command buildCommandE() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x0E, P1 0x00.
	 */
	public Command buildCommandEByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0e);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Three-byte data: the low 8 bits of byte_data, then the two bytes from int_data; the header
	 * INS 0x8A, P1 0x03, P2 0x00 matches buildSignedDataCommand.
	 */
	public Command buildCommandEByteInt(int byte_data, int int_data) {
		byte[] data = new byte[3];
		data[0] = (byte) byte_data;
		System.arraycopy(ByteUtils.toTwoByteArray(int_data), 0, data, 1, 2);
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * P2 0xEF through buildKeyMessage, with the same null return for a key that is not 16 bytes.
	 */
	public Command buildKeyCommandE(int keyType, int keyIndex, String keyValue, String kcv) {
		return buildKeyMessage(keyType, keyIndex, keyValue, kcv, 0xEF);
	}

	/**
	 * FF01 TLV with byte_data in P2 under INS 0x10, P1 0x02.
	 */
	public Command buildCommandEByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		TlvEntry ff01Bytes = new TlvEntry("FF01", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff01Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x10);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * text_data converted by ByteUtils.toByteArray under INS 0x81, P1 0x12, the header
	 * buildCommandLData uses for raw bytes.
	 */
	public Command buildCommandEText(String text_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x12);
		builder.setP2((byte) 0x00);
		builder.setData(ByteUtils.toByteArray(text_data));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Prepends 0x01 0x00 to value under INS 0x8A, P1 0x01, P2 0x01; F uses P2 0x03 with 0x01 0x01,
	 * G P2 0x02 with 0x01 0x00 and H P2 0x03 with 0x01 0x00. A null value throws
	 * NullPointerException.
	 */
	public Command buildCommandEData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x01);
		byte data[] = new byte[value.length + 2];
		data[0] = 0x01;
		data[1] = 0x00;
		System.arraycopy(value, 0, data, 2, value.length);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x00, P1 0x01.
	 */
	public Command buildCommandF() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x0E, P1 0x04.
	 */
	public Command buildCommandFByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0e);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * FF06 carries byte_data as two bytes and 9F02 carries int_data as a BCD amount with negatives
	 * sent as zero, under INS 0x81, P1 0x17, P2 0x00; buildFf06Command sends FF06 alone with P2
	 * 0x01.
	 */
	public Command buildCommandFByteInt(int byte_data, int int_data) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		TlvEntry tlvEntry = null;
		tlvEntry = new TlvEntry("FF06", ByteUtils.toTwoByteArray(byte_data));
		entries.add(tlvEntry);
		tlvEntry = new TlvEntry("9F02", ByteUtils.toBCDAmountBytes(int_data < 0 ? 0 : int_data));
		entries.add(tlvEntry);

		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x17);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Raw value under INS 0x16, P1 0x01 with byte_data in P2.
	 */
	public Command buildCommandFByteData(int byte_data, byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x16);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Same header as buildCommandHData and buildKeyCommandD; the second prefix byte, 0x01 here and
	 * 0x00 in buildCommandHData, is all that separates the two data fields before the value.
	 */
	public Command buildCommandFData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x03);
		byte data[] = new byte[value.length + 2];
		data[0] = 0x01;
		data[1] = 0x01;
		System.arraycopy(value, 0, data, 2, value.length);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x81, P1 0x08, with P2 fixed at 0x01.
	 */
	public Command buildCommandG() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x08);
		builder.setP2((byte) 0x01);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x10, P1 0x00.
	 */
	public Command buildCommandGByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x10);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * FF01 TLV with byte_data in P2 under INS 0x16, P1 0x02.
	 */
	public Command buildCommandGByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		TlvEntry ff01Bytes = new TlvEntry("FF01", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff01Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x16);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Prefix 0x01 0x00 before value, under INS 0x8A, P1 0x01, P2 0x02.
	 */
	public Command buildCommandGData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x02);
		byte data[] = new byte[value.length + 2];
		data[0] = 0x01;
		data[1] = 0x00;
		System.arraycopy(value, 0, data, 2, value.length);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x04, P1 0x00, P2 0x02; buildCommandI and buildCommandJ differ only in P2,
	 * 0x03 and 0x04.
	 */
	public Command buildCommandH() {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x04);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x02);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x10, P1 0x03.
	 */
	public Command buildCommandHByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x10);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();

	}

	/**
	 * FF5E TLV under INS 0x0F, P1 0x01; buildCommandLByteData and buildCommandMByteData wrap the
	 * same tag under INS 0x11 and 0x12.
	 */
	public Command buildCommandHByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		TlvEntry FF5E = new TlvEntry("FF5E", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(FF5E);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0f);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Prefix 0x01 0x00 before value, under INS 0x8A, P1 0x01, P2 0x03.
	 */
	public Command buildCommandHData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x03);
		byte data[] = new byte[value.length + 2];
		data[0] = 0x01;
		data[1] = 0x00;
		System.arraycopy(value, 0, data, 2, value.length);
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * The P2 0x03 member of the INS 0x04, P1 0x00 group.
	 */
	public Command buildCommandI() {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x04);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x03);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x16, P1 0x00.
	 */
	public Command buildCommandIByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x16);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Raw value under INS 0x14, P1 0x01 with byte_data in P2.
	 */
	public Command buildCommandIByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(index_data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Prepends a single zero byte to value under INS 0x8A, P1 0x02, P2 0x00, the header
	 * buildDataBlockCommand produces when mode is 0.
	 */
	public Command buildCommandIData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);

		byte data[] = new byte[value.length + 1];
		data[0] = 0x00;
		System.arraycopy(value, 0, data, 1, value.length);

		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * The P2 0x04 member of the INS 0x04, P1 0x00 group.
	 */
	public Command buildCommandJ() {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x04);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x04);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x16, P1 0x03.
	 */
	public Command buildCommandJByte(int byte_data) {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x16);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * FF01 TLV with byte_data in P2 under INS 0x14, P1 0x02.
	 */
	public Command buildCommandJByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		TlvEntry ff01Bytes = new TlvEntry("FF01", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(ff01Bytes);
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x81, P1 0x10, the header buildEmvCommand also uses.
	 */
	public Command buildCommandJData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x10);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Builds exactly the same command as buildCommandC.
	 */
	public Command buildCommandK() {

		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x00);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x0F, P1 0x00.
	 */
	public Command buildCommandKByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0f);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);

		return builder.build();
	}

	/**
	 * Raw value under INS 0x14, P1 0x04 with byte_data in P2.
	 */
	public Command buildCommandKByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();

		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) byte_data);

		builder.setData(index_data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x81, P1 0x11, the header buildCommandDText uses for its 9F06 TLV.
	 */
	public Command buildCommandKData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x11);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x8A, P1 0x04, P2 0x01; buildAmountCommand uses this header when
	 * display_amount is true but adds 9 bytes of data.
	 */
	public Command buildCommandL() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8A);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x01);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x0F, P1 0x02.
	 */
	public Command buildCommandLByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0F);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * FF5E TLV with byte_data in P2 under INS 0x11, P1 0x01.
	 */
	public Command buildCommandLByteData(int byte_data, byte[] index_data) {
		TlvEntry FF5E = new TlvEntry("FF5E", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(FF5E);
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x11);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x81, P1 0x12.
	 */
	public Command buildCommandLData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x12);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x8B, P1 0x00; the other 0x8B commands use P1 0x01 (N), 0x02 (MData), 0x03
	 * (O) and 0x04 (NData).
	 */
	public Command buildCommandM() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8b);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x06, P1 0x01; buildStringCommand uses P1 0x02 of
	 * this instruction with string data.
	 */
	public Command buildCommandMByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x06);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * FF5E TLV with byte_data in P2 under INS 0x12, P1 0x01.
	 */
	public Command buildCommandMByteData(int byte_data, byte[] index_data) {
		TlvEntry FF5E = new TlvEntry("FF5E", index_data);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(FF5E);
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x12);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x8B, P1 0x02.
	 */
	public Command buildCommandMData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8b);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x8B, P1 0x01.
	 */
	public Command buildCommandN() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8b);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x07, P1 0x01.
	 */
	public Command buildCommandNByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x07);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x13, P1 0x01 with byte_data in P2.
	 */
	public Command buildCommandNByteData(int byte_data, byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x13);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x8B, P1 0x04.
	 */
	public Command buildCommandNData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8b);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x8B, P1 0x03.
	 */
	public Command buildCommandO() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8b);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x14, P1 0x00; the other 0x14 commands use P1 0x01,
	 * 0x02, 0x03 and 0x04.
	 */
	public Command buildCommandOByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x15, P1 0x01 with byte_data in P2; buildCommandWByte and
	 * buildCommandXByte use P1 0x00 and 0x02.
	 */
	public Command buildCommandOByteData(int byte_data, byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x15);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) byte_data);
		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Wraps value in an FF66 TLV under INS 0x81, P1 0x16.
	 */
	public Command buildCommandOData(byte[] value) {
		TlvEntry FF5E = new TlvEntry("FF66", value);
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(FF5E);
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x16);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Fixed two-byte data, 0x00 then 0x0A, under INS 0xF0, P1 0x04, the header buildTwoByteCommand
	 * uses with its converted argument.
	 */
	public Command buildCommandP() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0xf0);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);
		byte[] data = new byte[2];
		data[1] = 0x0a;
		builder.setData(data);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x14, P1 0x03.
	 */
	public Command buildCommandPByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x14);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data goes into DF37 through buildTlvPayload and P2 stays 0, under INS 0x20, P1 0x03; Q
	 * and R use P1 0x04 and 0x05.
	 */
	public Command buildCommandPByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x03);
		builder.setP2((byte) 0x00);
		builder.setData(buildTlvPayload(byte_data, index_data));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Raw value under INS 0x8A, P1 0x07, P2 0x01.
	 */
	public Command buildCommandPData(byte[] value) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x8a);
		builder.setP1((byte) 0x07);
		builder.setP2((byte) 0x01);

		builder.setData(value);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x02, P1 0x00; buildCommandR uses P1 0x01.
	 */
	public Command buildCommandQ() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x02);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x11, P1 0x00; buildCommandRByte uses P1 0x02.
	 */
	public Command buildCommandQByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x11);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Same DF37/DF38 payload as buildCommandPByteData, under P1 0x04.
	 */
	public Command buildCommandQByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x04);
		builder.setP2((byte) 0x00);

		builder.setData(buildTlvPayload(byte_data, index_data));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Wraps value in a DF01 TLV under INS 0x21, P1 0x00; the tag number matches the first
	 * terminal-parameter field but the instruction differs.
	 */
	public Command buildCommandQData(byte[] value) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(new TlvEntry("DF01", value));
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x21);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x02, P1 0x01.
	 */
	public Command buildCommandR() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x02);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x11, P1 0x02.
	 */
	public Command buildCommandRByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x11);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Same DF37/DF38 payload as buildCommandPByteData, under P1 0x05.
	 */
	public Command buildCommandRByteData(int byte_data, byte[] index_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x05);
		builder.setP2((byte) 0x00);

		builder.setData(buildTlvPayload(byte_data, index_data));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x81, P1 0x01.
	 */
	public Command buildCommandS() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x12, P1 0x00; buildCommandTByte uses P1 0x02.
	 */
	public Command buildCommandSByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x12);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x81, P1 0x18.
	 */
	public Command buildCommandT() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x18);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x12, P1 0x02.
	 */
	public Command buildCommandTByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xff);
		builder.setIns((byte) 0x12);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x0B, P1 0x00; buildCommandV uses P1 0x01, font selection 0x02 and
	 * printing 0x03 or 0x05.
	 */
	public Command buildCommandU() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0b);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x13, P1 0x00.
	 */
	public Command buildCommandUByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x13);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x0B, P1 0x01.
	 */
	public Command buildCommandV() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x0b);
		builder.setP1((byte) 0x01);
		builder.setP2((byte) 0x00);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x13, P1 0x02.
	 */
	public Command buildCommandVByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x13);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);

		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * No data under INS 0x20, P1 0x00; other 0x20 commands are M1 authentication at P1 0x01,
	 * buildDf37Command at 0x02 and the DF37/DF38 builders at 0x03 to 0x05.
	 */
	public Command buildCommandW() {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) 0x00);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x15, P1 0x00.
	 */
	public Command buildCommandWByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x15);
		builder.setP1((byte) 0x00);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * byte_data in P2 with no data, under INS 0x15, P1 0x02.
	 */
	public Command buildCommandXByte(int byte_data) {
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x15);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) byte_data);
		builder.setData(null);
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Sends FF06 alone with delay as two bytes under INS 0x81, P1 0x17, P2 0x01.
	 */
	public Command buildFf06Command(int delay) {
		ArrayList<TlvEntry> entries = new ArrayList<TlvEntry>();
		entries.add(new TlvEntry("FF06", ByteUtils.toTwoByteArray(delay)));

		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x81);
		builder.setP1((byte) 0x17);
		builder.setP2((byte) 0x01);

		builder.setData(TlvEncoder.encode(entries));
		builder.setLe((byte) 0x00);
		return builder.build();
	}

	/**
	 * Sends a single DF37 TLV holding the low 8 bits of keyId, serialized by TlvEntry.toBytes
	 * rather than TlvEncoder, under INS 0x20, P1 0x02.
	 */
	public Command buildDf37Command(int keyId) {
		TlvEntry df37 = new TlvEntry("DF37", new byte[]{(byte) keyId});
		CommandBuilder builder = new CommandBuilder();
		builder.setCla((byte) 0xFF);
		builder.setIns((byte) 0x20);
		builder.setP1((byte) 0x02);
		builder.setP2((byte) 0x00);
		builder.setData(df37.toBytes());
		builder.setLe((byte) 0x00);
		return builder.build();
	}

}
