/*
 * Foreign-card payment request and response. The Request keeps PayRequest's function code and adds
 * platformSeqId, and the Response adds the channel IDs and card type to NormalResponse.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.net.base.PayRequest;

public class ForeignCardPayAction {
    public static class Request extends PayRequest {
        public String platformSeqId;
    }

    public static class Response extends NormalResponse {
        public String platformSeqId;
        public String cardType;
        public String channelMerchantId;
        public String channelTermId;
    }
}
