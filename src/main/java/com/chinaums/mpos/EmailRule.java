package com.chinaums.mpos;

import java.util.regex.Pattern;

public class EmailRule extends AbstractRule<String> {
	private final String emailPattern = "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$";

	public EmailRule() {
		super();
		description = "";
		errorMessage = "邮箱格式错误";
	}

	@Override
	public boolean validate(String email) {
		return email != null && email.length() <= 128 && Pattern.compile(emailPattern).matcher(email).matches();
	}
}
