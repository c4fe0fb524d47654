/*
 * Reversal request under function code 81010005 with msgType 41000500 and reverseType "pay",
 * filled with merchant, terminal and customer IDs from the session.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.ReverseResponse;

public class GeneralReverseAction {
    public static class Request extends BaseRequest {

        /**
         * Java runs the field initializers before this body, so saleType ends as "0" and
         * orderSource as the platform name.
         */
        public Request() {
            saleType = "0";
            orderSource = ConfigManager.getPlatformName();
        }

        @Override
        public String getFunctionCode() {
            return "81010005";
        }

        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String reverseType = "pay";
        public String msgType = "41000500";
        public String orderSource;
        public String customerId = SessionManager.getUserSysId();
        public String saleType;
        public String orderId;
    }

    public static class Response extends ReverseResponse {

    }
}
