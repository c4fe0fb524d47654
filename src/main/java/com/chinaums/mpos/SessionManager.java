/*
 * Process-wide session state: the server session id, the logged-in user, token, devices, selected
 * merchant and sign remarks. A non-null userInfo is the login flag that PacketEncoder and
 * PacketDecoder check when choosing keys. PacketDecoder stores the session id from each response
 * header, and PacketEncoder puts it into the next request. clear resets the login state but keeps
 * the channel code and the remarks.
 */
package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.model.DeviceInfo;
import com.chinaums.mpos.model.MerchantInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SessionManager implements AppComponent {
    private static SessionManager instance;
    // 渠道号
    private String channelCode;
    // 服务端会话id
    private String sessionId = "";
    // 用户信息，也用作登录标识
    private UserInfo userInfo;
    // 登录token
    private String loginToken;
    // 当前商户终端列表，设备列表
    private List<DeviceInfo> deviceList;
    // 当前选中的商户
    private MerchantInfo merchantInfo;

    // 签购单预制语
    private List<SignRemarkInfo> remarkList;


    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        SessionManager sessionManager;
        synchronized (SessionManager.class) {
            if (instance == null) {
                instance = new SessionManager();
            }
            sessionManager = instance;
        }
        return sessionManager;
    }

    @Override
    public void init(Context context) {
    }

    public static void clear(Context context) {
        getInstance().sessionId = "";
        getInstance().userInfo = null;
        getInstance().loginToken = "";
        getInstance().deviceList = null;
        getInstance().merchantInfo = null;
    }

    @Override
    public void release() {
    }

    public static boolean isLoggedIn() {
        return getInstance().userInfo != null;
    }

    /**
     * Returns the fixed string PLUG00000001 when no user is logged in.
     */
    public static String getUserSysId() {
        if (getInstance().userInfo == null) {
            return "PLUG00000001";
        }
        return getInstance().userInfo.usrsysid;
    }

    public static String getSessionId() {
        return getInstance().sessionId;
    }

    public static void setSessionId(String sessionId) {
        getInstance().sessionId = sessionId;
    }

    /**
     * When logged out, returns a new empty UserInfo so callers need no null check; changes to that
     * object are not kept.
     */
    public static UserInfo getUserInfo() {
        if (getInstance().userInfo == null) {
            return new UserInfo();
        }
        return getInstance().userInfo;
    }

    public static String getChannelCode() {
        return getInstance().channelCode;
    }

    public static void setChannelCode(String channelCode) {
        getInstance().channelCode = channelCode;
    }

    /**
     * Also persists the list through AppSettings, which getDeviceList reads back.
     */
    public static void setDeviceList(List<DeviceInfo> deviceList) {
        getInstance().deviceList = deviceList;
        AppSettings.saveDevices(deviceList);
    }

    /**
     * With no in-memory list this returns an empty list without reading AppSettings; otherwise the
     * list is reloaded from AppSettings and cached, and a second load is returned.
     */
    public static List<DeviceInfo> getDeviceList() {
        if (getInstance().deviceList == null) {
            return new ArrayList<DeviceInfo>();
        }
        getInstance().deviceList = AppSettings.loadDevices();
        return AppSettings.loadDevices();
    }

    /**
     * merchantInfo must be non-null, since its merchant and terminal ids are copied into
     * AppSettings.
     */
    public static void setMerchantInfo(MerchantInfo merchantInfo) {
        getInstance().merchantInfo = merchantInfo;
        AppSettings.getInstance().setBillsMid(merchantInfo.merchantId);
        AppSettings.getInstance().setBillsTid(merchantInfo.termId);
    }

    public static MerchantInfo getMerchantInfo() {
        if (getInstance().merchantInfo == null) {
            return new MerchantInfo();
        }
        return getInstance().merchantInfo;
    }

    public static List<SignRemarkInfo> getRemarks() {
        if (getInstance().remarkList == null) {
            return new ArrayList<SignRemarkInfo>();
        }
        return getInstance().remarkList;
    }

    /**
     * Copies the entries into a list this class owns, so later changes to the caller's list do not
     * show; null or empty input just clears it.
     */
    public static void setRemarks(List<SignRemarkInfo> remarkList) {
        if (getInstance().remarkList == null) {
            getInstance().remarkList = new ArrayList<SignRemarkInfo>();
        } else {
            getInstance().remarkList.clear();
        }
        if (remarkList != null && remarkList.size() != 0){
            getInstance().remarkList.addAll(remarkList);
        }
    }

}
