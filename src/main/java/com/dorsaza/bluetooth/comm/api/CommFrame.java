/*
 * Holds a mode byte, an untyped item list, a count and a flag; the default constructor uses mode
 * 65 with no items.
 */
package com.dorsaza.bluetooth.comm.api;

import java.util.List;

public class CommFrame {

	private byte mode;

	public CommFrame() {
		mode = 65;
		items = null;
	}

	public CommFrame(byte mode, List items) {
		this.mode = mode;
		// Modes 65 and 78 discard the given list, though setItems later stores a list for any
		// mode.
		if (mode == 65
				|| mode == 78) {
			this.items = null;
		} else {
			this.items = items;
		}
	}

	public byte getMode() {
		return mode;
	}

	public void setMode(byte mode) {
		this.mode = mode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public List<Byte> getItems() {
		return items;
	}

	public int getCount() {
		return count;
	}

	public boolean isFlag() {
		return flag;
	}

	private int count;
	private List items;
	private boolean flag;
}
