package com.landicorp.iccard.gas.protocol;

/**
 * Whether the request's parameters were accepted: 0 success, 1 parameter error.
 */
public enum ParamResult {
    SUCCESS, PARA_ERROR
}
