/*
 * Persists app state in the default SharedPreferences: driver and connection settings, screen
 * size, merchant IDs, device identifiers and the bound-device list. The singleton holds the
 * preferences handle, and static accessors reach it through getInstance, so init must run before
 * any of them or they dereference a null field. Every setter writes with commit, which saves
 * synchronously before returning. Bound devices are stored as three parallel comma-joined strings
 * that saveDevices writes and loadDevices splits back by index.
 */
package com.chinaums.mpos;

import org.apache.commons.lang3.RandomStringUtils;

import org.apache.commons.lang3.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DeviceInfo;
import com.chinaums.mpos.model.DriverInfo;

import java.util.ArrayList;
import java.util.List;

public class AppSettings implements AppComponent {
  private SharedPreferences preferences;
  private static AppSettings instance;

  /**
   * Preference keys; changing a value orphans data saved under the old key.
   */
  private static String driverIdKey = "DriverId";
  private static String deviceIdKey = "DeviceId";
  private static String driverNameKey = "DriverName";
  private static String driverIdentifierKey = "DriverIdentifier";
  private static String driverSupportPrinterKey = "DriverSupportPrinter";
  private static String driverSupportRfidKey = "DriverSupportRFID";

  private static String connectedDeviceKey = "connectedDevice";

  private static String deviceImeiKey = "DeviceImei";
  private static String deviceImsiKey = "DeviceImsi";

  private static String screenWidthKey = "screenWidth";

  private static String screenHeightKey = "screenHeight";
  
  // 商户信息 MID、TID
  private static String billsMidKey = "billsMID";
  private static String billsTidKey = "billsTID";

  // 绑定设备信息
  private static String bindDatesKey = "Binddates";
  private static String deviceIdsKey = "DeviceIds";
  private static String statesKey = "states";
  private static String printStatusKey = "print_status";

  private static String merOrderIdKey = "merOrderId";

  private AppSettings() {
  }

  /**
   * Lazily creates the singleton; synchronized so concurrent first calls share one instance.
   */
  public synchronized static AppSettings getInstance() {
    if (instance == null) {
      instance = new AppSettings();
    }

    return instance;
  }

  @Override
  public void init(Context context) {
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
  }

  @Override
  public void release() {
  }

  public static void setMerOrderId(String merOrderId) {
    getInstance().preferences.edit().putString(merOrderIdKey, merOrderId).commit();
  }

  public static String getDeviceId() {
    return getInstance().preferences.getString(deviceIdKey, "");
  }

  /**
   * Returns 0 until setScreenWidth has stored a value.
   */
  public static int getScreenWidth() {
    return getInstance().preferences.getInt(screenWidthKey, 0);
  }

  public static int getScreenHeight() {
    return getInstance().preferences.getInt(screenHeightKey, 0);
  }

  public static void setDeviceId(String deviceId) {
    getInstance().preferences.edit().putString(deviceIdKey, deviceId).commit();
  }

  public static void setScreenWidth(int screenWidth) {
    getInstance().preferences.edit().putInt(screenWidthKey, screenWidth).commit();
  }

  public static void setBillsMid(String mid) {
    getInstance().preferences.edit().putString(billsMidKey, mid).commit();
  }

  public static void setBillsTid(String tid) {
    getInstance().preferences.edit().putString(billsTidKey, tid).commit();
  }

  public static void setScreenHeight(int screenHeight) {
    getInstance().preferences.edit().putInt(screenHeightKey, screenHeight).commit();
  }

  /**
   * Caches the IMEI on first use: a stored value wins; otherwise the device lookup is saved, or a
   * 15-digit random number if that is empty, so later calls return the same string.
   */
  public static String getDeviceImei() {
    String di = getInstance().preferences.getString(deviceImeiKey, "");
    if (StringUtils.isEmpty(di)) {
      di = DeviceUtils.getImei(MyApplication.getAppContext());
      if (StringUtils.isEmpty(di)) {
        // 获取不到时用15位随机数代替
        di = RandomStringUtils.randomNumeric(15);
      }
      getInstance().preferences.edit().putString(deviceImeiKey, di).commit();
    }
    return di;
  }

  /**
   * Same caching as getDeviceImei, applied to the IMSI under its own key.
   */
  public static String getDeviceImsi() {
    String di = getInstance().preferences.getString(deviceImsiKey, "");
    if (StringUtils.isEmpty(di)) {
      di = DeviceUtils.getImsi(MyApplication.getAppContext());
      if (StringUtils.isEmpty(di)) {
        di = RandomStringUtils.randomNumeric(15);
      }
      getInstance().preferences.edit().putString(deviceImsiKey, di).commit();
    }
    return di;
  }

  /**
   * Not cached: each call asks DeviceUtils for the MAC address again.
   */
  public static String getDeviceSerial() {
    return DeviceUtils.getMacAddress(MyApplication.getAppContext());
  }

  /**
   * Printer and RFID support are saved as strings that getDriverInfo reads back with
   * Boolean.valueOf; the connected flag is set alongside, so isConnectedDevice turns true once any
   * driver is saved.
   */
  public static void saveDriverInfo(int driverId, String driverName, String driverIdentifier, String driverSupportPrinter, String driverSupportRfid) {
    getInstance().preferences.edit()
            .putInt(driverIdKey, driverId)
            .putString(driverNameKey, driverName)
            .putString(driverIdentifierKey, driverIdentifier)
            .putString(driverSupportPrinterKey, driverSupportPrinter)
            .putString(driverSupportRfidKey, driverSupportRfid)
            .putBoolean(connectedDeviceKey, true)
            .commit();
  }

  /**
   * Missing keys yield driverId -1, an empty name and identifier, and false for both capabilities;
   * Boolean.valueOf gives true only for "true" in any letter case.
   */
  public static DriverInfo getDriverInfo() {
    DriverInfo driverInfo = new DriverInfo();
    driverInfo.driverId = getInstance().preferences.getInt(driverIdKey, -1);
    driverInfo.driverName = getInstance().preferences.getString(driverNameKey, "");
    driverInfo.driverIdentifier = getInstance().preferences.getString(driverIdentifierKey, "");
    driverInfo.driverSupportPrinter = Boolean.valueOf(getInstance().preferences.getString(driverSupportPrinterKey, "false"));
    driverInfo.isSupportedRFID = Boolean.valueOf(getInstance().preferences.getString(driverSupportRfidKey, "false"));
    return driverInfo;
  }

  public static boolean isConnectedDevice() {
    return getInstance().preferences.getBoolean(connectedDeviceKey, false);
  }

  public static void saveDevices(List<DeviceInfo> devices) {
    String bindDates = "";
    String deviceIds = "";
    String stateS = "";
    // Each field gets a trailing comma, e.g. ids A and B give "A,B,", which trimTrailingComma
    // turns into "A,B"; an empty list stores empty strings.
    for (DeviceInfo deviceInfo : devices) {
      bindDates += deviceInfo.bindDate + ",";
      deviceIds += deviceInfo.deviceId + ",";
      stateS += deviceInfo.state + ",";
    }
    getInstance().preferences.edit()
            .putString(bindDatesKey, trimTrailingComma(bindDates))
            .putString(deviceIdsKey, trimTrailingComma(deviceIds))
            .putString(statesKey, trimTrailingComma(stateS))
            .commit();

  }

  public static List<DeviceInfo> loadDevices() {
    List<DeviceInfo> devices = new ArrayList<DeviceInfo>();
    String bindDatestemp = getInstance().preferences.getString(bindDatesKey, "");
    String deviceIdStemp = getInstance().preferences.getString(deviceIdsKey, "");
    String stateStemp = getInstance().preferences.getString(statesKey, "");
    // Limit -1 keeps empty trailing fields, so the three arrays stay aligned by index even when a
    // value is empty; with nothing saved each split yields one empty string, so one DeviceInfo
    // with empty fields is returned.
    String[] bindDates = bindDatestemp.split(",", -1);
    String[] deviceIds = deviceIdStemp.split(",", -1);
    String[] states = stateStemp.split(",", -1);
    // Iterates over deviceIds, so bindDates and states need at least as many entries, which
    // saveDevices provides by writing one per device.
    for (int i = 0; i < deviceIds.length; i++) {
      DeviceInfo deviceInfo = new DeviceInfo();
      deviceInfo.bindDate = bindDates[i];
      deviceInfo.deviceId = deviceIds[i];
      deviceInfo.state = states[i];
      devices.add(deviceInfo);
    }
    return devices;
  }

  /**
   * Cuts at the last comma, dropping it and anything after it; empty input is returned unchanged.
   */
  private static String trimTrailingComma(String str) {
    if (StringUtils.isNotEmpty(str)) {
      str = str.substring(0, str.lastIndexOf(","));
    }
    return str;
  }
}
