/*
 * Accepts an eleven-digit number that starts with 1 and whose second digit is 3 to 9, optionally
 * after a two-digit prefix with an optional plus sign and hyphen; null fails.
 */
package com.chinaums.mpos;

import java.util.regex.Pattern;

public class PhoneNumberValidator extends AbstractRule<String> {
	private final String phonePattern = "^(\\+?\\d{2}-?)?1[3456789]\\d{9}$";

	
	public PhoneNumberValidator() {
		super();
		description = "";
		errorMessage = "手机号格式错误";
	}
	
	@Override
	public boolean validate(String phoneNum) {
		if(phoneNum!=null){
			Pattern _phonePattern = Pattern.compile(phonePattern);
			if(_phonePattern.matcher(phoneNum).matches()){
				return true;
			}
			else{
				return false;
			}
		}
		else{
			return false;
		}
		
	}
}
