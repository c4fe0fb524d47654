/*
 * Describes a transaction-info query for one order. Request carries orderId and salesSlipType, and
 * it fills merchant, terminal, user and platform values at construction. Response receives the
 * transaction, voucher, card and IC fields. It also receives the sales-slip rows that Gson maps
 * from the salesSlipDetails key into remarks.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class ThirdPartyGetTransactionInfoAction {

    public static class Request extends BaseRequest {
        public String orderId;
        /**
         * Stays null unless the caller sets it, and Gson's default settings leave null fields out
         * of the request JSON.
         */
        public String salesSlipType;

        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String msgType = "11000026";
        /**
         * customerId 用户ID
         */
        public String customerId = SessionManager.getUserSysId();
        /**
         * Taken from ConfigManager once, when the request object is built.
         */
        public String orderSource = ConfigManager.getPlatformName();

        @Override
        public String getFunctionCode() {
            String functionCode = "81010002";
            return functionCode;
        }
    }

    public static class Response extends OrderResponse {
        public String operType;
        public String txnType;
        public String billsMID;
        public String billsTID;
        public String termId;
        public String merchantId;
        public String salesSlip;
        public String amount;
        public String currencyCode;
        public String liqDate;
        public String dealDate;
        public String saleType;
        public String refId;
        public String pAccount;
        public String voucherNo;
        public String voucherDate;
        public String voucherTime;
        public String authNo;
        public String acqNo;
        public String issNo;
        public String processCode;
        /**
         * The wire key stays salesSlipDetails even if the Java field is renamed, because of this
         * annotation.
         */
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;
        public String serviceCode;
        public String batchNo;
        public String billsMercName;
        public String signState;
        /**
         * 行业信息域
         */
        public String industryInfo;
        public String icCardDataKsn;
        /**
         * 电子现金、借贷记卡交的IC数据
         */
        public String icCardData;
    }
}
