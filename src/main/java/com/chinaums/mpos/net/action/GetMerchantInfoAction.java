/*
 * Requests the merchant profile under function code 81010004 with msgType 11000542. The Response
 * carries merchant state, audit results, device and verify-element lists, signature settings and
 * limit amounts.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.model.AvsMerchantInfo;
import com.chinaums.mpos.model.DeviceInfo;
import com.chinaums.mpos.model.LimitAmountInfo;
import com.chinaums.mpos.model.VerifyElements;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

import java.util.HashMap;
import java.util.List;

public class GetMerchantInfoAction {
    public static class Request extends BaseRequest {

        @Override
        public String getFunctionCode() {
            return "81010004";
        }


        /**
         * Read from SessionManager at construction; a null getMerchantInfo() throws
         * NullPointerException.
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        public String billsTID = SessionManager.getMerchantInfo().termId;
        public String customerId = SessionManager.getUserSysId();
        public String msgType = "11000542";
        public String appTypeId;
        public String sign;
        public String signValue;
    }

    public static class Response extends NormalResponse {
        public String merchantState;
        public String memo;
        public String merAuditResult;
        public String merchantType;
        public String merchantId;
        public String termId;
        public String customerId;
        public String merchantName;
        public String merAuditStatus;
        public String isAllowLocNull;
        public String deviceCount;
        public String merchantLevel;
        public List<DeviceInfo> deviceList;
        public List<VerifyElements> verifyElementsList;
        public String subInst;
        public List<AvsMerchantInfo> avsMerchantList;
        public String paperSign;
        public String isSupportSignatureLess;
        public String supportSignatureLessAmount;
        public String protocolId;
        /**
         * Starts as an empty string rather than null and stays so unless a value is assigned.
         */
        public String secuityCode = "";
        /**
         * Holds loosely typed parameters, so readers must cast each value.
         */
        public HashMap<String, Object> qPassPayParams;
        public LimitAmountInfo limitAmountList;
    }
}
