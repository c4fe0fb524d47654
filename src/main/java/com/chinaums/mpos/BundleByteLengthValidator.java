/*
 * Checks that every value in a Bundle is a String whose GBK-encoded byte length does not exceed
 * the limit given at construction; a null Bundle passes.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import java.util.Iterator;

public class BundleByteLengthValidator extends AbstractRule<Bundle> {
	private int maxBytes = 0;
	
	public BundleByteLengthValidator(int maxBytes) {
		super();
		this.maxBytes = maxBytes;
		description = "不多于" + this.maxBytes + "（含" + this.maxBytes + "）个字节";
		errorMessage = "多于" + this.maxBytes + "个字节";
	}
	
	@Override
	public boolean validate(Bundle value) {
		boolean result = false;
		if (value != null) {
			try {
				Iterator<String> it = value.keySet().iterator();
				while (it.hasNext()) {
					String key = it.next();
					// The first over-long value returns false at once; a non-String value makes
					// the cast throw, so the catch leaves result false and sets a type message.
					if (ByteUtils.byteLength((String)(value.get(key)), "GBK") > maxBytes) {
						return false;
					}
				}
				result = true;
			} catch (Exception e) {
				errorMessage = "value必须为String类型";
			}
		} else {
			result = true;
		}
		
		return result;
	}
}
