/*
 * Sends a device's card public key list. The caller sets boxId, the isUpdated and isForce flags,
 * and keyList, a list of CardPublicKeyDetail entries that Gson writes as a JSON array. The reply
 * carries only the NormalResponse result fields.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.R;
import com.chinaums.mpos.model.CardPublicKeyDetail;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

import java.util.List;

/**
 * 更新设备的卡公钥（RID）或 AID 参数
 */
public class UpdateDeviceRidOrAidAction {

    public static class Request extends BaseRequest {
        public String boxId;
        public String isUpdated;
        public String isForce;
        public String msgType = "71000556";

        public String orderSource = ConfigManager.getPlatformName();

        public List<CardPublicKeyDetail> keyList;

        /**
         * Replaces BaseRequest's default connect-internet text with the umsmpospi_pos_activing
         * string resource.
         */
        @Override
        public int[] getRequestingMsg() {
            return new int[]{R.string.umsmpospi_pos_activing};
        }

        @Override
        public String getFunctionCode() {
            String functionCode = "81010004";
            return functionCode;
        }
    }

    public static class Response extends NormalResponse {
    }
}
