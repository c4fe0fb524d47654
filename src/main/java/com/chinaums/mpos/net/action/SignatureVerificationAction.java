/*
 * Asks the server to verify a signature. The request pairs the signature with the message text and
 * a sign mode, plus the session merchant and terminal IDs. The response returns a message and a
 * sign value.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

/**
 * 验签
 */
public class SignatureVerificationAction {

    public static class Response extends NormalResponse {
        public String respMsg; // 返回信息
        /**
         * Initialized to an empty string, so this field is never null unless explicitly set to
         * null.
         */
        public String sign = ""; // 签名
    }

    public static class Request extends BaseRequest {
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 收单商户号
        public String billsTID = SessionManager.getMerchantInfo().termId; // 终端号
        public String sign; // 服务器返回的总签名
        public String signValue; // 需要验证的报文
        public String signModel; // 签名模式
        public String msgType = "11000552"; // 验签

        @Override
        public String getFunctionCode() {
            return "81010004";
        }
    }
}
