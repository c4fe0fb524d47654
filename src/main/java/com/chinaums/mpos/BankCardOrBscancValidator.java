/*
 * Accepts null, the empty string, or either of two payment-type names compared ignoring case; any
 * other value fails with a message that names it.
 */
package com.chinaums.mpos;

public class BankCardOrBscancValidator extends AbstractRule<String> {

	@Override
	public boolean validate(String value) {
		if(!"".equals(value)&&value!=null
				&&!"BANKCARD".equalsIgnoreCase(value)
				&&!"BSCANC".equalsIgnoreCase(value)){
			errorMessage = value + "为非可选值";
			return false;
		}	
		return true;
	}
	
}
