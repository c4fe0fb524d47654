/*
 * IC-card payment request under function code 81010001. It defaults currencyCode to "156",
 * secControlInfo and saleType to "10", and copies the mobile number and customer ID from the
 * session.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;

public class ICCardPayAction {
    public static class Request extends BaseRequest {
        @Override
        public String getFunctionCode() {
            return "81010001";
        }

        /**
         * 银行卡IC卡交易数据
         */
        public String icCardData;
        /**
         * IC卡序列号
         */
        public String icCardSn;
        /**
         * 卡组织代码
         */
        public String processCardCode;
        /**
         * 2磁密文信息
         */
        public String track2DataKsn;
        /**
         * PIN Key序列号
         */
        public String pinKsn;
        /**
         * 授权数据
         */
        public String authData;
        /**
         * 授权随机数
         */
        public String authRandomNum;
        /**
         * 磁道Key序列号
         */
        public String trackKsn;
        /**
         * 机具编号
         */
        public String boxId;
        /**
         * 商品订单号
         */
        public String orderId;
        /**
         * 交易币种 默认156
         */
        public String currencyCode="156";
        /**
         * 手机号
         */
        public String mobileId = SessionManager.getUserInfo().mobile;
        /**
         * 安全控制信息
         */
        public String secControlInfo ="1600000000000000";
        /**
         * billsMID, billsTID and msgType stay null here, unlike the other requests that fill them
         * from the session or a fixed code.
         */
        public String billsMID;
        public String billsTID;
        public String dealerCode;
        public String msgType;
        public String saleType = "10";
        public String personIdDataKsn;
        /**
         * Read at construction, as mobileId is; a null getUserInfo() throws NullPointerException
         * before this line runs.
         */
        public String customerId=SessionManager.getUserSysId();
    }

    public static class Response extends PayResponse {

    }
}
