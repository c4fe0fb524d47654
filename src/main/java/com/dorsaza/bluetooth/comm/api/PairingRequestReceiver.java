/*
 * Handles pairing-request and bond-state broadcasts only for the device held in
 * BluetoothManager.btDeviceCmp. A pairing request sets pairingInProgress and may hand the passkey
 * to a confirmation thread through the static mPassKey when passkeyCb is set. It then answers the
 * request through ClsUtils, using the manager's pinCode when connected or a PIN taken from the
 * device name when defaultNeedSetpin is set. Bond-state changes are copied into connectAttempts.
 * pairCondition is opened to release a waiter once bonding succeeds, is aborted, has already seen
 * a pairing request, or has used up its createBond retries; otherwise createBond is tried again.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PairingRequestReceiver extends BroadcastReceiver {
	final BluetoothManager bluetoothManager;
	
	PairingRequestReceiver(final BluetoothManager bluetoothManager) {
		super();
		this.bluetoothManager = bluetoothManager;
	}
	
	@Override
	public void onReceive(final Context context, final Intent intent) {
		BtLog.e("BluetoothCommManager", "receive PairingRequest Broadcast:" + intent.getAction());
		
		final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (device == null) {
			BtLog.d("BluetoothCommManager", "device is null");
			return;
		}
		BtLog.e("BluetoothCommManager", "BluetoothDevice=" + device);
		BtLog.e("BluetoothCommManager", "btDeviceCmp=" + BluetoothManager.btDeviceCmp);
		// A null btDeviceCmp means no device is being opened, so every broadcast is ignored.
		if (BluetoothManager.btDeviceCmp == null) {
			BtLog.e("BluetoothCommManager", "btDeviceCmp==null,user close, so exit");
			return;
		}
		if (!BluetoothManager.btDeviceCmp.equals(device)) {
			BtLog.e("BluetoothCommManager", "BluetoothDevice is not equal last,exit");
			return;
		} else {
			BtLog.d("BluetoothCommManager", "BluetoothDevice equal last,coutinue...");
		}

		if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
			BtLog.d("BluetoothCommManager", "PairingRequest");
			bluetoothManager.pairingInProgress = true;
			// Integer.MIN_VALUE marks a missing extra. It matches none of the branches below and,
			// on the connected path, ends in the "Incorrect pairing type" log.
			final int pairType = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT,
					Integer.MIN_VALUE);
			BtLog.d("BluetoothCommManager", "Pair type=" + pairType);
			if ((pairType == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION)
					|| (pairType == 4)) {
				// The passkey is read first from the literal extra key, then from
				// EXTRA_PAIRING_KEY. The second source starts PasskeyConfirmThread and the first
				// starts PasskeyEntryThread.
				final int passkey = intent.getIntExtra(
						"android.bluetooth.device.extra.PASSKEY",
						Integer.MIN_VALUE);
				if (passkey == Integer.MIN_VALUE) {
					BtLog.d("BluetoothCommManager", "android.bluetooth.device.extra.PASSKEY"
							+"--Invalid ConfirmationPasskey received");
					final int passkey2 = intent.getIntExtra(
							BluetoothDevice.EXTRA_PAIRING_KEY, Integer.MIN_VALUE);
					if (passkey2 == Integer.MIN_VALUE) {
						BtLog.d("BluetoothCommManager",
								"android.bluetooth.device.extra.PAIRING_KEY"
								+"--Invalid ConfirmationPasskey received");
					} else {
						// "%06d" zero-pads to six digits, for example 4321 becomes "004321". The
						// string is only logged, and the raw int is what gets stored.
						final String strPasskey = String.format("%06d",
								passkey2);
						BtLog.d("BluetoothCommManager",  "strPasskey=" + strPasskey);
						if (BluetoothManager.passkeyCb != null) {
							// mPassKey is static and is set before the thread starts, so the
							// thread can read the value from there.
							BluetoothManager.mPassKey = passkey2;
							(new PasskeyConfirmThread(PairingRequestReceiver.this)).start();
						} else {
							BtLog.d("BluetoothCommManager",  "passkeyCb=null");
						}
					}
				} else {
					final String strPasskey = String.format("%06d", passkey);
					BtLog.d("BluetoothCommManager",  "strPasskey=" + strPasskey);
					if (BluetoothManager.passkeyCb != null) {
						BluetoothManager.mPassKey = passkey;
						(new PasskeyEntryThread(PairingRequestReceiver.this)).start();
					} else {
						BtLog.d("BluetoothCommManager",  "passkeyCb=null");
					}
				}
			}
			
			try {
				// success is used only to choose the failure log; the broadcast outcome is the
				// same either way.
				boolean success = false;
				final String strPin;
				// When connected, the PIN always comes from pinCode. Otherwise pairing is answered
				// only if defaultNeedSetpin is true, and the PIN comes from the name.
				if (this.bluetoothManager.connected) {
					strPin = this.bluetoothManager.pinCode;
					BtLog.d("BluetoothCommManager", "needSetpin=true--user ready setpin");
					if (pairType == BluetoothDevice.PAIRING_VARIANT_PIN) {
						success = ClsUtils.setPin(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPin fail");
						}
					} else if (pairType == 1) {
						success = ClsUtils.setPasskey(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPasskey fail");
						}
					} else if (pairType == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
						success = ClsUtils.setPairingConfirmation(device.getClass(), device, true);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPairingConfirmation fail");
						}
					} else if (pairType == 3) {
						success = ClsUtils.setPairingConfirmation(device.getClass(), device, true);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPairingConfirmation fail");
						}
					} else if (pairType == 4) {
						// passkey is only displayed, nothing to set
					} else if (pairType == 5) {
						success = ClsUtils.setRemoteOutOfBandData(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setRemoteOutOfBandData fail");
						}
					} else {
						BtLog.e("BluetoothCommManager", "Incorrect pairing type received");
					}
				} else {
					boolean needSetpin = this.bluetoothManager.defaultNeedSetpin;
					if (!needSetpin) {
						BtLog.d("BluetoothCommManager", "defaultNeedSetpin=false--not setpin");
						return;
					}
					// default PIN is the last four characters of the device name
					strPin = device.getName().substring(
							device.getName().length() - 4);
					BtLog.d("BluetoothCommManager", "defaultNeedSetpin=true--ready setpin");
					if (pairType == BluetoothDevice.PAIRING_VARIANT_PIN) {
						success = ClsUtils.setPin(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPin fail");
						}
					} else if (pairType == 1) {
						success = ClsUtils.setPasskey(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPasskey fail");
						}
					} else if (pairType == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
						success = ClsUtils.setPairingConfirmation(device.getClass(), device, true);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPairingConfirmation fail");
						}
					} else if (pairType == 3) {
						success = ClsUtils.setPairingConfirmation(device.getClass(), device, true);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setPairingConfirmation fail");
						}
					} else if (pairType == 4) {
						// passkey is only displayed, nothing to set
					} else if (pairType == 5) {
						success = ClsUtils.setRemoteOutOfBandData(device.getClass(), device, strPin);
						if (!success) {
							BtLog.e("BluetoothCommManager", "setRemoteOutOfBandData fail");
						}
					} else {
						BtLog.e("BluetoothCommManager", "Incorrect pairing type received");
					}
				}
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager", "PAIRING failed");
				e.printStackTrace();
			}
		} else if (intent.getAction()
				.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
			BtLog.d("BluetoothCommManager",  "ACTION_BOND_STATE_CHANGED--device.getBondState()="+device.getBondState());
			switch (device.getBondState()) {
			case BluetoothDevice.BOND_BONDING:
				BtLog.d("BluetoothCommManager",  "BOND_BONDING--is bonding......");
				// connectAttempts receives the bond-state constant itself, so it mirrors the
				// device's latest bond state.
				bluetoothManager.connectAttempts = BluetoothDevice.BOND_BONDING;
				break;
			case BluetoothDevice.BOND_BONDED:
				BtLog.d("BluetoothCommManager",  "BOND_BONDED--finish bonding");
				bluetoothManager.connectAttempts = BluetoothDevice.BOND_BONDED;
				// A null pairCondition means nothing is waiting, so the state is only recorded.
				if (bluetoothManager.pairCondition == null) {
					break;
				}
				bluetoothManager.pairCondition.open();
				BtLog.d("BluetoothCommManager",  "BOND_BONDED--mSetupBondCondition.open");
				break;
			case BluetoothDevice.BOND_NONE:
				BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded");
				bluetoothManager.connectAttempts = BluetoothDevice.BOND_NONE;
				// After a user abort the waiter is released at once and createBond is not retried.
				if (bluetoothManager.userAborted) {
					BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--isBreakOpenProcess=" + bluetoothManager.userAborted);
					if (bluetoothManager.pairCondition == null) {
						break;
					}
					bluetoothManager.pairCondition.open();
					BtLog.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
					break;
				}
				BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--isBreakOpenProcess=" + bluetoothManager.userAborted);
				try {
					// This pause of one second blocks onReceive before pairingInProgress is read.
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--pairing=" + bluetoothManager.pairingInProgress);
				if (!bluetoothManager.pairingInProgress) {
					BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--creatBondCount=" + bluetoothManager.createBondCount);
					// Each retry increments createBondCount, so a count starting at 0 allows six
					// retries; the seventh BOND_NONE finds 6 and releases the waiter.
					if (bluetoothManager.createBondCount >= 6) {
						if (bluetoothManager.pairCondition == null) {
							break;
						}
						bluetoothManager.pairCondition.open();
						BtLog.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
						break;
					}
					try {
						BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--createBond again...");
						bluetoothManager.createBondCount++;
						// The retry bonds remoteDevice, which is not necessarily the same object
						// as this broadcast's device, although only broadcasts for btDeviceCmp
						// reach here.
						if (!ClsUtils.createBond(bluetoothManager.remoteDevice.getClass(),
										bluetoothManager.remoteDevice)) {
							BtLog.e("BluetoothCommManager",
										"ClsUtils.createBond fail in bluetoothPairingRequest BroadcastReceiver()");
						}
					} catch (Exception e4) {
						e4.printStackTrace();
						BtLog.e("BluetoothCommManager", "BOND_NONE--no bonded--ClsUtils.createBond Exception e");
					}
					break;
				} else {
					// A pairing request was already seen and the bond still ended in NONE, so the
					// waiter is released without another attempt.
					BtLog.d("BluetoothCommManager", "BOND_NONE--no bonded--pairing, no createBond again");
					if (bluetoothManager.pairCondition == null) {
						break;
					}
					bluetoothManager.pairCondition.open();
					BtLog.d("BluetoothCommManager", "BOND_NONE--mSetupBondCondition.open");
					break;
				}
			default:
				break;
			}
		}
	}
}
