/*
 * Holds the fields of one frame and flattens them in a fixed order: type, subtype, serial high and
 * low byte, length high and low byte, prefix, checksum, trailer, then payload. toBytes and toList
 * produce the same sequence, one as an array and one as a list of Byte values.
 */
package com.dorsaza.bluetooth.comm.api;

import java.util.ArrayList;
import java.util.List;

public class CommPacket {
	
	public CommPacket() {
		type = 0;
		trailer = 0;
		serial = 0;
		length = 0;
		subtype = 0;
		checksum = 0;
		prefix = null;
	}
	
	public byte getSubtype() {
		return subtype;
	}

	public void setSubtype(byte subtype) {
		this.subtype = subtype;
	}
	public void setSerial(int serial) {
		this.serial = serial;
	}
	public void setPayload(List payload) {
		this.payload = payload;
	}
	
	public void setLength(short length) {
		this.length = length;
	}
	public int getSerial() {
		return serial;
	}

	public void setChecksum(byte checksum) {
		this.checksum = checksum;
	}
	
	public void setPrefix(List prefix) {
		this.prefix = prefix;
	}
	public short getLength() {
		return length;
	}
	
	public void setType(byte type) {
		this.type = type;
	}
	
	public byte getChecksum() {
		return checksum;
	}

	public void setTrailer(byte trailer) {
		this.trailer = trailer;
	}
	public byte getType() {
		return type;
	}
	public byte getTrailer() {
		return trailer;
	}

	public List getPayload() {
		return payload;
	}

	public List getPrefix() {
		return prefix;
	}

	/**
	 * The array size is the prefix and payload sizes plus 8; for example, a 2-byte prefix and a
	 * 3-byte payload give 13 bytes. Length and checksum are written as stored, not computed from
	 * the contents.
	 */
	public byte[] toBytes() {
		CommPacket cpacket = this;
        int length = 0;
        if (cpacket.getPayload() != null)
            length += cpacket.getPayload().size();
        if (cpacket.getPrefix() != null)
            length += cpacket.getPrefix().size();
        // fixed fields: type, subtype, serial(2), length(2), checksum, trailer
        length += 8;
        byte[] out_buffer = new byte[length];
        int i = 0;

        out_buffer[i++] = cpacket.getType();
        out_buffer[i++] = cpacket.getSubtype();
        // Only the low 16 bits of serial are sent, high byte first: 0x1234 gives 0x12 then 0x34,
        // and 0x12345 gives 0x23 then 0x45.
        out_buffer[i++] = (byte) ((cpacket.getSerial() >> 8) & 0xff);
        out_buffer[i++] = (byte) ((cpacket.getSerial() & 0xff));
        // A negative length such as -1 is written as 0xff 0xff.
        out_buffer[i++] = (byte) ((cpacket.getLength() >> 8) & 0xff);
        out_buffer[i++] = (byte) ((cpacket.getLength() & 0xff));
        if (cpacket.getPrefix() != null)
            for (int item = 0; item < cpacket.getPrefix().size(); ++i, ++item) {
                // Each element must be a Byte or the cast throws ClassCastException; the loop
                // header advances i once per element.
                out_buffer[i] = (Byte) cpacket.getPrefix().get(item);
            }
        out_buffer[i++] = cpacket.getChecksum();
        out_buffer[i++] = cpacket.getTrailer();
        if (cpacket.getPayload() != null)
            for (int item = 0; item < cpacket.getPayload().size(); ++i, ++item) {
                out_buffer[i] = (Byte) cpacket.getPayload().get(item);
            }

        return out_buffer;
	}

	/**
	 * Builds the same sequence as toBytes, but the prefix and payload lists are appended with
	 * addAll without any cast, so their element types are not checked here.
	 */
	public List toList() {
		List bytelist;
		CommPacket cpacket = this;
        int length = 0;
        if (cpacket.getPayload() != null)
            length += cpacket.getPayload().size();
        if (cpacket.getPrefix() != null)
            length += cpacket.getPrefix().size();
        length += 8;
        bytelist = new ArrayList(length);

        bytelist.add(cpacket.getType());
        bytelist.add(cpacket.getSubtype());
        bytelist.add(Byte.valueOf((byte) ((cpacket.getSerial() >> 8) & 0xff)));
        bytelist.add(Byte.valueOf((byte) (cpacket.getSerial() & 0xff)));
        bytelist.add(Byte.valueOf((byte) ((cpacket.getLength() >> 8) & 0xff)));
        bytelist.add(Byte.valueOf((byte) (cpacket.getLength() & 0xff)));
        if (cpacket.getPrefix() != null)
            bytelist.addAll(cpacket.getPrefix());
        bytelist.add(cpacket.getChecksum());
        bytelist.add(cpacket.getTrailer());
        if (cpacket.getPayload() != null)
            bytelist.addAll(cpacket.getPayload());

        return bytelist;
	}
	
	private byte type = 0;
	private byte trailer = 0;
	private int serial = 0;
	private short length = 0;
	private byte subtype = 0;
	private byte checksum = 0;
	private List prefix = null;
	private List payload = null;
}
