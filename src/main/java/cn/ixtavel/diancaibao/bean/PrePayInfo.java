/*
 * Gathers the fields of a pre-payment exchange as Strings, filled first from a
 * GetPayRespMsg.PrepayInfo message and then topped up by callers through setters. The only
 * constructor takes that message and copies nine of its values. Every other field, such as the
 * refund, consumer contact, coupon and display options, starts as null and is set one by one. No
 * method here combines, checks or signs the values, and sign is only stored as received.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetPayRespMsg;

/**
 * 微信、支付宝 scanpay 接口报文实体类
 */

public class PrePayInfo {

    /**
     * These nine fields, from amount to serialNum, are the only ones the message constructor
     * fills. amount is stored as a String, so the message value is converted to get it.
     */
    private String amount;
    private String payType;
    private String merOrderDesc;
    private String merOrderId;
    private String billsMID;
    private String sign;
    private String billsTID;
    private String operator;
    private String serialNum;

    /**
     * This field and every field declared below it stay null after construction, because the
     * message constructor does not set them. Callers that need them must call the matching
     * setters.
     */
    private String unsupportedCardType;
    private String orderId;

    private String refundChannel;
    private String refundCode;
    private String consumerEmail;
    private String consumerPhone;
    private String isShowOrderInfo;
    private String memo;

    private String isShowEVoucherPage;
    private String saleSlipFavorite;

    private String couponType;
    private String couponNo;
    private String orgCode;
    private String extension;

    //打印小票
    private String originOrderId;

    public String getOriginOrderId() {
        return originOrderId;
    }

    public void setOriginOrderId(String originOrderId) {
        this.originOrderId = originOrderId;
    }

    public String getRefundChannel() {
        return refundChannel;
    }

    public void setRefundChannel(String refundChannel) {
        this.refundChannel = refundChannel;
    }

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public String getConsumerEmail() {
        return consumerEmail;
    }

    public void setConsumerEmail(String consumerEmail) {
        this.consumerEmail = consumerEmail;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMerOrderDesc() {
        return merOrderDesc;
    }

    public void setMerOrderDesc(String merOrderDesc) {
        this.merOrderDesc = merOrderDesc;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }

    public String getBillsMID() {
        return billsMID;
    }

    public void setBillsMID(String billsMID) {
        this.billsMID = billsMID;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBillsTID() {
        return billsTID;
    }

    public void setBillsTID(String billsTID) {
        this.billsTID = billsTID;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getConsumerPhone() {
        return consumerPhone;
    }

    public void setConsumerPhone(String consumerPhone) {
        this.consumerPhone = consumerPhone;
    }

    public String getIsShowOrderInfo() {
        return isShowOrderInfo;
    }

    public void setIsShowOrderInfo(String isShowOrderInfo) {
        this.isShowOrderInfo = isShowOrderInfo;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getIsShowEVoucherPage() {
        return isShowEVoucherPage;
    }

    public void setIsShowEVoucherPage(String isShowEVoucherPage) {
        this.isShowEVoucherPage = isShowEVoucherPage;
    }

    public String getSaleSlipFavorite() {
        return saleSlipFavorite;
    }

    public void setSaleSlipFavorite(String saleSlipFavorite) {
        this.saleSlipFavorite = saleSlipFavorite;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUnsupportedCardType() {
        return unsupportedCardType;
    }

    public void setUnsupportedCardType(String unsupportedCardType) {
        this.unsupportedCardType = unsupportedCardType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * There is no no-argument constructor, so a PrePayInfo can only be made from a message, and
     * its fields are then adjusted with setters.
     */
    public PrePayInfo(GetPayRespMsg.PrepayInfo prepayInfo) {
        // String concatenation turns the message's amount into its decimal text with no unit
        // change or formatting, so an amount of 1250 is stored as "1250".
        setAmount(prepayInfo.getAmount() + "");
        // The remaining values are assigned exactly as the message getters return them, without
        // trimming or checking. They are not null, because protobuf getters return defaults for
        // unset fields.
        setPayType(prepayInfo.getPayType());
        setMerOrderDesc(prepayInfo.getMerOrderDesc());
        setMerOrderId(prepayInfo.getMerOrderId());
        setBillsMID(prepayInfo.getBillsMID());
        setSign(prepayInfo.getSign());
        setBillsTID(prepayInfo.getBillsTID());
        setOperator(prepayInfo.getOperator());
        setSerialNum(prepayInfo.getSerialNum());
    }
}
