/*
 * Base for the request bodies. Field initializers capture the app version, platform, device IMEI
 * and location each time a request is constructed, and subclasses add their own fields and
 * getFunctionCode. toJsonString serializes every non-transient field with one shared Gson
 * instance.
 */
package com.chinaums.mpos.net.base;

import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.LocationTracker;
import com.chinaums.mpos.R;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest {

    private static Gson gson = new Gson();

    /**
     * Transient, so Gson leaves it out of the JSON; it holds the text from the latest toJsonString
     * call.
     */
    public transient String _rawJson;


    public int[] getRequestingMsg() {
        return new int[]{R.string.umsmpospi_connectInternet};
    }

    public String cliVer = ConfigManager.getAppVersion();

    public String dType = ConfigManager.getPlatformName();
    /**
     * udid(string, 32)	手机设备识别标识
     * 取手机 IMEI
     */
    public String udid = AppSettings.getDeviceImei();
    /**
     * locX(string, 10)	经度
     */
    public String locX = AppConfig.verbose ? "" : LocationTracker.getLongitude();
    /**
     * locY(string, 10) 	纬度
     */
    public String locY = AppConfig.verbose ? "" : LocationTracker.getLatitude();

    public String appName = ConfigManager.getPluginType();
    /**
     * 位置描述
     */
    public String sourceLocation = AppConfig.verbose ? "" : LocationTracker.getLocationString();
    /**
     * 风险标识信息域
     */
    public String riskInfo = "";


    public abstract String getFunctionCode();

    public boolean validate() {
        return true;
    }

    public String toJsonString() {
        _rawJson = gson.toJson(this);
        return _rawJson;
    }

    /**
     * Returns JSON with the keys imei, imsi, wifimac (filled from getDeviceSerial) and ip. It does
     * not set the riskInfo field, so the caller has to assign the result.
     */
    public String buildRiskInfo(String ip) {
        Map<String, String> riskInfoMap = new HashMap<String, String>();
        riskInfoMap.put("imei", AppSettings.getDeviceImei());
        riskInfoMap.put("imsi", AppSettings.getDeviceImsi());
        riskInfoMap.put("wifimac", AppSettings.getDeviceSerial());
        riskInfoMap.put("ip", ip);
        String riskInfo = gson.toJson(riskInfoMap);
        return riskInfo;
    }

}
