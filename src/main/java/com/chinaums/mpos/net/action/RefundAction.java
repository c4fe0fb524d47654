/*
 * Describes a refund request and a PayResponse-based reply. The request carries the original
 * order, voucher, reference and authorization identifiers, plus the card, track and IC-card fields
 * used for card entry. Only the terminal, merchant and customer IDs, currency code and msgType
 * have initializers. The terminal and merchant IDs are read from the session merchant info when
 * the request is instantiated. The IC-card fields are grouped after customerId.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.SessionManager;

/**
 * 退货
 */
public class RefundAction {

    public static class RefundResponse extends PayResponse {
    }

    /**
     * The initializers that call SessionManager run on construction, so a request keeps the IDs
     * that were current at that moment, and it throws if merchant info is null then.
     */
    public static class RefundRequest extends BaseRequest {
        /**
         * 终端号
         */
        public String billsTID = SessionManager.getMerchantInfo().termId;

        /**
         * 收单商户号
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;

        /**
         * 操作号
         */
        public String operator;

        /**
         * 订单号
         */
        public String orderId;

        /**
         * 原小票号
         */
        public String voucherNo;

        /**
         * 卡号
         */
        public String pAccount;

        /**
         * 退货金额
         */
        public String amount;

        /**
         * 认证码
         */
        public String secuityCode;

        /**
         * 持卡人姓名
         */
        public String userName;

        /**
         * 交易码 服务点输入方式码
         */
        public String dealerCode;

        /**
         * 应用PAN序列号
         */
        public String icCardSn;

        /**
         * 支付订单号
         */
        public String merOrderId;

        /**
         * 原授权交易授权码
         */
        public String authNo;

        /**
         * 交易来源
         */
        public String orderSource;

        /**
         * 原系统参考号
         */
        public String refId;

        /**
         * 订单类型
         */
        public String saleType;

        /**
         * 此商家唯一标识
         */
        public String customerId = SessionManager.getUserSysId();


        //------------------------------ic卡字段--------------------------------------
        /**
         * IC卡数据，IC卡认证数据
         */
        public String authData;

        /**
         * 设备识别号
         */
        public String boxId;

        /**
         * 密码密钥索引
         */
        public String pinKsn;

        /**
         * Part of the IC-card group; like every field here without an initializer, it stays null
         * unless assigned.
         */
        public String authRandomNum;

        /**
         * IC-card data field; its key serial number is sent separately in icCardDataKsn.
         */
        public String icCardData;
        /**
         * cvn2
         */
        public String cvn2;
        /**
         * 有效期
         */
        public String expiDate;
        /**
         * 二磁道数据
         */
        public String track2;
        /**
         * 磁道ksn
         */
        public String trackKsn;

        /**
         * 密文二磁道数据Ksn
         */
        public String track2DataKsn;

        /**
         * 密文IC卡数据Ksn
         */
        public String icCardDataKsn;

        /**
         * 密文身份证用户信息</personIdInfo>
         */
        public String personIdData;

        /**
         * 密文身份证用户信息Ksn
         */
        public String personIdDataKsn;
        /**
         * 安全域认证码
         */
        public String msgAuthCode;

        /**
         * 备注
         */
        public String remark;
        /**
         * 交易类型（公用字段）
         */
        public String msgType = "";
        /**
         * 币种
         */
        public String currencyCode = "156";
        /**
         * （撤销用）换领凭证
         */
        public String voucherId;

        /**
         * （撤销用）换领凭证类型
         */
        public String voucherType;

        /**
         * Returns the same function code as MobilePayCancelAction and
         * ThirdPartyAcquireCancelAction. Unlike several other requests here, this class fixes no
         * msgType value and gives secuityCode and orderSource no default. Those fields are
         * therefore empty or null unless assigned after construction.
         */
        @Override
        public String getFunctionCode() {
            return "81010001";
        }
    }
}
