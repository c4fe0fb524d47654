/*
 * Withdraw-order request built on the session fields and amount from OrderRequest, with its own
 * message type and function code; the reply is parsed as a PayResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.OrderRequest;
import com.chinaums.mpos.net.base.PayResponse;

public class WithdrawOrderAction {

    public static class WithdrawOrderRequest extends OrderRequest {
        public String msgType = "69902554";

        @Override
        public String getFunctionCode() {
            return "81010003";
        }
    }

    public static class WithdrawOrderResponse extends PayResponse {
    }
}
