/*
 * Copies a Bluetooth device's address and name into a list row model with a selection flag.
 */
package com.chinaums.mpos;

import android.bluetooth.BluetoothDevice;

public class BluetoothDeviceItem {
  public String address;
  public String name;
  public boolean selected;

  public static BluetoothDeviceItem fromBluetoothDevice(BluetoothDevice dev) {
    String name = dev.getName();
    // Null names become empty so adapter name comparisons can call equals.
    if(name == null) {
      name = "";
    }

    BluetoothDeviceItem item = new BluetoothDeviceItem();
    item.address = dev.getAddress();
    item.name = name;
    return item;
  }
}
