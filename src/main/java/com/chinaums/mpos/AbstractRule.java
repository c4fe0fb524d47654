/*
 * Base for rules: description and errorMessage start empty, subclasses overwrite them, and the
 * getters return them.
 */
package com.chinaums.mpos;

public abstract class AbstractRule<T> implements ValidationRule<T> {
	//校验规则描述
	protected String description = "";
	//校验失败时的错误信息
	protected String errorMessage = "";
	
	@Override
	public String getDescription() {
		return this.description;
	}
	
	@Override
	public String getErrorMessage() {
		return this.errorMessage;
	}
}
