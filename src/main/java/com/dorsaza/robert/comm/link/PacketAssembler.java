/*
 * Contract for gathering received frames into one message: add frames, test whether the message is
 * complete, then join the payload.
 */
package com.dorsaza.robert.comm.link;

public interface PacketAssembler {
    public int addPacket(CommPacket in_pack);

    public int addRawPacket(byte[] in_frameBytes);

    public boolean isComplete();

    public byte[] joinPackets();
}
