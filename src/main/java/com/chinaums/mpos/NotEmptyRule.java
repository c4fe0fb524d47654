/*
 * Passes any string of length one or more, so whitespace-only text counts as filled.
 */
package com.chinaums.mpos;

public class NotEmptyRule extends AbstractRule<String> {

	public NotEmptyRule() {
		super();
		description = "不能为空";
		errorMessage = "为空";
	}

	@Override
	public boolean validate(String value) {
		return value != null && value.length() > 0;
	}
}
