package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class PreAuthorizationCompleteAction {

    /**
     * Carries preAuthFinStatus where the other pre-authorisation responses carry preAuthStatus,
     * and has no printStatus.
     */
    public static class PreAuthorizationCompleteResponse extends NormalResponse {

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
		public String issNo; // 发卡机构
		public String voucherTime; // 凭证时间
		public String voucherNo; // 凭证号
		public String issBankName; // 发卡机构中文名
		public String authNo; // 授权号
		public String acqNo; // 收单机构
		public String expireDate; // 有效期
		public String preAuthFinStatus; // 预授权完成状态
		public String pAccount; // 主账号
		public String resultStatus; // 交易状态
		public String merOrderId; // 商户订单号
		public String amount; // 交易金额密文
		public String icCardData; // icd密文
		public String icCardDataKsn; // icd密文KSN

        /**
         * Delegates to a_2.a, so all fields, including the encrypted card data, may appear in the
         * string.
         */
        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this);
        }
    }

    /**
     * msgType has no default here, so the caller has to choose the request type for each send.
     */
    public static class PreAuthorizationCompleteRequest extends BaseRequest {

		public String orderId; // 订单号
		public String originOrderId; // 原订单号
		public String operatorID; // 操作人ID
		public String originAuthNo; // 原授权交易授权码
		public String preAuthFinMerOrderId; // 商户订单号
		public String preAuthFinMerOrderDesc; // 商户订单描述
		public String billsMID; // 收单MID
		public String billsTID; // 收单TID
		public String secuityCode = SessionManager.getMerchantInfo().secuityCode; // 认证码
		/**
		 * Left null unless assigned; nothing in this class fills it.
		 */
		public String msgType; // 交易请求类型

        @Override
        public String getFunctionCode() {
            return "81010001";
        }
    }
}
