/*
 * Carries an order inquiry. The request identifies the order by orderId and saleType. It takes
 * customer, merchant and terminal IDs from SessionManager and the order source from ConfigManager
 * when it is constructed. Signature remark details can optionally be attached. The response
 * reports order state, total amount, signature state and any paper slip details as a list of
 * strings.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.SessionManager;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 交易查询
 */
public class OrderInquiryAction {

    public static class OrderInquiryResponse extends PayResponse {

        /**
         * 订单状态
         */
        public String state;
        /**
         * 是否有保存至后台的签名信息 1有，0无
         */
        public String hasSignPic;
        /**
         * 订单总金额
         */
        public String totalAmount;

        /**
         * 签购单签字信息
         */
        @SerializedName("paperSalesSlipDetails")
        public List<String> paperSalesSlipDetails;

        /**
         * 签名状态
         */
        public String signState;
    }

    public static class OrderInquiryRequest extends BaseRequest {

        public String customerId = SessionManager.getUserSysId(); // 此商家唯一标识
        public String orderId; // 订单号
        public String saleType = ""; // 订单类型
        public String msgType = "11000505";
        public String orderSource = ConfigManager.getPlatformName();
        /**
         * billsMID and billsTID each call getMerchantInfo() separately while the instance is
         * built, and both throw a NullPointerException if no merchant info is available.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 收单商户号
        public String billsTID = SessionManager.getMerchantInfo().termId; // 收单终端号
        /**
         * salesSlipType  小票类型
         */
        public String salesSlipType = "0";
        /**
         * needSignPic
         * 签字备注信息存在时，是否需要同时生成签字图片
         * 0：不需要，1：需要
         */
        public String needSignPic = "1";
        /**
         * signFormat
         * 签字信息详情格式
         */
        public String signFormat = "";

        /**
         * 签字备注明细信息
         */
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;

        @Override
        public String getFunctionCode() {
            // Returns the same function code as ReceiptSignStateUpdateAction; the two classes use
            // different msgType values.
            return "81010002";
        }
    }
}
