/*
 * Foreign-card cancel request under function code 81010001 with msgType 21000059. It defaults
 * cardType to "00" and currencyCode to "156", and takes the merchant ID, terminal ID, customer ID
 * and secuityCode from SessionManager when built.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * 外卡扣款撤销
 */

public class ForeignCardCancelAction {
    public static class Request extends BaseRequest {
        @Override
        public String getFunctionCode() {
            return "81010001";
        }

        public String cardType = "00";
        /**
         * Every session lookup here runs at construction, so a null getMerchantInfo() throws
         * NullPointerException before any field can be set.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String currencyCode = "156";
        public String customerId = SessionManager.getUserSysId();
        public String orderId;
        public String merOrderId;
        public String boxId;
        public String trackKsn;
        public String pinKsn;
        public String authRandomNum;
        public String dealerCode;
        public String remark;
        public String msgType = "21000059";
        /**
         * Carried in both directions; the Response below also exposes platformSeqId.
         */
        public String platformSeqId;
        public String refId;
        public String saleType;
        public String signFormat;
        public String personIdData;
        public String expiDate;
        public String personIdDataKsn;
        public String voucherType;
        public String userName;
        public String msgAuthCode;
        public String track2DataKsn;
        public String amount;
        public String needSaleSlip;
        public String authNo;
        public String track2;
        public String cvn2;
        public String icCardData;
        public String authData;
        public String pAccount;
        public String needVerifySign;
        public String needResultFeatures;
        public String operator;
        public String icCardDataKsn;
        public String orgCode;
        public String icCardSn;
        public String secuityCode = SessionManager.getMerchantInfo().secuityCode;
        public String voucherId;
        public String voucherNo;
        public String orderSource;
    }

    /**
     * Adds the channel terminal and merchant IDs, card type and platformSeqId to PayResponse.
     */
    public static class Response extends PayResponse {
        public String channelTermId;
        public String channelMerchantId;
        public String cardType;
        public String platformSeqId;
    }
}
