/*
 * Books an order on top of OrderRequest. It adds merchant order details, contact targets, operator
 * IDs, references to the original order and authorization, and coupon fields. The message type is
 * fixed, and the security code is copied from the session merchant info at construction. The
 * response is a bare OrderResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.OrderRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.chinaums.mpos.SessionManager;

public class ThirdPartyBookOrderAction {

    public static class Response extends OrderResponse {
    }

    public static class Request extends OrderRequest {
        public String extension; // 附加信息
        public String merOrderDesc; // 商户订单描述
        public String merOrderId; // 商户订单号
        public String remark; // 预授权解冻原因
        public String email; // 电子发票接收邮箱
        public String phoneNumber; // 手机号
        public String operatorId; // 操作员ID
        public String operator; // 预授权解冻操作员
        public String noDetailInfo; // 订单中是否需要品名信息
        public String hg1;
        public String hg2;
        public String hg3;
        public String originOrderId; // 原订单ID
        public String authNo; // 原授权交易授权码
        public String orgCode; // 地市区号
        public String couponNo; // 优惠券号
        public String couponType;

        public String msgType = "61000540"; // 交易请求类型
        /**
         * Dereferences getMerchantInfo() during construction, so building this request without
         * merchant info throws a NullPointerException.
         */
        public String secuityCode = SessionManager.getMerchantInfo().secuityCode; // 认证码

        @Override
        public String getFunctionCode() {
            return "81010003";
        }
    }
}
