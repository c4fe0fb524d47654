package com.dorsaza.bluetooth.comm.api;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dorsaza.robert.comm.api.CalibrateParamCallback;
import com.dorsaza.robert.comm.api.CommunicationManagerBase;
import com.dorsaza.tms_for_noack.Downloader;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

/**
 *         蓝牙通信处理类
 *
 */
public class BluetoothCommManager extends CommunicationManagerBase
{
    private BluetoothAdapter defaultAdapter;

    BluetoothAdapter bluetoothAdapter;

    Lock mainLock2 = null;

    Lock connectLock = null;

    private boolean connectAborted = false;

    // Error codes
    public static final int ERR_INVALID_ADDRESS = -1;

    public static final int ERR_TIMEOUT2 = -3;

    public static final int ERROR_TIMEOUT = -12;

    private static boolean aclDisconnected = false;

    static ConditionVariable aclDisconnectCondition = new ConditionVariable();

    private static BroadcastReceiver connectStateReceiver = new DisconnectReceiver();

    private static boolean connectStateReceiverRegistered = false;

    int recvCount = 0;

    ConditionVariable closeSignal = null;

    int exchangeRetry = 0;

    private HandlerThread broadcastThreadConnect = null;

    private Timer scanTimeoutTimer;

    double calibrateX;

    double calibrateY;

    private String calibrateKey;

    Downloader downloader;

    private boolean downloadFinished;

    static Context appContext3;

    static BluetoothDevice currentDevice;

    private UnpackDataThread2 unpackThread = null;
    Timer ackTimer = null;
    boolean pairFailed = false;
    boolean bondRequested;
    private boolean breakCalibrate;
    boolean calibrated;
    FrameState protocolState;
    boolean deviceLinked = false;
    private boolean connected = false;
    CalibrateParamCallback calibrateCallback;
    private int lastErrorCode;
    private int frameNumber;
    ConnectThread2 setupConnectionThread;
    BluetoothCommParam boundParam;
    static short defaultParamNumber = -1;
    static short defaultParamThird = -1;
    static short defaultParamSecond = -1;
    boolean downloadFlag;
    Handler sendHandler = null;
    static Handler ackHandler;
    private boolean running = false;
    long ackTimeout = 1000L;
    CommPacket frameBuffer;
    boolean exchangeStarted;
    byte frameSeq;
    private CtrlThread2 ctrlThread = null;
    Object bufferLock;
    boolean userBreak;
    ArrayList sendQueue;
    ArrayList receiveQueue;
    boolean connectFin;
    private short frameLength;
    boolean closing = false;
    boolean closeRequested = false;
    int communicationMode = -1;
    static boolean closing2;

    public static final int STATE_ACTIVE = 2;
    ExchangeThread2 cleanupWorker;

    public static final String EXTRA_PAIRING_VARIANT = "android.bluetooth.device.extra.PAIRING_VARIANT";

    /**
     * 解析接收到的原始数据，每收完一帧就发送给处理线程
     */
    @SneakyThrows
    public void unpackFrame(byte[] bs, int argLen) {
        // Bytes from every call are appended to one shared queue under bufferLock, and the parser
        // state persists between calls. A frame split across several reads therefore resumes where
        // the previous call stopped.
        synchronized (bufferLock) {
            for (int i = 0; i < argLen; i++) {
                sendQueue.add(Byte.valueOf(bs[i]));
            }
            BtLog.d("BluetoothCommManager_noAck", "UnPackBluetoothFrame," +
                    " rawDataList.size=" + sendQueue.size() + ",curUnpackState=" + protocolState);
            // Each pass consumes at most one byte, except the step from FRAMEDATA to FRAMELRC,
            // which consumes none. The loop ends when the queue is empty, with protocolState left
            // at whatever field comes next.
            while (sendQueue.size() != 0) {
                switch (protocolState) {
                    case STX:
                        BtLog.d("BluetoothCommManager_noAck", "STX");
                        // A wrong byte throws straight away and leaves the byte at the head of
                        // sendQueue. protocolState, frameSeq and receiveQueue also keep their
                        // values; this method never resets them on an error.
                        if ((Byte) sendQueue.get(0) == 0x02) {
                            frameBuffer.setStx((Byte) sendQueue.get(0));
                            sendQueue.remove(0);
                            protocolState = FrameState.FRAMETYPE;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "STX is wrong!");
                            FrameException exception = new FrameException("STX is wrong!");
                            exception.setErrorCode(-1);
                            throw exception;
                        }
                        break;
                    case FRAMETYPE:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMETYPE");
                        BtLog.d("BluetoothCommManager_noAck", "FRAMETYPE=" + sendQueue.get(0));
                        if ((Byte) sendQueue.get(0) == 0x50 || (Byte) sendQueue.get(0) == 0x53
                                || (Byte) sendQueue.get(0) == 0x41 || (Byte) sendQueue.get(0) == 0x4e
                                || (Byte) sendQueue.get(0) == 0x4d || (Byte) sendQueue.get(0) == 0x44
                                || (Byte) sendQueue.get(0) == 0x43) {
                            // frameSeq is the running XOR check value. It covers the frame type,
                            // both frame number bytes, both length bytes and every data byte, but
                            // not STX, the check byte itself or ETX.
                            frameSeq ^= (Byte) sendQueue.get(0);
                            frameBuffer.setFrameType((Byte) sendQueue.get(0));
                            sendQueue.remove(0);
                            protocolState = FrameState.FRAMENUMBER_HI;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "FrameType is wrong!");
                            FrameException exception = new FrameException("FrameType is wrong!");
                            exception.setErrorCode(-3);
                            throw exception;
                        }
                        break;
                    case FRAMENUMBER_HI:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMENUMBER_HI," +
                                "FRAMENUMBER_HI=" + ((Byte) sendQueue.get(0) & 0xFF));

                        frameSeq ^= (Byte) sendQueue.get(0);

                        this.frameNumber = 0x0000;
                        // The high byte is shifted into bits 8 to 15, and the mask drops the sign
                        // extension of a negative byte. For example, bytes 0x01 then 0x2C give
                        // 0x0100 | 0x002C = 300.
                        this.frameNumber = ((Byte) sendQueue.get(0) << 8) & 0xFF00;

                        sendQueue.remove(0);
                        protocolState = FrameState.FRAMENUMBER_LO;
                        break;
                    case FRAMENUMBER_LO:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMENUMBER_LO," +
                                "FRAMENUMBER_LO=" + ((Byte) sendQueue.get(0) & 0xFF));
                        // Only the low 8 bits are ORed in, so a byte of 0xFF adds 255 and does not
                        // set the high bits to all ones.
                        this.frameNumber |= (Byte) sendQueue.get(0) & 0x00FF;

                        BtLog.d("BluetoothCommManager_noAck", "RcvFrameNumber=" + frameNumber);
                        frameSeq ^= (Byte) sendQueue.get(0);
                        sendQueue.remove(0);
                        frameBuffer.setFrameNumber(this.frameNumber);
                        protocolState = FrameState.FRAMELENGTH_HI;
                        break;
                    case FRAMELENGTH_HI:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMELENGTH_HI");
                        frameSeq ^= (Byte) sendQueue.get(0);
                        this.frameLength = 0;
                        // The high byte is sign-extended into a short. Any high byte of 0x80 or
                        // above makes frameLength negative, and the range check below then rejects
                        // it. The largest accepted length is 0x7FFF.
                        this.frameLength = (short) ((Byte) sendQueue.get(0) << 8);
                        sendQueue.remove(0);
                        protocolState = FrameState.FRAMELENGTH_LO;

                        break;
                    case FRAMELENGTH_LO:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMELENGTH_LO");


                        // The low byte is masked before the OR. For example, 0x01 then 0xFF gives
                        // 0x01FF = 511; 0x00 then 0x10 gives 16.
                        this.frameLength |= ((Byte) sendQueue.get(0) & 0x00FF);
                        BtLog.d("BluetoothCommManager_noAck", "frameLength=" + this.frameLength);

                        if ((this.frameLength >= 0) && (this.frameLength <= 65534)) {

                            frameSeq ^= (Byte) sendQueue.get(0);
                            sendQueue.remove(0);
                            frameBuffer.setFrameLength(this.frameLength);
                            protocolState = FrameState.FRAMEDATA;
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "FrameLength is wrong!");
                            FrameException exception = new FrameException("FrameLength is wrong!");
                            exception.setErrorCode(-2);
                            throw exception;
                        }

                        break;
                    case FRAMEDATA:

                        //如果要读的数据还没读完，就接着读
                        if (receiveQueue.size() < frameBuffer.getFrameLength()) {
                            frameSeq ^= (Byte) sendQueue.get(0);

                            receiveQueue.add((Byte) sendQueue.get(0));
                            sendQueue.remove(0);
                        }
                        //读完了
                        if (receiveQueue.size() == frameBuffer.getFrameLength()) {
                            BtLog.d("BluetoothCommManager_noAck", "FRAMEDATA--read all data=" + receiveQueue.size());
                            frameBuffer.setFrameData(receiveQueue);
                            protocolState = FrameState.FRAMELRC;
                        }


                        break;

                    case FRAMELRC:

                        BtLog.d("BluetoothCommManager_noAck", "FRAMELRC");
                        byte f3 = (Byte) sendQueue.get(0);
                        sendQueue.remove(0);
                        int calcLRC = frameSeq & 0xFF;
                        int compareLRC = f3 & 0xFF;
                        BtLog.d("BluetoothCommManager_noAck", " calcLRC:" + calcLRC
                                + " compareLRC:" + compareLRC);

                        // On a match frameSeq is reset to 0, ready for the next frame. On a
                        // mismatch frameSeq is left unchanged.
                        if (frameSeq == f3) {
                            frameBuffer.setLrc(f3);
                            frameSeq = 0x00;
                            protocolState = FrameState.FRAMEETX;
                        } else {
                            int i = frameSeq & 0xFF;
                            FrameException exception = new FrameException(
                                    "FrameLRC is wrong! calcLRC:" + i + " compareLRC:" + compareLRC);


                            // pairFailed is written under mainLock2 because closeDevice2 and
                            // cancelExchange also work under that lock.
                            mainLock2.lock();
                            pairFailed = true;
                            mainLock2.unlock();
                            exception.setErrorCode(-4);
                            throw exception;
                        }
                        break;

                    case FRAMEETX:
                        BtLog.d("BluetoothCommManager_noAck", "FRAMEETX");
                        if ((Byte) sendQueue.get(0) == 0x03) {
                            frameBuffer.setEtx((Byte) sendQueue.get(0));
                            sendQueue.remove(0);
                            BtLog.d("BluetoothCommManager_noAck", "rawDataList size=" + sendQueue.size());
                        } else {
                            BtLog.d("BluetoothCommManager_noAck", "ETX is wrong!");
                            FrameException exception = new FrameException("ETX is wrong!");
                            exception.setErrorCode(-5);
                            throw exception;
                        }

                        // The data is copied into a new list because receiveQueue is cleared for
                        // the next frame. CommFrame must not share that queue.
                        ArrayList<Byte> dataList = new ArrayList<Byte>();

                        for (int i = 0; i < receiveQueue.size(); i++) {
                            dataList.add((Byte) receiveQueue.get(i));
                        }
                        CommFrame stata = new CommFrame(frameBuffer.getFrameType(), dataList);
                        stata.setFrameNumber(frameBuffer.getFrameNumber());
                        receiveQueue.clear();
                        // The parser is reset here for the next frame. Any bytes still in
                        // sendQueue are parsed as the start of a new frame on the next loop pass.
                        this.protocolState = FrameState.STX;
                        frameBuffer = new CommPacket();

                        mainLock2.lock();
                        if (ackHandler != null) {
                            // State STATE_ACTIVE (2) becomes 4, and closing is set before the
                            // frame is posted to ackHandler. If ackHandler is null, the completed
                            // frame is dropped.
                            if (getState() == STATE_ACTIVE) {
                                setState(4);
                                closing = true;
                            }
                            BtLog.d("BluetoothCommManager_noAck", "UnPackBluetoothFrame-send data handle event");

                            Message tempmsg = ackHandler.obtainMessage();
                            tempmsg.arg1 = 0;
                            tempmsg.obj = stata;
                            tempmsg.sendToTarget();
                        }
                        mainLock2.unlock();
                        break;
                }
            }
        }
    }

    public synchronized void closeDevice2(boolean closeAllThread) {
        mainLock2.lock();
        if (!this.connected) {
            BtLog.d("BluetoothCommManager_noAck", "closeDevice(boolean needShutDown)--not open");
            mainLock2.unlock();
            return;
        }
        BtLog.e("BluetoothCommManager_noAck", "closing device");
        // These flags are raised before the 20 ms pause, so other threads can see that a close is
        // in progress before resources are released.
        closing2 = true;
        this.closeRequested = true;


        try {

            Thread.sleep(20);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }

        this.running = false;
        if (downloadFlag) {
            if (downloader != null) {
                downloader.downloadEnd();
            }
        }
        if (closeAllThread) {
            if (exchangeStarted)
                exchangeStarted = false;
            setState(6);
            connectAborted = true;
            recvCount = 0;
            // Frame type 83 is sent with a 1000 ms ack timeout to tell the other side the link is
            // closing.
            CommFrame f = new CommFrame((byte) 83, null);
            ackTimeout = 1000;
            exchangeData3(f);

            // mainLock2 is released while blocking, so the thread that opens closeSignal can take
            // the lock. The wait has no timeout. close() re-arms the signal for the next close.
            mainLock2.unlock();
            closeSignal.block();// 阻塞closeSignal，直至open()
            closeSignal.close();
            mainLock2.lock();
        }

        // Timers, handler loopers and worker threads are stopped here, and their fields are
        // nulled, so a later open starts fresh.
        if (ackTimer != null) {
            ackTimer.cancel();
            ackTimer = null;
        }

        if (ackHandler != null) {
            ackHandler.removeMessages(0);
            ackHandler.getLooper().quit();
            ackHandler = null;
            this.ctrlThread = null;
        }
        if (sendHandler != null) {
            this.sendHandler.removeMessages(0);
            this.sendHandler.getLooper().quit();
            this.sendHandler = null;
            this.unpackThread = null;

        }
        if (setupConnectionThread != null) {
            this.setupConnectionThread.cancel5();
            ConnectThread2 thread_temp = setupConnectionThread;
            try {
                thread_temp.interrupt();
            } catch (Exception keepTrying) {
                BtLog.d("BluetoothCommManager_noAck", "Exception-1-thread_temp.interrupt Exception:" + keepTrying);
            }

            setupConnectionThread = null;
        }
        if (cleanupWorker != null) {
            cleanupWorker.cancel4();
        }

        long tempTime1 = System.currentTimeMillis();
        BtLog.d("BluetoothCommManager_noAck", "close--wait ACL disconnect broadcast");
        // The wait is up to 3000 ms when the ACL disconnect broadcast has not arrived yet, and 500
        // ms when it already has. close() afterwards resets the condition for the next close.
        if (!aclDisconnected)
            aclDisconnectCondition.block(3000);
        else
            aclDisconnectCondition.block(500);
        try {

            Thread.sleep(100);
        } catch (InterruptedException e1) {

            e1.printStackTrace();
        }
        aclDisconnectCondition.close();

        if (broadcastThreadConnect != null) {
            broadcastThreadConnect.quit();
            this.broadcastThreadConnect = null;
        } else {
            BtLog.d("BluetoothCommManager_noAck", "broadcastThreadConnect=null");
        }

        BtLog.d("BluetoothCommManager_noAck", "closeResource()--ConnectStateReceiverRegistered=" + connectStateReceiverRegistered);
        if (connectStateReceiverRegistered) {
            String errorCatch = "--unknown Exception catched--56--";
            // IllegalArgumentException is what unregisterReceiver throws for a receiver that is
            // not registered. In that case, and for any other exception, the registered flag stays
            // true.
            try {
                appContext3.unregisterReceiver(connectStateReceiver);

                connectStateReceiverRegistered = false;
            } catch (IllegalArgumentException e) {

                errorCatch = "Receiver not registered--13--";
                BtLog.d("BluetoothCommManager_noAck", errorCatch);
            } catch (Exception e) {
                BtLog.d("BluetoothCommManager_noAck", errorCatch);
            }
        }
        this.deviceLinked = false;
        resetState();
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "closeDevice:downloadFlag=true,reset it");
            downloadFlag = false;
            downloadFinished = true;
        }
        communicationMode = -1;
        exchangeStarted = false;
        lastErrorCode = -1;
        bondRequested = false;
        currentDevice = null;
        downloadFlag = false;
        if (this.scanTimeoutTimer != null) {
            BtLog.d("BluetoothCommManager_noAck", "cancel mScanTimeoutTimer--8");
            this.scanTimeoutTimer.cancel();
            this.scanTimeoutTimer = null;
        }


        long tempTime2 = System.currentTimeMillis();
        long tempTime2minus1 = tempTime2 - tempTime1;
        BtLog.d("BluetoothCommManager_noAck", "tempTime2=" + tempTime2 +
                ",tempTime1=" + tempTime1 + ",tempTime2-tempTime1=" + tempTime2minus1);
        // If no ACL disconnect was seen and less than 2000 ms has passed since the wait began, a
        // further 1000 ms is waited so the link can drop.
        if (!aclDisconnected && tempTime2minus1 < 2000) {
            {
                try {

                    Thread.sleep(1000);
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
        }
        // aclDisconnected is static and must be reset here. Otherwise the next close would use the
        // short 500 ms wait without a new broadcast.
        aclDisconnected = false;// 不要漏了这个..
        connectLock = null;
        mainLock2.unlock();


        BtLog.d("BluetoothCommManager_noAck", "closing device end");

    }

    /**
     * 打断正在进行的打开流程
     */
    @Override
    public void breakOpenProcess() {
        BtLog.d("BluetoothCommManager_noAck", "breakOpenProcess");
        this.userBreak = true;
    }

    /**
     * 标定蓝牙串口通讯的传输速度，以获取设备的操作参数
     *
     * @param identifiers（对安卓设备来说是identifiers）
     * @param cpcb         标定蓝牙速度后会向该对象返回标定结果（标定过程中，会向该对象返回标定进度信息）
     * @return 是否标定成功
     */
    @Override
    public boolean calibrateCommParameter(String identifiers, CalibrateParamCallback cpcb) {
        BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter begin!!");
        this.calibrateCallback = cpcb;
        // A null identifier fails at once. It does not set the busy flag, and the callback is told
        // on a separate thread.
        if (identifiers == null) {
            if (cpcb != null) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--identifiers==null");
                this.calibrateKey = "identifiers==null";
                new CalibrateNullNotifier(this, this.calibrateKey).start();
            }
            this.calibrated = false;
            return false;
        }
        // calibrated is a busy flag. It is set while a calibration runs and cleared on every
        // return path below, so a second concurrent call is refused.
        if (this.calibrated) {
            if (cpcb != null) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--is Calibrating now, can't calibrate again!");
                this.calibrateKey = "is Calibrating now, can't calibrate again!";
                new CalibrateBusyNotifier(this, this.calibrateKey).start();
            }

            return false;
        }
        this.calibrated = true;
        this.breakCalibrate = false;
        double calibrateAX = 0.0;
        // calibrateAX is the total progress weight: 0 + 1 + ... + 12 = 78.
        for (int i = 0; i <= 12; i++) {
            calibrateAX += i;
        }
        double calibrateBX = 0.0;
        for (int i = 0; i <= 12; i++) {
            // breakCalibrate is checked only at the start of each attempt. An attempt already in
            // progress, including its 3 s pause, runs to the end.
            if (this.breakCalibrate) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--exit beacuse stopCalibrate()");
                if (cpcb != null) {
                    this.calibrateKey = "stopCalibrate successful";
                    new CalibrateStopNotifier(this, this.calibrateKey).start();
                }
                this.calibrated = false;
                return false;
            }
            // Parameter numbers 0 to 12 are tried in order. Number 0 is reported as the default.
            this.boundParam = new BluetoothCommParam((short) (i + 0));
            BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--try use PARAMETER_NUMBER_"
                    + this.boundParam.getBluetoothParamNumber());
            // Progress is the running sum over the total. For example, after i = 3, calibrateX = 6
            // and calibrateY = 78.
            calibrateBX += i;
            if (cpcb != null) {
                this.calibrateKey = i == 0 ? "try use PARAMETER_NUMBER_DEFAULT to open"
                        : ("try use PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " to open");
                this.calibrateX = calibrateBX;
                this.calibrateY = calibrateAX;
                new CalibrateProgressNotifier(this, this.calibrateKey).start();
            }
            closeResource();
            BluetoothDevice calibrateDevice = null;

            // getRemoteDevice throws IllegalArgumentException for an address that is not a valid
            // Bluetooth address. Nothing here catches it, and calibrated would stay true.
            calibrateDevice = this.bluetoothAdapter.getRemoteDevice(identifiers);
            String tempResult = null;
            // Any existing bond is removed before each attempt, so every parameter is tried from
            // an unpaired state.
            if (calibrateDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                try {
                    tempResult = !ClsUtils.removeBond(calibrateDevice.getClass(), calibrateDevice) ? "cancel pair failed"
                            : "cancel pair Success";
                } catch (Exception e) {
                    e.printStackTrace();
                    tempResult = "cancel pair Exception";
                }
            } else
                tempResult = "not paired";
            BtLog.d("BluetoothCommManager_noAck", tempResult);

            try {

                // This 3000 ms pause runs for every attempt, so a full pass over all 13 parameters
                // waits at least 39 s.
                Thread.sleep(3000);
            } catch (InterruptedException e) {

                e.printStackTrace();
            }
            if (tryOpenDevice2(identifiers, this.boundParam) == 0) {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " is ok");
                closeResource();
                if (cpcb != null) {
                    String result;
                    // When the default succeeds, boundParam is replaced with the static default
                    // values. This happens only when a callback was given.
                    if (i == 0) {
                        result = "PARAMETER_NUMBER_DEFAULT is ok";
                        this.boundParam = new BluetoothCommParam(defaultParamNumber,
                                defaultParamSecond, defaultParamThird);
                    } else
                        result = "PARAMETER_NUMBER_" + this.boundParam.getBluetoothParamNumber() + " is ok";

                    this.calibrateKey = result;
                    new CalibrateSuccessNotifier(this, this.calibrateKey).start();
                } else {
                    BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--cpcb=null,return directly");
                }
                this.calibrated = false;
                return true;
            } else {
                BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--PARAMETER_NUMBER_"
                        + this.boundParam.getBluetoothParamNumber() + " is failed");
                if (cpcb != null) {
                    this.calibrateKey = i == 0 ? "PARAMETER_NUMBER_DEFAULT is failed"
                            : ("PARAMETER_NUMBER_"
                            + this.boundParam.getBluetoothParamNumber() + " is failed");
                    new CalibrateFailureNotifier(this, this.calibrateKey).start();
                }
            }
        }
        BtLog.d("BluetoothCommManager_noAck", "calibrateCommParameter--sorry...all para is failed,");
        if (cpcb != null) {
            this.calibrateKey = "all PARAMETER_NUMBER failed";
            new CalibrateAllFailedNotifier(this, this.calibrateKey).start();
        }
        this.calibrated = false;
        return false;
    }

    @Override
    public void cancelDownload() {

    }

    /**
     * 取消交换数据，用于防止无限等待数据的接收
     *
     * @return 0 表示已发出取消命令，负值表示无法取消
     */
    @Override
    public int cancelExchange() {
        // Return codes: -2 means not open, -4 means downloading, -3 means a cancel is already in
        // progress (state 5), and 0 means the cancel frame was sent.
        mainLock2.lock();
        BtLog.e("BluetoothCommManager_noAck", "cancelExchange");
        if (!this.connected) {
            BtLog.e("BluetoothCommManager_noAck", "exhangeData Device is not open");
            mainLock2.unlock();
            return -2;
        }
        if (downloadFlag) {
            BtLog.e("BluetoothCommManager_noAck", "cancelExchange: is downloading state,you cann't do anything ");
            mainLock2.unlock();
            return -4;
        }
        // State 5 marks a cancel in progress, and it is set just below. This stops a second cancel
        // frame from being sent.
        if (getState() == 5) {
            BtLog.e("BluetoothCommManager_noAck", "canceling ,can't cancel exchange again");
            mainLock2.unlock();
            return -3;
        }
        if (this.exchangeStarted)
            this.exchangeStarted = false;
        setState(5);
        connectAborted = true;
        exchangeRetry = 0;
        // Frame type 67 is sent with a 1000 ms ack timeout while mainLock2 is still held.
        CommFrame f = new CommFrame((byte) 67, null);
        ackTimeout = 1000;
        exchangeData3(f);
        mainLock2.unlock();
        return 0;
    }
}
