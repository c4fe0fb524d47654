/*
 * Carries the request values for a transaction call as public String fields, including amounts and
 * yes/no style flags, so nothing here parses, checks or defaults them beyond null. Callers assign
 * the fields directly. The class has one getter for each of its 30 fields and no setters or other
 * logic.
 */
package com.chinaums.mpos.model.param.data;

/**
 *付款，付款撤销，退款 请求参数
 */
public class RequestData {
    public String orgCode;      //机构号
    public String orderId;      //支付服务平台订单编号
    public String consumerPhone;  //消费者手机号码
    public String memo;         //备注信息
    /**
     * Amounts are held as text, so any numeric format or unit is decided by the code that builds
     * or reads this object, not here.
     */
    public String amount;       //订单总金额
    public String operator;     //操作员号
    public String merOrderDesc;  //订单描述
    public String serialNum;    //收单机构/第三方订单号
    public String consumerEmail; //消费者邮箱地址
    public String couponType;    //优惠类型
    public String couponNo;      //优惠券编号
    public String saleSlipFavorite;//小票联数
    public String payType;       //付款方式
    /**
     * These flags are Strings, not booleans, so the accepted values are whatever the consumer of
     * this request compares against.
     */
    public String isShowEVoucherPage;//是否显示电子券界面
    public String isShowOrderInfo; //是否显示订单信息
    public String isUseBankcard;         //是否可以使用银联卡支付
    public String isSupportDebitCard;    //是否支持借记卡支付
    public String merOrderId;      //商户订单编号
    public String billsMID;        //财务商户号
    public String billsTID;        //财务终端号

    public String refundChannel;   //退款渠道

    public String finAmount;       //实际支付金额
    public String needSignPic;     //是否需要签名
    public String message;         //插件返回信息
    public String unsupportedCardType;//不显示的卡类型

    public String sign;             //签名
    /**
     * These origin fields default to null like every field here, and nothing in this class links
     * them to orderId or merOrderId.
     */
    public String originOrderId;   //原交易订单号
    public String originAuthNo;    //原交易参考号
    public String originMerOrderId;//原交易商户订单号
    public String refundCode;      //退款类型

    /**
     * Each getter returns its field as is, so a null field gives null. The getters follow a
     * different order than the field declarations.
     */
    public String getConsumerEmail() {
        return consumerEmail;
    }

    public String getBillsMID() {
        return billsMID;
    }

    public String getBillsTID() {
        return billsTID;
    }

    public String getAmount() {
        return amount;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public String getMerOrderDesc() {
        return merOrderDesc;
    }

    public String getOperator() {
        return operator;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public String getIsShowOrderInfo() {
        return isShowOrderInfo;
    }

    public String getPayType() {
        return payType;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public String getMemo() {
        return memo;
    }

    public String getIsShowEVoucherPage() {
        return isShowEVoucherPage;
    }

    public String getSaleSlipFavorite() {
        return saleSlipFavorite;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getSign() {
        return sign;
    }

    public String getUnsupportedCardType() {
        return unsupportedCardType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMessage() {
        return message;
    }

    public String getFinAmount() {
        return finAmount;
    }

    public String getOriginOrderId() {
        return originOrderId;
    }

    public String getOriginAuthNo() {
        return originAuthNo;
    }

    public String getOriginMerOrderId() {
        return originMerOrderId;
    }

    public String getIsUseBankcard() {
        return isUseBankcard;
    }

    public String getIsSupportDebitCard() {
        return isSupportDebitCard;
    }

    public String getNeedSignPic() {
        return needSignPic;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public String getRefundChannel() {
        return refundChannel;
    }
}
