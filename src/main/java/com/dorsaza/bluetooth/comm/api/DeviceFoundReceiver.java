/*
 * Turns system Bluetooth discovery broadcasts into DeviceInfo callbacks on the manager's
 * deviceSearchListener. It keeps no state of its own and reads and writes the manager's fields
 * directly. DISCOVERY_STARTED sets connectState to START, and only then are FOUND and
 * DISCOVERY_FINISHED events acted on. Each found device is reported once, deduplicated by address
 * through the shared foundDevices map (name to address). DISCOVERY_FINISHED resets the state,
 * reports completion once, and unregisters the manager's connectReceiver from searchContext.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorsaza.robert.comm.api.CommunicationManagerBase.DeviceCommunicationChannel;
import com.dorsaza.robert.comm.api.DeviceInfo;

class DeviceFoundReceiver extends BroadcastReceiver {
	final BluetoothManager bluetoothManager;
	DeviceFoundReceiver(final BluetoothManager bluetoothManager) {
		super();
		this.bluetoothManager = bluetoothManager;
	}
	
	@Override
	public void onReceive(final Context context, final Intent param) {
		final String action = param.getAction();
		// A FOUND event that arrives while connectState is not START matches neither later branch
		// either, so it is dropped without logging.
		if ((this.bluetoothManager.connectState==DiscoveryState.START)
				&& (BluetoothDevice.ACTION_FOUND.equals(action))) {
			final BluetoothDevice blueDevice = param
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			BtLog.d("BluetoothCommManager","find Device:" + blueDevice.getName()
								+ ",address:" + blueDevice.getAddress());
			// getType() exists only from API 18, so older devices report every found device
			// without filtering by type.
			if (Build.VERSION.SDK_INT < 18) {
				BtLog.d("BluetoothCommManager"," api level<18,level=:"
								+ Build.VERSION.SDK_INT);
				// The map is keyed by name, so the check looks among the values to match by
				// address. A later device with the same name replaces the earlier entry, and the
				// earlier address then passes this check again.
				if (this.bluetoothManager.foundDevices.containsValue(blueDevice.getAddress())) {
					BtLog.e("BluetoothCommManager",
								"Repeat find Device:" + blueDevice.getName());
				} else {
					// Returning before the put leaves the device unrecorded, so it is reported if
					// it is seen again after a listener is set.
					if (this.bluetoothManager.deviceSearchListener == null) {
						return;
					}
					final DeviceInfo devInfo = new DeviceInfo();
					devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
					devInfo.setName(blueDevice.getName());
					devInfo.setIdentifier(blueDevice.getAddress());
					
					// When bondedDevices is null, setBtPairedStatus is never called and the
					// DeviceInfo keeps its own default.
					if (this.bluetoothManager.bondedDevices != null) {
						if (this.bluetoothManager.bondedDevices.contains(blueDevice)) {
							devInfo.setBtPairedStatus(true);
							BtLog.info("BluetoothCommManager", "this device paired");
						} else {
							devInfo.setBtPairedStatus(false);
							BtLog.info("BluetoothCommManager", "this device not paired");
						}
					} else {
						BtLog.info("BluetoothCommManager", "bondedDevices=null");
					}
					
					// The listener is called before the device is recorded, so if
					// discoverOneDevice throws, the device is not marked as found.
					this.bluetoothManager.deviceSearchListener.discoverOneDevice(devInfo);
					this.bluetoothManager.foundDevices.put(blueDevice.getName(),
							blueDevice.getAddress());
				}
			} else {
				BtLog.d("BluetoothCommManager"," api level>=18,level=:"
								+ Build.VERSION.SDK_INT);
				final int btClass = blueDevice.getType();
				BtLog.d("BluetoothCommManager"," device type:" + btClass);
				// Classic, dual-mode and unknown-type devices take the same path as the pre-18
				// branch; every other type falls to the sendingFrame check below.
				if ((btClass == BluetoothDevice.DEVICE_TYPE_UNKNOWN)
						|| (btClass == BluetoothDevice.DEVICE_TYPE_CLASSIC)
						|| (btClass == BluetoothDevice.DEVICE_TYPE_DUAL)) {
					if (this.bluetoothManager.foundDevices.containsValue(blueDevice.getAddress())) {
						BtLog.e("BluetoothCommManager",
								"Repeat find Device:" + blueDevice.getName());
					} else {
						if (this.bluetoothManager.deviceSearchListener == null) {
							return;
						}
						final DeviceInfo devInfo = new DeviceInfo();
						devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
						devInfo.setName(blueDevice.getName());
						devInfo.setIdentifier(blueDevice.getAddress());
						
						if (this.bluetoothManager.bondedDevices != null) {
							if (this.bluetoothManager.bondedDevices.contains(blueDevice)) {
								devInfo.setBtPairedStatus(true);
								BtLog.info("BluetoothCommManager", "this device paired");
							} else {
								devInfo.setBtPairedStatus(false);
								BtLog.info("BluetoothCommManager", "this device not paired");
							}
						} else {
							BtLog.info("BluetoothCommManager", "bondedDevices=null");
						}

						this.bluetoothManager.deviceSearchListener.discoverOneDevice(devInfo);
						this.bluetoothManager.foundDevices.put(blueDevice.getName(),
								blueDevice.getAddress());
					}
				} else {
					BtLog.d("BluetoothCommManager","isTestMode=" + BluetoothManager.sendingFrame);
					// Devices of other types are reported only while the static sendingFrame flag
					// is true; otherwise they are ignored silently.
					if (BluetoothManager.sendingFrame) {
						String devName = "";
						// The suffix is appended to the name, for example "X1" becomes
						// "X1-LE-4.0", and a null name becomes "null-LE-4.0" through string
						// concatenation. This suffixed name is also the key stored in
						// foundDevices.
						devName = devName + blueDevice.getName() + "-LE-4.0";
						BtLog.d("BluetoothCommManager",
								"find Device:" + devName + ",address:"
										+ blueDevice.getAddress());
						if (this.bluetoothManager.foundDevices.containsValue(blueDevice.getAddress())) {
							BtLog.e("BluetoothCommManager",
									"Repeat find Device:" + devName);
						} else {
							if (this.bluetoothManager.deviceSearchListener == null) {
								return;
							}
							final DeviceInfo devInfo = new DeviceInfo();
							devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
							devInfo.setName(devName);
							devInfo.setIdentifier(blueDevice.getAddress());
							
							if (this.bluetoothManager.bondedDevices != null) {
								if (this.bluetoothManager.bondedDevices.contains(blueDevice)) {
									devInfo.setBtPairedStatus(true);
									BtLog.info("BluetoothCommManager", "this device paired");
								} else {
									devInfo.setBtPairedStatus(false);
									BtLog.info("BluetoothCommManager", "this device not paired");
								}
							} else {
								BtLog.info("BluetoothCommManager", "bondedDevices=null");
							}

							this.bluetoothManager.deviceSearchListener.discoverOneDevice(devInfo);
							this.bluetoothManager.foundDevices.put(devName, blueDevice.getAddress());
						}
					} else {
						return;
					}
				}
			}
		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			BtLog.e("BluetoothCommManager", "start search!");
			this.bluetoothManager.connectState = DiscoveryState.START;
		} else if ((this.bluetoothManager.connectState==DiscoveryState.START)
				&& (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action))) {
			BtLog.e("BluetoothCommManager", "BluetoothAdapter.ACTION_DISCOVERY_FINISHED!");
			this.bluetoothManager.connectState = DiscoveryState.NOTSTART;
			if (this.bluetoothManager.deviceSearchListener != null) {
				// discoverComplete fires only while openInProgress is false and then sets it to
				// true, so repeated finish events stay silent until the flag is cleared elsewhere.
				if (!this.bluetoothManager.openInProgress) {
					BtLog.e("BluetoothCommManager", "complete search!");
					this.bluetoothManager.deviceSearchListener.discoverComplete();
					this.bluetoothManager.openInProgress = true;
				}
			}
			if (this.bluetoothManager.searchContext != null) {
				try {
					// If connectReceiver is already unregistered, an IllegalArgumentException is
					// thrown, which is caught and only logged.
					this.bluetoothManager.searchContext.unregisterReceiver(this.bluetoothManager.connectReceiver);
				} catch (IllegalArgumentException e5) {
					BtLog.d("BluetoothCommManager", "Receiver not registered--6--");
				} catch (Exception e6) {
					BtLog.d("BluetoothCommManager","--unknown Exception catched--8--");
				}
			} else {
				BtLog.e("BluetoothCommManager", "BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
			}
		}
	}
}
