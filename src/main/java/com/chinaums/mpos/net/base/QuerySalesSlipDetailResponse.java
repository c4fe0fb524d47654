/*
 * Sales-slip detail reply that adds totals, currency, signature state and a list of strings from
 * the paperSalesSlipDetails key to every PayResponse field.
 */
package com.chinaums.mpos.net.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuerySalesSlipDetailResponse extends PayResponse {
    public String totalAmount;
    public String currencyStandardCode;
    public String currencyName;
    public String currencyMark;
    public String signState;
    public String state;
    public String hasSignPic;
    /**
     * 手机重打印信息
     */
    @SerializedName("paperSalesSlipDetails")
    public List<String> paperSalesSlipDetails;
}
