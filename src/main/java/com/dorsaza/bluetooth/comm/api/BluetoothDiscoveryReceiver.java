/*
 * Turns system discovery broadcasts into DeviceInfo reports for the manager's searchListener. A
 * started broadcast sets discoveryState to START, and found devices are handled only in that
 * state. Each device is reported once per name through manager.foundDevices, which maps name to
 * address. From API level 18 only classic, dual-mode and type 0 devices are reported, and other
 * types only in test mode under a marked name. A finished broadcast resets the state to NOTSTART,
 * calls discoverComplete while opening is false, and unregisters deviceFoundReceiver from
 * searchContext.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.robert.comm.api.DeviceInfo;

/**
 * A <code>BluetoothDiscoveryReceiver</code> class that receives the system's Bluetooth discovery broadcasts and reports found devices
 */
@SuppressWarnings("deprecation")
class BluetoothDiscoveryReceiver extends BroadcastReceiver {
	
	/**
	 * Reference the manager
	 */
	final BluetoothRawManager manager;
	
	/**
	 * <code>Constructor of BluetoothDiscoveryReceiver class</code>
	 * @param manager the manager whose search state and listener are used
	 */
	BluetoothDiscoveryReceiver(BluetoothRawManager manager) {
		super();
		this.manager=manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A found event counts only while discoveryState is START, and so does a finished event;
		// any other combination falls through the chain and is ignored.
		String action = intent.getAction();
		// When discovery finds a device
		if (manager.discoveryState == DiscoveryState.START
				&& BluetoothDevice.ACTION_FOUND.equals(action)) {
			// Get the BluetoothDevice object from the Intent

			BluetoothDevice device = intent
					.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
			BtLog.d("BluetoothCommManager_raw","find Device:" + device.getName()+",address:"+device.getAddress());
			// BluetoothDevice.getType exists from API level 18, so older systems skip type
			// filtering and report every device.
			if (Build.VERSION.SDK_INT >= 18) {
				BtLog.d("BluetoothCommManager_raw"," api level>=18,level=:" + Build.VERSION.SDK_INT);

				int deviceType = device.getType();
				BtLog.d("BluetoothCommManager_raw"," device type:" + deviceType);
				// Classic, dual-mode and type 0 devices are reported under their own name; every
				// other type goes to the test-mode branch.
				if (deviceType == BluetoothDevice.DEVICE_TYPE_CLASSIC || deviceType == BluetoothDevice.DEVICE_TYPE_DUAL || deviceType == 0) {
					// De-duplication is by name, not address: a second device sharing a cached
					// name is logged as a repeat and never reported. Nothing is cached while
					// searchListener is null, so such a device can still be reported on a later
					// event.
					if (!manager.foundDevices.containsKey(device.getName())) {
						if(manager.searchListener!=null) {
							//create device information
							DeviceInfo dev = new DeviceInfo();
							//set transmission channel
							dev.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
							//set device name
							dev.setName(device.getName());
							//set unique identifier
							dev.setIdentifier(device.getAddress());
							// When bondedDevices is null the paired status is left unset on the
							// DeviceInfo.
							if (manager.bondedDevices != null) {
								if (manager.bondedDevices.contains(device)) {
									dev.setBtPairedStatus(true);
									BtLog.info("BluetoothCommManager_raw","this device paired");
								} else {
									dev.setBtPairedStatus(false);
									BtLog.info("BluetoothCommManager_raw","this device not paired");
								}
							} else {
								BtLog.info("BluetoothCommManager_raw","bondedDevices=null");
							}

							//callback when discover every device
							manager.searchListener.discoverOneDevice(dev);
							//add device to the cache map
							manager.foundDevices.put(device.getName(), device.getAddress());
						}
					} else {
						BtLog.e("BluetoothCommManager_raw","Repeat find Device:" + device.getName());
					}

				} else {
					BtLog.d("BluetoothCommManager_raw","isTestMode=" + BluetoothRawManager.testMode);
					// Outside test mode these devices are dropped without a report.
					if (BluetoothRawManager.testMode) {
						// other device types are only listed in test mode, under a marked name
						String devName = "";
						// String concatenation turns a null name into the text null; a device
						// named Probe becomes Probe-LE-4.0.
						devName = devName + device.getName();
						devName +="-LE-4.0";
						BtLog.d("BluetoothCommManager_raw","find Device:" + devName+",address:"+device.getAddress());
						// The marked name is its own cache key, so it never collides with the
						// plain-name entries of the branch above.
						if (!manager.foundDevices.containsKey(devName)) {
							if(manager.searchListener!=null) {
								//create device information
								DeviceInfo dev = new DeviceInfo();
								//set transmission channel
								dev.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
								//set device name
								dev.setName(devName);
								//set unique identifier
								dev.setIdentifier(device.getAddress());
								if (manager.bondedDevices != null) {
									if (manager.bondedDevices.contains(device)) {
										dev.setBtPairedStatus(true);
										BtLog.info("BluetoothCommManager_raw","this device paired");
									} else {
										dev.setBtPairedStatus(false);
										BtLog.info("BluetoothCommManager_raw","this device not paired");
									}
								} else {
									BtLog.info("BluetoothCommManager_raw","bondedDevices=null");
								}

								manager.searchListener.discoverOneDevice(dev);
								// add device to the cache map
								manager.foundDevices.put(devName, device.getAddress());
							}
						} else {
							BtLog.e("BluetoothCommManager_raw","Repeat find Device:" + devName);
						}
					}
				}

			} else {
				BtLog.d("BluetoothCommManager_raw"," api level<18,level=:" + Build.VERSION.SDK_INT);
				// Same reporting as the classic branch above, keyed by the plain device name.
				if (!manager.foundDevices.containsKey(device.getName())) {
					if(manager.searchListener!=null) {
						//create device information
						DeviceInfo dev = new DeviceInfo();
						//set transmission channel
						dev.setDevChannel(CommunicationManagerBase.DeviceCommunicationChannel.BLUETOOTH);
						//set device name
						dev.setName(device.getName());
						//set unique identifier
						dev.setIdentifier(device.getAddress());
						if (manager.bondedDevices != null) {
							if (manager.bondedDevices.contains(device)) {
								dev.setBtPairedStatus(true);
								BtLog.info("BluetoothCommManager_raw","this device paired");
							} else {
								dev.setBtPairedStatus(false);
								BtLog.info("BluetoothCommManager_raw","this device not paired");
							}
						} else {
							BtLog.info("BluetoothCommManager_raw","bondedDevices=null");
						}

						//callback when discover every device
						manager.searchListener.discoverOneDevice(dev);
						//add device to the cache map
						manager.foundDevices.put(device.getName(), device.getAddress());
					}
				} else {
					BtLog.e("BluetoothCommManager_raw","Repeat find Device:" + device.getName());
				}
			}

		} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
			BtLog.e("BluetoothCommManager_raw","start search!");
			// Set on every start broadcast, so found events are counted from here on.
			manager.discoveryState = DiscoveryState.START;
		}

		// When discovery is finished
		else if (manager.discoveryState == DiscoveryState.START
				&& BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
			BtLog.e("BluetoothCommManager_raw","BluetoothAdapter.ACTION_DISCOVERY_FINISHED!");
			// Resetting first means a repeated finished broadcast fails the START check and is
			// ignored.
			manager.discoveryState = DiscoveryState.NOTSTART;
			
			//notify the listener that discovery is complete
			if (manager.searchListener != null) {
				// opening gates the completion: discoverComplete fires only while it is false, and
				// it is set true right after.
				if(!manager.opening)
				{
					BtLog.e("BluetoothCommManager_raw","complete search!");
					manager.searchListener.discoverComplete();
					manager.opening=true;
				}
			}

			if ( manager.searchContext!=null) {
				String mStr="--unknown Exception catched--8--";
				try{
					// On success the method returns at once; an unregistered receiver raises
					// IllegalArgumentException, and either caught exception falls through to log
					// mStr.
					manager.searchContext.unregisterReceiver(manager.deviceFoundReceiver);
					return;
				}catch (IllegalArgumentException e) {
					mStr = "Receiver not registered--6--";
				} catch (Exception e) {
				}
				BtLog.d("BluetoothCommManager_raw",mStr);
			}else{
				BtLog.e("BluetoothCommManager_raw","BroadcastReceiver sReceiver()--sSearchDeviceContext==null");
			}
		}

	}
}
