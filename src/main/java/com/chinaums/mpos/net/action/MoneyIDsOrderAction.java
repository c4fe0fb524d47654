/*
 * Describes an order submission: the request adds merchant order fields and a fixed message type
 * to OrderRequest, and the response adds a packetNo to NormalResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.net.base.OrderRequest;
import com.chinaums.mpos.SessionManager;

/**
 * 提交转账订单
 */
public class MoneyIDsOrderAction {

    public static class Response extends NormalResponse {

        /**
         * 红包ID
         */
        public String packetNo;
    }

    public static class MoneyIDsOrderRequest extends OrderRequest {

        public String merOrderId; // 商户订单号
        public String merOrderDesc; // 商户订单描述
        public String guanzihao; // 关注号
        /**
         * Read from the session merchant info when the request is constructed; if
         * getMerchantInfo() returns null, this dereference throws a NullPointerException.
         */
        public String secuityCode = SessionManager.getMerchantInfo().secuityCode; //商户认证码
        public String msgType = "69903554";
        public String employee;

        @Override
        public String getFunctionCode() {
            return "81010003";
        }
    }
}
