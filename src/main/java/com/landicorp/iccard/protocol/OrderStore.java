/*
 * Persists the last request's type and order number as hex strings under the keys "type" and
 * "orderNo" in the private "iCard" SharedPreferences. CardMessage.parse() records them and build()
 * echoes them in the following response. Each method opens the preferences itself and commits
 * synchronously.
 */
package com.landicorp.iccard.protocol;

import android.content.Context;
import android.content.SharedPreferences;

public class OrderStore {

	private Context context;

	public OrderStore(Context _context) {
		this.context = _context;
	}

	public void saveOrderNo(byte[] orderNo) {
		String orderNoStr = BytesUtils.toHexString(orderNo);

		SharedPreferences sp = context.getSharedPreferences("iCard",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("orderNo", orderNoStr);
		editor.commit();
	}

	public byte[] loadOrderNo() {
		SharedPreferences sp = context.getSharedPreferences("iCard",
				Context.MODE_PRIVATE);

		String orderNoStr;

		// The first load writes the default 01 so later loads find a stored value.
		if (sp.contains("orderNo")) {
			orderNoStr = sp.getString("orderNo", "01");
		} else {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("orderNo", "01");
			editor.commit();
			orderNoStr = "01";
		}

		return BytesUtils.hexStringToBytes(orderNoStr);
	}

	public void saveType(byte[] type) {
		String typeStr = BytesUtils.toHexString(type);

		SharedPreferences sp = context.getSharedPreferences("iCard",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("type", typeStr);
		editor.commit();
	}

	public byte[] loadType() {
		SharedPreferences sp = context.getSharedPreferences("iCard",
				Context.MODE_PRIVATE);

		String typestr;

		// The default type FFFF is stored on first load, like the order number.
		if (sp.contains("type")) {
			typestr = sp.getString("type", "FFFF");
		} else {
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("type", "FFFF");
			editor.commit();
			typestr = "FFFF";
		}

		return BytesUtils.hexStringToBytes(typestr);
	}

	/**
	 * Increments in place as an unsigned byte, wrapping 255 to 1 so 0 never appears (0x7F becomes
	 * 0x80, 0xFF becomes 0x01), then persists the new value.
	 */
	public void nextOrderNo(byte[] orderNo) {
		// 序号按无符号数处理, 255之后回到1
		if ((orderNo[0] & 0xff) < 0xff)
			orderNo[0] += 1;
		else
			orderNo[0] = 1;
		saveOrderNo(orderNo);
	}

}
