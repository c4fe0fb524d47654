/*
 * Checks that every key in a Bundle is exactly three ASCII letters and every value is a String
 * free of forbidden characters. Entries are visited in the Bundle's iteration order, and the first
 * failing entry decides the result; a null Bundle passes.
 */
package com.chinaums.mpos;

import android.os.Bundle;

import java.util.Iterator;
import java.util.regex.Pattern;

public class BundleFieldValidator extends AbstractRule<Bundle> {
	/**
	 * Alternatives are question mark, comma, double quote, vertical bar, space, CRLF, LF and
	 * single quote; a lone carriage return is not matched.
	 */
	private final String forbiddenCharsPattern = "\\?|,|\"|\\|| |\r\n|\n|'";
	private final String keyPattern = "[A-Za-z]{3}";
	
	public BundleFieldValidator() {
		super();
		description = "不能含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
		errorMessage = "含有['][,][|][\"][\\]['][\\n][\\r\\n][?][空格]";
	}
	
	@Override
	public boolean validate(Bundle bd) {
		boolean result = false;
		
		if (bd != null) {
			
			try {
				Pattern _forbiddenCharsPattern = Pattern.compile(forbiddenCharsPattern);
				Pattern _keyPattern = Pattern.compile(keyPattern);
				Iterator<String> it = bd.keySet().iterator();
				
				while (it.hasNext()) {
					String key = it.next();
					
					// The value is tested before the key, so an entry with both faults reports the
					// forbidden-character message.
					if (_forbiddenCharsPattern.matcher((String)bd.get(key)).find()) {
						return false;
					}
					
					if (!_keyPattern.matcher(key).matches()) {
						errorMessage = "key必须为3位字母";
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
