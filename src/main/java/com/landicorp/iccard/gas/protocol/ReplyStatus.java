package com.landicorp.iccard.gas.protocol;

/**
 * Status byte of a gas-card reply: 0 none, 1 success, 2 length (LC) error, 3 unknown operation.
 */
public enum ReplyStatus {
    NONE, SUCCESS, LC_ERROR, OPERATE_ERROR
}
