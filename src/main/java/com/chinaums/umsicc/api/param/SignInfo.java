/*
 * Plain holder whose public fields are set and read directly, with no accessors.
 */
package com.chinaums.umsicc.api.param;

/**
 * An electronic signature kept on the reader for a transaction.
 */
public class SignInfo {

    public String id;

    public String processFlag;

    public byte[] signFlowData;
}
