/*
 * Accepts a string made only of ASCII digits; because the pattern uses a star, the empty string
 * also passes, while a null value makes matcher throw.
 */
package com.chinaums.mpos;

import java.util.regex.Pattern;

public class DigitsValidator extends AbstractRule<String> {
	private final String digitsPattern = "[0-9]*";
	
	public DigitsValidator() {
		super();
		description = "请填写数字";
		errorMessage = "错误的数字";
	}
	
	@Override
	public boolean validate(String value) {
		Pattern _digitsPattern = Pattern.compile(digitsPattern);
		if(_digitsPattern.matcher(value).matches()){
			return true;
		}else {
			return false;
		}
	}
}
