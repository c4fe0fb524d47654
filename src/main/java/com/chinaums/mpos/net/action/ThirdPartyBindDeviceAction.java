/*
 * Binds a device to the current merchant terminal. The request carries the device ID, an
 * authorization number and a random number. Merchant, terminal and customer IDs, source and
 * binding type are filled in at construction. The response returns a memo and a list of
 * CardPublicKeyDetail entries. It is the only request in this set that overrides getRequestingMsg.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.R;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.model.CardPublicKeyDetail;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;
import com.chinaums.mpos.SessionManager;

import java.util.List;

/**
 * 绑定终端
 *
 */
public class ThirdPartyBindDeviceAction {

    public static class Response extends NormalResponse {

        public String memo;

        /**
         * 密钥列表
         */
        public List<CardPublicKeyDetail> keyList;
    }

    public static class Request extends BaseRequest {

        /**
         * 收单MID
         */
        public String billsMID = SessionManager.getMerchantInfo().merchantId;
        
        /**
         * 收单TID
         */
        public String billsTID = SessionManager.getMerchantInfo().termId;
        
        /**
         * 设备识别号
         */
        public String deviceId;
        
        /**
         * 授权码
         */
        public String authNum;
        
        /**
         * 随机数
         */
        public String randNum;

        /**
         * 账户标识符
         */
        public String customerId = SessionManager.getUserSysId();

        /**
         * 交易请求类型
         */
        public String msgType = "71000536";

        /**
         * 请求来源
         */
        public String orderSource = ConfigManager.getPlatformName();

        /**
         * 绑定关系类型
         */
        public String bindRelationType = "TERM";

        /**
         * Returns a new one-element int array holding R.string.umsmpospi_pos_activing on every
         * call.
         */
        @Override
        public int[] getRequestingMsg() {
            return new int[]{R.string.umsmpospi_pos_activing};
        }

        @Override
        public String getFunctionCode() {
            return "81010004";
        }
    }
}
