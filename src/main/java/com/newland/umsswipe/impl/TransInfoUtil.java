/*
 * Parses a byte block of transaction entries into TransInfo objects. getTransInfo converts the
 * bytes to lowercase hex, cuts it at ';' bytes with splitOnByte, and rejoins short neighbouring
 * fragments. It then reads fields at fixed hex offsets: a 12-digit time completed with the current
 * century, an amount, 40 hex characters decoded as GBK text, and a one-byte type code that getType
 * turns into a label.
 */
package com.newland.umsswipe.impl;

import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.util.ISOUtils;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class TransInfoUtil {
	private static DeviceLogger logger = DeviceLoggerFactory.getLogger(TransInfoUtil.class);
	public static ArrayList<TransInfo> getTransInfo(byte[] transInfo) {
		
		ArrayList<TransInfo> mlist = new ArrayList<TransInfo>();
		if (transInfo == null) {
			return mlist;
		}
		String transInfotol = printHexString(transInfo);
		// Splits the hex text on "3b", the hex of ';', only where it lines up with a whole byte.
		// A ';' byte inside a field can still cut a record in two.
		String[] info = splitOnByte(transInfotol, "3b");
		// Sized for the unmerged count; size drops by one per merge, so trailing slots stay null
		// and are never read.
		String[] infos = new String[info.length];
		int size = info.length;
		int index =0;
		for (int i = 0; i < info.length; i++) {
			// Example: fragments of 40 and 44 characters rejoin as 40+2+44=86, which is under 88,
			// and become one entry with the separator restored.
			if (info[i].length()<88 
					&& i+1<info.length
					&& (info[i]+"3b"+info[i+1]).length()<88) {
				infos[index] = info[i]+"3b"+info[i+1];
				i++;
				size--;
			}else{
				infos[index] = info[i];
			}
			index++;
		}
		if (infos==null) {
			return mlist;
		}
		for (int i = 0; i < size; i++) {
			String str = infos[i];
			TransInfo mtransInfo = new TransInfo();
			// Takes the first two digits of the current year and prepends them to the 12-digit
			// time to form yyyyMMddHHmmss.
			String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR)).substring(0,2);
			mtransInfo.setTime(setFormatDate(year + str.substring(0, 12)));
			// str.substring(12, 13)分隔符
			mtransInfo.setAnmout(Integer.parseInt(str.substring(13, 24)));// 金额
			// Characters 84–85 are one byte, so each entry needs at least 86 hex characters or
			// substring throws.
			mtransInfo.setType(getType(str.substring(84, 86)));
			try {
				mtransInfo.setTrmn(new String(ISOUtils.hex2byte(str.substring(44, 84)), "gbk"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			logger.error(str.substring(44, 84));
			logger.error(mtransInfo.getTrmn());
			mlist.add(mtransInfo);
		}
		return mlist;
	}

	/**
	 * Steps two characters at a time so only whole bytes match: "013b02" gives ["01","02"], while
	 * "03b0" stays one piece. Trailing empty parts are dropped, leading ones kept.
	 */
	private static String[] splitOnByte(String hex, String sep) {
		ArrayList<String> parts = new ArrayList<String>();
		int start = 0;
		for (int i = 0; i + 1 < hex.length(); i += 2) {
			if (hex.startsWith(sep, i)) {
				parts.add(hex.substring(start, i));
				start = i + sep.length();
			}
		}
		parts.add(hex.substring(start));
		int n = parts.size();
		while (n > 0 && parts.get(n - 1).length() == 0) {
			n--;
		}
		return parts.subList(0, n).toArray(new String[n]);
	}

	private static String getType(String type) {
		byte[] bytes = ISOUtils.hex2byte(type);
		logger.debug("type:" + Arrays.toString(bytes));

		// Any unlisted code returns null.
		switch (bytes[0]) {
		case 0x00:
			return "消费";
		case 0x01:
			return "取现";
		case 0x17:
			return "充值撤销";
		case 0x31:
			return "查余";
		case 0x40:
			return "转账";
		case 0x60:
			return "圈存-指定帐户";
		case 0x62:
			return "圈存-非指定帐户";
		case 0x63:
			return "圈存-现金圈存";
		default:
			break;
		}
		return null;
	}

	/**
	 * 字节数组 转换 成 16进制
	 * 
	 * @param b byte[]
	 * @return String
	 */
	private static String printHexString(byte[] b) {
		StringBuffer mstr = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Masking keeps negative bytes as two digits, so 0xFF becomes "ff" rather than a
			// sign-extended value; single digits are zero-padded.
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			mstr.append(hex);
		}
		return mstr.toString();
	}

	/*
	 * 将 yyyyMMddHHmmss 格式的时间转换为 yyyy-MM-dd HH:mm:ss 格式
	 */
	private static String setFormatDate(String s) {
		String res = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		try {
			// A string that fails to parse makes the method return null after printing the stack
			// trace.
			Date date = simpleDateFormat.parse(s);
			res = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return res;
	}

}
