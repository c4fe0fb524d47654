/*
 * Singleton whose debugLevel bits gate output: bit 1 sends text to Log.d, bit 2 or 4 appends bytes
 * or PCM through LogFile.
 */
package com.dorsaza.robert.comm.control;

import android.util.Log;

import com.dorsaza.robert.comm.util.LogFile;
import com.dorsaza.robert.comm.util.StringUtil;

/**
 * 日志记录器（单例）。调试级别为0时不记录。
 */
public class Logger implements ICommDebug
{
	private static Logger instance = null;
	private int debugLevel = 0;

	public static synchronized Logger shareInstance()
	{
		if (instance == null)
			instance = new Logger();
		return instance;
	}

	public int getCurrentDebugLevel()
	{
		return debugLevel;
	}

	public void setDebugLevel(int level)
	{
		debugLevel = level;
	}

	public void writeLog(String fileName, String msg)
	{
		if ((debugLevel & 1) != 0)
			Log.d(fileName, msg);
	}

	public void writeLog(String fileName, byte[] data)
	{
		// Mask 6 passes when either bit 2 or bit 4 is set: level 4 writes data but no text, since
		// 4 & 1 is 0.
		if ((debugLevel & 6) != 0)
			LogFile.writeLog(fileName, data);
	}

	public void writeLog(String fileName, short[] pcm)
	{
		if ((debugLevel & 6) != 0)
			LogFile.writeLog(fileName, StringUtil.shortArrayToByteArray(pcm));
	}
}
