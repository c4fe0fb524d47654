/*
 * Runs the link protocol of a Bluetooth session, reacting to each Message according to the session
 * state held by owner.bluetoothManager. The value of arg1 picks one of three paths: a received
 * CommFrame in obj, a dropped link that triggers cleanup and possibly one reconnect, or an error
 * code such as a frame format error or a wait-data timeout. All paths work on shared fields of the
 * manager, such as timers, retry counters, flags and conditions, while holding openLock, which is
 * taken at the top of handleMessage. Results reach callers through ackCondition, downloadCondition
 * or closeBlock and through short-lived notifier threads. Each resend of currentComData rewinds
 * the shared send frame number in FrameUtil by 8 and restores it after exchangeData.
 */
package com.dorsaza.bluetooth.comm.api;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;

/**
 * Each call to handleMessage runs on the looper this Handler is attached to, so messages are
 * handled one at a time in queue order.
 */
class CtrlHandler extends Handler {
    /**
     * Used only to reach owner.bluetoothManager. All state this handler reads or changes lives
     * there, apart from the static send frame number in FrameUtil and the static fields of
     * BluetoothManager.
     */
    final CtrlThread owner;

    /**
     * No Looper is passed to the Handler constructor, so the handler attaches to the looper of the
     * thread that constructs it, and that thread must already have one.
     */
    CtrlHandler(CtrlThread ctrlThread) {
        owner = ctrlThread;
    }

    /**
     * Dispatches on result.arg1. A value of 0 carries a received CommFrame in result.obj, 20
     * reports a lost link, and any other value is an error code; of these, 7 (frame format error)
     * and 14 (wait-data timeout) get special handling. The session state from getSessionState()
     * then selects the reaction. Paths that end with break fall through to the unlock at the
     * bottom. Paths that return unlock openLock themselves first, and long operations such as
     * reconnecting or closing drop openLock and take it again.
     */
    @Override
    public void handleMessage(Message result) {
        BtLog.e("BluetoothCommManager", "CtrlThread handleMessage result:" + result.arg1);
        // Taken before any shared state is read, so retry counters, timers and the session state
        // change together with respect to other holders of openLock.
        owner.bluetoothManager.openLock.lock();
        BtLog.e("BluetoothCommManager", "CtrlThread  lock 1");
        if (result.arg1 == 0) {
            // a frame was received
            CommFrame recvCommData = (CommFrame) result.obj;
            if (recvCommData == null) {
                BtLog.e("BluetoothCommManager", "recvCommData==null");
            }
            BtLog.e("BluetoothCommManager", "Device state:" + owner.bluetoothManager.getSessionState());
            // Going by the logs, state 3 is sending, 4 is receiving, 5 waits for a cancel reply
            // and 6 waits for a shutdown reply. States 0 to 2 drop received frames here, so
            // nothing is acknowledged or delivered in them.
            switch (owner.bluetoothManager.getSessionState()) {
                case 0:
                case 1:
                case 2:
                    break;
                case 3: {
                        // A data frame (mode 68) is accepted during a send that still waits for
                        // its ACK only in duplex mode (commMode 1). In commMode 0 the same frame
                        // falls to the mode 68/77 branch below, where it is at most acknowledged
                        // again and never delivered.
                        if (owner.bluetoothManager.commMode == 1 && recvCommData.getMode() == 68) {
                            BtLog.d("BluetoothCommManager", "in state_sending--MODE_DUPLEX--receive data");
                            owner.bluetoothManager.recvFrameNum = recvCommData.getCount();
                            BtLog.d("BluetoothCommManager", "recvData framNum=" + owner.bluetoothManager.recvFrameNum);
                            // The boxed items are unboxed one by one into a new array of the same
                            // length, and that array is what the delivery thread receives.
                            byte[] data = new byte[recvCommData.getItems().size()];
                            for (int i = 0; i < recvCommData.getItems().size(); i++) {
                                data[i] = (Byte) recvCommData.getItems().get(i);
                            }
                            // ACK
                            CommFrame ackData = new CommFrame((byte) 65, null);
                            // The ACK borrows the shared send number. It is set to the received
                            // number plus one only for this exchangeData call and then put back,
                            // so received frame 40 is answered with 41 while the next data frame
                            // still uses the saved number.
                            int frameCount = FrameUtil.getSendFrameNumber();
                            FrameUtil.setSendFrameNumber((short) (owner.bluetoothManager.recvFrameNum + 1));
                            owner.bluetoothManager.exchangeData(ackData);
                            FrameUtil.setSendFrameNumber((short) frameCount);
                            // Only the number of the last delivered frame is remembered. A
                            // retransmission of that frame is acknowledged again above but is not
                            // handed to DataReceivedThread a second time.
                            if (owner.bluetoothManager.recvFrameNum != owner.bluetoothManager.lastRecvFrameNum) {
                                owner.bluetoothManager.lastRecvFrameNum = owner.bluetoothManager.recvFrameNum;
                                Thread duplexDataThread = new DataReceivedThread(this, data);
                                duplexDataThread.start();
                            } else {
                                BtLog.d("BluetoothCommManager",
                                        "in state_sending--MODE_DUPLEX-received same fram,but we have received it last time,abandon it now");
                            }
                        } else if (recvCommData.getMode() == 65) {
                            // Mode 65 is what the logs call an ACK. The code takes the last frame
                            // it sent to be the current send number minus 8, and a matching ACK
                            // must carry that number plus one.
                            BtLog.d("BluetoothCommManager", "received ACK:FrameNum=" + recvCommData.getCount()
                                    + ",last send data framNUM=" + (FrameUtil.getSendFrameNumber() - 8));
                            boolean ackMatches;
                            // For send numbers 0 to 7 the subtraction would go below zero, so
                            // 65536 is added. With send number 3 the last sent frame is 65531 and
                            // only an ACK of 65532 matches. With send number 7 the last sent frame
                            // is 65535, and the ACK number wraps to 0, which the first alternative
                            // accepts.
                            if (FrameUtil.getSendFrameNumber() >= 0 && FrameUtil.getSendFrameNumber() <= 7) {
                                // the frame number wrapped around after the last send
                                int lastSendFrameNum = FrameUtil.getSendFrameNumber() + 65536 - 8;
                                ackMatches = (recvCommData.getCount() == 0 && lastSendFrameNum == 65535)
                                        || recvCommData.getCount() == lastSendFrameNum + 1;
                            } else {
                                // Normal case: with send number 100 the last sent frame is 92, so
                                // only an ACK numbered 93 matches.
                                ackMatches = recvCommData.getCount() == FrameUtil.getSendFrameNumber() - 8 + 1;
                            }
                            if (!ackMatches) {
                                // wrongAckCount counts mismatched ACKs within one send and is
                                // cleared by a matching ACK. Starting from 0, the first three
                                // mismatches each trigger a resend and the fourth gives up.
                                if (owner.bluetoothManager.wrongAckCount >= 3) {
                                    owner.bluetoothManager.wrongAckCount = 0;
                                    // Giving up opens ackCondition, releasing whatever waits on
                                    // it. It also cancels the pending ack timer, so AckTimeoutTask
                                    // does not fire later for a send that has already been
                                    // abandoned.
                                    owner.bluetoothManager.resetTimeouts();
                                    BtLog.d("BluetoothCommManager", "STATE_SEND - Recv wrong ACK SendData Times too many!- stopResolve");
                                    BtLog.d("BluetoothCommManager", "send open 9");
                                    owner.bluetoothManager.ackCondition.open();
                                    if (owner.bluetoothManager.ackTimer != null) {
                                        owner.bluetoothManager.ackTimer.cancel();
                                        owner.bluetoothManager.ackTimer = null;
                                    }
                                    // A running download is failed through downloadState,
                                    // downloadCondition and DownloadErrorNotifier. Otherwise
                                    // exchanging is cleared, so a late reply cannot be delivered
                                    // in master-slave mode, and WrongAckFailThread reports the
                                    // failure on a new thread rather than on this handler's
                                    // thread.
                                    if (owner.bluetoothManager.downloading) {
                                        owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                        owner.bluetoothManager.downloadCondition.open();
                                        BtLog.d("BluetoothCommManager", "mDownLoadCondition open--1");
                                        Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                        DownloadErrorThread.start();
                                    } else {
                                        if (owner.bluetoothManager.exchanging) {
                                            owner.bluetoothManager.exchanging = false;
                                        }
                                        Thread failThread = new WrongAckFailThread(this);
                                        failThread.start();
                                    }
                                } else {
                                    BtLog.e("BluetoothCommManager", "received wrong ACK, resend data");
                                    // The resend of currentComData rolls the send number back by
                                    // 8, the same offset the ACK check uses, so the frame goes out
                                    // again under its original number. The ack timer is restarted
                                    // with ackTimeout before sending, and the advanced number is
                                    // put back afterwards, so the next new frame is unaffected.
                                    int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                    FrameUtil.setSendFrameNumber((short) (tmpSendFramNUm - 8));
                                    BtLog.e("BluetoothCommManager", "resend data framNumber=" + FrameUtil.getSendFrameNumber());
                                    if (owner.bluetoothManager.ackTimer != null) {
                                        owner.bluetoothManager.ackTimer.cancel();
                                        owner.bluetoothManager.ackTimer = null;
                                    }
                                    // A new Timer is created each time because a java.util.Timer
                                    // that has been cancelled cannot schedule further tasks.
                                    owner.bluetoothManager.ackTimer = new Timer();
                                    owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);
                                    owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                    FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);
                                    owner.bluetoothManager.wrongAckCount++;
                                }
                            } else {
                                // A matching ACK ends the send. All retry counters are cleared and
                                // the session moves to state 4, where the peer's frames are
                                // received and delivered.
                                owner.bluetoothManager.retryCount = 0;
                                owner.bluetoothManager.wrongAckCount = 0;
                                owner.bluetoothManager.sendPending = false;
                                owner.bluetoothManager.setSessionState(4);
                                BtLog.d("BluetoothCommManager", "time of from send to received ack ="
                                        + (System.currentTimeMillis() - owner.bluetoothManager.sendStartTime));
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                BtLog.d("BluetoothCommManager", "send open 2");
                                owner.bluetoothManager.ackCondition.open();
                                // scanTimedOut is cleared, so the next send starts with the
                                // ordinary resend budget in the timeout path rather than the
                                // budget that applies after a reconnect.
                                owner.bluetoothManager.scanTimedOut = false;
                                owner.bluetoothManager.retryCount = 0;
                                owner.bluetoothManager.retryCount2 = 0;
                                // Outside a download, SendSuccessThread reports success. During a
                                // download only downloadState changes to DOWNLOAD_SEND_OK, and
                                // downloadCondition is opened only when notifySendOk is set.
                                if (!owner.bluetoothManager.downloading) {
                                    Thread sendSuccessThread = new SendSuccessThread(this);
                                    sendSuccessThread.start();
                                } else {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_SEND_OK;
                                    if (owner.bluetoothManager.notifySendOk) {
                                        owner.bluetoothManager.downloadCondition.open();
                                        BtLog.d("BluetoothCommManager", "mDownLoadCondition open--0");
                                    }
                                }
                            }
                        } else if (recvCommData.getMode() == 78) {
                            // A NAK (mode 78) uses retryCount, the same counter the timeout path
                            // uses for resends. NAKs and timeouts therefore share one budget of
                            // three resends per send, and the next failure gives up.
                            if (owner.bluetoothManager.retryCount >= 3) {
                                owner.bluetoothManager.retryCount = 0;
                                owner.bluetoothManager.resetTimeouts();
                                BtLog.d("BluetoothCommManager", "STATE_SEND - Recv NAK SendData Times too many!- stopResolve");
                                BtLog.d("BluetoothCommManager", "send open 3");
                                owner.bluetoothManager.ackCondition.open();
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                // Unlike the give-up after wrong ACKs, this path also cancels
                                // exchangeTimer before reporting the failure.
                                if (owner.bluetoothManager.exchangeTimer != null) {
                                    owner.bluetoothManager.exchangeTimer.cancel();
                                    owner.bluetoothManager.exchangeTimer = null;
                                }
                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                    owner.bluetoothManager.downloadCondition.open();
                                    BtLog.d("BluetoothCommManager", "mDownLoadCondition open--2");
                                    Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                    DownloadErrorThread.start();
                                } else {
                                    if (owner.bluetoothManager.exchanging) {
                                        owner.bluetoothManager.exchanging = false;
                                    }
                                    Thread failThread = new NakFailThread(this);
                                    failThread.start();
                                }
                            } else {
                                BtLog.e("BluetoothCommManager", "received NAK, resend data");
                                int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                FrameUtil.setSendFrameNumber((short) (tmpSendFramNUm - 8));
                                BtLog.e("BluetoothCommManager", "resend data framNumber=" + FrameUtil.getSendFrameNumber());
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                owner.bluetoothManager.ackTimer = new Timer();
                                owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);
                                owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);
                                owner.bluetoothManager.retryCount++;
                            }
                        } else if (recvCommData.getMode() == 68 || recvCommData.getMode() == 77) {
                            // This branch sees data frames only outside duplex mode, because
                            // duplex data was handled above, and it sees message frames (mode 77)
                            // in any mode. Nothing is delivered while sending. A data frame equal
                            // to the last received number is acknowledged again, with the same
                            // recvFrameNum + 1 numbering and restore as the other ACKs.
                            BtLog.d("BluetoothCommManager", "received data or message in sending state");
                            if (recvCommData.getMode() == 68 && owner.bluetoothManager.lastRecvFrameNum == recvCommData.getCount()) {
                                // acknowledge a repeated data frame again
                                CommFrame ackData = new CommFrame((byte) 65, null);
                                int frameCount = FrameUtil.getSendFrameNumber();
                                FrameUtil.setSendFrameNumber((short) (owner.bluetoothManager.recvFrameNum + 1));
                                owner.bluetoothManager.exchangeData(ackData);
                                FrameUtil.setSendFrameNumber((short) frameCount);
                            }
                        } else {
                            // Any other mode, including 80, is dropped while sending; the ternary
                            // only chooses the log text.
                            BtLog.d("BluetoothCommManager", recvCommData.getMode() == 80
                                    ? "receive paramater fram in sending state,abandon"
                                    : "unknoe commond,abandon...");
                        }
                        break;
                    }
                case 4: {
                        if (recvCommData == null) {
                            BtLog.d("BluetoothCommManager", "recvCommData==null in ctrl thread");
                        }
                        if (recvCommData.getItems() == null) {
                            BtLog.d("BluetoothCommManager", "recvCommData.getItems()==null in ctrl thread");
                        }
                        BtLog.d("BluetoothCommManager", "SUCCESS STATE_RECVING");
                        // The frame number is stored in recvFrameNum before the mode is checked,
                        // so ACK, NAK and parameter frames that are dropped below still overwrite
                        // it.
                        owner.bluetoothManager.recvFrameNum = recvCommData.getCount();
                        BtLog.d("BluetoothCommManager", "SUCCESS STATE_RECVING,FrameNum= " + owner.bluetoothManager.recvFrameNum);
                        // ACK, NAK and parameter frames carry nothing to deliver in state 4. If
                        // lastStateConnected is set, the flag is cleared and the session falls
                        // back to state 2; otherwise the state stays 4. The break leads to the
                        // final unlock.
                        if (recvCommData.getMode() == 65 || recvCommData.getMode() == 78 || recvCommData.getMode() == 80) {
                            BtLog.d("BluetoothCommManager", "COMMAND/NAK/PARAMATER ABANDON");
                            if (owner.bluetoothManager.lastStateConnected) {
                                BtLog.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--1");
                                owner.bluetoothManager.lastStateConnected = false;
                                owner.bluetoothManager.setSessionState(2);
                            }
                            break;
                        }
                        if (recvCommData.getMode() == 68) {
                            if (owner.bluetoothManager.lastStateConnected) {
                                BtLog.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--2");
                                owner.bluetoothManager.lastStateConnected = false;
                            }
                            byte[] data = new byte[recvCommData.getItems().size()];
                            for (int i = 0; i < recvCommData.getItems().size(); i++) {
                                data[i] = (Byte) recvCommData.getItems().get(i);
                                // During a download the payload is also copied into downloadBuffer
                                // from index 0. That buffer must hold at least as many bytes as
                                // the frame carries, or the copy throws
                                // ArrayIndexOutOfBoundsException.
                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadBuffer[i] = (Byte) recvCommData.getItems().get(i);
                                }
                            }
                            // The ACK is sent before the duplicate test, so a repeated frame is
                            // acknowledged again even though it will not be delivered.
                            CommFrame ackData = new CommFrame((byte) 65, null);
                            int frameCount = FrameUtil.getSendFrameNumber();
                            FrameUtil.setSendFrameNumber((short) (owner.bluetoothManager.recvFrameNum + 1));
                            owner.bluetoothManager.exchangeData(ackData);
                            FrameUtil.setSendFrameNumber((short) frameCount);
                            // For a duplicate only the timeouts are reset. Nothing is delivered,
                            // exchangeTimer keeps running, and the break leads to the final
                            // unlock.
                            if (owner.bluetoothManager.recvFrameNum == owner.bluetoothManager.lastRecvFrameNum) {
                                // same frame as last time, already delivered
                                owner.bluetoothManager.resetTimeouts();
                                break;
                            }
                            owner.bluetoothManager.lastRecvFrameNum = owner.bluetoothManager.recvFrameNum;
                            // For a new frame the exchange timer is cancelled because a reply has
                            // arrived. openLock is released here because every branch below
                            // returns instead of reaching the final unlock.
                            owner.bluetoothManager.resetTimeouts();
                            if (owner.bluetoothManager.exchangeTimer != null) {
                                owner.bluetoothManager.exchangeTimer.cancel();
                                owner.bluetoothManager.exchangeTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            BtLog.d("BluetoothCommManager", "downloadFlag=" + owner.bluetoothManager.downloading
                                    + ",commMode=" + owner.bluetoothManager.commMode);
                            // During a download the bytes are not handed over here. Only their
                            // length and DOWNLOAD_RECEIVE are published and downloadCondition is
                            // opened, while the bytes themselves sit in downloadBuffer from the
                            // copy above.
                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadLength = data.length;
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_RECEIVE;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--3");
                                return;
                            }
                            // In master-slave mode a reply is delivered only while an exchange is
                            // open. exchanging is cleared before the delivery thread starts, so a
                            // second reply to the same request finds it false and is dropped.
                            if (owner.bluetoothManager.commMode == 0) {
                                BtLog.d("BluetoothCommManager", "CtrlThead:commMode=MODE_MASTERSLAVE,isExchanging="
                                        + owner.bluetoothManager.exchanging);
                                if (owner.bluetoothManager.exchanging) {
                                    owner.bluetoothManager.exchanging = false;
                                    Thread dataThread = new DataReceivedThread(this, data);
                                    dataThread.start();
                                }
                                return;
                            }
                            // Duplex mode delivers every new data frame whatever exchanging holds.
                            // A commMode other than 0 or 1 delivers nothing.
                            if (owner.bluetoothManager.commMode == 1) {
                                BtLog.d("BluetoothCommManager", "CtrlThead:commMode=MODE_DUPLEX");
                                Thread duplexDataThread = new DataReceivedThread(this, data);
                                duplexDataThread.start();
                            }
                            return;
                        }
                        // Message frames are not acknowledged here, unlike data frames. During a
                        // download a message frame aborts the download as an error after all
                        // timers have stopped.
                        if (recvCommData.getMode() == 77) {
                            if (owner.bluetoothManager.lastStateConnected) {
                                BtLog.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--3");
                                owner.bluetoothManager.lastStateConnected = false;
                            }
                            byte[] data = new byte[recvCommData.getItems().size()];
                            for (int i = 0; i < recvCommData.getItems().size(); i++) {
                                data[i] = (Byte) recvCommData.getItems().get(i);
                            }
                            if (owner.bluetoothManager.downloading) {
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                if (owner.bluetoothManager.exchangeTimer != null) {
                                    owner.bluetoothManager.exchangeTimer.cancel();
                                    owner.bluetoothManager.exchangeTimer = null;
                                }
                                owner.bluetoothManager.resetTimeouts();
                                owner.bluetoothManager.openLock.unlock();
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--333");
                                Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                DownloadErrorThread.start();
                                return;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            // In master-slave mode a message is delivered only while exchanging is
                            // set. Unlike the data path the flag stays set, so more messages
                            // within the same exchange are also delivered.
                            if (owner.bluetoothManager.commMode == 0) {
                                if (owner.bluetoothManager.exchanging) {
                                    Thread messageThread = new MessageReceivedThread(this, data);
                                    messageThread.start();
                                }
                                return;
                            }
                            if (owner.bluetoothManager.commMode == 1) {
                                Thread duplexMessageThread = new MessageReceivedThread(this, data);
                                duplexMessageThread.start();
                            }
                            return;
                        }
                        // Any other mode in state 4 ends the wait as an error: timers stop,
                        // openLock is released, and the failure is reported as a download error or
                        // through UnknownFrameErrorThread.
                        if (owner.bluetoothManager.lastStateConnected) {
                            BtLog.d("BluetoothCommManager", "lastStateIsConnected=true,set it false--4");
                            owner.bluetoothManager.lastStateConnected = false;
                        }
                        if (owner.bluetoothManager.ackTimer != null) {
                            owner.bluetoothManager.ackTimer.cancel();
                            owner.bluetoothManager.ackTimer = null;
                        }
                        if (owner.bluetoothManager.exchangeTimer != null) {
                            owner.bluetoothManager.exchangeTimer.cancel();
                            owner.bluetoothManager.exchangeTimer = null;
                        }
                        owner.bluetoothManager.resetTimeouts();
                        owner.bluetoothManager.openLock.unlock();
                        if (owner.bluetoothManager.downloading) {
                            owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                            owner.bluetoothManager.downloadCondition.open();
                            BtLog.d("BluetoothCommManager", "mDownLoadCondition open--4");
                            Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                            DownloadErrorThread.start();
                            return;
                        }
                        if (owner.bluetoothManager.exchanging) {
                            owner.bluetoothManager.exchanging = false;
                        }
                        Thread errorThread = new UnknownFrameErrorThread(this);
                        errorThread.start();
                        return;
                    }
                case 5: {
                        // State 5 waits for the peer's answer to the cancel frame. An answer of
                        // mode 67 counts as success, stops timeouts and the ack timer, and reports
                        // through CancelSuccessThread, or as a download error while a download
                        // runs.
                        if (recvCommData.getMode() == 67) {
                            BtLog.e("BluetoothCommManager", "cancel success!");
                            owner.bluetoothManager.resetTimeouts();
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--5");
                                Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                DownloadErrorThread.start();
                                return;
                            }
                            Thread cancelThread = new CancelSuccessThread(this);
                            cancelThread.start();
                            return;
                        }
                        BtLog.e("BluetoothCommManager", "1--cancell failed!");
                        BtLog.e("BluetoothCommManager", "1--mCancelCount=" + owner.bluetoothManager.ackRetries);
                        // Any other mode counts as a failed cancel. Starting from 0, the first two
                        // failures resend the cancel and the third gives up and reports through
                        // CancelFailThread or as a download error.
                        owner.bluetoothManager.ackRetries++;
                        if (owner.bluetoothManager.ackRetries > 2) {
                            owner.bluetoothManager.resetTimeouts();
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            BtLog.e("BluetoothCommManager", "1--Cancel repeat>2, return failed");
                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--6");
                                Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                DownloadErrorThread.start();
                                return;
                            }
                            Thread cancelFailThread = new CancelFailThread(this);
                            cancelFailThread.start();
                            return;
                        }
                        BtLog.e("BluetoothCommManager", "1--repeat send Cancel ");
                        // The retried cancel uses a fixed one-second ack timeout. Because it is
                        // written into the ackTimeout field, later resends that schedule from that
                        // field also use 1000 ms until something else changes it.
                        owner.bluetoothManager.ackTimeout = 1000;
                        // cancel frame
                        CommFrame cancelData = new CommFrame((byte) 67, null);
                        if (owner.bluetoothManager.ackTimer != null) {
                            owner.bluetoothManager.ackTimer.cancel();
                            owner.bluetoothManager.ackTimer = null;
                        }
                        owner.bluetoothManager.ackTimer = new Timer();
                        owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);
                        owner.bluetoothManager.exchangeData(cancelData);
                        // The break reaches the final unlock, whereas the success and give-up
                        // paths above unlocked before returning.
                        break;
                    }
                case 6: {
                        // State 6 waits for the answer to the shutdown frame. Mode 83 releases
                        // openLock and opens closeBlock. Any other answer counts toward
                        // disconnectRetries: from 0, the first two failures resend shutdown with a
                        // 1000 ms ack timeout, and the third opens closeBlock anyway.
                        if (recvCommData.getMode() == 83) {
                            BtLog.e("BluetoothCommManager", "shutdown success!");
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.closeBlock.open();
                        } else {
                            BtLog.e("BluetoothCommManager", "shutdown failed!");
                            owner.bluetoothManager.disconnectRetries++;
                            if (owner.bluetoothManager.disconnectRetries <= 2) {
                                owner.bluetoothManager.ackTimeout = 1000;
                                // shutdown frame
                                CommFrame shutdownData = new CommFrame((byte) 83, null);
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                owner.bluetoothManager.ackTimer = new Timer();
                                owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);
                                owner.bluetoothManager.exchangeData(shutdownData);
                                owner.bluetoothManager.openLock.unlock();
                            } else {
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                owner.bluetoothManager.openLock.unlock();
                                owner.bluetoothManager.closeBlock.open();
                            }
                        }
                        // Whatever the shutdown outcome, a running download is marked
                        // DOWNLOAD_ERROR and its waiter is released, but no DownloadErrorNotifier
                        // starts on this path. Each branch above has already unlocked openLock, so
                        // the method returns.
                        if (owner.bluetoothManager.downloading) {
                            owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                            owner.bluetoothManager.downloadCondition.open();
                            BtLog.d("BluetoothCommManager", "mDownLoadCondition open--7");
                        }
                        return;
                    }
                default:
                    return;
            }
        } else if (result.arg1 == 20) {
            // Lost link. Teardown and the reconnect decision run inside synchronized(stateLock),
            // so they do not interleave with other code that synchronizes on it. openLock is
            // released inside the state cases rather than at the bottom, and lastError records
            // which state the drop happened in.
            BtLog.e("BluetoothCommManager", "ctrl thread--disconnect,deviceState=" + owner.bluetoothManager.getSessionState());

            // Holds the state at the time of the drop, to be restored after a successful
            // reconnect.
            int mDeviceState_temp;

            synchronized (owner.bluetoothManager.stateLock) {
                switch (owner.bluetoothManager.getSessionState()) {
                    // States 0 and 1 have no session resources to tear down. State 1 marks setup
                    // as failed and opens connectCondition, releasing whatever waits on it.
                    case 0:
                        owner.bluetoothManager.lastError = 0;
                        owner.bluetoothManager.openLock.unlock();
                        break;
                    case 1: {
                            owner.bluetoothManager.setupSuccess = false;
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.connectCondition.open();
                            owner.bluetoothManager.lastError = 1;
                            break;
                        }
                    // States 2 to 5 tear down in the same order. They cancel the setup and write
                    // threads, drop the dataHandler and readThread references, remove pending
                    // what-0 messages from connectHandler and quit its looper, cancel the ack
                    // timer, and then quit this handler's own looper. If opened is already false,
                    // the case only unlocks.
                    case 2: {
                            if (!owner.bluetoothManager.opened) {
                                BtLog.e("BluetoothCommManager", "already closed device");
                                owner.bluetoothManager.openLock.unlock();
                                break;
                            }
                            if (owner.bluetoothManager.setupThread != null) {
                                owner.bluetoothManager.setupThread.cancel();
                                owner.bluetoothManager.setupThread = null;
                            }
                            if (owner.bluetoothManager.writeThread != null) {
                                owner.bluetoothManager.writeThread.cancel();
                                owner.bluetoothManager.writeThread = null;
                            }
                            // dataHandler is a static field of BluetoothManager, so clearing it is
                            // seen through every reference to the class, not only this manager.
                            BluetoothManager.dataHandler = null;
                            owner.bluetoothManager.readThread = null;
                            if (owner.bluetoothManager.connectHandler != null) {
                                owner.bluetoothManager.connectHandler.removeMessages(0);
                                owner.bluetoothManager.connectHandler.getLooper().quit();
                                owner.bluetoothManager.connectHandler = null;
                                owner.bluetoothManager.unpackThread = null;
                            }
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            // Quitting this handler's looper stops it from handling later
                            // messages, but the current call still runs to its end, including the
                            // reconnect logic below.
                            getLooper().quit();
                            owner.bluetoothManager.lastError = 2;
                            owner.bluetoothManager.openLock.unlock();
                            break;
                        }
                    case 3: {
                            if (!owner.bluetoothManager.opened) {
                                BtLog.e("BluetoothCommManager", "already closed device");
                                owner.bluetoothManager.openLock.unlock();
                                break;
                            }
                            if (owner.bluetoothManager.setupThread != null) {
                                owner.bluetoothManager.setupThread.cancel();
                                owner.bluetoothManager.setupThread = null;
                            }
                            if (owner.bluetoothManager.writeThread != null) {
                                owner.bluetoothManager.writeThread.cancel();
                                owner.bluetoothManager.writeThread = null;
                            }
                            BluetoothManager.dataHandler = null;
                            owner.bluetoothManager.readThread = null;
                            if (owner.bluetoothManager.connectHandler != null) {
                                owner.bluetoothManager.connectHandler.removeMessages(0);
                                owner.bluetoothManager.connectHandler.getLooper().quit();
                                owner.bluetoothManager.connectHandler = null;
                                owner.bluetoothManager.unpackThread = null;
                            }
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }

                            BtLog.d("BluetoothCommManager", "send open 7");
                            // Only state 3 opens ackCondition here, because a send may still be
                            // waiting for its ACK when the link drops.
                            owner.bluetoothManager.ackCondition.open();

                            getLooper().quit();
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.lastError = 3;
                            break;
                        }
                    case 4: {
                            if (!owner.bluetoothManager.opened) {
                                BtLog.e("BluetoothCommManager", "already closed device");
                                owner.bluetoothManager.openLock.unlock();
                                break;
                            }
                            if (owner.bluetoothManager.setupThread != null) {
                                owner.bluetoothManager.setupThread.cancel();
                                owner.bluetoothManager.setupThread = null;
                            }
                            if (owner.bluetoothManager.writeThread != null) {
                                owner.bluetoothManager.writeThread.cancel();
                                owner.bluetoothManager.writeThread = null;
                            }
                            BluetoothManager.dataHandler = null;
                            owner.bluetoothManager.readThread = null;
                            if (owner.bluetoothManager.connectHandler != null) {
                                owner.bluetoothManager.connectHandler.removeMessages(0);
                                owner.bluetoothManager.connectHandler.getLooper().quit();
                                owner.bluetoothManager.connectHandler = null;
                                owner.bluetoothManager.unpackThread = null;
                            }
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            getLooper().quit();
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.lastError = 4;
                            break;
                        }
                    case 5: {
                            if (!owner.bluetoothManager.opened) {
                                BtLog.e("BluetoothCommManager", "already closed device");
                                owner.bluetoothManager.openLock.unlock();
                                break;
                            }
                            if (owner.bluetoothManager.setupThread != null) {
                                owner.bluetoothManager.setupThread.cancel();
                                owner.bluetoothManager.setupThread = null;
                            }
                            if (owner.bluetoothManager.writeThread != null) {
                                owner.bluetoothManager.writeThread.cancel();
                                owner.bluetoothManager.writeThread = null;
                            }
                            BluetoothManager.dataHandler = null;
                            owner.bluetoothManager.readThread = null;
                            if (owner.bluetoothManager.connectHandler != null) {
                                owner.bluetoothManager.connectHandler.removeMessages(0);
                                owner.bluetoothManager.connectHandler.getLooper().quit();
                                owner.bluetoothManager.connectHandler = null;
                                owner.bluetoothManager.unpackThread = null;
                            }
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            getLooper().quit();
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.lastError = 5;
                            break;
                        }
                    // A link drop during shutdown counts as the close completing: the ack timer
                    // stops and closeBlock is opened without the per-resource teardown of the
                    // other states.
                    case 6: {

                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.closeBlock.open();
                            owner.bluetoothManager.lastError = 6;
                            break;
                        }
                    default:
                        break;

                }

                // reconnect
                if (owner.bluetoothManager.commMode == 0) {

                    // Master-slave mode tries one reconnect when the drop happened while sending
                    // (3) or receiving (4); duplex mode below does so only for state 3. In any
                    // other recorded state, ReconnectFailCloseThread is started and closeResource
                    // is called.
                    BtLog.d("BluetoothCommManager", "MODE_MASTERSLAVE--mDeviceState_temp =" + owner.bluetoothManager.lastError);
                    if (owner.bluetoothManager.lastError == 3
                            || owner.bluetoothManager.lastError == 4) {
                        mDeviceState_temp = owner.bluetoothManager.lastError;

                        // Resources are released with closeResourceForReconnect before
                        // openDeviceForReconnect reopens the stored deviceMac; a negative result
                        // means the reconnect failed.
                        owner.bluetoothManager.closeResourceForReconnect();
                        int reconnectResult = owner.bluetoothManager.openDeviceForReconnect(owner.bluetoothManager.deviceMac);
                        if (reconnectResult < 0) {
                            // reconnect fail
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            if (owner.bluetoothManager.exchangeTimer != null) {
                                owner.bluetoothManager.exchangeTimer.cancel();
                                owner.bluetoothManager.exchangeTimer = null;
                            }
                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "MODE_MASTERSLAVE--mDownLoadCondition open--8");

                                Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                DownloadErrorThread.start();
                                return;
                            } else {
                                if (owner.bluetoothManager.commMode == 0) {
                                    {
                                        if (owner.bluetoothManager.exchanging) {
                                            owner.bluetoothManager.exchanging = false;
                                        }
                                    }
                                    Thread RetryThread = new ReconnectFailCloseThread(this);
                                    RetryThread.start();
                                } else if (owner.bluetoothManager.commMode == 1) {
                                    Thread duplexRetryThread = new ReconnectFailCloseThread(this);
                                    duplexRetryThread.start();
                                }
                            }
                        } else {
                            BtLog.d("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful--not send data again--");

                            // reconnect successful
                            // reset mDeviceState to the state before reconnect
                            BtLog.d("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                    + mDeviceState_temp);
                            // The state at the drop is restored. If it was 3, currentComData is
                            // resent with the usual rollback by 8 and a fresh ack timer.
                            // scanTimedOut is then set, so a later timeout in state 3 takes the
                            // branch for the period after a reconnect instead of reconnecting
                            // again.
                            owner.bluetoothManager.setSessionState(mDeviceState_temp);
                            if (mDeviceState_temp == 3) {

                                try {
                                    // With no frame to resend, the restored state stays and the
                                    // method returns. stateLock is released on leaving the
                                    // synchronized block, and openLock was already unlocked in the
                                    // state case.
                                    if (owner.bluetoothManager.currentComData == null) {
                                        BtLog.e("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful--commdata==null--1");

                                        return;
                                    }
                                    owner.bluetoothManager.currentComData.getCount();

                                    owner.bluetoothManager.setSessionState(3);
                                    BtLog.e("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful--timeout, resend data");

                                    int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                    int resendNum = tmpSendFramNUm - 8;
                                    FrameUtil.setSendFrameNumber((short) resendNum);
                                    BtLog.e("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful--resend data framNumber="
                                            + FrameUtil.getSendFrameNumber());
                                    if (owner.bluetoothManager.ackTimer != null) {
                                        owner.bluetoothManager.ackTimer.cancel();
                                        owner.bluetoothManager.ackTimer = null;
                                    }
                                    owner.bluetoothManager.ackTimer = new Timer();
                                    owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);

                                    owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                    FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);

                                    owner.bluetoothManager.scanTimedOut = true;
                                } catch (NullPointerException npe) {
                                    BtLog.e("BluetoothCommManager", "MODE_MASTERSLAVE--reconnect successful--commdata==null--2");
                                }
                            }
                        }
                    } else {
                        // close the device
                        if (owner.bluetoothManager.commMode == 0) {
                            if (owner.bluetoothManager.exchanging) {
                                owner.bluetoothManager.exchanging = false;
                            }
                            ReconnectFailCloseThread closeThread = new ReconnectFailCloseThread(this);
                            closeThread.start();
                        } else if (owner.bluetoothManager.commMode == 1) {
                            ReconnectFailCloseThread duplexCloseThread = new ReconnectFailCloseThread(this);
                            duplexCloseThread.start();
                        }
                        // closeResource runs after the close thread has started and while
                        // stateLock is still held.
                        owner.bluetoothManager.closeResource();
                    }
                } else if (owner.bluetoothManager.commMode == 1) {
                    // Duplex mode reconnects only after a drop in state 3, with the same restore
                    // and resend as above; a drop while receiving closes the session.
                    BtLog.d("BluetoothCommManager", "MODE_DUPLEX--mDeviceState_temp=" + owner.bluetoothManager.lastError);

                    if (owner.bluetoothManager.lastError == 3) {
                        mDeviceState_temp = owner.bluetoothManager.lastError;
                        owner.bluetoothManager.closeResourceForReconnect();
                        int reconnectResult = owner.bluetoothManager.openDeviceForReconnect(owner.bluetoothManager.deviceMac);
                        if (reconnectResult < 0) {
                            // reconnect fail
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            if (owner.bluetoothManager.exchangeTimer != null) {
                                owner.bluetoothManager.exchangeTimer.cancel();
                                owner.bluetoothManager.exchangeTimer = null;
                            }
                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "MODE_DUPLEX--mDownLoadCondition open--8");

                                Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                DownloadErrorThread.start();
                                return;
                            } else {
                                if (owner.bluetoothManager.commMode == 0) {
                                    {
                                        if (owner.bluetoothManager.exchanging) {
                                            owner.bluetoothManager.exchanging = false;
                                        }
                                    }
                                    Thread RetryThread = new ReconnectFailCloseThread(this);
                                    RetryThread.start();
                                } else if (owner.bluetoothManager.commMode == 1) {
                                    Thread duplexRetryThread = new ReconnectFailCloseThread(this);
                                    duplexRetryThread.start();
                                }
                            }
                        } else {
                            BtLog.d("BluetoothCommManager", "MODE_DUPLEX--reconnect successful--not send data again--");

                            // reconnect successful
                            // reset mDeviceState to the state before reconnect
                            BtLog.d("BluetoothCommManager", "MODE_DUPLEX--reconnect successful-set DeviceState to before reconnect,DeviceState="
                                    + mDeviceState_temp);
                            owner.bluetoothManager.setSessionState(mDeviceState_temp);
                            if (mDeviceState_temp == 3) {

                                try {
                                    if (owner.bluetoothManager.currentComData == null) {
                                        BtLog.e("BluetoothCommManager", "MODE_DUPLEX--reconnect successful--commdata==null--1");

                                        return;
                                    }
                                    owner.bluetoothManager.currentComData.getCount();

                                    owner.bluetoothManager.setSessionState(3);
                                    BtLog.e("BluetoothCommManager", "MODE_DUPLEX--reconnect successful--timeout, resend data");

                                    int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                    int resendNum = tmpSendFramNUm - 8;
                                    FrameUtil.setSendFrameNumber((short) resendNum);
                                    BtLog.e("BluetoothCommManager", "MODE_DUPLEX--reconnect successful--resend data framNumber="
                                            + FrameUtil.getSendFrameNumber());
                                    if (owner.bluetoothManager.ackTimer != null) {
                                        owner.bluetoothManager.ackTimer.cancel();
                                        owner.bluetoothManager.ackTimer = null;
                                    }
                                    owner.bluetoothManager.ackTimer = new Timer();
                                    owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);

                                    owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                    FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);

                                    owner.bluetoothManager.scanTimedOut = true;
                                } catch (NullPointerException npe) {
                                    BtLog.e("BluetoothCommManager", "MODE_DUPLEX--reconnect successful--commdata==null--2");
                                }
                            }
                        }
                    } else {
                        // close the device
                        if (owner.bluetoothManager.commMode == 0) {
                            if (owner.bluetoothManager.exchanging) {
                                owner.bluetoothManager.exchanging = false;
                            }
                            ReconnectFailCloseThread closeThread = new ReconnectFailCloseThread(this);
                            closeThread.start();
                        } else if (owner.bluetoothManager.commMode == 1) {
                            ReconnectFailCloseThread duplexCloseThread = new ReconnectFailCloseThread(this);
                            duplexCloseThread.start();
                        }
                        owner.bluetoothManager.closeResource();
                    }
                }
            }
            return;
        } else {
            // Any other arg1 is an error code. The ResultCode starts from a fixed code and
            // message, then both its code and error code are overwritten with arg1, so
            // RecvErrorThread receives the raw value.
            ResultCode code = new ResultCode(8,
                    "Unknown Error, call closeResource and open device again.");
            code.setCode(result.arg1);
            code.setErrorCode(result.arg1);

            // Stays 0 unless arg1 is 7. It is read only by the NAK paths, which also require arg1
            // to be 7.
            int frameNumTmp = 0;
            // A frame format error resets the parser: the state goes back to STX, both queues are
            // emptied and the partial frame buffer is replaced after its serial is saved for the
            // NAK. openLock is released before bufferLock is taken and taken again after it is
            // left, so both are never held together on this path.
            if (result.arg1 == 7) {
                BtLog.e("BluetoothCommManager", "ctrlThead--FRAMEFORMAT ERROR,code=" + result.arg1);
                owner.bluetoothManager.openLock.unlock();
                synchronized (owner.bluetoothManager.bufferLock) {
                    owner.bluetoothManager.parseState = FrameState.STX;
                    owner.bluetoothManager.sendQueue.clear();
                    owner.bluetoothManager.receiveQueue.clear();

                    frameNumTmp = owner.bluetoothManager.frameBuffer.getSerial();
                    BtLog.e("BluetoothCommManager", "ctrlThead--FRAMEFORMAT ERROR,frameNum =" + frameNumTmp);
                    owner.bluetoothManager.frameBuffer = new CommPacket();
                    owner.bluetoothManager.frameSequence = 0;
                }

                owner.bluetoothManager.openLock.lock();
            }

            BtLog.d("BluetoothCommManager", "DeviceState=" + owner.bluetoothManager.getSessionState());
            // The error is then handled by session state. States 0 and 1 ignore it through the
            // final unlock.
            switch (owner.bluetoothManager.getSessionState()) {
                case 1:
                case 0:
                    break;
                case 5: {
                        BtLog.e("BluetoothCommManager", "2--cancel failed!");
                        BtLog.e("BluetoothCommManager", "2--mCancelCount=" + owner.bluetoothManager.ackRetries);

                        owner.bluetoothManager.ackRetries++;
                        // Error results in the cancel state count toward the same ackRetries limit
                        // as wrong cancel replies. The third failure gives up and reports through
                        // CancelFailThread.
                        if (owner.bluetoothManager.ackRetries > 2) {
                            {
                                // Giving up here also cancels exchangeTimer and clears exchanging
                                // before CancelFailThread starts. The give-up after a wrong cancel
                                // answer in the receive path does neither.
                                owner.bluetoothManager.resetTimeouts();
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }

                                if (owner.bluetoothManager.exchangeTimer != null) {
                                    owner.bluetoothManager.exchangeTimer.cancel();
                                    owner.bluetoothManager.exchangeTimer = null;
                                }
                                owner.bluetoothManager.openLock.unlock();
                                BtLog.e("BluetoothCommManager", "2--Cancel repeat>2, return failed");

                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                    owner.bluetoothManager.downloadCondition.open();
                                    BtLog.d("BluetoothCommManager", "mDownLoadCondition open--14");

                                    Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                    DownloadErrorThread.start();
                                    return;
                                } else {
                                    if (owner.bluetoothManager.exchanging) {
                                        owner.bluetoothManager.exchanging = false;
                                    }
                                    CancelFailThread cancelThread = new CancelFailThread(this);
                                    cancelThread.start();
                                    return;
                                }
                            }
                        } else {
                            // The retry resends the cancel frame with a one-second ack timeout, as
                            // in the receive path; cancel frames are sent without rolling back the
                            // frame number.
                            BtLog.e("BluetoothCommManager", "2--repeat send Cancel ");
                            owner.bluetoothManager.ackTimeout = 1000;
                            // cancel frame
                            CommFrame cancelData = new CommFrame((byte) 67, null);

                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }

                            owner.bluetoothManager.ackTimer = new Timer();
                            owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager),
                                                                     owner.bluetoothManager.ackTimeout);

                            owner.bluetoothManager.exchangeData(cancelData);
                        }
                        break;
                    }
                case 2: {
                        // In state 2 a format error is answered with a NAK only when
                        // abortRequested is set, and the flag is cleared after sending. The NAK
                        // uses the saved serial plus one, so serial 12 gives 13, and the shared
                        // send number is restored afterwards.
                        if (result.arg1 == 7) {
                            BtLog.d("BluetoothCommManager", "STATE_CONNECTED--lrcError=" + owner.bluetoothManager.abortRequested);
                            if (owner.bluetoothManager.abortRequested) {
                                BtLog.d("BluetoothCommManager", "STATE_CONNECTED--LRC ERROR,send NAK");
                                CommFrame nakData = new CommFrame((byte) 78, null);
                                int frameCount = FrameUtil.getSendFrameNumber();
                                FrameUtil.setSendFrameNumber((short) (frameNumTmp + 1));

                                owner.bluetoothManager.exchangeData(nakData);
                                FrameUtil.setSendFrameNumber((short) frameCount);
                                owner.bluetoothManager.abortRequested = false;
                            }

                        } else {
                            // Any other error while connected stops the ack timer, releases
                            // openLock and fails a running download. Outside a download nothing is
                            // reported.
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.openLock.unlock();

                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--9");
                            }
                            return;
                        }
                        break;
                    }
                case 3: {
                        // Code 14 is the wait-data timeout, going by the logs. A master-slave
                        // exchange is failed once through TimeoutRecvThread. Execution then
                        // still falls into the resend logic below.
                        if (result.arg1 == 14) {

                            BtLog.d("BluetoothCommManager", "wait data timeout--state=STATE_SENDING");

                            if (!owner.bluetoothManager.downloading
                                    && owner.bluetoothManager.commMode == 0
                                    && owner.bluetoothManager.exchanging) {
                                owner.bluetoothManager.exchanging = false;

                                Thread waitDataTimeOutThread = new TimeoutRecvThread(this);
                                waitDataTimeOutThread.start();
                            }
                        }

                        // Resend ladder for a send without an ACK. While retryCount is below 3 and
                        // no reconnect has happened (scanTimedOut false), the frame is resent, so
                        // from 0 there are three resends. The next failure reconnects and resends
                        // once. After that one more resend is allowed through retryCount2, and the
                        // failure after that closes the session.
                        if (owner.bluetoothManager.retryCount < 3 && !owner.bluetoothManager.scanTimedOut) {
                            BtLog.e("BluetoothCommManager", "timeout, resend data");

                            int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                            int resendNum = tmpSendFramNUm - 8;
                            FrameUtil.setSendFrameNumber((short) resendNum);
                            BtLog.e("BluetoothCommManager", "resend data framNumber=" + FrameUtil.getSendFrameNumber());
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            owner.bluetoothManager.ackTimer = new Timer();

                            owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);

                            owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                            FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);

                            owner.bluetoothManager.retryCount++;
                        } else {
                            // Before reconnecting, ackCondition is opened to release whatever
                            // waits on it. openLock is dropped while closeResourceForReconnect and
                            // openDeviceForReconnect run under stateLock, and it is taken again on
                            // both outcomes so the final unlock stays balanced.
                            if (!owner.bluetoothManager.scanTimedOut) {
                                owner.bluetoothManager.retryCount = 0;
                                owner.bluetoothManager.resetTimeouts();
                                BtLog.d("BluetoothCommManager", "STATE_SEND - Recv timeout SendData Times too many!- stopResolve");

                                BtLog.d("BluetoothCommManager", "send open 7");
                                owner.bluetoothManager.ackCondition.open();

                                owner.bluetoothManager.openLock.unlock();
                                int reconnectResult;
                                synchronized (owner.bluetoothManager.stateLock) {
                                    owner.bluetoothManager.closeResourceForReconnect();
                                    reconnectResult = owner.bluetoothManager.openDeviceForReconnect(owner.bluetoothManager.deviceMac);
                                }
                                // A failed reconnect is reported as in the disconnect path, and
                                // the break leads to the final unlock.
                                if (reconnectResult < 0) {
                                    owner.bluetoothManager.openLock.lock();
                                    // reconnect fail
                                    if (owner.bluetoothManager.ackTimer != null) {
                                        owner.bluetoothManager.ackTimer.cancel();
                                        owner.bluetoothManager.ackTimer = null;
                                    }
                                    if (owner.bluetoothManager.exchangeTimer != null) {
                                        owner.bluetoothManager.exchangeTimer.cancel();
                                        owner.bluetoothManager.exchangeTimer = null;
                                    }

                                    if (owner.bluetoothManager.downloading) {
                                        owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                        owner.bluetoothManager.downloadCondition.open();
                                        BtLog.d("BluetoothCommManager", "mDownLoadCondition open--10");

                                        Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                        DownloadErrorThread.start();
                                    } else {
                                        {
                                            {
                                                if (owner.bluetoothManager.exchanging) {
                                                    owner.bluetoothManager.exchanging = false;
                                                }
                                            }
                                            ReconnectFailCloseThread sendTimeoutCloseThread = new ReconnectFailCloseThread(this);
                                            sendTimeoutCloseThread.start();
                                        }
                                    }
                                    break;
                                } else {
                                    owner.bluetoothManager.openLock.lock();
                                    // The resend happens only if opened is true after the reopen.
                                    // It then restores state 3, resends with the rollback by 8 and
                                    // sets scanTimedOut; otherwise neither the state nor the
                                    // counters change here.
                                    if (owner.bluetoothManager.opened == true) {// reconnect
                                                                                // successful

                                        // reset mDeviceState to the state before reconnect
                                        owner.bluetoothManager.setSessionState(3);

                                        BtLog.e("BluetoothCommManager", "reconnect successful--timeout, resend data");

                                        int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                        int resendNum = tmpSendFramNUm - 8;
                                        FrameUtil.setSendFrameNumber((short) resendNum);
                                        BtLog.e("BluetoothCommManager", "reconnect successful--resend data framNumber="
                                                + FrameUtil.getSendFrameNumber());
                                        if (owner.bluetoothManager.ackTimer != null) {
                                            owner.bluetoothManager.ackTimer.cancel();
                                            owner.bluetoothManager.ackTimer = null;
                                        }
                                        owner.bluetoothManager.ackTimer = new Timer();
                                        owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager),
                                                                                 owner.bluetoothManager.ackTimeout);

                                        owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                        FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);

                                        BtLog.d("BluetoothCommManager", "set reconnected=true--1");
                                        owner.bluetoothManager.scanTimedOut = true;
                                    }
                                }

                            } else if (owner.bluetoothManager.retryCount2 >= 1) {
                                // Second failure after a reconnect: the session is torn down
                                // completely. The state goes to 0, retryCount2 and scanTimedOut
                                // are cleared, both timers stop, and connectBroadcastThread is
                                // quit. The static connection-state receiver is then unregistered.
                                owner.bluetoothManager.retryCount2 = 0;
                                owner.bluetoothManager.resetTimeouts();
                                BtLog.d("BluetoothCommManager", "STATE_SEND-reconnect--send reach max 2");

                                owner.bluetoothManager.ackCondition.open();

                                owner.bluetoothManager.setSessionState(0);
                                owner.bluetoothManager.scanTimedOut = false;
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                if (owner.bluetoothManager.exchangeTimer != null) {
                                    owner.bluetoothManager.exchangeTimer.cancel();
                                    owner.bluetoothManager.exchangeTimer = null;
                                }
                                if (owner.bluetoothManager.connectBroadcastThread != null) {
                                    owner.bluetoothManager.connectBroadcastThread.quit();
                                    owner.bluetoothManager.connectBroadcastThread = null;
                                } else {
                                    BtLog.d("BluetoothCommManager", "broadcastThreadConnect=null");
                                }
                                BtLog.d("BluetoothCommManager", "ctrlThread()--ConnectStateReceiverRegistered="
                                        + BluetoothManager.connectStateReceiverRegistered);

                                // Android's unregisterReceiver throws IllegalArgumentException for
                                // a receiver that is not registered. The flag is cleared only when
                                // the call succeeds, so a failed attempt leaves it true.
                                if (BluetoothManager.connectStateReceiverRegistered) {
                                    try {
                                        BluetoothManager.appContext2.unregisterReceiver(BluetoothManager.connectStateReceiver);
                                        BluetoothManager.connectStateReceiverRegistered = false;
                                    } catch (IllegalArgumentException e) {
                                        BtLog.d("BluetoothCommManager", "Receiver not registered--14--");
                                    } catch (Exception e) {
                                        BtLog.d("BluetoothCommManager", "--unknown Exception catched--60--");
                                    }
                                }

                                BtLog.e("BluetoothCommManager", "reconnect--send reach max 2, set STATE_DISCONNECT");
                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                    owner.bluetoothManager.downloadCondition.open();
                                    BtLog.d("BluetoothCommManager", "mDownLoadCondition open--11");

                                    Thread DownloadErrorThread = new DownloadErrorNotifier(owner.bluetoothManager);
                                    DownloadErrorThread.start();
                                } else {
                                    if (owner.bluetoothManager.exchanging) {
                                        owner.bluetoothManager.exchanging = false;
                                    }

                                    Thread failThread = new ReconnectFailCloseThread(this);
                                    failThread.start();
                                }
                                // openLock is released around closeResource and taken again, so
                                // the final unlock still matches the lock taken at the top.
                                owner.bluetoothManager.openLock.unlock();

                                owner.bluetoothManager.closeResource();
                                owner.bluetoothManager.openLock.lock();

                            } else {
                                // First failure after a reconnect: one more resend with the
                                // rollback by 8, counted in retryCount2.
                                BtLog.e("BluetoothCommManager", "reconnect successful--timeout, resend data");

                                int tmpSendFramNUm = FrameUtil.getSendFrameNumber();
                                int resendNum = tmpSendFramNUm - 8;
                                FrameUtil.setSendFrameNumber((short) resendNum);
                                BtLog.e("BluetoothCommManager", "reconnect successful--resend data framNumber="
                                        + FrameUtil.getSendFrameNumber());
                                if (owner.bluetoothManager.ackTimer != null) {
                                    owner.bluetoothManager.ackTimer.cancel();
                                    owner.bluetoothManager.ackTimer = null;
                                }
                                owner.bluetoothManager.ackTimer = new Timer();
                                owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);

                                owner.bluetoothManager.exchangeData(owner.bluetoothManager.currentComData);
                                FrameUtil.setSendFrameNumber((short) tmpSendFramNUm);

                                owner.bluetoothManager.retryCount2++;
                            }
                        }
                        break;
                    }
                case 4: {
                        // Same NAK rule as in state 2, answering the frame whose serial was saved
                        // during the parser reset.
                        if (result.arg1 == 7) {
                            BtLog.d("BluetoothCommManager", "STATE_RECVING--lrcError=" + owner.bluetoothManager.abortRequested);
                            if (owner.bluetoothManager.abortRequested) {
                                BtLog.d("BluetoothCommManager", "STATE_RECVING--LRC ERROR,send NAK");
                                CommFrame nakData = new CommFrame((byte) 78, null);
                                int frameCount = FrameUtil.getSendFrameNumber();
                                FrameUtil.setSendFrameNumber((short) (frameNumTmp + 1));
                                owner.bluetoothManager.exchangeData(nakData);
                                FrameUtil.setSendFrameNumber((short) frameCount);
                                owner.bluetoothManager.abortRequested = false;
                            }
                        } else {

                            // Other errors end the wait for a reply: timeouts and both timers stop
                            // and openLock is released, so every path below returns instead of
                            // breaking.
                            owner.bluetoothManager.resetTimeouts();
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            if (owner.bluetoothManager.exchangeTimer != null) {
                                owner.bluetoothManager.exchangeTimer.cancel();
                                owner.bluetoothManager.exchangeTimer = null;
                            }

                            owner.bluetoothManager.openLock.unlock();

                            // A wait-data timeout during a download sets DOWNLOAD_TIMEOUT without
                            // starting an error thread. In master-slave mode it is reported only
                            // for an open exchange, which it closes. In duplex mode a timeout
                            // while receiving is not reported.
                            if (result.arg1 == 14) {
                                BtLog.d("BluetoothCommManager", "wait data timeout--state=STATE_RECVING");
                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_TIMEOUT;
                                    owner.bluetoothManager.downloadCondition.open();
                                    BtLog.d("BluetoothCommManager", "mDownLoadCondition open--12");
                                    return;
                                }

                                BtLog.d("BluetoothCommManager", "ctrlThead:timeout,commMode=" + owner.bluetoothManager.commMode + ",isExchanging="
                                        + owner.bluetoothManager.exchanging);
                                if (owner.bluetoothManager.commMode == 0) {
                                    if (owner.bluetoothManager.exchanging == true) {
                                        owner.bluetoothManager.exchanging = false;
                                    } else {
                                        return;
                                    }

                                    Thread timeoutThreadRecv = new TimeoutRecvThread(this);
                                    timeoutThreadRecv.start();
                                }
                            } else {
                                // Other error codes fail a download through DownloadErrorNotifier.
                                // Otherwise the exchange is closed and RecvErrorThread reports the
                                // ResultCode, except for code 5, which clears exchanging without
                                // any report.
                                if (owner.bluetoothManager.downloading) {
                                    owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                    owner.bluetoothManager.downloadCondition.open();
                                    BtLog.d("BluetoothCommManager", "mDownLoadCondition open--13");

                                    Thread downloadErrorThread2 = new DownloadErrorNotifier(owner.bluetoothManager);
                                    downloadErrorThread2.start();
                                    return;
                                }
                                if (owner.bluetoothManager.exchanging) {
                                    owner.bluetoothManager.exchanging = false;
                                }
                                if (code.getCode() == 5) {
                                    return;
                                }
                                Thread recvErrorThread = new RecvErrorThread(this, code);
                                recvErrorThread.start();
                            }
                            return;
                        }
                        break;
                    }
                case 6: {
                        // Errors during shutdown count toward disconnectRetries just like a wrong
                        // answer. From 0, the third failure stops both timers, releases openLock,
                        // opens closeBlock and fails a running download. Earlier failures resend
                        // the shutdown frame with a one-second ack timeout.
                        BtLog.e("BluetoothCommManager", "shutdown failed!");

                        owner.bluetoothManager.disconnectRetries++;
                        if (owner.bluetoothManager.disconnectRetries > 2) {
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }
                            if (owner.bluetoothManager.exchangeTimer != null) {
                                owner.bluetoothManager.exchangeTimer.cancel();
                                owner.bluetoothManager.exchangeTimer = null;
                            }

                            owner.bluetoothManager.openLock.unlock();
                            owner.bluetoothManager.closeBlock.open();

                            if (owner.bluetoothManager.downloading) {
                                owner.bluetoothManager.downloadState = DownloadState.DOWNLOAD_ERROR;
                                owner.bluetoothManager.downloadCondition.open();
                                BtLog.d("BluetoothCommManager", "mDownLoadCondition open--15");
                                return;
                            }
                            if (owner.bluetoothManager.exchanging) {
                                owner.bluetoothManager.exchanging = false;
                            }
                            return;
                        } else {
                            owner.bluetoothManager.ackTimeout = 1000;
                            // shutdown frame
                            CommFrame shutdownData = new CommFrame((byte) 83, null);
                            if (owner.bluetoothManager.ackTimer != null) {
                                owner.bluetoothManager.ackTimer.cancel();
                                owner.bluetoothManager.ackTimer = null;
                            }

                            owner.bluetoothManager.ackTimer = new Timer();
                            owner.bluetoothManager.ackTimer.schedule(new AckTimeoutTask(owner.bluetoothManager), owner.bluetoothManager.ackTimeout);
                            owner.bluetoothManager.exchangeData(shutdownData);
                            owner.bluetoothManager.openLock.unlock();
                            return;
                        }
                    }
                default:
                    return;
            }
        }
        // Reached only by paths that end a case with break. It releases the openLock taken at the
        // top, so any code that unlocked earlier must either return or lock again before it gets
        // here.
        owner.bluetoothManager.openLock.unlock();
    }
}
