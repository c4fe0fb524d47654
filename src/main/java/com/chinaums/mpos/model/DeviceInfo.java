/*
 * Plain data holder; the bind date and state are plain strings.
 */
package com.chinaums.mpos.model;

/**
 * 绑定设备信息
 */
public class DeviceInfo {
    public String deviceId;
    public String bindDate;
    public String state;
}
