/*
 * Uploads sales-slip remark rows for one order. The caller sets orderId and remarks, the
 * constructor fills billsMID and billsTID from the session, and Gson writes remarks under the
 * salesSlipDetails key.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.OrderResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadICRemarksAction {

    public static class Request extends BaseRequest {
        @SerializedName("salesSlipDetails")
        public List<SignRemarkInfo> remarks;
        public String orderId;
        public String billsMID;
        public String billsTID;
        public String msgType = "11000573";

        /**
         * Reads merchant info at construction, so the session must hold merchant data before new
         * Request() is called.
         */
        public Request() {
            billsMID = SessionManager.getMerchantInfo().merchantId;
            billsTID = SessionManager.getMerchantInfo().termId;
        }

        @Override
        public String getFunctionCode() {
            String functionCode = "81010002";
            return functionCode;
        }
    }

    public static class Response extends OrderResponse {

    }
}
