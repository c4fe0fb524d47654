/*
 * Contract for cutting a typed payload into numbered frames and reading them back by index.
 */
package com.dorsaza.robert.comm.link;

public interface PacketSplitter {
    public int splitToPackets(byte type, byte[] in_bytes);

    public CommPacket getPacket(int in_index);
}
