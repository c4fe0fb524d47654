/*
 * Order lookup under function code 81010002 with msgType 11000025, keyed by orderId or merOrderId.
 * Merchant, terminal and customer IDs come from the session when the Request is built.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;

import java.util.List;

public class GetOrderInfoAction {
    public static class Request extends BaseRequest {

        @Override
        public String getFunctionCode() {
            return "81010002";
        }

        public String msgType = "11000025";
        public String customerId = SessionManager.getUserSysId();
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String orderId;
        public String merOrderId;
        /**
         * Defaults to "0"; ForeignCardBookOrderAction leaves its field of the same name null.
         */
        public String noDetailInfo = "0";
    }

    public static class Response extends OrderResponse {
        public String serverTime;

        public String orderAmt;

        public String amount;

        public String totalAmount;
        public String orderState;

        /**
         * Transaction rows for the order.
         */
        public List<TransactionDetailResultInfo> resultSet;
    }
}
