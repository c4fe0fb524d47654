/*
 * Pairs an empty NormalResponse subclass with a request that adds no fields to BaseRequest and
 * only supplies its function code.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

public class PreAuthorizationOrderAction {

    public static class PreAuthorizationOrderResponse extends NormalResponse {

    }

    public static class PreAuthorizationOrderRequest extends BaseRequest {

        @Override
        public String getFunctionCode() {
            return "81010003";
        }
    }
}
