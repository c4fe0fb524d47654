/*
 * Requests a reversal of an order identified by orderId. Every other field is preset: customer,
 * merchant and terminal IDs come from SessionManager and the order source from ConfigManager. The
 * reply is a ReverseResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.ReverseResponse;
import com.chinaums.mpos.SessionManager;

public class ThirdPartyGeneralReverseAction {

    public static class Response extends ReverseResponse {
    }

    public static class Request extends BaseRequest {
        public String orderId; // 订单ID
        public String customerId = SessionManager.getUserSysId();
        public String saleType = "0"; // 订单类型
        public String orderSource = ConfigManager.getPlatformName(); // 交易来源
        /**
         * saleType "0" and reverseType "pay" are only defaults; both are public and can be
         * reassigned before sending.
         */
        public String reverseType = "pay"; // 冲正类型
        public String msgType = "41000540"; // 交易请求类型
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 商户ID
        public String billsTID = SessionManager.getMerchantInfo().termId; // 终端ID

        @Override
        public String getFunctionCode() {
            return "81010005";
        }
    }

}
