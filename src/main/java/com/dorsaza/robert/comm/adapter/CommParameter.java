/*
 * Holds communication settings for either an audio-jack or a Bluetooth link, with CommParamType
 * saying which one applies. The constructors copy a given settings object for the chosen type, and
 * clone deep-copies both settings objects. load reads only the audio settings through a
 * CommParamLoader and marks the type as audio jack. save writes the audio settings back, and
 * toString reports only them.
 */
package com.dorsaza.robert.comm.adapter;

import com.dorsaza.bluetooth.comm.api.BluetoothCommParam;
import com.dorsaza.robert.comm.setting.AudioCommParam;
import com.dorsaza.robert.comm.setting.CommParamLoader;

/**
 * CommParameter参数配置类
 */
public class CommParameter implements Cloneable {

	public enum CommParamType {
		TYPE_AUDIOJACK, TYPE_BLUETOOTH
	}

	private static final String audioTag = "audio";
	private CommParamType paramType;
	private AudioCommParam audioParam = new AudioCommParam();
	private BluetoothCommParam bluetoothParam = new BluetoothCommParam();
	private CommParamLoader settingStore = new CommParamLoader(audioTag);

	public CommParameter() {
	}

	/** copy构造函数 */
	public CommParameter(CommParameter param_other) {
		// Shares the other instance's settings objects instead of copying them, and keeps its own
		// new settingStore; use clone for independent copies.
		this.audioParam = param_other.audioParam;
		this.bluetoothParam = param_other.bluetoothParam;
		this.paramType = param_other.paramType;
	}

	/**
	 * 根据类型获取参数
	 */
	public CommParameter(final Object commParam, final CommParamType type) {
		paramType = type;

		// A null type throws NullPointerException here; the settings object for the type not
		// chosen keeps its default from the field initializer.
		switch (paramType) {
			case TYPE_AUDIOJACK:	// 音频口通信参数
				audioParam = ((AudioCommParam) commParam).copy();
				break;
			case TYPE_BLUETOOTH:	// 蓝牙口通信参数
				bluetoothParam = ((BluetoothCommParam) commParam).clone();
				break;
		}
	}

	/** 克隆，深拷贝 */
	@Override
	public synchronized CommParameter clone() {
		try {
			// Object中的clone()识别出你要复制的是哪一个对象，为被复制对象分配
			// 内存空间
			CommParameter commParameter = (CommParameter) super.clone();

			// 深拷贝具体实现
			if (audioParam != null) {
				commParameter.audioParam = audioParam.copy();
			}else{
				commParameter.audioParam = null;
			}
			if (bluetoothParam != null) {
				commParameter.bluetoothParam = bluetoothParam.clone();
			}else{
				commParameter.bluetoothParam = null;
			}
			return commParameter;
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
			// Cloning cannot be refused because the class implements Cloneable, so callers see
			// null only in theory.
			return null;
		}
	}

	/** 获取音频端口参数 */
	public AudioCommParam getAudioCommParam() {
		return audioParam;
	}

	/** 获取蓝牙端口参数 */
	public BluetoothCommParam getBluetoothCommParam() {
		return bluetoothParam;
	}

	/** 根据类型获取参数 */
	public Object getCommParam(final CommParamType key) {
		switch (key) {
			case TYPE_AUDIOJACK:
				return audioParam;
			case TYPE_BLUETOOTH:
				return bluetoothParam;
		}
		return null;
	}

	/** 加载通信参数 */
	public synchronized boolean load(final String paramFilePath) {

		// A null result replaces the previous audio settings, leaves paramType unchanged and makes
		// load return false.
		this.audioParam = (AudioCommParam) this.settingStore.loadParams(paramFilePath);
		if (audioParam != null) {
			paramType = CommParamType.TYPE_AUDIOJACK;
			return true;
		}
		return false;
	}

	/** 保存通信参数 */
	public synchronized boolean save(final String paramFilePath) {
		if (audioParam == null)
			return false;

		return this.settingStore.saveParams(paramFilePath, audioParam);
	}

	/** 获取参数信息 */
	@Override
	public synchronized String toString() {
		// Bluetooth settings are never included; with no audio settings the result is an empty
		// string.
		String buf = "";

		if (audioParam != null)
			buf += audioParam.toString();
		return buf;
	}
}
