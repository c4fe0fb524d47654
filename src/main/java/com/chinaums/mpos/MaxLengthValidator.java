/*
 * Passes when String.length is at most the configured limit, so a supplementary character counts
 * as two; a null value makes length() throw.
 */
package com.chinaums.mpos;

public class MaxLengthValidator extends AbstractRule<String> {
	private int maxLength = 0;
	
	public MaxLengthValidator(int length) {
		super();
		this.maxLength = length;
		description = "不多于" + this.maxLength + "（含" + this.maxLength + "）个字符";
		errorMessage = "多于" + this.maxLength + "个字符";
	}
	
	@Override
	public boolean validate(String value) {
		return value.length() <= this.maxLength;
	}
}
