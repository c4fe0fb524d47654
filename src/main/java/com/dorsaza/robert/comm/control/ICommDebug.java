/*
 * Gets and sets one integer debug level, which Logger tests as bit flags.
 */
package com.dorsaza.robert.comm.control;

/**
 * 日志调试控制接口。
 */
public interface ICommDebug
{
	/**
	 * 取得当前的调试级别（位1：文本日志，位2、4：PCM数据）。
	 */
	public int getCurrentDebugLevel();

	public void setDebugLevel(int level);
}
