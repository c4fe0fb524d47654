/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.quickpass;

import com.newland.mtype.module.common.quickpass.QPCardType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class PowerOnRequest extends Request2<PowerOnRequest.Response> {

    private final QPCardType cardType;

    private final int timeout;

    private final String displayMessage;

    public PowerOnRequest(QPCardType cardType, int timeout, String displayMessage) {
        this.cardType = cardType;
        this.timeout = timeout;
        this.displayMessage = displayMessage;
    }

    public PowerOnRequest(QPCardType cardType, int timeout) {
        this(cardType, timeout, null);
    }

    public QPCardType getCardType() {
        return cardType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public static class Response extends CommandResponse {

        private final byte qpCardType;

        private final byte[] serialNumber;

        private final byte[] atqa;

        public Response(byte qpCardType, byte[] serialNumber, byte[] atqa) {
            this.qpCardType = qpCardType;
            this.serialNumber = serialNumber;
            this.atqa = atqa;
        }

        public byte getQpCardType() {
            return qpCardType;
        }

        public byte[] getSerialNumber() {
            return serialNumber;
        }

        public byte[] getAtqa() {
            return atqa;
        }
    }
}
