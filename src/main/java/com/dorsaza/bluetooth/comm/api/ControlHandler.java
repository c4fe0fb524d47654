/*
 * Reacts to each result message for the manager while holding owner.manager.openLock. An arg1 of 0
 * carries response bytes: in state 4 they are copied, the connect state is reset, exchangeTimer is
 * cancelled, and the copy is forwarded to sendHandler. An arg1 of 20 marks a lost connection: a
 * DownloadDisconnectThread or DisconnectThread starts depending on connectFailed2, and
 * closeResource runs. Any other arg1 is an error code acted on by state: 14 in states 3 or 4 may
 * start SendTimeoutResendThread, while other errors in state 4 start ErrorReportThread with a
 * ResultCode.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ControlHandler extends Handler {
	
	/**
	 * Reference the owner
	 */
	final RawCtrlThread owner;
	
	/**
	 * <code>Constructor of ControlHandler class</code>
	 * @param context the thread that owns this handler
	 */
	ControlHandler(RawCtrlThread context) {
		this.owner = context;
	}
	
	/**
	 * @see android.os.Handler#handleMessage(Message)
	 */
	@Override
	public void handleMessage(Message msg) {
		BtLog.e("BluetoothCommManager_raw", "CtrlThread handleMessage result:" + msg.arg1);
		// The arg1 20 branch and the state 4 error branch release the lock before returning; other
		// completed paths reach the unlock at the end.
		owner.manager.openLock.lock();
		BtLog.e("BluetoothCommManager_raw", "CtrlThread  lock 1");
		if (msg.arg1 == 0) {
			//the response data
			byte[] recvCommData = (byte[]) msg.obj;
			if (recvCommData == null) {
				BtLog.e("BluetoothCommManager_raw", "recvCommData==null");
			}

			//execute on different states respectively by the state of the communication
			BtLog.e("BluetoothCommManager_raw", "Device state:" + owner.manager.getState());
			switch (owner.manager.getState()) {
				// Data arriving in any state other than 4 is ignored.
				case 0:
				case 1:
				case 2:
				case 3:
				case 5:
				case 6:
					break;
				// receiving
				case 4:
					if (recvCommData == null) {
						BtLog.d("BluetoothCommManager_raw", "recvCommData==null in ctrl thread");
						break;
					}
					Log.d("BluetoothCommManager_raw", "SUCCESS STATE_RECVING");
					//copy the message body and return to the upper layer
					byte[] recvData = new byte[recvCommData.length];
					// Copies every byte, so the forwarded array is independent of the message's
					// own.
					for (int i = 0; i < recvCommData.length; i++) {
						recvData[i] = recvCommData[i];
					}

					//the response message has been received, do not need timely monitoring and indicating receiving again
					owner.manager.resetConnectState();//reset all the state and members
					// Cancelled and cleared after the reset, so no timeout is raised for an
					// exchange that has already been answered.
					if (owner.manager.exchangeTimer != null) {
						owner.manager.exchangeTimer.cancel();//stop timing
						owner.manager.exchangeTimer = null;
					}

					//send to the worker thread to process response messages
					if (owner.manager.sendHandler != null) {
						// Forwarded as what 1, with the length in arg1 and -1 in arg2.
						owner.manager.sendHandler.obtainMessage(1, recvCommData.length, -1, recvData).sendToTarget();
					}
					break;
				default:
					return;
			}
		} else if (msg.arg1 == 20) {
			//the connection was lost
			Log.e("BluetoothCommManager_raw", "ctrl thread--disconnect");
			// Released here because this branch returns without reaching the final unlock.
			owner.manager.openLock.unlock();
			if (owner.manager.connectFailed2) {
				BtLog.e("BluetoothCommManager_raw", "ctrl thread--disconnect,is download");
				Thread downloadDisconnect = new DownloadDisconnectThread(this);
				downloadDisconnect.start();
			} else {
				BtLog.e("BluetoothCommManager_raw", "ctrl thread--disconnect,is not download");
				Thread disconnect = new DisconnectThread(this);
				disconnect.start();
			}
			// Called right after the thread is started, so it runs alongside that thread.
			owner.manager.closeResource();
			return;
		} else {
			// The code passed to the constructor is overwritten: arg1 14 gives a result whose code
			// and error code are both 14, with the fixed message kept.
			ResultCode result = new ResultCode(8, "Unknown Error, call closeResource and open device again.");
			result.setCode(msg.arg1);
			result.setErrorCode(msg.arg1);
			Log.w("BluetoothCommManager_raw", "DeviceState=" + owner.manager.getState());
			//communication error
			switch (owner.manager.getState()) {
				case 0:
				case 1:
				case 2:
					break;
				// sending
				case 3:
					if (msg.arg1 == 14) {
						Log.d("BluetoothCommManager_raw", "wait data timeout--state=STATE_SENDING");//If a reception timed out
						// A timeout while sending resends only when communicationMode is 0 and
						// bondPending is set; bondPending is cleared first, so the resend happens
						// once.
						if (owner.manager.communicationMode == 0
								&& owner.manager.bondPending) {
							//data has not been sent, still in ready stage, and notifies the callback
							owner.manager.bondPending = false;
							Thread recvTimeoutThread = new SendTimeoutResendThread(this);
							recvTimeoutThread.start();
						}
					}
					break;
				// receiving
				case 4:
					owner.manager.resetConnectState();//reset all the state and members
					if (owner.manager.exchangeTimer != null) {
						owner.manager.exchangeTimer.cancel();//stop timing
						owner.manager.exchangeTimer = null;
					}
					// Every path below returns, so the lock is released before any thread is
					// started.
					owner.manager.openLock.unlock();
					if (msg.arg1 == 14) {
						Log.d("BluetoothCommManager_raw", "wait data timeout--state=STATE_RECVING");//If a reception timed out

						Log.d("BluetoothCommManager_raw", "ctrlThead:timeout,commMode="+ owner.manager.communicationMode
								+ ",isExchanging="+ owner.manager.bondPending);
						if (owner.manager.communicationMode == 0
								 && owner.manager.bondPending  ) {
							//when currently an exchange, system configuration message has been sent, but the return of data has timed out
							owner.manager.bondPending = false;
							Thread recvTimeoutThread = new SendTimeoutResendThread(this);
							recvTimeoutThread.start();
							return;
						}
						return;
					} else {
						// Cleared so a later timeout does not start a resend for this failed
						// exchange.
						if (owner.manager.bondPending) {
							owner.manager.bondPending = false;
						}
						Thread errorThread = new ErrorReportThread(this, result);
						errorThread.start();
						return;

					}
				// cancelling
				case 5:{
					Log.e("BluetoothCommManager_raw", "cancel failed!");
					break;
				}
				// shutting down
				case 6:{
					Log.e("BluetoothCommManager_raw", "shutdown failed!");
					break;
				}
				default:
					return;
			}
		}
		owner.manager.openLock.unlock();

	}


}
