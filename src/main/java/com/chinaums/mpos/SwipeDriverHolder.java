/*
 * Keeps the active card-swipe driver and rebuilds it when the configuration changes.
 * getCurrentDriver uses a fixed driver when DeviceUtils reports UPOS installed, and the driver
 * saved in AppSettings otherwise.
 */
package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

public class SwipeDriverHolder implements AppComponent {
  private static DriverInfo currentDriver;
  private static SwipeDriverHolder instance;

  /**
   * Replaces the cache directly; the next getCurrentDriver call may still replace it.
   */
  public static void setCurrentDriver(DriverInfo driver) {
    currentDriver = driver;
  }

  private SwipeDriverHolder() {
  }

  public synchronized static SwipeDriverHolder getInstance() {
    if (instance == null) {
      instance = new SwipeDriverHolder();
    }

    return instance;
  }

  public static DriverInfo getCurrentDriver() {
    if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true) == true) {
      // Created once and cached; its settings are saved with printer and RFID support set to
      // "true".
      if (currentDriver == null) {
        currentDriver = new DriverInfo();
        currentDriver.driverId = 11;
        currentDriver.driverName = "";
        currentDriver.driverIdentifier = "";
        currentDriver.driver = UmsSwipeDriverFactory.newDriverInstance(11, MyApplication.getAppContext());
        AppSettings.saveDriverInfo(currentDriver.driverId, currentDriver.driverName, currentDriver.driverIdentifier, "true", "true");
      }
      return currentDriver;
    } else {
      DriverInfo cfgDriver = AppSettings.getDriverInfo();
      if (currentDriver != null) {
        // The cached driver is reused when equals reports it matches the saved settings; otherwise
        // its Bluetooth is stopped before a new driver instance is built from the saved driverId.
        if (currentDriver.equals(cfgDriver)) {
          return currentDriver;
        } else if(currentDriver.driver != null) {
          currentDriver.driver.stopBluetooth();
        }
      }
      currentDriver = cfgDriver;
      MposLogger.debug("curDriverInfo.driverId="+currentDriver.driverId);
      currentDriver.driver = UmsSwipeDriverFactory.newDriverInstance(currentDriver.driverId, MyApplication.getAppContext());
      return currentDriver;
    }
  }

  @Override
  public void init(Context context) {
  }

  @Override
  public void release() {
  }
}
