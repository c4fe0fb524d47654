/*
 * Decides from the qualifier bytes a contactless card returns whether an online PIN is needed and
 * whether the consumer device CVM was done, each by testing a single bit.
 */
package com.newland.umsswipe.cardbin;

/**
 * Reads the card transaction qualifiers (tag 9F6C) a contactless card returns: byte 1 bit 8 asks
 * for an online PIN, byte 2 bit 8 says the consumer device CVM was performed.
 */
public class Cdvcm {

    private final byte[] ctq;

    public Cdvcm(byte[] ctq) {
        this.ctq = ctq;
    }

    public boolean isNeedPin() {
        // A null or empty array counts as needing a PIN, so missing data never skips it; for
        // example {0x80} gives true and {0x00} gives false.
        return ctq == null || ctq.length < 1 || (ctq[0] & 0x80) != 0;
    }

    public boolean isDocdcvm() {
        // A missing second byte gives false here, the opposite default to isNeedPin.
        return ctq != null && ctq.length >= 2 && (ctq[1] & 0x80) != 0;
    }
}
