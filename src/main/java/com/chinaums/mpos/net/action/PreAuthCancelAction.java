package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PreAuthCancelAction {

    /**
     * The field set is the same as the other pre-authorisation responses.
     */
    public static class PreAuthCancelResponse extends NormalResponse {
		public String billsMID; // 商户ID
		public String billsMercName; // 商户名称
		public String billsTID; // 终端ID
		public String txnType; // 业务类型
		public String merchantId; // 收单商户号
		public String acceptMID; // 受理商户号
		public String acceptMercName; // 收单商户名称
		public String acceptTID; // 收单终端号
		public String orgId; // 机构编号
		public String cutPaymentSn; // 拆线支付交易流水号
		public String fullPAccount; // 卡号密文
		public String refId; // 系统参考号
		public String resultInfo; // 返回码描述
		public String transDate; // 交易日期
		public String orderId; // 订单号
		public String industryInfo; // 行业信息
		public String salesSlip; // 签购单信息
		public String transTime; // 交易时间
		public String operator; // 操作号
		public String batchNo; // 批次号
		public String dealTime; // 交易时间
		public String dealDate; // 交易日期
		public String respCode; // 交易返回码
		public String platformTransId; // 推位交易流水号
		public String currencyCode; // 币种
		public String serviceCode; // 商户类型
		public String liqDate; // 清算日期
		public String termId; // 终端号
		public String voucherDate; // 凭证日期
		public String printStatus; // 打印状态
		public String issNo; // 发卡机构
		public String voucherTime; // 凭证时间
		public String voucherNo; // 凭证号
		public String issBankName; // 发卡机构中文名
		public String authNo; // 授权号
		public String acqNo; // 收单机构
		public String expireDate; // 有效期
		public String preAuthStatus; // 预授权状态
		public String pAccount; // 主账号
		public String resultStatus; // 交易状态
		public String merOrderId; // 商户订单号
		public String amount; // 交易金额密文
		public String icCardData; // icd密文
		public String icCardDataKsn; // icd密文KSN

        /**
         * Text formatting is delegated to a_2.a, so every field above may reach the output. Keep
         * that in mind before logging it, since card and IC data fields are present.
         */
        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this);
        }
    }

    /**
     * secuityCode is taken from the session merchant info at construction. Build this only after
     * merchant info exists.
     */
    public static class PreAuthCancelRequest extends BaseRequest {

		public String operator; // 操作员ID
		public String orderId; // 原交易订单号
		public String authNo; // 授权号
		public String secuityCode = SessionManager.getMerchantInfo().secuityCode; // 认证码
		public String remark; // 备注
		public String merOrderId; // 撤销订单号
		public String billsMID; // 收单MID
		public String billsTID; // 收单TID
		/**
		 * Unlike PreAuthorizationCompleteRequest, msgType is fixed here.
		 */
		public String msgType = "29905543";

        @Override
        public String getFunctionCode() {
            return "81010001";
        }
    }
}
