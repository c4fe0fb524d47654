/*
 * Generic payment request. The constructor and field initializers fill the merchant, terminal,
 * user and phone values from SessionManager, and the caller fills the card, order and security
 * fields. validate refuses the request unless msgType, saleType and orderId are non-empty. Null
 * fields are left out of the JSON that BaseRequest.toJsonString produces.
 */
package com.chinaums.mpos.net.base;

import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * 统一支付类
 */
public class PayRequest extends BaseRequest {

    /**
     * Java runs field initializers such as currencyCode and mobileId before this body. billsMID,
     * billsTID and customerId have no initializers, so the values set here stay in place.
     */
    public PayRequest() {
        billsMID = SessionManager.getMerchantInfo().merchantId;
        billsTID = SessionManager.getMerchantInfo().termId;

        customerId = SessionManager.getUserSysId();
    }

    @Override
    public int[] getRequestingMsg() {
        return new int[]{R.string.umsmpospi_mpos_handing};
    }

    @Override
    public boolean validate() {
        // StringUtils.isEmpty counts only null and "" as empty, so a value of " " passes this
        // check.
        if (StringUtils.isEmpty(msgType) || StringUtils.isEmpty(saleType) || StringUtils.isEmpty(orderId)) {
            return false;
        }

        return true;
    }

    /**
     * 报文类型
     */
    public String msgType;

    /**
     * 受理机构代码 分配的机构代码
     */
    public String billsMID;
    /**
     * 受理机构终端号
     */
    public String billsTID;

    /**
     * 加密机接入方
     */
    public String operator;

    /**
     * 货币代码(iso4217)默认156（人民币）
     */
    public String currencyCode = "156";

    public String refundCode;

    public String payType;

    /**
     * 交易类型
     */
    public String saleType;
    /**
     * 授权号
     */
    public String authNo;

    /**
     * IC卡数据域
     */
    public String icCardData;

    /**
     * 卡序列号
     */
    public String icCardSn;

    public String isSupportDebitCard = "";

    /**
     * SessionManager.getUserInfo() is read at construction, so user info must exist before the
     * request is created; carderMobileId takes the same mobile value.
     */
    public String mobileId = SessionManager.getUserInfo().mobile;

    public String orgCode;

    /**
     * 手机认证码
     */
    public String authRandomNum;

    public String icCardDataKsn;
    /**
     * 二磁道数据域 ksn
     */
    public String track2DataKsn;

    /**
     * 一磁道数据域 ksn
     */
    public String trackKsn;
    /**
     * 密码 ksn
     */
    public String pinKsn;


    /**
     * 个人身份证数据域 KSN
     */
    public String personIdDataKsn;

    /**
     * 订单号
     */
    public String orderId;

    /**
     * 商户订单号
     */
    public String merOrderId;

    /**
     * 支付流水号
     */
    public String paySerialNum;

    public String signFormat;
    public String needResultFeatures;
    public String needSaleSlip;
    public String needVerifySign;


    public String saleSlipType;

    public String secControlInfo = "1600000000000000";

    public String carderMobileId = SessionManager.getUserInfo().mobile; // 持卡人手机号


    public String unsupportedCardType;

    /**
     * 预授权数据
     */
    public String authData;

    public String boxId;
    
    /**
     * 验证要素集合
     */
    public Map<String, String> verifyElements;

    /**
     * 标识面签结果
     */
    public String secuityCode;

    /**
     * 标识持卡人姓名，公民身份号码
     */
    public String processCardCode;
    
    /**
     * 标识为直联商户发起订单
     */
    public String dealerCode;
    
    /**
     * 备注
     */
    public String remark;

    /**
     * 用户编号
     */
    public String customerId;

    @Override
    public String getFunctionCode() {
        return "81010001";
    }

}
