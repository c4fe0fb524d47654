/*
 * Both limits are strings; parse them before comparing amounts.
 */
package com.chinaums.mpos.model;

/**
 * 商户交易限额信息
 */
public class LimitAmountInfo {
    public String singleLimit;
    public String dayLimit;
}
