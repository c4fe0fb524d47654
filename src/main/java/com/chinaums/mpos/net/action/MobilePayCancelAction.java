/*
 * Defines the request and response data for a cancellation that carries card data. Most public
 * fields hold track data, IC-card data, key serial numbers and references to the original voucher,
 * and they stay null until the caller fills them. The message type, currency code and function
 * code are fixed constants. The order source is taken from ConfigManager when the object is built.
 * The response adds nothing to PayResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;

/**
 * 手机撤销（复合消费撤销）
 */
public class MobilePayCancelAction {

    public static class Response extends PayResponse {
    }

    public static class Request extends BaseRequest {

        public String amount; // 交易金额
        public String track2; // 磁道二数据
        public String authData; // IC卡AuthCode
        public String icCardData; // IC卡55域信息
        public String trackKsn; // 磁道ksn
        public String pinKsn; // 密码ksn
        public String userName; // 持卡人姓名(IC卡数据)
        public String orderId; // 订单号
        public String authRandomNum; // 随机数(IC卡数据)
        public String voucherType; // 凭证类型(IC卡数据)
        public String voucherId; // 原凭证号(IC卡数据)
        public String authNo; // 原授权号(IC卡数据)
        public String cvn2; // cvn2(IC卡数据)
        public String expiDate; // 有效期(IC卡数据)
        public String refId; // 系统参考号(IC卡数据)
        public String saleType; // 订单类型
        public String icCardSn; // 卡片序列号(IC卡数据)
        public String dealerCode; // 交易码(IC卡数据)
        public String personIdData; // 密文身份证用户信息（</personIdInfo>）
        public String track2DataKsn; // 密文二磁道借记卡数据Ksn
        public String icCardDataKsn; // 密文IC卡数据Ksn
        public String personIdDataKsn; // 密文身份证用户信息Ksn
        public String pAccount; // 密文账号
        public String msgAuthCode; // 安全域认证码
        public String voucherNo; // 原小票号
        public String boxId; // 设备识别号

        public String msgType = "51000541";
        /**
         * Evaluated once per instance during construction, so an existing request does not pick up
         * a platform name that changes later.
         */
        public String orderSource = ConfigManager.getPlatformName(); // 交易来源
        public String currencyCode = "156"; // 币种

        @Override
        public String getFunctionCode() {
            return "81010001";
        }
    }
}
