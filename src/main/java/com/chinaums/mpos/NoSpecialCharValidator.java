/*
 * Accepts a non-null string that contains none of a set of punctuation, space and line-break
 * characters.
 */
package com.chinaums.mpos;

import java.util.regex.Pattern;

public class NoSpecialCharValidator extends AbstractRule<String> {
	/**
	 * The whole string matches only if no position holds a double quote, backslash, vertical bar,
	 * space, newline, comma or single quote; since the dot skips line terminators, a carriage
	 * return also fails, while the empty string passes.
	 */
	private final String forbiddenCharsPattern = "^((?![\"\\\\| \\n,']).)*$";
	
	public NoSpecialCharValidator() {
		super();
		description = "不能含有竖线【|】，空格，回车【\\n】，半角逗号【,】，半角单引号【'】，半角双引号【\"】，斜杠【\\】";
		errorMessage = "不能含有竖线【|】，空格，回车【\\n】，半角逗号【,】，半角单引号【'】，半角双引号【\"】，斜杠【\\】";
	}
	
	@Override
	public boolean validate(String value) {
		Pattern _forbiddenCharsPattern = Pattern.compile(forbiddenCharsPattern);
		return _forbiddenCharsPattern.matcher(value).matches();
	}
}
