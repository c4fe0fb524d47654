/*
 * Builds a transfer request. The caller supplies the amount, target account, payee name and
 * credited amount. Merchant, terminal, customer and source IDs are captured from the session and
 * config when the object is created. The response returns the ID and time of the created order.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

/**
 * 会员转账
 */
public class RealTimeTransferAction {

    public static class RealResponse extends NormalResponse {

        /**
         * 订单号
         */
        public String orderId;

        /**
         * 订单时间
         */
        public String orderTime;
    }

    public static class RealRequest extends BaseRequest {

        public String msgType = "61000525";
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 收单商户号
        public String billsTID = SessionManager.getMerchantInfo().termId; // 收单终端号
        public String customerId = SessionManager.getUserSysId(); // 此商家唯一标识
        public String orderSource = ConfigManager.getPlatformName(); // 交易请求来源
        public String amount; //金额
        /**
         * Fee starts at "0" and is set independently of amount; nothing in this class derives
         * transferAmount from amount and fee.
         */
        public String fee = "0"; //手续费
        public String transferAccount; //转账对象
        public String userName; //姓名
        public String transferAmount; //真实到账金额

        @Override
        public String getFunctionCode() {
            return "81010003";
        }
    }
}
