/* Stand-in for the Newland ME-series reader SDK (device commands, com.newland.me.command): no registry serves it. */
package com.newland.me.command.pin;

import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtypex.core.CommandResponse;
import com.newland.mtypex.core.Request2;
import com.newland.mtypex.protocol.Response2;

/** PIN entry on the reader's keypad; answers with the PIN block encrypted under the working key. */
public class TlvCodec extends Request2<Response2> {

    private final WorkingKey workingKey;
    private final PinManageType pinManageType;
    private final AccountInputType accountInputType;
    private final String accountNo;
    private final int pinLen;
    private final byte[] pinKeyParam;
    private final boolean pinInputEvent;
    private final String title;
    private final int timeoutSeconds;

    public TlvCodec(WorkingKey workingKey, PinManageType pinManageType, AccountInputType accountInputType,
            String accountNo, int pinLen, byte[] pinKeyParam, boolean pinInputEvent, String title,
            int timeoutSeconds) {
        this.workingKey = workingKey;
        this.pinManageType = pinManageType;
        this.accountInputType = accountInputType;
        this.accountNo = accountNo;
        this.pinLen = pinLen;
        this.pinKeyParam = pinKeyParam;
        this.pinInputEvent = pinInputEvent;
        this.title = title;
        this.timeoutSeconds = timeoutSeconds;
    }

    public TlvCodec(WorkingKey workingKey, PinManageType pinManageType, AccountInputType accountInputType,
            String accountNo, byte[] pinKeyParam, boolean pinInputEvent, String title, int timeoutSeconds) {
        this(workingKey, pinManageType, accountInputType, accountNo, 12, pinKeyParam, pinInputEvent, title,
                timeoutSeconds);
    }

    public WorkingKey getWorkingKey() {
        return workingKey;
    }

    public AccountInputType getAccountInputType() {
        return accountInputType;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getPinLen() {
        return pinLen;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    /** The end of a PIN entry: return code 0 entered, 6 cancelled. */
    public static class PinResponse extends CommandResponse {

        private final int returnCode;
        private final byte[] encryptedPin;
        private final byte[] ksn;
        private final int inputLength;

        public PinResponse(int returnCode, byte[] encryptedPin, byte[] ksn, int inputLength) {
            this.returnCode = returnCode;
            this.encryptedPin = encryptedPin;
            this.ksn = ksn;
            this.inputLength = inputLength;
        }

        public int getReturnCode() {
            return returnCode;
        }

        public byte[] getEncryptedPin() {
            return encryptedPin;
        }

        public byte[] getKsn() {
            return ksn;
        }

        public int getInputLength() {
            return inputLength;
        }
    }

    /** A key press reported while the entry goes on. */
    public static class NotifyResponse extends CommandResponse {
    }
}
