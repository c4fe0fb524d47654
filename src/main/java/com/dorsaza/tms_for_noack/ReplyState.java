/*
 * Holds one reply's state: a flag byte, an item list, a count and a ready flag, each read and
 * written through plain accessors.
 */
package com.dorsaza.tms_for_noack;

import java.util.List;

public class ReplyState {
	private int count;
	private byte flag;
	private boolean ready;
	private List items;
	
	public ReplyState(byte flag, List items) {
		this.flag = flag;
		// For either of these two flags the passed list is dropped, so getItems returns null until
		// setItems is called.
		if (this.flag == (byte)0x41 || this.flag == (byte)0x4e){//A表示可以继续，N表示NACK
			this.items = null;
		}else{
			this.items = items;
		}
	}
	
	/**
	 * Defaults to the first of those flags with no items; count stays 0 and ready stays false.
	 */
	public ReplyState(){
		this.flag = (byte)0x41;
		this.items = null;
	}
	
	public byte getFlag() {
		return flag;
	}
	
	public void setFlag(byte flag) {
		this.flag = flag;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setItems(List items) {
		this.items = items;
	}
	
	public void setReady(boolean ready) {
		this.ready = ready;
	}
	
	public List getItems() {
		return items;
	}
	
	public int getCount() {
		return count;
	}
	
	public boolean getReady() {
		return ready;
	}
}
