/*
 * Withdraw-payment request that adds packetNo and orderId to the OrderRequest fields. Its reply
 * reports success through NormalResponse and returns packetNo and guanzihao.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.net.base.OrderRequest;

public class WithdrawPayAction {

    public static class WithdrawPayRequest extends OrderRequest {

        public String packetNo;
        public String msgType = "29903554";
        public String orderId;

        @Override
        public String getFunctionCode() {
            return "81010001";
        }
    }

    public static class WithdrawPayResponse extends NormalResponse {

        public String guanzihao; // 关注提醒标识
        public String packetNo;
    }


}
