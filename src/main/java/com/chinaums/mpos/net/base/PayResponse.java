/*
 * Reply to payment-type calls. Gson fills these public fields from the reply JSON, NormalResponse
 * supplies the error state, and toString prints the fields by reflection. Several values arrive
 * under more than one key, such as liqDate and liquidationDate, or merOrderId and mchntOrderId,
 * and each key fills its own field.
 */
package com.chinaums.mpos.net.base;

import com.chinaums.mpos.model.SignRemarkInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Any key missing from the reply leaves its field null, and every value, amounts included, is kept
 * as the raw string.
 */
@SuppressWarnings("UnusedDeclaration")
public class PayResponse extends NormalResponse {

    public String voucherDate;

    public String voucherTime;

    public String voucherNo;

    public String serviceCode;

    public String refersystemid;

    public String acqNo;

    /**
     * 卡组织代码
     */
    public String cardOrgCode;

    public String issNo;

    public String txnType;

    public String transType;

    public String termId;

    public String orgId;
    /**
     * Parsed from a nested JSON object whose key is QuerySalesSlipDetailResponse, the same as the
     * field name. That type extends PayResponse, so the nested object can carry the whole set of
     * pay fields again.
     */
    public QuerySalesSlipDetailResponse QuerySalesSlipDetailResponse;
    /**
     * 全模式合作商户顾客电子账号
     */
    public String cutPaymentSn;

    /**
     * 全模式合作商户会员号
     */
    public String consumerAccount;

    public String fullPAccount;

    public String amount;

    public String currencyCode;

    public String totalMoney;
    /**
     * 流水号
     */
    public String paySerialNum; // 支付流水号

    public String memo; // 留言

    public String orderIdPayNum; // 预授权完成/撤销需填入支付流水号

    public String orderId;
    /**
     * 处理码
     */
    public String processCode;

    public String merOrderId; // 商户订单号

    public String mchntOrderId;

    public String liquidationDate; // 清算日期

    public String liqDate;

    public String dealDate;

    public String verifySignNumber; // 验签字符串

    public String discount; // 优惠

    public String discountExplication; // 优惠说明

    public String emailNumber;

    public String merchantId;

    public String orderTime;
    public String packetNo;

    public String batchNo;
    /**
     * 商户名
     */
    public String billsMercName;

    public String channel;

    /**
     * 到期日
     */
    public String expireDate;

    /**
     * 持卡人卡号
     */
    public String pAccount;

    /**
     * 签购单信息
     */
    @SerializedName("salesSlipDetails")
    public List<SignRemarkInfo> remarks;

    public String salesSlip;

    /**
     * 发卡机构
     */
    public String issBankName;

    /**
     * 卡别
     */
    public String cardType;

    /**
     * 是否需要签名
     */
    public String isNeedSign;

    /**
     * 电子现金、借贷记卡交的IC数据
     */
    public String icCardData;

    public String billsMercBranchName;

    /**
     * 商户终端号
     */
    public String billsTID;
    
    /**
     * 商户号
     */
    public String billsMID;
    /**
     * 受理商户号
     */
    public String acceptMID;
    
    /**
     * 受理终端号
     */
    public String acceptTID;

    public String acceptMercName;
    
    public String platTime;

    /**
     * 行业信息域
     */
    public String industryInfo;

    public String icCardDataKsn;

    public String balance;

    public String processCardDate;

    public String processCardTime;

    /**
     * 平台流水号
     */
    public String platformTransId;

    /**
     * 携带手机号
     */
    public String phoneNumber;

    public String authNo;

    public String operType;

    public String operator;

    public String refId;

    public String resultFeatures;

    public String transDate;

    public String transNum;

    public String transTime;
    
    @Override
    public String toString() {
        // ReflectionToStringBuilder includes inherited fields such as errCode and respCode. It
        // skips transient and static fields, so _rawJson and the shared Gson instance are not
        // printed.
        return ToStringBuilder.reflectionToString(this);
    }

}
