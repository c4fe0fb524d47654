/*
 * Holds process-wide mutable static settings: the API environment, the API base package, and the
 * debug and verbose logging switches.
 */
package com.chinaums.mpos;

public class AppConfig {
	/**
	 * API环境
	 * 
	 * @see Const.EnvironmentNames
	 */
	public static String appId = Const.EnvironmentNames.testEnv;
	
	/**
	 * API包路径
	 */
	public static String basePackage = "com.chinaums.mpos";
	
	/**
	 * 调试模式
	 */
	public static boolean debug = false;
	
	/**
	 * 详细的log信息
	 */
	public static boolean verbose = false;
}
