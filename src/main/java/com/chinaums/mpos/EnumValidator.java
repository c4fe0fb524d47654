/*
 * Accepts only values equal to one of the options passed to the constructor, compared with
 * case-sensitive equals; any other value, null included, fails with a message that names it.
 */
package com.chinaums.mpos;

public class EnumValidator extends AbstractRule<String> {
	private String[] options;
	
	public EnumValidator(String[] array) {
		super();
		this.options = array;
		
		StringBuffer sb = new StringBuffer();
		sb.append("[");
		for (String item : array) {
			if ("".equals(item)) {
				sb.append("\"");
				sb.append("\"");
				sb.append(",");
			} else {
				sb.append(item);
				sb.append(",");
			}
		}
		sb.replace(sb.length() - 1, sb.length() - 1, "]");
	}
	
	@Override
	public boolean validate(String value) {
		for(String item : this.options) {
			if (item.equals(value)) {
				return true;
			}
		}
		errorMessage = value + "为非可选值";
		return false;
	}

}
