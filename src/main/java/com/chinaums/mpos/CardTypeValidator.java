/*
 * Accepts null, the empty string or one of three card-type names, ignoring case; any other value
 * fails with a message that names it.
 */
package com.chinaums.mpos;

public class CardTypeValidator extends AbstractRule<String> {

	@Override
	public boolean validate(String value) {
		if(!"".equals(value)&&value!=null
				&&!"BANKCARD".equalsIgnoreCase(value)
				&&!"PREPAIDCARD".equalsIgnoreCase(value)
				&&!"POSMPAY".equalsIgnoreCase(value)){
			errorMessage = value + "为非可选值";
			return false;
		}	
		return true;
	}	
}
