package com.chinaums.mpos.model.param.data;

/**
 * 付款，付款撤销，退款反馈参数
 */
public class ResponseData {
    public String respCode;        //返回码
    public String respInfo;        //提示信息
    public String orderId;         //支付服务平台订单编号
    /**
     * This field has no label, and none of the mappers shown here write to it.
     */
    public String signatureStatus;
    public String dealDate;        //交易日期
    public String dealTime;        //交易时间
    public String merOrderId;      //商户订单号
    public String amount;          //金额
    public String authNo;          //授权码
    public String currencyCode;    //货币类型
    public String operator;        //操作员
    public String transType;       //交易类型
    public String phoneNumber;     //手机号
    public String cardType;        //卡类型
    public String cardNum;         //卡号
    public String orgId;           //机构代码
    public String acqNo;           //收单机构代码
    public String issNo;           //发卡机构代码
    /**
     * The response mappers store this field after passing the card number through
     * MposUtils.maskPan.
     */
    public String pAccount;        //主账号
    public String cardOrgCode;     //银联卡组织机构代码
    public String issBankName;     //发卡银行名称
    public String processCode;     //处理码
    public String voucherNo;       //凭证号
    public String voucherDate;     //凭证日期
    public String voucherTime;     //凭证时间
    public String liqDate;         //清算日期
    public String serviceCode;     //服务点条件码
    public String refId;           //参考号
    public String merchantId;      //商户号
    public String termId;          //终端号
    public String batchNo;         //批次号
    public String refersystemid;   //参考号
    public String environment;     //环境
    public String expireDate;      //有效期
    public String fullPAccount;    //完整卡号
    public String payStatus;
    public String deviceId;        //设备号
    public String memo;            //备注
    public String version;         //版本
    public String saleType;        //业务类型
    public String billsMID;        //财务商户号
    public String billsTID;        //财务终端号
    public String balance;         //卡内余额
    public String billsMercName;   //财务商户名称
    public String billsMercBranchName;//财务商户分店名称
    public String pluginType;      //当前调用插件类型
}
