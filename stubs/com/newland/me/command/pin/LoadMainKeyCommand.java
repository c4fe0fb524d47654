/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class LoadMainKeyCommand extends Request2<LoadMainKeyCommand.Response> {

    private final KekUsingType kekUsingType;

    private final int index;

    private final byte[] keyData;

    private final int version;

    public LoadMainKeyCommand(KekUsingType kekUsingType, int index, byte[] keyData, int version) {
        this.kekUsingType = kekUsingType;
        this.index = index;
        this.keyData = keyData;
        this.version = version;
    }

    public LoadMainKeyCommand(KekUsingType kekUsingType, int index, byte[] keyData) {
        this(kekUsingType, index, keyData, 0);
    }

    public KekUsingType getKekUsingType() {
        return kekUsingType;
    }

    public int getIndex() {
        return index;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public int getVersion() {
        return version;
    }

    public static class Response extends CommandResponse {

        private final String answerCode;

        private final byte[] checkValue;

        public Response(String answerCode, byte[] checkValue) {
            this.answerCode = answerCode;
            this.checkValue = checkValue;
        }

        public String getAnswerCode() {
            return answerCode;
        }

        public byte[] getCheckValue() {
            return checkValue;
        }
    }
}
