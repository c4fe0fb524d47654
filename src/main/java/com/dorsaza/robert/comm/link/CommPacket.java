/*
 * Holds one link-layer frame laid out as STX, type, big-endian 16-bit sequence number, big-endian
 * 16-bit data length, data, checksum byte and an end mark. The end mark is ETX for the last packet
 * of a message and ETB when more packets follow. build turns a payload into that byte layout and
 * parse reads it back, storing a RESULT_* code for getParseResult; the constructor used decides
 * which of the two runs. The checksum is an XOR over the type, sequence, length and data bytes,
 * except that PacketTool puts a whole-message value into the last packet.
 */
package com.dorsaza.robert.comm.link;

public class CommPacket {
    /**
     * Listed in VALID_TYPES, so parse accepts frames whose type byte is S or M as well as the five
     * letter types below.
     */
    public static final byte SIGN_S = (byte) 'S';
    public static final byte SIGN_M = (byte) 'M';
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_HEADER = -1;
    public static final int RESULT_BAD_LENGTH = -2;
    public static final int RESULT_BAD_TYPE = -3;
    public static final int RESULT_BAD_CHECKSUM = -4;
    public static final int RESULT_BAD_END = -5;
    public static final int RESULT_INCOMPLETE = -6;
    public static final int RESULT_CHUNK_ERROR = -7;
    public static final int RESULT_SIZE_ERROR = -8;
    public static final int RESULT_TYPE_ERROR = -9;
    public static final int RESULT_CHECK_ERROR = -10;
    public static final int RESULT_END_ERROR = -11;
    /**
     * These sequence codes reuse the values of RESULT_INCOMPLETE through RESULT_END_ERROR, so a
     * numeric comparison cannot tell them apart; for example, RESULT_SEQ_END and RESULT_END_ERROR
     * are both -11.
     */
    public static final int RESULT_SEQ_INCOMPLETE = -6;
    public static final int RESULT_SEQ_CHUNK = -7;
    public static final int RESULT_SEQ_SIZE = -8;
    public static final int RESULT_SEQ_TYPE = -9;
    public static final int RESULT_SEQ_CHECK = -10;
    public static final int RESULT_SEQ_END = -11;
    public static final byte START_MARK = 0x02; // STX
    public static final byte BLOCK_END = 0x17; // ETB - more packets follow
    public static final byte TEXT_END = 0x03;  // ETX - last packet
    public static final byte ACK_TYPE = (byte) 'A';  // ACK package
    public static final byte NAK_TYPE = (byte) 'N';  // NAK package
    public static final byte DATA_TYPE = (byte) 'D'; // Data package
    public static final byte PURGE_TYPE = (byte) 'P'; // Purge package
    public static final byte CLEAR_TYPE = (byte) 'C'; // Clear package
    public static final byte[] VALID_TYPES = {ACK_TYPE, NAK_TYPE, DATA_TYPE, PURGE_TYPE, CLEAR_TYPE, SIGN_S, SIGN_M};
    private byte head = START_MARK;
    /**
     * Zero until parse or build sets it to ETX or ETB; rebuild treats any value other than ETX as
     * a non-final packet.
     */
    private byte endMark = 0x00;
    private short seqNo = 0x0000;
    private int length = 0;
    private byte type = 0x00;
    private byte checksum = 0x00;
    private byte[] data = null;
    /**
     * Only build fills this, so a parsed packet keeps null here and getFrame returns null until
     * rebuild is called.
     */
    private byte[] frame = null;
    /**
     * Stays RESULT_OK for packets that were built rather than parsed.
     */
    private int parseResult = RESULT_OK;

    public CommPacket() {
    }

    public CommPacket(byte[] in_packFrame) {
        parseResult = parse(in_packFrame);
    }

    public CommPacket(byte[] in_packData, byte in_type, short in_seqno, boolean in_isLast) {
        build(in_packData, in_type, in_seqno, in_isLast);
    }

    /**
     * XORs in_length bytes starting at in_startPos and stops early at the array end; e.g.
     * {0x01,0x02,0x03} from position 1 with length 5 gives 0x02^0x03 = 0x01. An empty range yields
     * 0.
     */
    public static byte xorChecksum(byte[] in_bytes, int in_startPos, int in_length) {
        byte checksum = 0;
        int endpos = in_startPos + in_length;
        for (int i = in_startPos; i < in_bytes.length; i++) {
            if (i >= endpos) {
                return checksum;
            } else {
                checksum ^= in_bytes[i];
            }
        }

        return checksum;
    }

    public int getParseResult() {
        return parseResult;
    }

    /**
     * Returns a RESULT_* code and fills the fields as it reads, so after a failure the fields hold
     * whatever was read before the error. Bytes before the first STX are skipped, and bytes after
     * the end mark are ignored.
     */
    protected int parse(byte[] in_packetSouce) {
        int i = 0, ptr = 0;
        boolean isHeader = false;

        // Find STX Mark
        for (i = 0; i < in_packetSouce.length; i++) {
            if (in_packetSouce[i] == START_MARK) {
                isHeader = true;
                break;
            }
        }
        if (!isHeader) {
            return RESULT_NO_HEADER;
        }
        ptr = i;
        int headPos = ptr;

        // Eight bytes is the smallest frame: STX, type, two sequence bytes, two length bytes,
        // checksum and end mark, with no data.
        if (in_packetSouce.length < ptr + 8) {
            return RESULT_BAD_LENGTH;
        }

        // Header
        this.head = in_packetSouce[ptr++];
        // Type
        this.type = in_packetSouce[ptr++];
        boolean isBadType = true;
        for (i = 0; i < VALID_TYPES.length; i++) {
            if (VALID_TYPES[i] == this.type) {
                isBadType = false;
                break;
            }
        }
        if (isBadType) {
            return RESULT_BAD_TYPE;
        }

        // Sequence No
        this.seqNo = (short) ((in_packetSouce[ptr++] << 8) & 0xFF00);
        this.seqNo |= (short) (in_packetSouce[ptr++] & 0x00FF);
        // Length of data
        this.length = (short) ((in_packetSouce[ptr++] << 8) & 0xFF00);
        this.length |= (short) (in_packetSouce[ptr++] & 0x00FF);
        if (this.length < 0) {
            return RESULT_BAD_LENGTH;
        }

        // After the data there must still be room for the checksum byte and the end mark.
        if ((ptr + this.length + 2) > in_packetSouce.length) {
            return RESULT_BAD_LENGTH;
        }

        // Data
        this.data = new byte[this.length];
        System.arraycopy(in_packetSouce, ptr, this.data, 0, this.length);
        ptr += this.length;


        this.checksum = in_packetSouce[ptr++];
        this.endMark = in_packetSouce[ptr];

        // An ETX frame returns OK without its checksum byte being checked here; on a last packet
        // that byte holds the whole-message value set by PacketTool.splitToPackets, and
        // PacketTool.addPacket checks it.
        if (this.endMark == TEXT_END) {
            return RESULT_OK;
        } else if (this.endMark == BLOCK_END) {
            // For an ETB frame, RESULT_CHECK_ERROR is the success code, and PacketTool.addPacket
            // appends ETB frames only with this result. The range covers type 1 + sequence 2 +
            // length 2 + data + checksum 1; a checksum equal to the XOR of the rest gives a total
            // of zero.
            int checkBegin = 0, checkLen = 0;
            checkBegin = headPos + 1;
            checkLen = 1 + 2 + 2 + this.length + 1;
            // XOR over type, sequence, length, data and checksum is zero when the block is intact
            if (xorChecksum(in_packetSouce, checkBegin, checkLen) == 0) {
                return RESULT_CHECK_ERROR;
            }
            return RESULT_BAD_CHECKSUM;
        }
        // Reached for any end byte other than ETX or ETB.
        return RESULT_BAD_END;
    }

    public void setType(byte nType) {
        this.type = nType;
    }

    /**
     * Keeps a reference to data and builds the frame in the layout that parse reads; the checksum
     * is the XOR of the type, both sequence bytes, both length bytes and every data byte. A null
     * payload gives length 0 and an 8-byte frame.
     */
    protected byte[] build(byte[] data, byte type, short seqno, boolean isfinished) {
        this.type = type;
        this.seqNo = seqno;
        if (data != null) {
            this.data = data;
            this.length = (short) this.data.length;
        } else {
            this.data = null;
            this.length = 0x0000;
        }

        if (isfinished) {
            this.endMark = TEXT_END;
        } else {
            this.endMark = BLOCK_END;
        }

        // Compute checksum
        this.checksum = 0;
        this.checksum ^= type;
        this.checksum ^= (seqno >> 8) & 0x00FF;
        this.checksum ^= seqno & 0x00FF;
        this.checksum ^= (this.length >> 8) & 0x00FF;
        this.checksum ^= this.length & 0x00FF;
        if (this.data != null) {
            this.checksum ^= xorChecksum(this.data, 0, this.data.length);
        }

        //Build package
        int ptr = 0;
        // Six header bytes plus the checksum and end mark make up the 8 extra bytes.
        this.frame = new byte[this.length + 8];
        this.frame[ptr++] = this.head;
        this.frame[ptr++] = this.type;
        this.frame[ptr++] = (byte) ((this.seqNo >> 8) & 0x00FF);
        this.frame[ptr++] = (byte) (this.seqNo & 0x00FF);
        this.frame[ptr++] = (byte) ((this.length >> 8) & 0x00FF);
        this.frame[ptr++] = (byte) (this.length & 0x00FF);
        if (this.data != null) {
            System.arraycopy(this.data, 0, this.frame, ptr, this.data.length);
            ptr += this.data.length;
        }
        this.frame[ptr++] = this.checksum;
        this.frame[ptr++] = this.endMark;

        return this.frame;
    }

    public byte getType() {
        return this.type;
    }

    public void setChecksum(byte nChecksum) {
        this.checksum = nChecksum;
    }

    /**
     * Changes data and length but not frame or checksum; call rebuild to regenerate them. A null
     * argument leaves the old length in place.
     */
    public void setData(byte[] nData) {
        this.data = nData;
        if (this.data != null) {
            this.length = (short) nData.length;
        }
    }

    public short getSeqNo() {
        return this.seqNo;
    }

    public int getLength() {
        return this.length;
    }

    public byte getChecksum() {
        return this.checksum;
    }

    public byte getHead() {
        return this.head;
    }

    public byte getEndMark() {
        return this.endMark;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Recomputes the frame and checksum from the current fields and keeps the final or non-final
     * state from endMark; any checksum given to setChecksum is replaced.
     */
    public byte[] rebuild() {
        return build(this.data, this.type, this.seqNo, this.endMark == TEXT_END);
    }

    public byte[] getFrame() {
        // For a last packet, copies the checksum field into the frame's second-to-last byte. A
        // value passed to setChecksum after build, as PacketTool does with the whole-message
        // checksum, therefore appears in the bytes returned.
        if (this.endMark == TEXT_END && this.frame != null && this.frame.length >= 2) {
            frame[frame.length - 2] = this.getChecksum();
        }
        return this.frame;
    }
}
