package com.chinaums.umsicc.api.param;

/**
 * Settlement totals kept on the reader.
 */
public class SettlementInfo {
}
