/*
 * Defines the order-detail query. The request adds orderId to the user and platform values
 * captured at construction. The reply, parsed by Gson, gives the order summary and its resultSet
 * rows, and NormalResponse judges success from errCode and respCode.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

import java.util.List;

/**
 * 订单详细信息 11000025
 */
@SuppressWarnings("unused")
public class TransactionDetailAction {

    /**
     * Carries no billsMID or billsTID and never calls SessionManager.getMerchantInfo(); only the
     * user id comes from the session.
     */
    public static class TransactionDetailRequest extends BaseRequest {
        public String msgType = "11000025";
        public String customerId = SessionManager.getUserSysId();
        public String orderSource = ConfigManager.getPlatformName();

        public String orderId;

        @Override
        public String getFunctionCode() {
            String functionCode = "81010002";
            return functionCode;
        }
    }

    public static class TransactionDetailResponse extends NormalResponse {

        public String orderId;
        public String orderAmt; // 订单金额
        public String saleType; // 交易类型
        public String payState; // 支付状态
        public String bankCardId; // 支付卡卡号
        public String bankName; // 开户行
        public String orderTime; // 订单时间
        public String payTime;
        public String orderState;
        public String boxId;

        public List<TransactionDetailResultInfo> resultSet;
    }

}
