/*
 * Collects the header bytes, data and Le one setter at a time and turns them into a Command.
 */
package com.dorsaza.umsicc.driver.mpos;

/**
 * 逐项设置并生成指令。
 */
public class CommandBuilder {

	private byte cla;
	private byte ins;
	private byte p1;
	private byte p2;
	private byte[] data;
	private byte le;

	public void setCla(byte cla) {
		this.cla = cla;
	}

	public void setIns(byte ins) {
		this.ins = ins;
	}

	public void setP1(byte p1) {
		this.p1 = p1;
	}

	public void setP2(byte p2) {
		this.p2 = p2;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setLe(byte le) {
		this.le = le;
	}

	/**
	 * Unset fields stay 0 and data stays null; the data array is passed along, not copied.
	 */
	public Command build() {
		return new Command(cla, ins, p1, p2, data, le);
	}
}
