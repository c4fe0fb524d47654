/*
 * One front-end query pair. Request holds the search criteria sent out, and Response holds the
 * order fields and paging totals that come back. Request extends BaseRequest and names its call
 * through getFunctionCode. Response extends NormalResponse and adds only public fields, which
 * nothing here fills. Building a Request reads SessionManager at once, so getMerchantInfo() must
 * return an object, or construction throws NullPointerException. Unset fields keep their defaults:
 * null for strings, 0 for pageIndex and pageSize, and the fixed lang, riskClientId, orderSource
 * and msgType values.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

import java.util.List;

/**
 * 打单查询
 */
public class PrintBillAction {

    /**
     * Every field is a String except details, including counts and amounts. Parse them before
     * doing arithmetic.
     */
    public static class Response extends NormalResponse {
		/**
		 * 商户ID
		 */
		public String billsMID;
		/**
		 * 商户名称
		 */
		public String billsMercName;
		/**
		 * 终端ID
		 */
		public String billsTID;
		/**
		 * 返回记录数
		 */
		public String resOrderCount;
		/**
		 * 业务类型
		 */
		public String txnType;
		/**
		 * 收单商户号
		 */
		public String merchantId;
		/**
		 * 收单终端号
		 */
		public String termId;
		/**
		 * 交易处理码
		 */
		public String processCode;
		/**
		 * 系统参考号
		 */
		public String refId;
		/**
		 * 返回码描述
		 */
		public String memo;
		/**
		 * 交易金额
		 */
		public String amount;
		/**
		 * 有效期
		 */
		public String expireDate;
		/**
		 * 商家订单号
		 */
		public String orderId;
		/**
		 * 交易日期
		 */
		public String dealDate;
		/**
		 * 交易结果
		 */
		public String rESULT;
		/**
		 * 凭证号
		 */
		public String voucherNo;
		/**
		 * 凭证时间
		 */
		public String voucherTime;
		/**
		 * 凭证日期
		 */
		public String voucherDate;
		/**
		 * 清算日期
		 */
		public String liqDate;
		/**
		 * 发卡机构ID
		 */
		public String issNo;
		/**
		 * 收单机构ID
		 */
		public String acqNo;
		/**
		 * 卡类型
		 */
		public String cardType;
		/**
		 * 发卡行名称
		 */
		public String issBankName;
		/**
		 * 卡号
		 */
		public String pAccount;
		/**
		 * 授权码
		 */
		public String authNo;
		/**
		 * 行业信息
		 */
		public String industryInfo;
		/**
		 * 用户操作ID
		 */
		public String userActionId;
		/**
		 * 账户标识符
		 */
		public String customerId;
		/**
		 * 币种
		 */
		public String currencyCode;
		/**
		 * 业务类型
		 */
		public String operType;
		/**
		 * 服务码
		 */
		public String serviceCode;
		/**
		 * 批次号
		 */
		public String batchNo;
		/**
		 * 订单日志明细
		 */
		public List<TransactionDetailResultInfo> details;
		/**
		 * 密文IC卡数据Ksn
		 */
		public String icCardDataKsn;
		/**
		 * 密文IC卡数据
		 */
		public String icCardData;
		/**
		 * 成功总笔数
		 */
		public String totalCountSuccess;
		/**
		 * 当前页码
		 */
		public String pageNo;
		/**
		 * 成功总金额
		 */
		public String totalAmountSuccess;
		/**
		 * 总笔数
		 */
		public String totalCount;
		/**
		 * 总金额
		 */
		public String totalAmount;
		/**
		 * 签名详情
		 */
		public String paperSalesSlipDetail;

        /**
         * Hand-written, so a field added above is not printed until it is added here too. Line
         * breaks group the output for reading.
         */
        @Override
        public String toString() {
            // Prints every field declared in Response, but in an order different from the
            // declarations, so search the output by name. String values appear inside single
            // quotes, and a null shows as 'null'. details is unquoted and goes through
            // List.toString. TransactionDetailResultInfo declares no toString, so each entry
            // prints as a class name and hash code rather than its key and value, and a null list
            // prints as null. Fields inherited from NormalResponse are left out, because
            // super.toString() is never called.
            return "Response{" +
                    "orderId='" + orderId + '\'' +
                    ", memo='" + memo + '\'' +
                    ", currencyCode='" + currencyCode + '\'' +
                    ", merchantId='" + merchantId + '\'' +
                    ", operType='" + operType + '\'' +
                    ", issBankName='" + issBankName + '\'' +
                    ", authNo='" + authNo + '\'' +
                    ", cardType='" + cardType + '\'' +
                    ", billsMID='" + billsMID + '\'' +
                    ", txnType='" + txnType + '\'' +
                    "\n, refId='" + refId + '\'' +
                    ", batchNo='" + batchNo + '\'' +
                    ", liqDate='" + liqDate + '\'' +
                    ", billsTID='" + billsTID + '\'' +
                    ", pAccount='" + pAccount + '\'' +
                    ", amount='" + amount + '\'' +
                    ", termId='" + termId + '\'' +
                    ", processCode='" + processCode + '\'' +
                    ", expireDate='" + expireDate + '\'' +
                    "\n, dealDate='" + dealDate + '\'' +
                    ", voucherNo='" + voucherNo + '\'' +
                    ", voucherTime='" + voucherTime + '\'' +
                    ", voucherDate='" + voucherDate + '\'' +
                    ", serviceCode='" + serviceCode + '\'' +
                    ", issNo='" + issNo + '\'' +
                    ", acqNo='" + acqNo + '\'' +
                    ", industryInfo='" + industryInfo + '\'' +
                    "\n, icCardData='" + icCardData + '\'' +
                    ", icCardDataKsn='" + icCardDataKsn + '\'' +
                    ", billsMercName='" + billsMercName + '\'' +
                    ", userActionId='" + userActionId + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", totalAmount='" + totalAmount + '\'' +
                    ", pageNo='" + pageNo + '\'' +
                    "\n, totalAmountSuccess='" + totalAmountSuccess + '\'' +
                    ", totalCountSuccess='" + totalCountSuccess + '\'' +
                    ", totalCount='" + totalCount + '\'' +
                    ", resOrderCount='" + resOrderCount + '\'' +
                    ", rESULT='" + rESULT + '\'' +
                    "\n, paperSalesSlipDetail='" + paperSalesSlipDetail + '\'' +
                    ", details=" + details +
                    '}';
        }
    }

    /**
     * billsMID, billsTID and customerId are captured from the session when this request is
     * constructed.
     */
    public static class Request extends BaseRequest {

		/**
		 * 商户编号
		 */
		public String billsMID = SessionManager.getMerchantInfo().merchantId;
		/**
		 * 终端号
		 */
		public String billsTID = SessionManager.getMerchantInfo().termId;
		/**
		 * 客户ID
		 */
		public String customerId = SessionManager.getUserSysId();
		/**
		 * 订单号
		 */
		public String orderId;
		/**
		 * 交易状态（ALL 全部；SUC 成功；ENT 交易中）
		 */
		public String orderState;
		/**
		 * 操作员号
		 */
		public String employee;
		/**
		 * 交易类型
		 */
		public String saleType;
		/**
		 * 当前页码
		 */
		public int pageIndex;
		/**
		 * 每页显示交易记录数目
		 */
		public int pageSize;
		/**
		 * 国际化语言
		 */
		public String lang = "zh_CN";
		/**
		 * 签字图片格式
		 */
		public String signFormat;
		/**
		 * 用户输入的手机号或者登陆用户的手机号
		 */
		public String umsPhoneNo;
		/**
		 * 风控客户端ID
		 */
		public String riskClientId = "0";
		/**
		 * 请求来源
		 */
		public String orderSource = "ANDROID";
		/**
		 * 用于区分有卡版和无卡版
		 */
		public String sourceVersion;
		/**
		 * 打单类型
		 */
		public String operType;
		/**
		 * 用于区分打印信息是走谁的流程
		 */
		public String orderType;
		/**
		 * 已绑定手机号
		 */
		public String mobile;
		/**
		 * 请求IP
		 */
		public String ip;
		/**
		 * 请求类型
		 */
		public String msgType = "71000572";

        /**
         * Returns a constant, so every Request goes out under the same function code whatever its
         * operType, orderType or orderState. msgType is separate: it is an ordinary field with its
         * own default that a caller can reassign per request, while this code can only change
         * through a subclass.
         */
        @Override
        public String getFunctionCode() {
            // Nothing here compares or combines this code with msgType, so changing one leaves the
            // other as it is.
            return "81010004";
        }
    }
}
