/*
 * Passes when String.length is at least the configured limit, so a supplementary character counts
 * as two; a null value makes length() throw.
 */
package com.chinaums.mpos;

public class MinLengthValidator extends AbstractRule<String> {
	private int minLength = 0;
	
	public MinLengthValidator(int length) {
		super();
		this.minLength = length;
		description = "不少于" + this.minLength + "（含" + this.minLength + "）个字符";
		errorMessage = "少于" + this.minLength + "个字符";
	}
	
	@Override
	public boolean validate(String value) {
		return value.length() >= this.minLength;
	}
}
