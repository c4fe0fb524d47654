/*
 * Builds a CommSetting either from the caller's AudioCommParam or, when none is given, from the
 * "audio" entry of the bundled CommParams.xml that matches this device.
 */
package com.dorsaza.robert.comm.setting;

import android.os.Build;

import com.dorsaza.robert.comm.control.Logger;

public class SettingFactory {
	public static final String LOG_FILE						= "I-CSettingFactory.txt";

	private static final String AUDIO_TYPE					= "audio";

	private static final String COMM_PARAMS_PATH			= "com/dorsaza/robert/comm/setting/CommParams.xml";
	private static final String M15_PARAMS_PATH				= "com/dorsaza/robert/comm/setting/M15CommParams.xml";

	private static final String DEVICE_BRAND				= Build.BRAND;
	private static final String DEVICE_MODEL				= Build.MODEL;
	private static final String DEVICE_MANUFACTURER			= Build.MANUFACTURER;
	
	//参数为空时从资源CommParams.xml中读取通信信息，然后创建通信参数对象
	public static CommSetting createSetting( AudioCommParam arguments ){
		String path = null;
		AudioCommParam param = arguments;
		
		Logger.shareInstance().writeLog(LOG_FILE, "create argument = " + arguments);
		
		if( arguments == null ){
			path = COMM_PARAMS_PATH;
			Logger.shareInstance().writeLog( LOG_FILE, "create path = " + path );
			CommParamLoader loader = new CommParamLoader( AUDIO_TYPE );
			// If no phone entry matches or loading fails, param is null and CommSetting falls back
			// to a default AudioCommParam; a class attribute naming another type throws
			// ClassCastException here.
			param = (AudioCommParam)loader.loadResource( path );
		}
		
		CommSetting setting = new CommSetting( param );
		Logger.shareInstance().writeLog( LOG_FILE, "create setting = " + setting );
		return setting;
	}
	

	/**
	 * Skips the resource lookup and uses AudioCommParam defaults.
	 */
	public static CommSetting createDefaultSetting(){
		return new CommSetting();
	}
}
