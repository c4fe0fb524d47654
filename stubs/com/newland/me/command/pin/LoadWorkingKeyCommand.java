/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;

public class LoadWorkingKeyCommand extends Request2<LoadWorkingKeyCommand.Response> {

    private final WorkingKeyType keyType;

    private final int index;

    private final int mkIndex;

    private final byte[] keyData;

    public LoadWorkingKeyCommand(WorkingKeyType keyType, int index, int mkIndex, byte[] keyData) {
        this.keyType = keyType;
        this.index = index;
        this.mkIndex = mkIndex;
        this.keyData = keyData;
    }

    public WorkingKeyType getKeyType() {
        return keyType;
    }

    public int getIndex() {
        return index;
    }

    public int getMkIndex() {
        return mkIndex;
    }

    public byte[] getKeyData() {
        return keyData;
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
