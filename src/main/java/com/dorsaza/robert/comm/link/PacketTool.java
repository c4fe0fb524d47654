/*
 * Splits outgoing payloads into CommPacket frames of at most blockSize bytes and reassembles
 * incoming frames into one payload, using a single packets list and a single seqNo for both
 * directions. On the sending side, splitToPackets numbers frames from seqNo and puts a
 * whole-message checksum on the ETX frame. On the receiving side, addPacket or addRawPacket
 * accepts frames in sequence order and starts over when a number is skipped. It checks the ETX
 * frame against that checksum, and joinPackets then returns the payload once isComplete is true. A
 * split made while a message is being received discards the frames collected so far.
 */
package com.dorsaza.robert.comm.link;

import java.util.ArrayList;
import java.util.List;

public class PacketTool implements PacketSplitter, FrameParser, PacketAssembler {
    private static final String PACKAGE_LOG_FILE = "I-PackageTool.txt";
    /**
     * Holds either the split outbound packets or the inbound packets collected so far.
     */
    protected List packets = new ArrayList();
    protected int blockSize = 256;
    /**
     * When splitting, the next sequence number to use; when assembling, the number of the last
     * accepted data packet. It is a short and wraps after 32767.
     */
    protected short seqNo = 0;

    public PacketTool() {
    }

    public PacketTool(int in_blockSize) {
        setBlockSize(in_blockSize);
    }

    /**
     * XOR of the first packet's type and sequence bytes, every packet's data, and both bytes of
     * the summed length; e.g. packets of 256 and 10 bytes sum to 266 = 0x010A, which adds 0x01 and
     * 0x0A. Every packet must have non-null data.
     */
    protected byte computeListChecksum(List pkts) {
        byte checksum = 0, tempCk = 0;
        short seqno = 0x0000;
        int listLength = 0;

        if (pkts.size() > 0) {
            seqno = ((CommPacket) pkts.get(0)).getSeqNo();
            checksum ^= ((CommPacket) pkts.get(0)).getType();
            checksum ^= (seqno >> 8) & 0x00FF;
            checksum ^= seqno & 0x00FF;
            for (int i = 0; i < pkts.size(); i++) {
                listLength += ((CommPacket) pkts.get(i)).getLength();
                tempCk = CommPacket.xorChecksum(((CommPacket) pkts.get(i)).getData(), 0, ((CommPacket) pkts.get(i)).getData().length);
                checksum ^= tempCk;
            }
            checksum ^= (listLength >> 8) & 0x00FF;
            checksum ^= listLength & 0x00FF;

            return checksum;
        } else {
            return 0x00;
        }
    }

    /**
     * Gives the value computeListChecksum would give for pkts with pkt appended. The sequence
     * comes from the first collected packet (or from pkt when none are collected) and the type
     * from pkt, so it matches the checksum a sender put on its last packet.
     */
    protected byte computePacketChecksum(List pkts, CommPacket pkt) {
        byte checksum = 0, tempCk = 0;
        short seqno = 0x0000;
        int listLength = 0;

        listLength = pkt.getLength();
        seqno = pkt.getSeqNo();
        tempCk ^= CommPacket.xorChecksum(pkt.getData(), 0, pkt.getData().length);
        checksum ^= tempCk;
        if (pkts.size() > 0) {
            seqno = ((CommPacket) pkts.get(0)).getSeqNo();
            for (int i = 0; i < pkts.size(); i++) {
                listLength += ((CommPacket) pkts.get(i)).getLength();
                tempCk = CommPacket.xorChecksum(((CommPacket) pkts.get(i)).getData(), 0, ((CommPacket) pkts.get(i)).getData().length);
                checksum ^= tempCk;
            }
        }
        checksum ^= pkt.getType();
        checksum ^= (seqno >> 8) & 0x00FF;
        checksum ^= seqno & 0x00FF;
        checksum ^= (listLength >> 8) & 0x00FF;
        checksum ^= listLength & 0x00FF;

        return checksum;
    }

    @Override
    public int splitToPackets(byte in_type, byte[] in_data) {
        int snum = 0;
        byte[] subData = null;

        packets.clear();
        if (in_data != null) {
            snum = (in_data.length + blockSize - 1) / blockSize;
            int wholeSize = snum - 1;
            int lastSize = in_data.length % blockSize;
            if (lastSize == 0) {
                lastSize = blockSize;
            }
            for (int i = 0; i < wholeSize; i++) {
                subData = new byte[blockSize];
                System.arraycopy(in_data, i * blockSize, subData, 0, blockSize);
                CommPacket packet = new CommPacket(subData, in_type, this.seqNo, false);
                this.packets.add(packet);
                this.seqNo++;
            }
            if (snum > 0) {
                subData = new byte[lastSize];
                System.arraycopy(in_data, wholeSize * blockSize, subData, 0, lastSize);
                CommPacket packet = new CommPacket(subData, in_type, this.seqNo, true);
                this.packets.add(packet);
                this.seqNo++;
                // The last packet's checksum is replaced by the whole-message checksum; its stored
                // frame keeps the old byte until getFrame copies the new one in.
                byte checksum = computeListChecksum(this.packets);
                ((CommPacket) this.packets.get(this.packets.size() - 1)).setChecksum(checksum);
            }
        } else {
            // A null payload becomes one empty ETX packet and does not advance seqNo.
            CommPacket packet = new CommPacket(null, in_type, this.seqNo, true);
            this.packets.add(packet);
        }
        return this.packets.size();
    }

    @Override
    public int addPacket(CommPacket in_pack) {
        int result = in_pack.getParseResult();
        if ((result == 0) || (result == CommPacket.RESULT_CHECK_ERROR)) {
            short difNo = (short) (in_pack.getSeqNo() - seqNo);
            byte pkgChecksum = 0;
            // A purge drops the collected packets and forces difNo to 1 so it is not taken as a
            // repeat; it then goes through the end-mark checks like any other packet.
            if (in_pack.getType() == CommPacket.PURGE_TYPE) {
                packets.clear();
                difNo = 1;
            } else if (in_pack.getType() == CommPacket.ACK_TYPE || in_pack.getType() == CommPacket.NAK_TYPE) {
                // ACK and NAK packets are checked against their own frame checksum and appended
                // without touching seqNo or the sequence checks.
                pkgChecksum = computeOwnChecksum(in_pack);
                if (pkgChecksum == in_pack.getChecksum()) {
                    this.packets.add(in_pack);
                    return CommPacket.RESULT_OK;
                } else {
                    return CommPacket.RESULT_BAD_CHECKSUM;
                }
            }

            // A packet with the same number as the last accepted one returns RESULT_SEQ_END. After
            // reset, seqNo is 0, so an incoming data packet numbered 0 also ends up here.
            if (difNo == 0) {
                return CommPacket.RESULT_SEQ_END;
            }
            // A packet that does not directly follow the last accepted number starts a new message
            // and discards earlier packets; for example, last 5 and incoming 9.
            if (packets.size() > 0 && (short) (in_pack.getSeqNo() - seqNo) != 1) {
                packets.clear();
            }
            if ((in_pack.getEndMark() == CommPacket.TEXT_END) && (result == CommPacket.RESULT_OK)) {
                // The ETX packet's checksum byte must equal the checksum over all collected
                // packets plus this one.
                pkgChecksum = computePacketChecksum(this.packets, in_pack);
                if (pkgChecksum == in_pack.getChecksum()) {
                    seqNo = in_pack.getSeqNo();
                    packets.add(in_pack);
                    return CommPacket.RESULT_OK;
                } else {
                    return CommPacket.RESULT_BAD_CHECKSUM;
                }
            } else if ((in_pack.getEndMark() == CommPacket.BLOCK_END) && (result == CommPacket.RESULT_CHECK_ERROR)) {
                seqNo = in_pack.getSeqNo();
                packets.add(in_pack);
                return CommPacket.RESULT_CHECK_ERROR;
            }
            // Reached only by a packet with RESULT_OK and an ETB mark. A built packet can have
            // that combination, because parse gives OK only to ETX frames.
            throw new IllegalStateException("PackageTool:AddPack ETX state [" + in_pack.getEndMark() + "] or CommPackage state [" + result + "] is wrong.");
        } else {
            return result;
        }
    }

    @Override
    public int addRawPacket(byte[] in_frameBytes) {
        CommPacket pkg = new CommPacket(in_frameBytes);
        return addPacket(pkg);
    }

    @Override
    public CommPacket getPacket(int in_index) {
        // A negative index throws IndexOutOfBoundsException from the list.
        if (in_index < this.packets.size()) {
            return (CommPacket) this.packets.get(in_index);
        } else {
            return null;
        }
    }

    @Override
    public void reset() {
        packets.clear();
        seqNo = 0;
    }

    @Override
    public void setSeqNo(short in_seq) {
        seqNo = in_seq;
    }

    /**
     * The same sum that CommPacket.build writes into every frame, recomputed from the parsed
     * fields.
     */
    protected byte computeOwnChecksum(CommPacket pak) {
        byte checksum = 0;
        byte type = pak.getType();
        short seqno = pak.getSeqNo();
        int length = pak.getLength();
        byte[] bytes = pak.getData();

        checksum ^= type;
        checksum ^= (seqno >> 8) & 0x00FF;
        checksum ^= seqno & 0x00FF;
        checksum ^= (length >> 8) & 0x00FF;
        checksum ^= length & 0x00FF;
        checksum ^= CommPacket.xorChecksum(bytes, 0, length);

        return checksum;
    }

    @Override
    public short getSeqNo() {
        return this.seqNo;
    }

    @Override
    public void setBlockSize(int in_size) {
        this.blockSize = in_size;
    }

    @Override
    public int getBlockSize() {
        return this.blockSize;
    }

    @Override
    public int size() {
        return this.packets.size();
    }

    @Override
    public byte[] joinPackets() {
        short bytesLength = 0;
        if (packets.size() > 0 && ((CommPacket) packets.get(packets.size() - 1)).getEndMark() == CommPacket.TEXT_END) {
            byte type = ((CommPacket) packets.get(packets.size() - 1)).getType();
            if (CommPacket.ACK_TYPE != type && CommPacket.NAK_TYPE != type) {
                bytesLength = (short) (((CommPacket) packets.get(0)).getLength() * (packets.size() - 1));
                bytesLength += ((CommPacket) packets.get(packets.size() - 1)).getLength();
                byte[] bytes = new byte[bytesLength];
                short ptr = 0;
                for (int i = 0; i < packets.size(); i++) {
                    System.arraycopy(((CommPacket) packets.get(i)).getData(), 0, bytes, ptr, ((CommPacket) packets.get(i)).getData().length);
                    ptr += ((CommPacket) packets.get(i)).getData().length;
                }
                this.packets.clear();
                return bytes;
            }
            // For an ACK or NAK, only that last packet is removed, and a copy of its data (or
            // null) is returned.
            byte[] data = ((CommPacket) packets.get(packets.size() - 1)).getData();
            byte[] ret = null;
            if (data != null) {
                ret = data.clone();
            } else {
                ret = data;
            }
            this.packets.remove(this.packets.size() - 1);
            return ret;
        } else {
            return null;
        }
    }

    @Override
    public boolean isComplete() {
        if (packets.size() > 0 && ((CommPacket) packets.get(packets.size() - 1)).getEndMark() == CommPacket.TEXT_END) {
            return true;
        } else {
            return false;
        }
    }
}
