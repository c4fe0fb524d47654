/*
 * Defines the request and reply bodies for an order-info query. Request gets the merchant,
 * terminal and user values from SessionManager when it is constructed, and
 * BaseRequest.toJsonString serializes it. Response is filled by Gson from the reply through
 * BaseResponse.fromJsonString. The message type and function code are fixed strings, and the same
 * function code also appears in several other requests in this package.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;

import java.util.List;

public class ThirdPartyGetOrderInfoAction {

    /**
     * The caller sets orderId, merOrderId and the optional flags. Every other field of this class
     * already has a value once the constructor finishes.
     */
    public static class Request extends BaseRequest {
        public String orderId;
        public String merOrderId;
        /**
         * These fields are read from the session at construction, so
         * SessionManager.getMerchantInfo() must already return merchant data when the request is
         * created. A later change to the session does not update an existing request.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;

        public String needVerifySign;
        public String signFormat;
        public String noDetailInfo = "1";

        /**
         * 报文类型
         */
        public String msgType = "11000029";

        public String customerId = SessionManager.getUserSysId();

		public String needResultFeatures;
		
		//是否需要小票数据
		public String needSaleSlip;
		
		@Override
		public String getFunctionCode() {
			String functionCode="81010002";
			return functionCode;
		}
    }

    public static class Response extends OrderResponse {
        public String orderState;
        public String serverTime;
        public String orderAmt;
        /**
         * Gson maps this field to the JSON key "Operator", with the capital letter, while toString
         * labels it operator.
         */
        public String Operator;
        public String authNo;
        public String acqNo;
        public String cardOrgCode;
        public String issNo;
        public String refersystemid;
        public String processCode;
        public String posSeqId;
        public String voucherDate;
        public String voucherTime;
        public String liqDate;
        public String serviceCode;
        public String batchNo;
        public String billsMercName;
        public String txnType;
        public String transType;
        public String payState;
        public String saleType;
        public String merchantId;
        public String termId;
        public String amount;
        public String currencyCode;
        public String refId;
        public String bankCardId;
        public String cardType;
        public String issBankName;
        public String fullPAccount;
        public String merOrderId;
        public String signState;
        public String billsMID;
        public String billsTID;
        public String platTime;
        public String merchantName;
        public String phoneNumber;
        public String deviceId;
        public String orderErrInfo;

        /**
         * Stays null when the reply has no resultSet key.
         */
        public List<TransactionDetailResultInfo> resultSet;


        @Override
        public String toString() {
            // Prints most fields but leaves out cardOrgCode, refersystemid, transType,
            // currencyCode, cardType, issBankName, fullPAccount, phoneNumber and deviceId;
            // _rawJson keeps the complete reply text.
            return "Response [orderState=" + orderState + ", serverTime="
                    + serverTime + ", orderAmt=" + orderAmt + ", operator="
                    + Operator + ", authNo=" + authNo + ", acqNo=" + acqNo
                    + ", issNo=" + issNo + ", processCode=" + processCode
                    + ", posSeqId=" + posSeqId + ", voucherDate=" + voucherDate
                    + ", voucherTime=" + voucherTime + ", liqDate=" + liqDate
                    + ", serviceCode=" + serviceCode + ", batchNo=" + batchNo
                    + ", billsMercName=" + billsMercName + ", txnType=" + txnType
                    + ", payState=" + payState + ", saleType=" + saleType
                    + ", merchantId=" + merchantId + ", termId=" + termId
                    + ", refId=" + refId + ", amount=" + amount + ", bankCardId="
                    + bankCardId + ", merOrderId=" + merOrderId + ", signState="
                    + signState + ", billsMID=" + billsMID + ", billsTID="
                    + billsTID + ", platTime=" + platTime + ", merchantName="
                    + merchantName + ", resultSet=" + resultSet
                    + ", orderErrInfo=" + orderErrInfo + "]";
        }
    }
}
