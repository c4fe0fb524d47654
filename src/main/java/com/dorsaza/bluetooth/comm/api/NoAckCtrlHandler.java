/*
 * Runs on the control thread and turns each message into a state change on the shared manager.
 * arg1 0 carries a received CommFrame, arg1 20 reports a lost link, and any other value is an
 * error code. mainLock2 is taken on entry. Branches that end a transfer release it before starting
 * a worker thread, and branches that break out of a switch release it at the end of handleMessage.
 * Those worker threads are started only when downloadFlag is false, except for
 * DownloadReconnectThread.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;

/**
 * Holds the control thread only to reach its manager; all state read and written here lives on
 * controller.manager.
 */
class NoAckCtrlHandler extends Handler  {
	final NoAckCtrlThread controller;
	
	NoAckCtrlHandler(NoAckCtrlThread ctrlThread) {
		controller = ctrlThread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		BtLog.e("BluetoothCommManager_noAck", "CtrlThread handleMessage result:" + msg.arg1);
		controller.manager.mainLock2.lock();
		BtLog.e("BluetoothCommManager_noAck", "CtrlThread  lock 1");
		if (msg.arg1 == 0) {//接收数据
			CommFrame   recvCommData = (CommFrame)msg.obj;
			if (recvCommData == null) { BtLog.e("BluetoothCommManager_noAck", "recvCommData==null"); }
			BtLog.e("BluetoothCommManager_noAck", "Device state:" + controller.manager.getState());
			// Only states 4, 5 and 6 act on a received frame; frames arriving in states 0 to 3 are
			// dropped, and the lock is released at the end.
			switch (controller.manager.getState())
			{
			case 0:
			case 1:
			case 2:
			case 3:
				break;
			case 4: // STATE_RECVING
				if (recvCommData == null) { BtLog.d("BluetoothCommManager_noAck", "recvCommData==null in ctrl thread"); }
				if (recvCommData.getItems() == null) { BtLog.d("BluetoothCommManager_noAck", "recvCommData.getData()==null in ctrl thread"); }
				
				BtLog.d("BluetoothCommManager_noAck", "SUCCESS STATE_RECVING");
				// The count is stored before the mode is checked, so even frames that are dropped
				// below update maxFrameSize.
				controller.manager.maxFrameSize = recvCommData.getCount();
				BtLog.d("BluetoothCommManager_noAck", "SUCCESS STATE_RECVING,FrameNum= "+controller.manager.maxFrameSize);
				// Modes 65, 78 and 80 are dropped without ending the receive, so the ack timer
				// keeps running; if a close was pending, the manager goes back to state 2.
				if (recvCommData.getMode() == 65 || recvCommData.getMode() == 78 ||	recvCommData.getMode() == 80) {
					//接收是类似ACK ,先不处理//
					BtLog.d("BluetoothCommManager_noAck", "COMMAND/NAK/PARAMATER ABANDON");
					if (controller.manager.closing ) {
						BtLog.d("BluetoothCommManager_noAck", "lastStateIsConnected=true,set it false--1");
						controller.manager.closing = false;
						controller.manager.setState(2);
					}
					break;
				}
//////////////////////////// 接受数据是Data帧 //////////////////////////////////////////////
				if (recvCommData.getMode() == 68) {
					if (controller.manager.closing ) {
						BtLog.d("BluetoothCommManager_noAck", "lastStateIsConnected=true,set it false--2");
						controller.manager.closing = false;
					}
					byte[] data = new byte[recvCommData.getItems().size()];
					for (int i=0; i<recvCommData.getItems().size(); i++) {
						data[i] = recvCommData.getItems().get(i);
					}
					controller.manager.lastFrameNum = controller.manager.maxFrameSize;
					controller.manager.resetConnection();
					if (controller.manager.ackTimer != null) {//退出接收，清除超时定时器//
						controller.manager.ackTimer.cancel();
						controller.manager.ackTimer = null;
					}
					// Released before any thread starts, so the delivery thread never starts while
					// this handler holds mainLock2; the return below skips the unlock at the end
					// of the method.
					controller.manager.mainLock2.unlock();
					BtLog.d("BluetoothCommManager_noAck", "downloadFlag=" + controller.manager.downloadFlag + ",commMode=" + controller.manager.communicationMode);
					if (controller.manager.downloadFlag == false) {
						if (controller.manager.communicationMode == 0) {
							BtLog.d("BluetoothCommManager_noAck", "CtrlThead:commMode=MODE_MASTERSLAVE,isExchanging=" + controller.manager.exchangeStarted);
							// In master-slave mode data is delivered only when an exchange was
							// started, and the flag is cleared so a later data frame for the same
							// exchange is not delivered; duplex mode delivers every data frame.
							if (controller.manager.exchangeStarted == true) {
								controller.manager.exchangeStarted = false;
								DuplexRecvThread  recvThread = new DuplexRecvThread(this, data);
								recvThread.start();
							}
						} else if (controller.manager.communicationMode == 1) {
							BtLog.d("BluetoothCommManager_noAck", "CtrlThead:commMode=MODE_DUPLEX");
							DuplexRecvThread   duplexRecvThread = new DuplexRecvThread(this, data);
							duplexRecvThread.start();
						}
					}
					return;
				}
				// Mode 77 hands its payload to DuplexDataThread; unlike mode 68 it does not reset
				// the connection, cancel the ack timer or clear exchangeStarted.
				if (recvCommData.getMode() == 77) {
					if (controller.manager.closing ) {
						BtLog.d("BluetoothCommManager_noAck", "lastStateIsConnected=true,set it false--3");
						controller.manager.closing = false;
					}
					byte[] data = new byte[recvCommData.getItems().size()];
					for (int i=0; i<recvCommData.getItems().size(); i++) {
						data[i] = recvCommData.getItems().get(i);
					}
					// As in the mode 68 path, the lock is released before the download check, so a
					// message frame during a download does not keep mainLock2.
					controller.manager.mainLock2.unlock();
					if (controller.manager.downloadFlag == false) {

						if (controller.manager.communicationMode == 0) {
							if (controller.manager.exchangeStarted == true) {
								DuplexDataThread  mDataThread = new DuplexDataThread(this, data);
								mDataThread.start();
							}	
						} else if (controller.manager.communicationMode == 1) {
							DuplexDataThread   duplexDataThread = new DuplexDataThread(this, data);
							duplexDataThread.start();
						}
					}
					return;
				}
				// Any other mode counts as a failed receive: the timer is cancelled, the
				// connection reset and, outside a download, exchangeStarted cleared before
				// RecvFailedThread is started.
				if (controller.manager.closing ) {
					BtLog.d("BluetoothCommManager_noAck", "lastStateIsConnected=true,set it false--4");
					controller.manager.closing = false;
				}
				if (controller.manager.ackTimer != null) {//退出接收，清除超时定时器//
					controller.manager.ackTimer.cancel();
					controller.manager.ackTimer = null;
				} 

				controller.manager.resetConnection();
				controller.manager.mainLock2.unlock();
				
				if (controller.manager.downloadFlag == false) {
					if (controller.manager.exchangeStarted == true) {
						controller.manager.exchangeStarted = false;
					}
					RecvFailedThread   failedThread = new RecvFailedThread(this);
					failedThread.start();
				}
				return;

			case 5:  //cancel
				// In state 5 a mode 67 reply confirms the cancel; any other reply counts as a
				// failed cancel attempt.
				if (recvCommData.getMode() == 67) {
					BtLog.e("BluetoothCommManager_noAck", "cancel success!");
					controller.manager.resetConnection();
					controller.manager.mainLock2.unlock();
					if (controller.manager.downloadFlag == false) {
						CancelSuccessThread  successThread = new CancelSuccessThread(this);
						successThread.start();
					}
					return;
				}
				//cancell failed!!!
				BtLog.e("BluetoothCommManager_noAck", "cancell failed!");
				// A data frame that arrives instead of the cancel reply still updates the frame
				// counts. In duplex mode it is passed to DuplexRecvThread while the lock is still
				// held; master-slave mode only logs it.
				if (recvCommData.getMode() == 68) {
					byte[] data = new byte[recvCommData.getItems().size()];
					for (int i=0; i<recvCommData.getItems().size(); i++) {
						data[i] = recvCommData.getItems().get(i);
					}
					controller.manager.maxFrameSize = recvCommData.getCount();
					controller.manager.lastFrameNum = controller.manager.maxFrameSize;
					BtLog.d("BluetoothCommManager_noAck", "downloadFlag=" + controller.manager.downloadFlag + ",commMode=" + controller.manager.communicationMode);
					if (controller.manager.downloadFlag == false) {
						if (controller.manager.communicationMode == 0) {
							BtLog.d("BluetoothCommManager_noAck", "CtrlThead:commMode=MODE_MASTERSLAVE");
						} else if (controller.manager.communicationMode == 1) {
							BtLog.d("BluetoothCommManager_noAck", "CtrlThead:commMode=MODE_DUPLEX");
							DuplexRecvThread  dataThread = new DuplexRecvThread(this, data);
							dataThread.start();
						}
					}
				}
				// exchangeRetry allows two resends of the mode 67 frame with an ack timeout of
				// 1000. For example, from 0 the first and second failures resend and the third
				// gives up. A resend breaks out so the unlock at the end runs.
				controller.manager.exchangeRetry++;
				if (controller.manager.exchangeRetry <= 2) {
					controller.manager.ackTimeout = 1000;
					CommFrame   ctrlFrame = new CommFrame((byte) 67, null);
					controller.manager.exchangeData(ctrlFrame);
				} else {
					controller.manager.resetConnection();
					controller.manager.mainLock2.unlock();
					if (controller.manager.downloadFlag == false) {
						CancelFailedThread  giveUpThread = new CancelFailedThread(this);
						giveUpThread.start();
					}
					return;
				}
				break;
				
			case 6: //shutdown
				// Mode 83 confirms the shutdown. On any other reply recvCount allows two resends
				// of a mode 83 frame; on success or once past 2, closeSignal is opened after the
				// lock is released.
				if (recvCommData.getMode() == 83) {
					BtLog.e("BluetoothCommManager_noAck", "shutdown success!");
				} else {
					BtLog.e("BluetoothCommManager_noAck", "shutdown failed!");
					controller.manager.recvCount++;
					if (controller.manager.recvCount <= 2) {
						controller.manager.ackTimeout = 1000;
						CommFrame   ctrlFrame = new CommFrame((byte) 83, null);
						controller.manager.exchangeData(ctrlFrame);
						break;
					}
				}
				controller.manager.mainLock2.unlock();
				controller.manager.closeSignal.open();
				return;
			default:
				return;
			}

		} else if (msg.arg1 == 20) { //重新连接设备,并更新状态//
			// The lock is released first. A reconnect thread chosen by downloadFlag is then
			// started, and only after that are the manager's resources closed on this thread.
			BtLog.e("BluetoothCommManager_noAck", "ctrl thread--disconnect,deviceState="+controller.manager.getState());
			controller.manager.mainLock2.unlock();
			if (controller.manager.downloadFlag == true) {
				BtLog.e("BluetoothCommManager_noAck", "ctrl thread--disconnect,is download");
				DownloadReconnectThread     downloadReconnectThread = new DownloadReconnectThread(this);
				downloadReconnectThread.start();
			} else {
				BtLog.e("BluetoothCommManager_noAck", "ctrl thread--disconnect,is not download");
				ReconnectThread     reconnectThread = new ReconnectThread(this);
				reconnectThread.start();
			}
			
			controller.manager.closeResource();
			return;

		} else {
			//可能是另外错误 //
			ResultCode   resultCode = new ResultCode(8, 
					"Unknown Error, call closeResource and open device again.");
			// Both the code and the error code are set to arg1, so the worker thread sees the
			// value that was reported; the ResultCode is passed on only from the receiving state.
			resultCode.setCode(msg.arg1);
			resultCode.setErrorCode(msg.arg1);
			// On a frame format error the lock is released before bufferLock is taken, then taken
			// again. This keeps the locks from nesting in the order used here. The parser restarts
			// at STX with empty queues, a new packet buffer and LRC 0.
			if (msg.arg1 == 7) {
				BtLog.e("BluetoothCommManager_noAck", "ctrlThead--FRAMEFORMAT ERROR,code="+msg.arg1);
				controller.manager.mainLock2.unlock();
				synchronized(controller.manager.bufferLock) {
					controller.manager.protocolState = FrameState.STX;
					controller.manager.rawDataQueue.clear();
					controller.manager.frameData.clear();
					BtLog.e("BluetoothCommManager_noAck", "ctrlThead--FRAMEFORMAT ERROR,frameNum ="+controller.manager.frameBuffer.getSerial());
					controller.manager.frameBuffer = new CommPacket();
					controller.manager.frameLrc = 0;
				}
				// Retaken so the state switch below runs under mainLock2 like the other branches.
				controller.manager.mainLock2.lock();
			}

			BtLog.d("BluetoothCommManager_noAck", "DeviceState="+controller.manager.getState());
			// The error is handled according to the state the manager is in when it arrives.
			switch (controller.manager.getState())
			{
			case 0:
			case 1:
				break;
			case 2: // STATE_CONNECTED
				// In state 2 a frame format error only clears pairFailed; the state does not
				// change.
				if (msg.arg1 == 7) {
					BtLog.d("BluetoothCommManager_noAck", "STATE_CONNECTED--lrcError="+controller.manager.pairFailed);
					if (controller.manager.pairFailed == true) {
						BtLog.d("BluetoothCommManager_noAck", "STATE_CONNECTED--LRC ERROR,send NAK");
						controller.manager.pairFailed = false;
					}
				}
				break;
			case 3: // STATE_SENDING
			
				// A timeout while sending starts a retry only for a master-slave exchange outside
				// a download. exchangeStarted is cleared first so a later timeout for the same
				// exchange does not start another retry.
				if (msg.arg1 == 14) {
					BtLog.d("BluetoothCommManager_noAck", "wait data timeout--state=STATE_SENDING");
					if (controller.manager.downloadFlag == false && controller.manager.communicationMode == 0 && controller.manager.exchangeStarted == true)
					{
						controller.manager.exchangeStarted = false;
						TimeoutRetryThread  retrySendThread = new TimeoutRetryThread(this);
						retrySendThread.start();
					}
					
				}
				
				break;
			case 4: // STATE_RECVING
				// A frame format error while receiving keeps the receive going after the parser
				// reset above; only pairFailed is cleared.
				if (msg.arg1 == 7) {
					BtLog.d("BluetoothCommManager_noAck", "STATE_RECVING--lrcError="+controller.manager.pairFailed);
					if (controller.manager.pairFailed == true) {
						BtLog.d("BluetoothCommManager_noAck", "STATE_RECVING--LRC ERROR,send NAK");
						controller.manager.pairFailed = false;
					}
					break;
				}

				// Any other error ends the receive: the connection is reset and the ack timer
				// cancelled before unlock. Then arg1 14 leads to a master-slave retry and any
				// other code to NoAckRecvErrorThread with the built ResultCode, both only outside
				// a download.
				controller.manager.resetConnection();
				if (controller.manager.ackTimer != null) {
					controller.manager.ackTimer.cancel();
					controller.manager.ackTimer = null;
				}
				controller.manager.mainLock2.unlock();
				
				if (msg.arg1 == 14) {
					BtLog.d("BluetoothCommManager_noAck", "wait data timeout--state=STATE_RECVING");
					if (controller.manager.downloadFlag == false) {
						BtLog.d("BluetoothCommManager_noAck", "ctrlThead:timeout,commMode="+controller.manager.communicationMode+",isExchanging="+controller.manager.exchangeStarted);
						if (controller.manager.communicationMode == 0 && controller.manager.exchangeStarted == true) {
							controller.manager.exchangeStarted = false;
							TimeoutRetryThread  retrySendThread = new TimeoutRetryThread(this);
							retrySendThread.start();
						}
					}
					return;
				}

				if (controller.manager.downloadFlag == false) {
					if (controller.manager.exchangeStarted == true) {
						controller.manager.exchangeStarted = false;
					}
					
					NoAckRecvErrorThread   errorThread = new NoAckRecvErrorThread(this, resultCode);
					errorThread.start();
				}
				return;
			case 5: //cancell failed!!!
				BtLog.e("BluetoothCommManager_noAck", "cancel failed!");
				// Same counter and limit as a failed cancel reply: two resends, then the timer is
				// cancelled, exchangeStarted cleared and CancelFailedThread started.
				controller.manager.exchangeRetry++;
				if (controller.manager.exchangeRetry <= 2) {
					controller.manager.ackTimeout = 1000;
					CommFrame   ctrlFrame = new CommFrame((byte) 67, null);
					controller.manager.exchangeData(ctrlFrame);
				} else {
					controller.manager.resetConnection();
					if (controller.manager.ackTimer != null) {
						controller.manager.ackTimer.cancel();
						controller.manager.ackTimer = null;
					}
					controller.manager.mainLock2.unlock();
					if (controller.manager.downloadFlag == false) {
						if (controller.manager.exchangeStarted == true) {
							controller.manager.exchangeStarted = false;
						}
						
						CancelFailedThread  failedThread = new CancelFailedThread(this);
						failedThread.start();
					}
					return;
				}
				break;
			case 6: //shutdown
				BtLog.e("BluetoothCommManager_noAck", "shutdown failed!");
				// Shares recvCount with the received-frame path; past 2 the timer is cancelled and
				// closeSignal opened, so the shutdown ends even without a mode 83 reply.
				controller.manager.recvCount++;
				if (controller.manager.recvCount <= 2) {
					controller.manager.ackTimeout = 1000;
					CommFrame   ctrlFrame = new CommFrame((byte) 83, null);
					controller.manager.exchangeData(ctrlFrame);
				} else {
					if (controller.manager.ackTimer != null) {
						controller.manager.ackTimer.cancel();
						controller.manager.ackTimer = null;
					}
					controller.manager.mainLock2.unlock();
					controller.manager.closeSignal.open();
					if (controller.manager.downloadFlag == false && controller.manager.exchangeStarted == true)
					{
						controller.manager.exchangeStarted = false;
					}
					return;
				}
				break;
			default:
				return;
			}

		}
		// Reached only by branches that break out of a switch, none of which has released
		// mainLock2 yet.
		controller.manager.mainLock2.unlock(); 
	}
}
