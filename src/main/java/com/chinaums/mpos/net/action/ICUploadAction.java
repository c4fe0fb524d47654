/*
 * Uploads IC-card data under function code 81010005, the code GeneralReverseAction also uses, with
 * msgType 49904331 and saleType defaulting to "10".
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.net.base.OrderRequest;

/**
 * IC卡数据上送
 */

public class ICUploadAction {
    public static class Request extends OrderRequest {

        @Override
        public String getFunctionCode() {
            return "81010005";
        }

        public String msgType = "49904331";
        public String icCardDataKsn;
        public String scrRstIcData;
        public String reversalIcData;
        public String boxId;
        public String orderId;
        public String tcIcData;
        public String saleType="10";
    }

    public static class Response extends NormalResponse {

    }
}
