/*
 * Builds a version-check request from ConfigManager values and reads back the offered version and
 * its download details. Response never reports an error, and it uses status as its error code.
 */
package com.chinaums.mpos.net.action;

import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;

public class CheckVersionUpdateAction {
    public static class Request extends BaseRequest {

        @Override
        public String getFunctionCode() {
            return "20020001";
        }

        public String productId = ConfigManager.getChannelCode();
        public String clientOS = ConfigManager.getPlatformName();
        public String type = ConfigManager.getEnvType();
        /**
         * Splits the app version at dots: "3.1.7" gives major "3", sub "1" and min "7". A version
         * with fewer than three parts, such as "3.1", throws ArrayIndexOutOfBoundsException while
         * the Request is being built.
         */
        public String majorVersion = ConfigManager.getAppVersion().split("\\.")[0];
        public String subVersion = ConfigManager.getAppVersion().split("\\.")[1];
        public String minVersion = ConfigManager.getAppVersion().split("\\.")[2];
    }

    public static class Response extends BaseResponse {
        public String status;
        public String productId;

        @Override
        public String getErrorCode() {
            return status;
        }

        @Override
        public String getErrorMsg() {
            return "";
        }

        public String clientOS;
        public String type;
        public String majorVersion;
        public String subVersion;
        public String minVersion;
        public String md5;
        public String downloadPath;
        public String versionInfo;

        @Override
        public boolean hasError() {
            return false;
        }
    }
}
