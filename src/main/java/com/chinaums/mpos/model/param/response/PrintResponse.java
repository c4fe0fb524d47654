/*
 * When param.main_code already equals the SUCCESS code, adds the device id from AppSettings to
 * param.data; the response is never read, so it may be null.
 */
package com.chinaums.mpos.model.param.response;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.model.param.IResponse;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.base.PayResponse;

public class PrintResponse implements IResponse<PayResponse> {

    @Override
    public ResponseParam setResponseParam(PayResponse response, ResponseParam param) {
        if (Const.MAIN.SUCCESS.getCode().equals(param.main_code)) {
            param.data.deviceId = AppSettings.getDeviceId();
        }
        return param;
    }

}
