/*
 * Foreign-card pre-order request under function code 81010003 with msgType 61000542; the response
 * is OrderResponse unchanged.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.OrderRequest;
import com.chinaums.mpos.net.base.OrderResponse;

/**
 * 外卡预订单
 */

public class ForeignCardBookOrderAction {
    public static class Request extends OrderRequest {
        @Override
        public String getFunctionCode() {
            return "81010003";
        }

        public String msgType = "61000542";
        public String merOrderId;
        public String operator;
        public String merOrderDesc;
        public String phoneNumber;
        public String email;
        public String signType;
        public String remark;
        public String extension;
        /**
         * Copied from the session merchant info at construction; a null getMerchantInfo() makes
         * construction throw NullPointerException.
         */
        public String secuityCode = SessionManager.getMerchantInfo().secuityCode;
        public String noDetailInfo;
    }

    public static class Response extends OrderResponse {

    }
}
