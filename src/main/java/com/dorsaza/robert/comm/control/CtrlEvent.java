/*
 * Fixed holder: all five values are set in the constructor and only read afterwards, but getData
 * returns the caller's array itself, so writes to it show in the event.
 */
package com.dorsaza.robert.comm.control;

/**
 * 接收线程通知发送线程的事件：结果（0成功，1写失败，3退出），收到的命令、序号和数据。
 */
public class CtrlEvent
{
	final CCommController controller;
	private final int result;
	private final int command;
	private final int seq;
	private final byte[] data;

	public CtrlEvent(CCommController controller, int result, int command, int seq, byte[] data)
	{
		this.controller = controller;
		this.result = result;
		this.command = command;
		this.seq = seq;
		this.data = data;
	}

	public int getResult()
	{
		return result;
	}

	public int getCommand()
	{
		return command;
	}

	public int getSeq()
	{
		return seq;
	}

	public byte[] getData()
	{
		return data;
	}
}
