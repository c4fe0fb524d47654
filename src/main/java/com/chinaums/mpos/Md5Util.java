/*
 * Hex MD5 of a string's UTF-8 bytes. Every failure, including a null text, is rethrown as an
 * unchecked RuntimeException.
 */
package com.chinaums.mpos;

import java.security.MessageDigest;

public class Md5Util {

	/**
	 * UTF-8文本的MD5，32位小写十六进制
	 */
	public static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return ByteUtils.bytesToHex(digest);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
