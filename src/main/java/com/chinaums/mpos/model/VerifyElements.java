/*
 * Holds one verification element's name, value and validity string.
 */
package com.chinaums.mpos.model;

public class VerifyElements {
	public String name;
	public String value;
	public String isVaild;
}
