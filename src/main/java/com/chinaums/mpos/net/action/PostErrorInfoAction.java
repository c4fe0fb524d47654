/*
 * Packages a client error report for upload, with a fixed message type; the response returns a
 * memo string. The report holds the device IMEI, app version, manufacturer, model, OS version, an
 * error type and the log text.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.NormalResponse;

/**
 * 上传错误日志
 */
public class PostErrorInfoAction {

    public static class PostErrorInfoResponse extends NormalResponse {
        public String memo; // 提示信息
    }

    public static class PostErrorInfoRequest extends BaseRequest {
        /**
         * The IMEI is read through AppSettings once, when the request is created, rather than at
         * send time.
         */
        public String imei = AppSettings.getDeviceImei(); // imei
        public String appVersion; // app版本
        public String manufacturer; // 生产厂商
        public String phoneModel;   // 手机型号
        public String osVersion;    // 手机系统版本
        public String errType;  // 错误类型
        public String log;      // 错误日志

        public String msgType = "71000049";

        @Override
        public String getFunctionCode() {
            return "81010004";
        }
    }
}
