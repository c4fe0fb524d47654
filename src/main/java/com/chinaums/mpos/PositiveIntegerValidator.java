/*
 * Passes only when the value parses as an int greater than zero; unparseable text, including
 * numbers beyond the int range, stays -1 and fails.
 */
package com.chinaums.mpos;

public class PositiveIntegerValidator extends AbstractRule<String> {

	public PositiveIntegerValidator() {
		super();
		description = "为正整数";
		errorMessage = "非正整数或者超出终端交易限额";
	}

	@Override
	public boolean validate(String value) {
		long val = -1;
		try{
			val = Integer.parseInt(value);
		}catch (Exception ignored) {}
		return (val > 0);
	}
	
}
