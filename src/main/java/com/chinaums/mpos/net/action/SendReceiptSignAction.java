/*
 * Sends a signed receipt with a bare OrderResponse reply. The request carries signature fields,
 * the order ID, slip text, optional remark details and delivery targets such as phone and email.
 * Merchant, terminal and customer IDs are read from the session at construction.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.chinaums.mpos.SessionManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendReceiptSignAction {

    public static class Response extends OrderResponse {
    }

    public static class Request extends BaseRequest {

        public String phoneNumber;
        /**
         * Three string flags with defaults of "1", "0" and "0"; they are public, so they can be
         * changed before the request is sent.
         */
        public String repeat = "1";
        public String needSendSms = "0";
        public String notUpdateSignState = "0";

        /**
         * 终端号
         */
        public String billsTID = SessionManager.getMerchantInfo().termId;
        /**
         * 收单商户号
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;

        /**
         * 电子发票接收邮箱
         */
        public String email;

        public String signData;

        public String signAndRandomNumMD5Data;

        public String orderId;

        public String customerId = SessionManager.getUserSysId(); // 此商家唯一标识
        /**
         * 签字备注明细信息
         */
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;

        // 小票信息
        public String salesSlip;
        public String msgType = "41000505";

        @Override
        public String getFunctionCode() {
            return "81010005";
        }
    }

}
