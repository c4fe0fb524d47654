/*
 * When param.main_code equals the SUCCESS code, the device id from AppSettings is written to
 * param.data; the response is ignored, so it may be null.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class ResupplyResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {
        if (Const.MAIN.SUCCESS.getCode().equals(param.main_code)) {
            param.data.deviceId = AppSettings.getDeviceId();
        }
        return param;
    }

}
