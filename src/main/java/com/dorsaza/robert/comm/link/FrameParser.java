/*
 * Reset plus getters and setters for a short sequence number and an int block size, and a size
 * query.
 */
package com.dorsaza.robert.comm.link;

/**
 * Frame numbering and size settings shared by the splitter and the assembler.
 */
public interface FrameParser {
    public void reset();

    public void setSeqNo(short in_seq);

    public short getSeqNo();

    public void setBlockSize(int in_size);

    public int getBlockSize();

    public int size();
}
