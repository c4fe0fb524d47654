/*
 * Contract for a rule: validate a value and report its message and description.
 */
package com.chinaums.mpos;

public interface ValidationRule<T> {

	/**
	 * 校验接口
	 */
	boolean validate(T value);
	
	/**
	 * 返回校验失败时的错误信息
	 */
	String getErrorMessage();
	
	/**
	 * 获取校验规则描述
	 */
	String getDescription();
}
