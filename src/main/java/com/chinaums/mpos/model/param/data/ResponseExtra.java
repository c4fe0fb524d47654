/*
 * Holds two extra response strings: a payment serial number and an account value.
 */
package com.chinaums.mpos.model.param.data;

public class ResponseExtra {

    public String paySerialNum; //收单机构 / 第三方流水号

    public String fullPAccount; //卡号或手机号
}
