/*
 * Holds one payment record of an order and converts it to and from the GetPayRespMsg.OrderPayment
 * protobuf message. The only constructor copies a message into the bean field by field, the
 * setters let callers change values afterward, and toPB builds a new message from the current
 * fields, so a typical path is message in, edit, message out. The same twenty-one fields travel
 * both ways, and version is the one field kept only on the Java side. The class is Serializable
 * and every field is a primitive or a String, so Java serialization carries the whole record,
 * version included.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetPayRespMsg;

import java.io.Serializable;

/**
 * No no-argument constructor is declared, so every instance starts from a message and cannot be
 * made empty with new OrderPayment().
 */
public class OrderPayment implements Serializable{
    private String id;
    private String orderId;
    private int payStatus;
    private int payWay;
    private String payMethod;
    /**
     * The three amounts are plain ints, copied as they are between bean and message. Nothing here
     * checks or recomputes them, so a caller that changes discount has to set payAmount itself if
     * the two must agree.
     */
    private int originAmount;
    private int discount;
    private int payAmount;
    /**
     * Start and end times are kept as strings and passed through unparsed, so their format is
     * whatever the message carries.
     */
    private String payStartTime;
    private String payEndTime;
    //支付说明
    private String payDesc;
    //支付方账户标识（支付宝、微信、银行）
    private String paySource;
    //平台id
    private String payDest;
    //额外信息
    private String extraInfo;

    //支付来源
    private int payOrigin;
    //雇主id，即支付收款商户id
    private int sponsor;

    //  刷脸支付信息
    private String journalId;// 调取刷脸设备流水号
    private String journalTime;// 调取刷脸设备的交易时间
    private String openId;// 用户身份标识

    // 	操作人
    private String operator;
    //	支付类型
    private int payBusinessType;

    /**
     * Neither the message constructor nor toPB touches version. It is 0 right after construction,
     * is dropped when the record is turned back into a message, and changes only through
     * setVersion.
     */
    private long version;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public int getOriginAmount() {
        return originAmount;
    }

    public void setOriginAmount(int originAmount) {
        this.originAmount = originAmount;
    }

    public int getDiscount() {
        return discount;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayStartTime() {
        return payStartTime;
    }

    public void setPayStartTime(String payStartTime) {
        this.payStartTime = payStartTime;
    }

    public String getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(String payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    public String getPaySource() {
        return paySource;
    }

    public void setPaySource(String paySource) {
        this.paySource = paySource;
    }

    public String getPayDest() {
        return payDest;
    }

    public void setPayDest(String payDest) {
        this.payDest = payDest;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getPayOrigin() {
        return payOrigin;
    }

    public void setPayOrigin(int payOrigin) {
        this.payOrigin = payOrigin;
    }

    public int getSponsor() {
        return sponsor;
    }

    public void setSponsor(int sponsor) {
        this.sponsor = sponsor;
    }

    public String getJournalId() {
        return journalId;
    }

    public void setJournalId(String journalId) {
        this.journalId = journalId;
    }

    public String getJournalTime() {
        return journalTime;
    }

    public void setJournalTime(String journalTime) {
        this.journalTime = journalTime;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getPayBusinessType() {
        return payBusinessType;
    }

    public void setPayBusinessType(int payBusinessType) {
        this.payBusinessType = payBusinessType;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    /**
     * Copies every message field that toPB writes back, so a message round trip keeps them.
     */
    public OrderPayment(GetPayRespMsg.OrderPayment op) {
        // Protobuf getters return a field's default rather than null when the field is unset, so a
        // bean built here holds no null Strings and can go straight to toPB. Nulls appear only if
        // a setter is later given one.
        setId(op.getId());
        setPayStatus(op.getPayStatus());
        setPayWay(op.getPayWay());
        setOrderId(op.getOrderId());
        setPayMethod(op.getPayMethod());
        setOriginAmount(op.getOriginAmount());
        setDiscount(op.getDiscount());
        setPayAmount(op.getPayAmount());
        setPayStartTime(op.getPayStartTime());
        setPayEndTime(op.getPayEndTime());
        setPayDesc(op.getPayDesc());
        setPaySource(op.getPaySource());
        setPayDest(op.getPayDest());
        setExtraInfo(op.getExtraInfo());
        setPayOrigin(op.getPayOrigin());
        setSponsor(op.getSponsor());
        setJournalId(op.getJournalId());
        setJournalTime(op.getJournalTime());
        setOpenId(op.getOpenId());
        setOperator(op.getOperator());
        setPayBusinessType(op.getPayBusinessType());
    }

    /**
     * paySource and payDest are written along with the other fields. Protobuf builder
     * setters reject null strings, so every String field set here must be non-null or build
     * throws.
     */
    public GetPayRespMsg.OrderPayment toPB() {
        // Each call builds a new immutable message, so later setter calls on the bean do not
        // change a message already returned.
        return GetPayRespMsg.OrderPayment.newBuilder()
                .setId(id)
                .setOrderId(orderId)
                .setPayStatus(payStatus)
                .setPayWay(payWay)
                .setPayMethod(payMethod)
                .setOriginAmount(originAmount)
                .setDiscount(discount)
                .setPayAmount(payAmount)
                .setPayStartTime(payStartTime)
                .setPayEndTime(payEndTime)
                .setPayDesc(payDesc)
                .setPaySource(paySource)
                .setPayDest(payDest)
                .setExtraInfo(extraInfo)
                .setPayOrigin(payOrigin)
                .setSponsor(sponsor)
                .setJournalId(journalId)
                .setJournalTime(journalTime)
                .setOpenId(openId)
                .setOperator(operator)
                .setPayBusinessType(payBusinessType)
                .build();
    }
}
