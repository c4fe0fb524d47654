/*
 * Defines the print-bill request and its reply. The caller only needs to set orderId, because
 * merchant, terminal and user fields come from SessionManager at construction. The reply adds
 * orderState, serverTime and orderAmt.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;

/**
 * 打印小票接口
 */
public class ThirdPartyPrintBillAction {

    public static class Request extends BaseRequest {

        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
       
        public String msgType = "51000541";

        public String customerId = SessionManager.getUserSysId();

        public String noDetailInfo = "1";
        /**
         * Must be set before toJsonString; if it is still null, Gson leaves it out of the JSON.
         */
        public String orderId;

        @Override
        public String getFunctionCode() {
            String functionCode = "81010002";
            return functionCode;
        }
    }

    public static class Response extends OrderResponse {

        public String orderState;

        public String serverTime;

        /**
         * 金额(string,12)
         */
        public String orderAmt;
    }
}
