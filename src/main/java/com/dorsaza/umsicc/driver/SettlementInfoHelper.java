/*
 * Converts a SettlementInfo to UTF-8 JSON bytes through JsonUtils and back again.
 * parseSettlementInfo expects bytes in the format that toBytes writes.
 */
package com.dorsaza.umsicc.driver;

import com.chinaums.umsicc.api.param.SettlementInfo;
import com.dorsaza.umsicc.driver.mpos.util.JsonUtils;

import java.io.UnsupportedEncodingException;

/**
 * Converts settlement totals to and from the bytes kept on the reader (UTF-8 JSON).
 */
public class SettlementInfoHelper {

	public static byte[] toBytes(SettlementInfo settlementInfo) {
		try {
			return JsonUtils.toJson(settlementInfo).getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this wrap only satisfies the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}

	public static SettlementInfo parseSettlementInfo(byte[] data) {
		try {
			return (SettlementInfo) JsonUtils.fromJson(new String(data, "UTF-8"), SettlementInfo.class);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
