/*
 * Balance-inquiry request under function code 81010001, carrying card track, key-serial and IC
 * data fields next to merchant and user data copied from the session. The response is PayResponse
 * unchanged.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;

public class BalanceInquiryAction {
    public static class BalanceInquiryRequest extends BaseRequest {
        @Override
        public String getFunctionCode() {
            return "81010001";
        }

        public String boxId;
        public String trackKsn;
        public String pinKsn;
        public String authRandomNum;
        public String dealerCode;
        /**
         * Read from SessionManager at construction. If getUserInfo() or getMerchantInfo() returns
         * null, building the request throws NullPointerException.
         */
        public String mobileId=SessionManager.getUserInfo().mobile;
        public String orderId;
        public String saleType;
        public String userName;
        public String voucherId;
        public String track3;
        public String voucherType;
        public String billsMID=SessionManager.getMerchantInfo().merchantId;
        public String billsTID=SessionManager.getMerchantInfo().termId;
        public String expiDate;
        public String personIdDataKsn;
        public String msgAuthCode;
        public String track2DataKsn;
        public String cvn2;
        public String icCardData;
        public String authData;
        public String pAccount;
        /**
         * Left null, unlike the other requests here that default currencyCode to "156".
         */
        public String currencyCode;
        public String acctAuthCode;
        public String icCardDataKsn;
        public String icCardSn;
        public String carderMobileId;
        public String personIdData;
        /**
         * Starts as an empty string rather than a fixed code, as the other requests here have.
         */
        public String msgType="";
        public String accountNo;
        public String track2;

    }

    public static class BalanceInquiryResponse extends PayResponse {

    }
}
