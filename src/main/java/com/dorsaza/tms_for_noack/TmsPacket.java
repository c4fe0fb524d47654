/*
 * Models one frame of a packet protocol and serializes it. Fields are filled through setters, and
 * toBytes and toList lay them out in the same order: stx, cmd, sequence and length as big-endian
 * two-byte values, the header bytes, checksum, etx, then the payload. Neither method computes
 * length or checksum; both are written exactly as set.
 */
package com.dorsaza.tms_for_noack;

import java.util.ArrayList;
import java.util.List;

public class TmsPacket {
	private byte stx = 0;
	private byte etx = 0;
	/**
	 * Only the low 16 bits are serialized; for example, 0x12345 is written as 0x23 then 0x45.
	 */
	private int sequence = 0;
	private short length = 0;
	private byte cmd = 0;
	private byte checksum = 0;
	private List header = null;
	private List payload = null;
	
	/**
	 * payload is not reset here and stays null from its field initializer.
	 */
	public TmsPacket() {
			this.stx = (byte)0x00;
			this.etx = (byte)0x00;
			this.sequence = 0;
			this.length = (short)0;
			this.cmd = (byte)0x00;
			this.checksum = (byte)0x00;
			this.header = null;
		}
	
	public byte getCmd() {
		return cmd;
	}
	public void setCmd(byte cmd) {
		this.cmd = cmd;
	}
	
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	public void setPayload(List payload) {
		this.payload = payload;
	}
	
	public void setLength(short shortLength){
		length=shortLength;
	}
	
	public int getSequence(){
		return this.sequence;
	}
	
	public void setChecksum(byte checksum){
		this.checksum=checksum;
	}
	
	public void setHeader(List header){
		this.header=header;
	}
	
	public short getLength(){
		return length;
	}
	
	public void setStx(byte stx){
		this.stx=stx;
	}
	
	public byte getChecksum(){
		return this.checksum;
	}
	
	public void setEtx(byte etx){
		this.etx=etx;
	}

	public byte getStx(){
		return this.stx;
	}
	
	public byte getEtx(){
		return this.etx;
	}
	
	public List getPayload(){
		return this.payload;
	}
	
	public List getHeader(){
		return this.header;
	}
	
	/**
	 * Size is 8 fixed bytes plus the header and payload sizes, so a 3-byte header and a 10-byte
	 * payload give 21 bytes. Both lists must hold Byte elements, because each element is cast to
	 * Byte and unboxed.
	 */
	public byte[] toBytes(){
		int t=0;
		int m=0;
		int n=0;
		if (this.payload != null){
			t = t+payload.size();
		}
		if(this.header!=null){
			t = t+header.size();
		}
		t = t +8;
		byte[] buffer=new byte[t];
		m=0;
		buffer[m++]=this.stx;
		buffer[m++]=this.cmd;
		buffer[m++]=(byte) (this.sequence>>8&0xff);
		buffer[m++]=(byte) (this.sequence&0xff);
		buffer[m++]=(byte) (this.length>>8&0xff);
		buffer[m++]=(byte) (this.length&0xff);
		if(this.header!=null){
			for(n=0;n<this.header.size();n++){
				buffer[m++]=(Byte) this.header.get(n);
			}
		}
		buffer[m++]=this.checksum;
		buffer[m++]=this.etx;
		if(this.payload!=null){
			for(n=0;n<this.payload.size();n++){
				buffer[m++]=(Byte) this.payload.get(n);
			}
		}
		return buffer;
	}
	/**
	 * Builds the same layout as toBytes, but as a list of Byte, and appends the header and payload
	 * lists whole.
	 */
	public List toList(){
		int t=0;
		if (this.payload != null){
			t = t+payload.size();
		}
		if(this.header!=null){
			t = t+header.size();
		}
		t = t +8;
		List buffer=new ArrayList<Byte>(t);
		buffer.add(this.stx);
		buffer.add(this.cmd);
		buffer.add((byte) (this.sequence>>8&0xff));
		buffer.add((byte) (this.sequence&0xff));
		buffer.add((byte) (this.length>>8&0xff));
		buffer.add((byte) (this.length&0xff));
		if(this.header!=null){
			buffer.addAll(header);
		}
		buffer.add(this.checksum);
		buffer.add(this.etx);
		if(this.payload!=null){
			buffer.addAll(payload);
		}
		return buffer;
	}
}
