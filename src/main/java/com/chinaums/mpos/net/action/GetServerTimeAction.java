/*
 * Server-time request under function code 81000001 with no extra fields; the reply exposes
 * ServerTime.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

public class GetServerTimeAction {
    public static class GetServerTimeRequest extends BaseRequest {

        @Override
        public String getFunctionCode() {
            return "81000001";
        }
    }

    public static class GetServerTimeResponse extends NormalResponse {
        public String ServerTime;
    }
}
