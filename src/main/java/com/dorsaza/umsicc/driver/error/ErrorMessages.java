/*
 * Looks up a fixed Chinese text for a reader status word held as an int, such as 0x6A82. The table
 * is filled once in a static block and only read afterwards, and a code not in it gives null.
 */
package com.dorsaza.umsicc.driver.error;

import java.util.HashMap;
import java.util.Map;

/**
 * Text for the status words the reader answers with.
 */
public class ErrorMessages {

	private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

	static {
		MESSAGES.put(0x6700, "数据长度错误");
		MESSAGES.put(0x6985, "使用条件不满足");
		MESSAGES.put(0x6A80, "数据参数错误");
		MESSAGES.put(0x6A82, "记录不存在");
		MESSAGES.put(0x6A84, "存储空间不足");
		MESSAGES.put(0x6D00, "指令不支持");
		MESSAGES.put(0x6E00, "指令类别不支持");
		MESSAGES.put(0x6F00, "设备内部错误");
	}

	/**
	 * Null for a status word without a known text.
	 */
	public static String getMessage(int sw12) {
		return MESSAGES.get(sw12);
	}
}
