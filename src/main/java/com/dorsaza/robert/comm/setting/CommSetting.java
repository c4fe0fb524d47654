/*
 * Holds the send and receive parameters of the audio link and builds the encoder, decoder,
 * playback thread and decode thread from them, passing this object to each except the decoder.
 * Values come from an AudioCommParam through applyParam(), from another CommSetting through the
 * copy constructor, or from the setters. redundancy, bitDepth and handler are never set by
 * applyParam(), so they keep their defaults or earlier values.
 */
package com.dorsaza.robert.comm.setting;

import android.media.MediaRecorder;
import android.os.Handler;

import com.dorsaza.robert.comm.decode.AudioDecoder;
import com.dorsaza.robert.comm.decode.SquareDecode;
import com.dorsaza.robert.comm.encode.AudioEncoder;
import com.dorsaza.robert.comm.encode.PreambleEncode;
import com.dorsaza.robert.comm.encode.SquareEncode;
import com.dorsaza.robert.comm.link.DecodeThread;
import com.dorsaza.robert.comm.link.PlayThread;

public class CommSetting {
	public static final int WAVE_MODE_0					= 0;
	public static final int WAVE_MODE_1					= 1;
	

	/**
	 * applyParam() rejects a frame length below this value; setFrameLength() itself does not check
	 * it.
	 */
	public static final int MIN_FRAME_LENGTH			= 64;
	
	protected int wave									= WAVE_MODE_1;			//波形类型
	protected int sendBaudrate							= 3675;									//发送方传输速率 bit/s
	protected int sendSampleRate						= 44100;								//发送方采样率
	protected float sendVolume							= 1.0f;									//发送方音频数据音量
	
	
	protected int recvBaudrate							= 3675;									//接收方传输速率 bit/s
	protected int recvSampleRate						= 44100;								//接收方采样率
	
	protected int voltage								= 3300;
	protected int bitDepth								= 2;
	/**
	 * RecordThread reads this as the multiplier for its recorder buffer size.
	 */
	protected int redundancy							= 4;
	protected int frameLength							= 256;		
	
	/**
	 * RecordThread replaces any source outside its own list with MIC.
	 */
	protected int audioSource							= MediaRecorder.AudioSource.MIC;

	/**
	 * Receives status messages from threads built with this setting, such as RecordThread's -2 and
	 * -3 failure codes.
	 */
	protected Handler handler							= null;

	//构造方法
	public CommSetting(){
		// Passing null makes applyParam() use a new default AudioCommParam.
		applyParam((AudioCommParam) null);
	}
	
	public CommSetting( AudioCommParam param ){
		applyParam( param );
	}
	
	/**
	 * All twelve fields are copied; the Handler reference is shared between both settings.
	 */
	public CommSetting( CommSetting setting ){
		this.voltage		= setting.voltage;									//电平
		this.frameLength	= setting.frameLength;
		this.handler		= setting.handler;									//消息接收者
		this.sendBaudrate	= setting.sendBaudrate;								//发送方波特率
		this.bitDepth		= setting.bitDepth;
		this.sendSampleRate	= setting.sendSampleRate;							//发送方采样率
		this.sendVolume		= setting.sendVolume;								//发送方音量
		this.recvBaudrate	= setting.recvBaudrate;								//接收方波特率
		this.recvSampleRate	= setting.recvSampleRate;							//接收方采样率
		this.audioSource	= setting.audioSource;
		this.redundancy		= setting.redundancy;
		this.wave			= setting.wave;
	}

	public int getSendSampleRate() {
		return sendSampleRate;
	}
	
	

	/**
	 * 设置发送方音量
	 * @param sendVolume
	 */
	public void setSendVolume(float sendVolume) {
		this.sendVolume = sendVolume;
	}

	public void setSendSampleRate(int sendSampleRate) {
		this.sendSampleRate = sendSampleRate;
	}
	

	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	
	//初始化，设置通信
	public void applyParam( AudioCommParam param ){
		if( param == null ){
			param = new AudioCommParam();
		}
		// The check runs before any setter, so a rejected param leaves this object unchanged;
		// inside a constructor the exception means no object is created.
		if( param.getFrameLength() < MIN_FRAME_LENGTH ){
			throw new IllegalArgumentException("CSetting : initSetting " +
					"argument param's framelength is too small,it should be larger than "+MIN_FRAME_LENGTH );
		}
		
		setSendBaudrate( param.getSendBaudRate() );
		setRecvBaudrate( param.getReceiveBaudRate() );
		
		setSendVolume( param.getVolume() );
		setWave( param.getWave() );
		setVoltage( param.getVoltage() );
		setFrameLength( param.getFrameLength() );
		setAudioSource( param.getAudioSource() );
		setSendSampleRate( param.getPlaySampleRate() );
		setRecvSampleRate( param.getRecordSampleRate() );
	}
	
	//取得接受方采样率
	public int getRecvSampleRate() {
		return recvSampleRate;
	}
	
	//设置接受方采样率
	public void setRecvSampleRate(int recvSampleRate) {
		this.recvSampleRate = recvSampleRate;
	}
	
	//取得冗余
	public int getRedundancy() {
		return redundancy;
	}

	public void setRedundancy(int redundancy) {
		this.redundancy = redundancy;
	}

	public int getBitDepth() {
		return bitDepth;
	}

	public void setBitDepth(int bitDepth) {
		this.bitDepth = bitDepth;
	}
	
	//取得接收方传输速率
	public int getRecvBaudrate() {
		return recvBaudrate;
	}
	//设置接收方传输速率
	public void setRecvBaudrate(int recvBaudrate) {
		this.recvBaudrate = recvBaudrate;
	}
	
	//取得audioSource
	public int getAudioSource() {
		return audioSource;
	}
	//设置audioSource
	public void setAudioSource(int audioSource) {
		this.audioSource = audioSource;
	}

	//取得发送方传输速率
	public int getSendBaudrate() {
		return sendBaudrate;
	}
	
	//设置发送方传输速率
	public void setSendBaudrate(int sendBaudrate) {
		this.sendBaudrate = sendBaudrate;
	}

	//取得波形类型
	public int getWave() {
		return wave;
	}

	//设置波形类型 
	public void setWave(int wave) {
		this.wave = wave;
	}
	
	//获取发送方音频数据音量
	public float getSendVolume() {
		return sendVolume;
	}


	//设置发送的电平
	public void setVoltage(int voltage) {
		this.voltage = voltage;
	}

	//取得发送的电平
	public int getVoltage() {
		return voltage;
	}
	//设置数据包长度
	public void setFrameLength(int frameLenth) {
		this.frameLength = frameLenth;
	}
	
	//获取数据包长度
	public int getFrameLength() {
		return frameLength;
	}
	
	//获取消息接收者，主要用于线程和接收方通信
	public Handler getHandler() {
		return handler;
	}
	
	//获得解码相关设置
	public AudioDecoder createDecoder() {

		 // The decoder is always SquareDecode, whatever the wave mode.
		 return new SquareDecode();

	}
	
	//获得编码相关设置
	public AudioEncoder createEncoder(){
		
		// Only WAVE_MODE_0 selects SquareEncode; WAVE_MODE_1, the default, and any other value
		// give PreambleEncode.
		if(getWave() == WAVE_MODE_0)
		{
			return new SquareEncode( this );
		}
		return new PreambleEncode( this );
	}
	
	//获取编码相关
	public PlayThread createLink() {
		return new PlayThread(this);
	}
	
	//获取解码相关
	public DecodeThread createController() {
		return new DecodeThread(this);
	}
	
	 @Override
	 public String toString(){
		 String str = " setting: wave = " + wave + "; sendBaudrate = " + sendBaudrate + "; sendVolume = " + sendVolume+ "; recvBaudrate = "
				 	+ recvBaudrate + "; " +"; voltage = " + voltage + "; AudioSource = "
					+ audioSource + "; FrameLength = " + frameLength + "; sendSampleRate = " + sendSampleRate + "; recvSampleRate = " + recvSampleRate;
		 	 
		 // Prefixed with Object.toString(), the class name and hash, so log lines identify the
		 // instance; bitDepth, redundancy and handler are left out.
		 return super.toString()+str;
	 }
	
}
