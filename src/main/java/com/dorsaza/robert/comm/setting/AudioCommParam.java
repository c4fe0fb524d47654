/*
 * Plain parameter set with field defaults, protected fields, one getter and setter per field, a
 * field-by-field copy and a text form; nothing is validated.
 */
package com.dorsaza.robert.comm.setting;

import android.media.MediaRecorder;

/**
 * Audio-jack link parameters; the defaults are those of CommSetting. CommParamLoader fills it by
 * its setters (set + tag name).
 */
public class AudioCommParam {
	protected int wave						= CommSetting.WAVE_MODE_1;
	/**
	 * A short, so values above 32767 cannot be held; the default sample rate 44100 is exactly 12
	 * times the default 3675.
	 */
	protected short sendBaudRate			= 3675;
	protected short receiveBaudRate			= 3675;
	protected int playSampleRate			= 44100;
	protected int recordSampleRate			= 44100;
	/**
	 * A float; no range is enforced by the setter.
	 */
	protected float volume					= 1.0f;
	protected int voltage					= 3300;
	/**
	 * Also a short, as is dataLength, so setFrameLength and setDataLength take at most 32767.
	 */
	protected short frameLength				= 256;
	/**
	 * Not included in toString's text, unlike every other field.
	 */
	protected int audioSource				= MediaRecorder.AudioSource.MIC;
	/**
	 * Default 1; setRepeatCount accepts any int, including 0 or negatives.
	 */
	protected int repeatCount				= 1;
	protected short dataLength				= 0;

	/**
	 * Every field is primitive, so the copy shares nothing with this instance; a field added later
	 * must also be added here, or copies keep its default.
	 */
	public AudioCommParam copy() {
		AudioCommParam param = new AudioCommParam();
		param.wave = wave;
		param.sendBaudRate = sendBaudRate;
		param.receiveBaudRate = receiveBaudRate;
		param.playSampleRate = playSampleRate;
		param.recordSampleRate = recordSampleRate;
		param.volume = volume;
		param.voltage = voltage;
		param.frameLength = frameLength;
		param.audioSource = audioSource;
		param.repeatCount = repeatCount;
		param.dataLength = dataLength;
		return param;
	}

	public int getWave() {
		return wave;
	}

	public void setWave(int wave) {
		this.wave = wave;
	}

	public short getSendBaudRate() {
		return sendBaudRate;
	}

	public void setSendBaudRate(short sendBaudRate) {
		this.sendBaudRate = sendBaudRate;
	}

	public short getReceiveBaudRate() {
		return receiveBaudRate;
	}

	public void setReceiveBaudRate(short receiveBaudRate) {
		this.receiveBaudRate = receiveBaudRate;
	}

	public int getPlaySampleRate() {
		return playSampleRate;
	}

	public void setPlaySampleRate(int playSampleRate) {
		this.playSampleRate = playSampleRate;
	}

	public int getRecordSampleRate() {
		return recordSampleRate;
	}

	public void setRecordSampleRate(int recordSampleRate) {
		this.recordSampleRate = recordSampleRate;
	}

	public float getVolume() {
		return volume;
	}

	public void setVolume(float volume) {
		this.volume = volume;
	}

	public int getVoltage() {
		return voltage;
	}

	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}

	public short getFrameLength() {
		return frameLength;
	}

	public void setFrameLength(short frameLength) {
		this.frameLength = frameLength;
	}

	public int getAudioSource() {
		return audioSource;
	}

	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
	}

	public int getRepeatCount() {
		return repeatCount;
	}

	public void setRepeatCount(int repeatCount) {
		this.repeatCount = repeatCount;
	}

	public short getDataLength() {
		return dataLength;
	}

	public void setDataLength(short dataLength) {
		this.dataLength = dataLength;
	}

	@Override
	public String toString() {
		return "wave=" + wave + ";sendBaudRate=" + sendBaudRate + ";receiveBaudRate=" + receiveBaudRate
				+ ";volume=" + volume + ";voltage=" + voltage + ";frameLength=" + frameLength
				+ ";playSampleRate=" + playSampleRate + ";recordSampleRate=" + recordSampleRate
				+ ";repeatCount=" + repeatCount + ";dataLength=" + dataLength;
	}
}
