/*
 * Application subclass holding process-wide static fields and a DeviceServiceEngine set through
 * setHandler; getInstance returns a static object created with new at class load.
 */
package com.chinaums.xgdswipe.util;

import android.app.Application;

import unnamed.DeviceServiceEngine;

public class XGDApp extends Application {

	private static XGDApp instance = new XGDApp();
	public static String appTag;
	/** 登录设备服务时使用的根证书码；为null表示设备未登录 */
	public static String loginCode;

	public static XGDApp getInstance() {
		return instance;
	}

	// 调用者的handler
	private DeviceServiceEngine  handler;

	public void setHandler(DeviceServiceEngine handler) {
		this.handler = handler;
	}
}
