/*
 * Holds the request and response bodies for a cancel call under function code 81010001.
 * AcquireCancelAction, BalanceInquiryAction, ForeignCardCancelAction, ICCardPayAction and
 * ForeignCardQueryERAction all use this same code, and msgType 21000525 is what differs here.
 * Response adds nothing to PayResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;

public class AcquireCancelAction {
    public static class Request extends BaseRequest {
        @Override
        public String getFunctionCode() {
            return "81010001";
        }

        /**
         * The merchant ID, terminal ID and customer ID are copied from SessionManager when a
         * Request is built. If getMerchantInfo() returns null, construction throws
         * NullPointerException, and session changes made afterwards do not reach an existing
         * Request.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String currencyCode = "156" ;
        public String msgType="21000525";
        public String orderSource;
        public String customerId = SessionManager.getUserSysId();
        public String secuityCode;
        public String orderId;
        public String boxId;
        public String trackKsn;
        public String pinKsn;
        public String authRandomNum;
        public String dealerCode;
        public String merOrderId;
        public String remark;
        public String voucherId;
        public String voucherNo;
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

    }

    public static class Response extends PayResponse {

    }
}
