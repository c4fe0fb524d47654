/*
 * Order request under function code 81010003, which ForeignCardBookOrderAction shares. It has
 * msgType 61000500 and operator defaulting to "001"; the response is OrderResponse unchanged.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.OrderRequest;
import com.chinaums.mpos.net.base.OrderResponse;

public class AcquireOrderAction {
    public static class Request extends OrderRequest {

        @Override
        public String getFunctionCode() {
            return "81010003";
        }

        public String operator = "001";
        public String msgType = "61000500";
        public String orgId;
        public String merOrderId;

    }

    public static class Response extends OrderResponse {

    }

}
