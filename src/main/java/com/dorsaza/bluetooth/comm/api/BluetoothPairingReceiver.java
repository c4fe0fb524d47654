/*
 * Answers pairing requests and follows bond-state changes for BluetoothRawManager.connectedDevice,
 * ignoring other devices. A pairing request sets manager.pairing and replies through ClsUtils. The
 * reply uses manager.mPinCode while connectInProgress is set, the last four characters of the
 * device name when stopRequested is set, and is not given otherwise. A change to BONDED opens
 * manager.pairCondition so a thread waiting on it can continue. BOND_NONE opens it too, except
 * that when no pairing request was seen and userBreak is clear it first retries createBond on
 * manager.remoteDevice up to six times.
 */
package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A <code>BluetoothPairingReceiver</code> class called by sys to input passcode/pin of device and report bond state changes
 */
class BluetoothPairingReceiver extends BroadcastReceiver {
	
	/**
	 * Reference the manager
	 */
	final BluetoothRawManager manager;
	
	/**
	 * <code>Constructor of BluetoothPairingReceiver class</code>
	 * @param manager the manager whose pairing state this receiver updates
	 */
	BluetoothPairingReceiver(BluetoothRawManager manager) {
		super();
		this.manager=manager;
	}

	
	@Override
	public void onReceive(Context context, Intent intent) {
		BtLog.e("BluetoothCommManager_raw","receive PairingRequest Broadcast:" + intent.getAction());
		BluetoothDevice	remoteDevice = intent
				.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
		if (remoteDevice == null) {
			BtLog.d("BluetoothCommManager_raw","device is null");
			return;
		}
		BtLog.e("BluetoothCommManager_raw","BluetoothDevice=" + remoteDevice);
		BtLog.e("BluetoothCommManager_raw","btDeviceCmp=" + BluetoothRawManager.connectedDevice);
		// Pairing and bond broadcasts for any device other than connectedDevice end here.
		if (!BluetoothRawManager.connectedDevice.equals(remoteDevice)) {
			BtLog.e("BluetoothCommManager_raw","BluetoothDevice is not equal last,exit");
			return;
		} else {
			BtLog.d("BluetoothCommManager_raw","BluetoothDevice equal last,coutinue...");
		}

		// triggered when having passcode input dialog
		if (intent.getAction().equals(BluetoothDevice.ACTION_PAIRING_REQUEST)) {
			BtLog.d("BluetoothCommManager_raw","PairingRequest");
			// Marks that the system asked for pairing input, which makes a later BOND_NONE skip
			// the createBond retries below.
			manager.pairing = true;
			// A missing variant yields BluetoothDevice.ERROR, which matches none of the compared
			// values and is logged as an incorrect type.
			int type = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT,
					BluetoothDevice.ERROR);
			BtLog.d("BluetoothCommManager_raw","Pair type=" + type);
			try {
				
				// While a connect is in progress, manager.mPinCode is the reply for every variant
				// that takes a value.
				if (manager.connectInProgress) 
				{
					boolean isSetPin ;
					String pinCode =manager.mPinCode;
					BtLog.d("BluetoothCommManager_raw","needSetpin=true--user ready setpin");
					// isSetPin is always true here, so confirmation variants are always accepted.
					isSetPin = true;
					if (type == BluetoothDevice.PAIRING_VARIANT_PIN) {
						// Each ClsUtils result is only logged; a false return neither stops nor
						// retries the pairing.
						if (ClsUtils.setPin(remoteDevice.getClass(), remoteDevice,pinCode) == true) {
						} else {
							BtLog.e("BluetoothCommManager_raw","setPin fail");
						}
					} else if (type == 1) {
						if (ClsUtils.setPasskey(remoteDevice.getClass(), remoteDevice,pinCode)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPasskey fail");
						}

					} else if (type == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
						if (ClsUtils.setPairingConfirmation(remoteDevice.getClass(), remoteDevice,isSetPin)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPairingConfirmation fail");
						}
					} else if (type == 3) {
						if (ClsUtils.setPairingConfirmation(remoteDevice.getClass(), remoteDevice,isSetPin)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPairingConfirmation fail");
						}
					} else if (type == 4) {
						// nothing to enter for this variant
					} else if (type == 5) {
						if (ClsUtils.setRemoteOutOfBandData(remoteDevice.getClass(), remoteDevice,pinCode)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setRemoteOutOfBandData fail");
						}

					} else {
						BtLog.e("BluetoothCommManager_raw","Incorrect pairing type received");
					}
				} else 
				if(!manager.stopRequested){
					BtLog.d("BluetoothCommManager_raw","defaultNeedSetpin=false--not setpin");
				} else 
				{
					//default bonding password: the last four characters of the device name
					String pinCode = remoteDevice.getName().substring(remoteDevice.getName().length() - 4);
					BtLog.d("BluetoothCommManager_raw","defaultNeedSetpin=true--ready setpin");
					boolean isSetPin = true;
					if (type == BluetoothDevice.PAIRING_VARIANT_PIN) {
						if (ClsUtils.setPin(remoteDevice.getClass(), remoteDevice,pinCode) == true) {
						} else {
							BtLog.e("BluetoothCommManager_raw","setPin fail");
						}
					} else if (type == 1) {
						if (ClsUtils.setPasskey(remoteDevice.getClass(), remoteDevice,pinCode)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPasskey fail");
						}

					} else if (type == BluetoothDevice.PAIRING_VARIANT_PASSKEY_CONFIRMATION) {
						if (ClsUtils.setPairingConfirmation(remoteDevice.getClass(), remoteDevice,isSetPin)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPairingConfirmation fail");
						}
					} else if (type == 3) {
						if (ClsUtils.setPairingConfirmation(remoteDevice.getClass(), remoteDevice,isSetPin)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setPairingConfirmation fail");
						}
					} else if (type == 4) {
						// nothing to enter for this variant
					} else if (type == 5) {
						if (ClsUtils.setRemoteOutOfBandData(remoteDevice.getClass(), remoteDevice,pinCode)) {

						} else {
							BtLog.e("BluetoothCommManager_raw","setRemoteOutOfBandData fail");
						}

					} else {
						BtLog.e("BluetoothCommManager_raw","Incorrect pairing type received");
					}
				}
			} catch (Exception e) {
				BtLog.d("BluetoothCommManager_raw","PAIRING failed");
				e.printStackTrace();
			}

		} else if (intent.getAction().equals(
				BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
			BtLog.d("BluetoothCommManager_raw","ACTION_BOND_STATE_CHANGED--device.getBondState()=" + remoteDevice.getBondState());
			// The state is read from the device itself rather than from the intent extras.
			switch (remoteDevice.getBondState()) {
				case BluetoothDevice.BOND_NONE:{
					// triggered when having failing bonding(no passcode)
					BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded");
					// unlock
					if(!manager.userBreak )
					{
						//sleep, waiting device separate data
						BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--isBreakOpenProcess="+ manager.userBreak);
						try {
							// Blocks this receiver's thread for one second before pairing is read;
							// an interrupt only cuts the wait short.
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--pairing="+ manager.pairing);
						if(!manager.pairing )
						{
							BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--creatBondCount="+ manager.bondAttemptCount);
							// devices is not responding, pair again
							if (manager.bondAttemptCount < 6  ) {
								try {
									BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--createBond again...");
									// Counted before the call, so a failed or throwing createBond
									// still uses up an attempt.
									manager.bondAttemptCount++;
									//create bond again
									if (!ClsUtils.createBond(manager.remoteDevice.getClass(),
											manager.remoteDevice)) {
										// Every retry path returns without opening pairCondition;
										// the waiter is released only by a later bond-state
										// broadcast.
										BtLog.e("BluetoothCommManager_raw","ClsUtils.createBond fail in bluetoothPairingRequest BroadcastReceiver()");
										return;
									}
									return;

								} catch (Exception e) {
									e.printStackTrace();
									BtLog.e("BluetoothCommManager_raw","BOND_NONE--no bonded--ClsUtils.createBond Exception e");
									return;
								}

							}
							// Retries exhausted: the waiter is released with the device still
							// unbonded.
							if(manager.pairCondition!=null) {
								manager.pairCondition.open();
								BtLog.d("BluetoothCommManager_raw","BOND_NONE--mSetupBondCondition.open");
							}
						}else{
							BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--pairing, no createBond again");
							// A pairing request was seen, so the failure is taken as final and the
							// waiter is released without retrying.
							if(manager.pairCondition!=null) {
								manager.pairCondition.open();
								BtLog.d("BluetoothCommManager_raw","BOND_NONE--mSetupBondCondition.open");
							}

						}
						}else {
						BtLog.d("BluetoothCommManager_raw","BOND_NONE--no bonded--isBreakOpenProcess="+ manager.userBreak);
							// The user broke off the open, so the waiter is released at once.
							if(manager.pairCondition!=null) {
								manager.pairCondition.open();
								BtLog.d("BluetoothCommManager_raw","BOND_NONE--mSetupBondCondition.open");
							}

						}

					break;
				}
				case BluetoothDevice.BOND_BONDING:{
					BtLog.d("BluetoothCommManager_raw","BOND_BONDING--is bonding......");
					break;
				}
				case BluetoothDevice.BOND_BONDED:{
					// unlock
					BtLog.d("BluetoothCommManager_raw","BOND_BONDED--finish bonding");

					// Bonding succeeded; the thread blocked on pairCondition can continue.
					if(manager.pairCondition!=null) {
						manager.pairCondition.open();
						BtLog.d("BluetoothCommManager_raw","BOND_BONDED--mSetupBondCondition.open");
					}
					break;
				}
				default:
					break;
			}
		}

	}
	

}
