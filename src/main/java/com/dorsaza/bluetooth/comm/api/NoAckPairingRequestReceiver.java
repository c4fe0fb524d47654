/*
 * Handles pairing-request and bond-state broadcasts for the manager's current device. A pairing
 * request sets pairing and answers with the manager's pinCode when deviceLinked is set, or with
 * the last four characters of the device name while uploading. The pairing variant chooses which
 * ClsUtils call is made. A bond-state change stores the state in pairAttempts and opens
 * pairCondition when bonding succeeds, when the user has broken off, or when retries stop;
 * otherwise createBond is called again.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NoAckPairingRequestReceiver extends BroadcastReceiver {
	final BluetoothCommManager manager;

	NoAckPairingRequestReceiver(final BluetoothCommManager bluetoothCommManager) {
		this.manager = bluetoothCommManager;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		final BluetoothDevice device;
		BtLog.e("BluetoothCommManager_noAck", "receive PairingRequest Broadcast:" + intent.getAction());

		device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (device == null) {
			BtLog.d("BluetoothCommManager_noAck", "device is null");
			return;
		}
		BtLog.e("BluetoothCommManager_noAck", "BluetoothDevice=" + device);
		BtLog.e("BluetoothCommManager_noAck", "btDeviceCmp=" + BluetoothCommManager.currentDevice);

		if (!BluetoothCommManager.currentDevice.equals(device)) {
			BtLog.e("BluetoothCommManager_noAck", "BluetoothDevice is not equal last,exit");
			return;
		}
		BtLog.d("BluetoothCommManager_noAck", "BluetoothDevice equal last,coutinue...");
		if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
			BtLog.d("BluetoothCommManager_noAck","PairingRequest");
			// Set on any pairing request. The BOND_NONE branch below reads it and stops
			// re-creating the bond once a request has been seen.
			manager.pairing = true;
			// Get the type of pairing (pin,passkey,etc)
			int pairtype = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, Integer.MIN_VALUE);
			BtLog.d("BluetoothCommManager_noAck", "Pair type=" + pairtype);
			// 自动输配对码
			try
			{
				String pinString = "";

				// deviceLinked selects the caller's pinCode. Without it, the name-based code is
				// used only while uploading; otherwise the request is left to the system.
				if (manager.deviceLinked) {// 配对
					pinString = manager.pinCode;
					BtLog.d("BluetoothCommManager_noAck", "needSetpin=true--user ready setpin");
					if (pairtype == 0) {
						if (ClsUtils.setPin(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPin fail");
					} else if (pairtype == 1) {
						if (ClsUtils.setPasskey(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPasskey fail");
					} else if (pairtype == 2) {
						if (ClsUtils.setPairingConfirmation(device.getClass(), device, true))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPairingConfirmation fail");
					} else if (pairtype == 3) {
						if (ClsUtils.setPairingConfirmation(device.getClass(), device, true))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPairingConfirmation fail");
					} else if (pairtype == 4) {
						return;
					} else if (pairtype == 5) {
						if (ClsUtils.setRemoteOutOfBandData(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setRemoteOutOfBandData fail");

					} else
						BtLog.e("BluetoothCommManager_noAck", "Incorrect pairing type received");

				} else {
					if (manager.uploading) {
						// 默认取设备名后4位作为配对码
						pinString = device.getName().substring(device.getName().length() - 4);
						BtLog.d("BluetoothCommManager_noAck", "defaultNeedSetpin=true--ready setpin");
					} else {
						BtLog.d("BluetoothCommManager_noAck", "defaultNeedSetpin=false--not setpin");
						return;
					}
					if (pairtype == 0) {
						if (ClsUtils.setPin(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPin fail");
					} else if (pairtype == 1) {
						if (ClsUtils.setPasskey(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPasskey fail");
					} else if (pairtype == 2) {
						if (ClsUtils.setPairingConfirmation(device.getClass(), device, true))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPairingConfirmation fail");
					} else if (pairtype == 3) {
						if (ClsUtils.setPairingConfirmation(device.getClass(), device, true))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setPairingConfirmation fail");
					} else if (pairtype == 4) {
						return;
					} else if (pairtype == 5) {
						if (ClsUtils.setRemoteOutOfBandData(device.getClass(), device, pinString))
							return;
						BtLog.e("BluetoothCommManager_noAck", "setRemoteOutOfBandData fail");

					} else
						BtLog.e("BluetoothCommManager_noAck", "Incorrect pairing type received");
				}

			}
			catch (Exception e)
			{
				BtLog.d("BluetoothCommManager_noAck", "PAIRING failed");
				e.printStackTrace();
			}
		} else if (intent.getAction().equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
			BtLog.d("BluetoothCommManager_noAck", "ACTION_BOND_STATE_CHANGED--device.getBondState()=" + device.getBondState());
			// 如果状态是配对完成，做一个标记
			switch (device.getBondState()) {
				case BluetoothDevice.BOND_BONDED:
					BtLog.d("BluetoothCommManager_noAck", "BOND_BONDED--finish bonding");
					// pairAttempts stores the latest bond state constant.
					manager.pairAttempts = BluetoothDevice.BOND_BONDED;
					if (manager.pairCondition != null) {
						manager.pairCondition.open();
						BtLog.d("BluetoothCommManager_noAck", "BOND_BONDED--mSetupBondCondition.open");
					}
					break;
				case BluetoothDevice.BOND_BONDING:
					BtLog.d("BluetoothCommManager_noAck", "BOND_BONDING--is bonding......");
					manager.pairAttempts = BluetoothDevice.BOND_BONDING;
					break;
				case BluetoothDevice.BOND_NONE:
					BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded");
					manager.pairAttempts = BluetoothDevice.BOND_NONE;
					// userBreak stops any retry, and the waiter on pairCondition is released at
					// once.
					if (manager.userBreak) {
						BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--isBreakOpenProcess=" + manager.userBreak);
						if (manager.pairCondition != null) {
							manager.pairCondition.open();
							BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--mSetupBondCondition.open");
						}
						return;
					}
					BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--isBreakOpenProcess=" + manager.userBreak);

					// try again
					try {
						// Sleeps 1 s on the thread that delivers the broadcast before deciding
						// whether to retry.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--pairing=" + manager.pairing);
					if (!manager.pairing) {
						BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--creatBondCount=" + manager.createBondCount);
						// Example: with createBondCount at 5 it becomes 6 and createBond runs once
						// more. The next BOND_NONE finds 6 and releases the waiter instead.
						if (manager.createBondCount < 6) {
							try {
								BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--createBond again...");
								manager.createBondCount++;
								// A failed createBond is only logged. Another attempt needs
								// another BOND_NONE broadcast.
								if (!ClsUtils.createBond(manager.remoteDevice.getClass(), manager.remoteDevice)) {
									BtLog.e("BluetoothCommManager_noAck",
											"ClsUtils.createBond fail in bluetoothPairingRequest BroadcastReceiver()");
								}
							} catch (Exception e) {
								e.printStackTrace();
								BtLog.e("BluetoothCommManager_noAck", "BOND_NONE--no bonded--ClsUtils.createBond Exception e");
							}
						} else {
							if (manager.pairCondition != null) {
								manager.pairCondition.open();
								BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--mSetupBondCondition.open");
							}
						}
					} else {
						// Once a pairing request has been seen, a BOND_NONE ends the wait instead
						// of retrying.
						BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--no bonded--pairing, no createBond again");
						if (manager.pairCondition != null) {
							manager.pairCondition.open();
							BtLog.d("BluetoothCommManager_noAck", "BOND_NONE--mSetupBondCondition.open");
						}
					}
					break;
				default:
					break;
			}

		}

	}
}
