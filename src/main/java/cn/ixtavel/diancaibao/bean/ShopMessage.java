/*
 * Turns a store-info response into a bean of String fields extending BaseInfo, filled once in the
 * constructor and then read or replaced through plain getters and setters. The only constructor
 * takes a response, so every instance starts from one. Some fields are renamed on the way, such as
 * leaveTime from the auto-leave time and companyShortName from the shop name.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetStoreInfoRespMsg;

public class ShopMessage extends BaseInfo{
    private String businessMode;
    private String deskSwitchStatus;
    private String orderPayMode;
    private String leaveTime;
    private String companyShortName;
    private String moneyWay;
    private String freeDish;
    private String businessOpenTime;
    private String businessCloseTime;
    private String appNodeUrl;
    private String NPSUrls;

    public String getBusinessOpenTime() {
        return businessOpenTime;
    }

    public void setBusinessOpenTime(String businessOpenTime) {
        this.businessOpenTime = businessOpenTime;
    }

    public String getBusinessCloseTime() {
        return businessCloseTime;
    }

    public void setBusinessCloseTime(String businessCloseTime) {
        this.businessCloseTime = businessCloseTime;
    }

    public String getBusinessMode() {
        return businessMode;
    }

    public void setBusinessMode(String businessMode) {
        this.businessMode = businessMode;
    }

    public String getDeskSwitchStatus() {
        return deskSwitchStatus;
    }

    public void setDeskSwitchStatus(String deskSwitchStatus) {
        this.deskSwitchStatus = deskSwitchStatus;
    }

    public String getOrderPayMode() {
        return orderPayMode;
    }

    public void setOrderPayMode(String orderPayMode) {
        this.orderPayMode = orderPayMode;
    }

    public String getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(String leaveTime) {
        this.leaveTime = leaveTime;
    }

    public String getCompanyShortName() {
        return companyShortName;
    }

    public void setCompanyShortName(String companyShortName) {
        this.companyShortName = companyShortName;
    }

    public String getMoneyWay() {
        return moneyWay;
    }

    public void setMoneyWay(String moneyWay) {
        this.moneyWay = moneyWay;
    }

    public String getFreeDish() {
        return freeDish;
    }

    public void setFreeDish(String freeDish) {
        this.freeDish = freeDish;
    }

    public String getAppNodeUrl() {
        return appNodeUrl;
    }

    public void setAppNodeUrl(String appNodeUrl) {
        this.appNodeUrl = appNodeUrl;
    }

    public String getNPSUrls() {
        return NPSUrls;
    }

    public void setNPSUrls(String NPSUrls) {
        this.NPSUrls = NPSUrls;
    }

    /**
     * getStoreInfoResp must not be null, because the first assignment already calls a method on
     * it. Values passed through String.valueOf are stored as their text form, so a numeric 2
     * becomes "2". The time, name and URL values are stored exactly as the response returns them.
     */
    public ShopMessage(GetStoreInfoRespMsg.GetStoreInfoResp getStoreInfoResp) {
        this.businessMode=String.valueOf(getStoreInfoResp.getBusinessMode());
        this.deskSwitchStatus=String.valueOf(getStoreInfoResp.getDeskSwitchStatus());
        this.orderPayMode=String.valueOf(getStoreInfoResp.getOrderPayMode());
        this.leaveTime=getStoreInfoResp.getAutoLeaveTime();
        this.companyShortName=getStoreInfoResp.getShopName();
        this.moneyWay=String.valueOf(getStoreInfoResp.getPayWay());
        // freeDish comes from getIsFreeDish and moneyWay comes from getPayWay, so the bean names
        // differ from the response names. A search by response name will not find these fields.
        this.freeDish=String.valueOf(getStoreInfoResp.getIsFreeDish());
        this.businessOpenTime=getStoreInfoResp.getBusinessOT();
        this.businessCloseTime=getStoreInfoResp.getBusinessCT();
        this.appNodeUrl=getStoreInfoResp.getAppNodeUrl();
        // NPSUrls is filled from the singular getNpsUrl.
        this.NPSUrls=getStoreInfoResp.getNpsUrl();
    }
}
