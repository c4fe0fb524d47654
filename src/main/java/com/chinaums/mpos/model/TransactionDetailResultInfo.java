/*
 * One key/value string pair, with no toString of its own.
 */
package com.chinaums.mpos.model;

/**
 * 交易明细项（键值对）
 */
public class TransactionDetailResultInfo {
    public String key;
    public String value;
}
