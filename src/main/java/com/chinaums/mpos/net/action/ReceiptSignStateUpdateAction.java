/*
 * Updates the signature state of a receipt. The request sends signature data, a phone number, the
 * order ID, slip text, the new sign state and optional remark details. Merchant and terminal IDs
 * are read from the session on construction, and the response is a bare OrderResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.chinaums.mpos.SessionManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReceiptSignStateUpdateAction {

    public static class Response extends OrderResponse {
    }

    public static class Request extends BaseRequest {
        public String signData; // 签字信息
        public String phoneNumber; // 手机号
        public String orderId; // 订单号
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 收单商户号
        public String billsTID = SessionManager.getMerchantInfo().termId; // 收单终端号
        public String salesSlip; // 小票打印内容
        public String signState; // 签名状态

        /**
         * 签字备注明细信息
         */
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;

        /**
         * Fixed message type; together with function code 81010002 it separates this request from
         * OrderInquiryAction, which uses the same function code.
         */
        public String msgType = "11000541";

        @Override
        public String getFunctionCode() {
            return "81010002";
        }
    }
}
