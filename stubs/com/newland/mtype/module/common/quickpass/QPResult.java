/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.quickpass;

public class QPResult {

    private byte qpCardType;

    private byte[] cardSerialNo;

    private byte[] atqa;

    public QPResult(byte qpCardType, byte[] cardSerialNo, byte[] atqa) {
        this.qpCardType = qpCardType;
        this.cardSerialNo = cardSerialNo;
        this.atqa = atqa;
    }

    public byte getQpCardType() {
        return qpCardType;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }

    public byte[] getAtqa() {
        return atqa;
    }
}
