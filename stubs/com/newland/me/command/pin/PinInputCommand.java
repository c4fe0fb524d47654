/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.PinInputRespKey;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class PinInputCommand extends Request2<PinInputCommand.Response> {

    private final int keyIndex;

    private final byte timeoutSeconds;

    public PinInputCommand(int keyIndex, byte timeoutSeconds) {
        this.keyIndex = keyIndex;
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public byte getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public static class Response extends CommandResponse {

        private final PinInputRespKey respKey;

        private final int inputLength;

        private final byte[] encryptedPin;

        private final byte[] ksn;

        public Response(PinInputRespKey respKey, int inputLength, byte[] encryptedPin, byte[] ksn) {
            this.respKey = respKey;
            this.inputLength = inputLength;
            this.encryptedPin = encryptedPin;
            this.ksn = ksn;
        }

        public PinInputRespKey getRespKey() {
            return respKey;
        }

        public int getInputLength() {
            return inputLength;
        }

        public byte[] getEncryptedPin() {
            return encryptedPin;
        }

        public byte[] getKsn() {
            return ksn;
        }
    }
}
