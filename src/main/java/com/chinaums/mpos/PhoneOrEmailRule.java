/*
 * Accepts a value valid as a phone number or an email. EmailRule runs only when the phone check
 * fails.
 */
package com.chinaums.mpos;

public class PhoneOrEmailRule extends AbstractRule<String> {

	public PhoneOrEmailRule() {
		super();
		description = "";
		errorMessage = "手机号或邮箱格式错误";
	}

	@Override
	public boolean validate(String value) {
		return new PhoneNumberValidator().validate(value) || new EmailRule().validate(value);
	}
}
