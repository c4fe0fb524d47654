/*
 * Holds a cancellation request for an earlier acquiring transaction, which is identified by order,
 * reference, authorization and voucher numbers. The request also carries the track and IC-card
 * fields gathered at the terminal. Merchant, terminal and customer IDs come from SessionManager on
 * construction. Currency and message type are fixed, and the reply is a PayResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.SessionManager;

public class ThirdPartyAcquireCancelAction {

    public static class Response extends PayResponse {
    }

    public static class Request extends BaseRequest {
        public String merOrderId; // 商户订单号
        public String amount; // 交易金额
        public String remark; // 备注
        public String operator; // 操作员ID
        public String refId; // 系统参考号
        public String pAccount; // 卡号密文
        public String orderId; // 订单ID
        /**
         * Read on construction through two separate getMerchantInfo() calls; a null merchant info
         * throws a NullPointerException.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 商户ID
        public String billsTID = SessionManager.getMerchantInfo().termId; // 终端ID
        public String currencyCode = "156"; // 币种 156
        public String authNo; // 原授权交易授权码
        public String saleType; // 订单类型
        public String voucherId; // （撤销用）换领凭证
        public String voucherNo; // 原小票号
        public String voucherType; // （撤销用）换领凭证类型

        //-------------------------------------ic卡字段---------------------------------------------
        public String track2; // 二磁道数据
        public String icCardData; // IC卡55域信息
        public String personIdData; // 密文身份证用户信息（</personIdInfo>）
        public String msgAuthCode; // 安全域认证码
        public String track2DataKsn; // 密文二磁道借记卡数据Ksn
        public String icCardDataKsn; // 密文IC卡数据Ksn
        public String personIdDataKsn; // 密文身份证用户信息Ksn
        public String icCardSn; // 卡片序列号(IC卡数据)
        public String dealerCode; // 交易码(IC卡数据) 服务点输入方式码
        public String authData; // IC卡AuthCode
        public String authRandomNum; // 随机数(IC卡数据)
        public String boxId; // 设备识别号
        public String trackKsn; // 磁道ksn
        public String pinKsn; // 密码ksn
        public String userName; // 持卡人姓名(IC卡数据)
        public String cvn2; // cvn2(IC卡数据)
        public String expiDate; // 有效期(IC卡数据)
        /**
         * Unlike MobilePayCancelAction, orderSource has no ConfigManager default here and stays
         * null unless assigned.
         */
        public String orderSource; // 交易来源
        public String msgType = "51000540"; // 交易请求类型
        public String customerId = SessionManager.getUserSysId(); // 此商家唯一标识

        @Override
        public String getFunctionCode() {
            // Same function code as MobilePayCancelAction and RefundAction; the msgType values
            // differ.
            return "81010001";
        }
    }
}
