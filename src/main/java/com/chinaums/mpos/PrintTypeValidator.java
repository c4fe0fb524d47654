/*
 * Accepts null, the empty string or one of three print-type names, ignoring case; any other value
 * fails with a message that names it.
 */
package com.chinaums.mpos;

public class PrintTypeValidator extends AbstractRule<String> {

	@Override
	public boolean validate(String value) {
		if (!"".equals(value) && value != null
				&& !"paperType".equalsIgnoreCase(value)
				&& !"electricType".equalsIgnoreCase(value)
				&& !"defaultType".equalsIgnoreCase(value)) {
			errorMessage = value + "为非可选值";
			return false;
		}
		return true;
	}
}
