/*
 * Wraps one shared Gson instance for turning objects into JSON and back.
 */
package com.dorsaza.umsicc.driver.mpos.util;

import com.google.gson.Gson;

/**
 * JSON转换。
 */
public class JsonUtils {

	private static final Gson GSON = new Gson();

	public static String toJson(Object object) {
		return GSON.toJson(object);
	}

	/**
	 * The caller must cast the result to type.
	 */
	public static Object fromJson(String json, Class<?> type) {
		return GSON.fromJson(json, type);
	}
}
