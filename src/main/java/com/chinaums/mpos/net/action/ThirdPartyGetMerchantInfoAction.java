/*
 * Fetches merchant details. The request sends only the session's merchant and terminal IDs and a
 * fixed message type. The response returns Chinese and English names, address, phone, email and a
 * memo.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

public class ThirdPartyGetMerchantInfoAction {

    public static class Response extends NormalResponse {
        public String memo; // 备注
        public String mercNameCn; // 中文名
        public String mercNameEn; // 英文名
        public String address; // 地址
        public String telphone; // 电话
        public String email; // 邮箱
    }

    public static class Request extends BaseRequest {
        /**
         * Both IDs are captured when the request object is built, not when it is sent.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId; // 商户ID
        public String billsTID = SessionManager.getMerchantInfo().termId; // 终端ID
        public String msgType = "11000542"; // 交易请求类型

        @Override
        public String getFunctionCode() {
            return "81010004";
        }
    }

}
