/*
 * Reports Bluetooth devices found during discovery to manager.searchListener, and tracks when
 * discovery starts and finishes. The receiver keeps no state of its own. It reads and writes
 * fields on the BluetoothCommManager it was built with: connectStateValue, deviceMap,
 * bondedDevices, searchListener, openInProgress, searchContext and discoveryReceiver. A
 * DISCOVERY_STARTED broadcast must arrive first. It sets connectStateValue to START, and only then
 * are found and finished broadcasts acted on. Each new address produces one DeviceInfo and is
 * recorded in deviceMap so that repeats are skipped. The finished broadcast fires discoverComplete
 * and unregisters discoveryReceiver.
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

class BluetoothDeviceFoundReceiver extends BroadcastReceiver {
	final BluetoothCommManager manager;

	BluetoothDeviceFoundReceiver(final BluetoothCommManager bluetoothCommManager) {
		manager = bluetoothCommManager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Found events are dropped unless the state is START. A found broadcast that arrives
		// before the started broadcast is therefore ignored.
		if ((manager.connectStateValue == DiscoveryState.START) && (BluetoothDevice.ACTION_FOUND.equals(action))) {
			BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			BtLog.d("BluetoothCommManager_noAck", "find Device:" + device.getName() + ",address:" + device.getAddress());

			// BluetoothDevice.getType exists only from API 18, so older platforms skip the type
			// check and report every found device.
			if (Build.VERSION.SDK_INT < 18) {
				BtLog.d("BluetoothCommManager_noAck", " api level<18,level=:" + Build.VERSION.SDK_INT);
				// 加过滤，已经添加入列表中的不再添加进去
				if (!manager.deviceMap.containsKey(device.getAddress())) {
					// Returning here leaves the address out of deviceMap. A later broadcast for
					// the same device can still be reported once a listener is set.
					if (manager.searchListener == null) {
						return;
					}
					DeviceInfo devInfo = new DeviceInfo();
					devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
					devInfo.setName(device.getName());
					devInfo.setIdentifier(device.getAddress());
					// When bondedDevices is null, setBtPairedStatus is never called, and the
					// paired status keeps whatever DeviceInfo defaults to.
					if (manager.bondedDevices != null) {
						if (manager.bondedDevices.contains(device)) {
							devInfo.setBtPairedStatus(true);
							BtLog.info("BluetoothCommManager_noAck", "this device paired");
						} else {
							devInfo.setBtPairedStatus(false);
							BtLog.info("BluetoothCommManager_noAck", "this device not paired");
						}
					} else {
						BtLog.info("BluetoothCommManager_noAck", "bondedDevices=null");
					}
					// The listener is called before the address is recorded. deviceMap maps each
					// address to the name that was reported for it.
					manager.searchListener.discoverOneDevice(devInfo);
					manager.deviceMap.put(device.getAddress(), device.getName());
				} else {
					BtLog.e("BluetoothCommManager_noAck", "Repeat find Device:" + device.getName());

				}
			} else {// 4.3之后的处理

				BtLog.d("BluetoothCommManager_noAck", " api level>=18,level=:" + Build.VERSION.SDK_INT);
				int devType = device.getType();
				BtLog.d("BluetoothCommManager_noAck", " device type:" + devType);
				// Unknown, classic and dual-mode devices follow the same path as on older
				// platforms. Only LE-only devices reach the else branch.
				if ((devType == BluetoothDevice.DEVICE_TYPE_UNKNOWN) || (devType == BluetoothDevice.DEVICE_TYPE_CLASSIC) || (devType == BluetoothDevice.DEVICE_TYPE_DUAL)) {
					// 加过滤，已经添加入列表中的不再添加进去
					if (!manager.deviceMap.containsKey(device.getAddress())) {
						if (manager.searchListener == null) {
							return;
						}
						DeviceInfo devInfo = new DeviceInfo();
						devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
						devInfo.setName(device.getName());
						devInfo.setIdentifier(device.getAddress());
						if (manager.bondedDevices != null) {
							if (manager.bondedDevices.contains(device)) {
								devInfo.setBtPairedStatus(true);
								BtLog.info("BluetoothCommManager_noAck", "this device paired");
							} else {
								devInfo.setBtPairedStatus(false);
								BtLog.info("BluetoothCommManager_noAck", "this device not paired");
							}
						} else {
							BtLog.info("BluetoothCommManager_noAck", "bondedDevices=null");
						}
						manager.searchListener.discoverOneDevice(devInfo);
						manager.deviceMap.put(device.getAddress(), device.getName());
					} else {
						BtLog.e("BluetoothCommManager_noAck", "Repeat find Device:" + device.getName());

					}

				} else {// 是ble设备
					// LE-only devices are reported only while BluetoothCommManager.dataReady is
					// true. Otherwise they are dropped without a deviceMap entry.
					boolean isTestMode=BluetoothCommManager.dataReady;
					BtLog.d("BluetoothCommManager_noAck", "isTestMode=" + isTestMode);
					// 测试用
					if (isTestMode) {
						String mName = "";
						String mTestName = mName + device.getName() + "-LE-4.0";
						BtLog.d("BluetoothCommManager_noAck",
								"find Device:" + mTestName + ",address:"+ device.getAddress());

						if (!manager.deviceMap.containsKey(device.getAddress())) {
							if (manager.searchListener == null) {
								return;
							}
							DeviceInfo devInfo = new DeviceInfo();
							devInfo.setDevChannel(DeviceCommunicationChannel.BLUETOOTH);
							devInfo.setName(mTestName);
							devInfo.setIdentifier(device.getAddress());
							if (manager.bondedDevices != null) {
								if (manager.bondedDevices.contains(device)) {
									devInfo.setBtPairedStatus(true);
									BtLog.info("BluetoothCommManager_noAck", "this device paired");
								} else {
									devInfo.setBtPairedStatus(false);
									BtLog.info("BluetoothCommManager_noAck", "this device not paired");
								}
							} else {
								BtLog.info("BluetoothCommManager_noAck", "bondedDevices=null");
							}

							manager.searchListener.discoverOneDevice(devInfo);
							// The suffixed name, not the raw device name, is stored, so it matches
							// what the listener received.
							manager.deviceMap.put(device.getAddress(), mTestName);
						} else {
							BtLog.e("BluetoothCommManager_noAck", "Repeat find Device:"+ mTestName);
						}

					}
				}
			}

		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			// The started broadcast is not gated on the current state, so any start re-arms the
			// found and finished branches.
			BtLog.e("BluetoothCommManager_noAck", "start search!");
			manager.connectStateValue = DiscoveryState.START;

		} else if ((manager.connectStateValue == DiscoveryState.START)&& BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			String errInfo;
			BtLog.e("BluetoothCommManager_noAck","BluetoothAdapter.ACTION_DISCOVERY_FINISHED!");
			manager.connectStateValue=DiscoveryState.NOTSTART;

			// 防止重复回调discoverComplete
			if(manager.searchListener!=null&& (!manager.openInProgress)){
				BtLog.e("BluetoothCommManager_noAck", "complete search!");
				manager.searchListener.discoverComplete();
				// Setting the flag after the callback makes later finish broadcasts skip
				// discoverComplete for as long as openInProgress stays true.
				manager.openInProgress = true;
			}
			if (manager.searchContext != null) {
				// An IllegalArgumentException means discoveryReceiver was not registered on
				// searchContext, for example after an earlier unregister. It is only logged.
				try {
					manager.searchContext.unregisterReceiver(manager.discoveryReceiver);
				} catch (IllegalArgumentException e) {
					errInfo = "Receiver not registered--6--";
					BtLog.d("BluetoothCommManager_noAck", errInfo);
				} catch (Exception e) {
					errInfo = "--unknown Exception catched--8--";
					BtLog.d("BluetoothCommManager_noAck", errInfo);
				}
			} else
				BtLog.e("BluetoothCommManager_noAck", "BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
		}
	}
}
