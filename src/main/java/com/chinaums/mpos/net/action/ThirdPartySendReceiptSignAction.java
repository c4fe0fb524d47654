/*
 * Uploads a signed receipt. The caller fills orderId and signData, and optionally phoneNumber,
 * remarks and salesSlip. The customer id comes from a field initializer, and the merchant and
 * terminal ids come from the constructor.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ThirdPartySendReceiptSignAction {

    public static class Request extends BaseRequest {

        public String billsMID;
        public String orderId;
        public String billsTID;
        public String signData;
        public String customerId = SessionManager.getUserSysId();

        public String msgType = "41000505";

        public String phoneNumber;
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;
        public String needSendSms = "0";
        public String salesSlip;

        /**
         * Runs after the field initializers, so billsMID and billsTID hold the session values from
         * the moment this request is built. SessionManager.getMerchantInfo() must not be null at
         * that point.
         */
        public Request() {
            billsMID = SessionManager.getMerchantInfo().merchantId;
            billsTID = SessionManager.getMerchantInfo().termId;
        }

        @Override
        public String getFunctionCode() {
            String functionCode = "81010005";
            return functionCode;
        }
    }

    public static class Response extends OrderResponse {

    }
}
