/*
 * Searches for audio link settings under which test packets can be sent and answered at a high
 * enough rate. A worker thread calls runParameterSearch, which walks every combination of volume,
 * repeat count, frame length and send baud rate. For each combination it opens the controller at
 * the first usable sample rate, sends the parameter block to the device, then sends the large,
 * medium and small test buffers repeatedly until the success rate is settled. Controller callbacks
 * run on another thread and report back through flags guarded by waitLock, waking the blocked
 * worker. Results are kept in a TreeMap keyed by success rate, and progress and status reach the
 * listener through the handler.
 */
package com.dorsaza.robert.comm.adapter;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import com.dorsaza.robert.comm.control.CCommController;
import com.dorsaza.robert.comm.control.CCommControllerEx;
import com.dorsaza.robert.comm.control.CommListener;
import com.dorsaza.robert.comm.control.Logger;
import com.dorsaza.robert.comm.setting.AudioCommParam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

/**
 音频数据传输适配器
 <p>
 依次尝试采样率、帧长度、波特率、重复次数和音量的组合，
 打开控制器和设备后反复收发测试数据，找出收发成功率达标的参数。
 <p>
 测试在独立线程中进行，结果通过 Handler 回调给监听器。
 */
public class AudioCommAdapter extends BaseCommAdapter implements CommListener {
    
    /**
     日志文件名
     */
    private static final String LOG_FILE_NAME = "W-AudioCommAdapter.txt";
    
    /**
     基础等待超时时间，3秒
     */
    private static final int BASE_WAIT_TIMEOUT = 3000;
    
    /**
     打开设备时外加的等待超时时间，6秒
     */
    private static final int OPEN_DEVICE_EXTRA_TIMEOUT = 6000;
    
    /**
     默认的数据包字节长度
     */
    protected static final short DATA_LENGTH = 512;
    
    /**
     默认的帧长度
     */
    protected static final short SYMBOL_LENGTH = 3675;
    
    /**
     音频通讯控制器
     */
    protected CCommController controller = null;
    
    /**
     *   调用者传入的应用上下文
     */
    protected Context context = null;
    
    /**
     *   适配结果监听器
     */
    protected CommEventListener listener = null;
    
    /**
     *   参数适配线程
     */
    protected CommAdaptThread listenThread = null;
    
    /**
     向监听器投递回调消息的 Handler
     */
    protected CommAdaptListenHandler handler = null;
    
    /**
     *   HandlerThread对象
     */
    protected HandlerThread handlerThread = null;
    
    /**
     *   同步锁对象
     */
    protected Object lock = new Object();
    
    /**
     *   onError 回调的错误码
     */
    protected int errorCode = 0;
    
    /**
     *   音频通讯适配器参数对象
     */
    protected AudioCommParam param = new AudioCommParam();
    
    /**
     *   以成功率为键保存的测试结果
     */
    protected TreeMap results = new TreeMap();
    
    /**
     测试用数据包列表
     */
    protected List dataBuffers = new ArrayList();
    
    /**
     测试数据包，大
     */
    protected byte[] largeBuffer = new byte[DATA_LENGTH];
    
    /**
     测试数据包，中
     */
    protected byte[] mediumBuffer = new byte[DATA_LENGTH / 2];
    
    /**
     测试数据包，小
     */
    protected byte[] smallBuffer = new byte[DATA_LENGTH / 4];
    
    /**
     采样率
     */
    protected List sampleRates = new ArrayList();
    
    /**
     帧长度
     */
    protected List frameLengths = new ArrayList();
    
    /**
     波特率
     */
    protected List baudRates = new ArrayList();
    
    /**
     保留列表，当前未使用
     */
    protected List scratchList = new ArrayList();
    
    /**
     重复次数
     */
    protected List repeatCounts = new ArrayList();
    
    /**
     音量大小
     */
    protected List volumes = new ArrayList();
    
    /**
     *   完成的进度
     */
    protected int progressDone = 0;
    
    /**
     *   进度总数
     */
    protected int progressTotal = 0;
    
    /**
     *   每组参数所用进度数
     */
    protected int progressPerStep = 0;
    
    /**
     *   是否已经取消
     */
    protected boolean cancelled = false;
    
    
    
    //region other private param
    
    /**
     是否正在等待回调
     */
    private boolean waitingForResponse = false;
    
    /**
     *   等待对象
     */
    private Object waitLock = new Object();
    
    /**
     *    是否收到参数应答
     */
    private boolean parameterReceived = false;
    
    /**
     *   是否收到数据
     */
    private boolean dataReceived = false;
    
    /**
     打开设备时是否追加额外的等待时间，设备首次打开成功后置为 false
     */
    private boolean openTimeoutPending = true;
    
    //endregion other private param
    
    
    
    
    
    //region Constructor
    
    /**
     用于设置默认参数，初始化
     */
    public AudioCommAdapter(
        CCommController controller,
        Context context)
    {
        this.controller = controller;
        this.context = context;
        
        // Only the context is mandatory; a null controller is replaced with a CCommControllerEx
        // just below, so the controller is checked after assignment rather than rejected.
        if (this.context == null) {
            throw new IllegalArgumentException("AudioCommAdapter : constructor arguments are invalid ; "
            + "context = " + context);
        }
        
        if (this.controller == null) {
            this.controller = new CCommControllerEx();
        }
        
        // In this class only the constructor calls initParams, so the lists built there carry over
        // to every later start(), including a sampleRates list that tryOpenController has cut down
        // to one entry.
        initParams();
    }
    
    //endregion Constructor
    
    
    
    
    
    //region private methods
    
    /**
     private 方法，重置标志位
     */
    private void resetFlags() {
        // Clears the outcome of the previous exchange so a flag or error code left by an earlier
        // callback is not read as the answer to the next send; both callers run this while holding
        // waitLock, just before sending.
        parameterReceived = false;
        dataReceived = false;
        errorCode = 0;
    }
    
    //endregion private methods
    
    
    
    
    
    //region protected methods
    
    /**
     估算以指定速率传输指定长度数据所需的毫秒数
     */
    protected int calcTransferTimeout(
        int sampleRate,
        int dataLength)
    {
        // Callers pass a baud rate as the rate argument. The data is counted as dataLength plus 10
        // bytes of 11 units each, plus 46, then turned into milliseconds with integer division:
        // 512 bytes at 1000 give (522 * 11 + 46) * 1000 / 1000 = 5788 ms, and 8 bytes at 1000 give
        // 244 ms.
        return ((dataLength + 10) * 11 + 46) * 1000 / sampleRate;
    }
    
    /**
     依次尝试采样率打开控制器，成功后只保留该采样率
     <p>
     返回 0 成功，-2 已取消，-3 所有采样率都打开失败
     */
    protected int tryOpenController(AudioCommParam param) {
        int paramSampleRate = 0;
        
        // Only the sample rate is varied here; every other setting in param was already fixed by
        // runParameterSearch.
        for (Iterator i = sampleRates.iterator(); i.hasNext(); ) {
            if (cancelled) {
                return -2;
            }
            
            paramSampleRate = (Integer)i.next();
            
            // 采样率与波特率之比过小时跳过
            if (paramSampleRate / param.getSendBaudRate() < 4) {
                // The ratio uses integer division, so 44100 / 3300 = 13 passes, while a rate below
                // four times the send baud rate, such as 12000 / 3300 = 3, is skipped without an
                // open attempt.
                continue;
            }
            
            // Play and record always use the same rate.
            param.setPlaySampleRate(paramSampleRate);
            param.setRecordSampleRate(paramSampleRate);
            
            handler.sendInfo("Try open controller.", param.copy());
            // This adapter is passed as the CommListener, so the controller's callbacks are what
            // feed tryOpenDevice and tryExchangeData.
            if (controller.open(param, context, this) == 0) {
                handler.sendInfo("Open controller success.", param.copy());
                Logger.shareInstance().writeLog(LOG_FILE_NAME, "try open success."
                + paramSampleRate);
                // Once a rate opens, the list shrinks to that single rate, so every later
                // combination in this and any later run tries only it; if it then fails to open,
                // this method returns -3 and the whole search stops.
                sampleRates.clear();
                sampleRates.add(paramSampleRate);
                return 0;
            }
        }
        
        // Also reached when every rate was skipped by the ratio check.
        handler.sendInfo("Open controller failure.", param.copy());
        return -3;
    }
    
    //endregion protected methods
    
    
    
    
    
    //region protected methods
    
    /**
     计算一次收发的等待时间
     <p>
     发送和接收两个方向上的数据与 8 字节开销的传输时间之和，再加上基础等待时间
     */
    protected int calcOpenTimeout(
        AudioCommParam param,
        int dataLength)
    {
        // Example with both baud rates at 1000 and 512 bytes: each direction is 5788 + 244 = 6032
        // ms, so the wait is 6032 + 6032 + 3000 = 15064 ms; at a baud rate of 15 the 512-byte part
        // alone is 5788000 / 15 = 385866 ms.
        short receiveBaudRate = param.getReceiveBaudRate();
        short sendBaudRate = param.getSendBaudRate();
        
        int sendTimeout
            = calcTransferTimeout(sendBaudRate, dataLength)
            + calcTransferTimeout(sendBaudRate, 8);
        
        int receiveTimeout
            = calcTransferTimeout(receiveBaudRate, dataLength)
            + calcTransferTimeout(receiveBaudRate, 8);
        
        int openTimeout
            = sendTimeout
            + receiveTimeout
            + BASE_WAIT_TIMEOUT;
        
        return openTimeout;
    }
    
    /**
     发送一包数据并等待应答
     <p>
     返回 0 表示收到数据，-7 表示控制器未打开，-3000 表示超时或已取消，其他为错误码
     */
    protected int tryExchangeData(
        byte[] buffer,
        int waitTimeout)
    {
        // The whole exchange runs under waitLock; waitForResponse releases it while waiting, which
        // is what lets onData and onError on the callback thread take the lock, set their flags
        // and wake this thread.
        synchronized (waitLock) {
            if (controller.isOpened()) {
                if (cancelled) {
                    return -3000;
                }
                
                // Cleared before sending, so only callbacks for this packet count.
                resetFlags();
                
                int ret = controller.sendData(buffer);
                if (ret != 0) {
                    // A nonzero send result is passed up unchanged; tryExchangeDataTest treats -9
                    // and -10 as interruptions and any other value as one failed try.
                    return ret;
                }
                
                if (!waitForResponse(waitTimeout)) {
                    Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryExchangeData waitfor timeout..."
                    + waitTimeout);
                    return -3000;
                }
                
                // dataReceived is checked before errorCode, so a data callback wins even if an
                // error was reported during the same wait.
                if (dataReceived) {
                    return 0;
                }
                
                // A wake with neither flag set, as from stopThreads through wakeWaiter, also ends
                // here as -3000.
                return errorCode != 0 ? errorCode : -3000;
            }
            
            return -7;
        }
    }
    
    /**
     重复收发同一数据包，最多 MAX_TRY_COUNT 次，统计成功率并保存到 results
     <p>
     返回 0 成功，-1 失败，-2 已取消或设备不可用
     */
    protected int tryExchangeDataTest(
        byte[] buffer,
        TestParam testParam)
    {
        // testExchangeData reuses one TestParam for all buffers, so the counts are cleared here
        // while the param the caller set is kept.
        testParam.reset();
        
        // The wait per try is computed once from the param's baud rates and this buffer's length.
        int waitTimeout
            = calcOpenTimeout(testParam.param, buffer.length);
        
        Logger.shareInstance().writeLog(LOG_FILE_NAME, "Calc ExchangeData Wait Timeout = "
        + waitTimeout);
        
        // Each pass is one send-and-wait try; the loop ends only through the returns below or the
        // break at MAX_TRY_COUNT.
        for (int i = 0; ; i++) {
            int ret = tryExchangeData(buffer, waitTimeout);
            
            // Progress is progressDone plus the try number, so for each buffer it counts up again
            // from progressDone + 1.
            handler.sendProgress(progressDone + i + 1, progressTotal);
            
            // Checked after the try, so a stop() during a wait ends the test with -2 instead of
            // recording the forced -3000 as a failure.
            if (cancelled) {
                return -2;
            }
            
            switch (ret) {
                case 0:
                    testParam.successCount += 1;
                    break;
                // -10 and -9 from sendData abort the test like a cancellation; every other nonzero
                // code falls through and counts as a failed try.
                case -10:
                case -9:
                    return -2;
            }
            
            testParam.totalCount += 1;
            testParam.successRate = (double)testParam.successCount / testParam.totalCount;
            
            // The best rate still reachable if every remaining try up to MAX_TRY_COUNT succeeds;
            // successRateLimit below is the rate already secured even if all remaining tries fail.
            // Example: after 10 tries with 7 successes the best reachable is (20 - 10 + 7) / 20 =
            // 0.85, below the threshold, so the test fails early.
            double rightSuccessRateLimit
                = (double)(TestParam.MAX_TRY_COUNT
                - testParam.totalCount
                + testParam.successCount)
                / TestParam.MAX_TRY_COUNT;
            double successRateLimit
                = (double)testParam.successCount / TestParam.MAX_TRY_COUNT;
            
            //region stop conditions
            
            if (testParam.successCount == 0
                && testParam.totalCount >= TestParam.MIN_FAIL_COUNT)
            {
                // With MIN_FAIL_COUNT at 3, three tries without any success end the test before
                // the MIN_SAMPLE_COUNT check, and nothing is stored in results.
                Logger.shareInstance().writeLog(LOG_FILE_NAME,
                    "tryExchangeDataTest : test continue failure");
                return -1;
            }
            
            if (testParam.totalCount >= TestParam.MIN_SAMPLE_COUNT) {
                // Early success needs successCount / 20 at or above the threshold, which means at
                // least 18 successes, so it cannot fire before the 18th try; it overwrites any
                // entry under the same rate.
                if (successRateLimit >= TestParam.SUCCESS_RATE) {
                    Logger.shareInstance().writeLog(LOG_FILE_NAME,
                        "tryExchangeDataTest : test success early and new param = " + testParam.toString());
                    results.put(testParam.successRate, testParam.copy());
                    return 0;
                }
                else if (rightSuccessRateLimit < TestParam.SUCCESS_RATE)
                {
                    // A failed run is stored only if no entry has the same rate or the stored one
                    // came from fewer tries. A failure here means at least three failed tries out
                    // of at most 20, so its rate is at most 17 / 20 = 0.85, below any passing
                    // entry.
                    TestParam existTestParam = (TestParam)(results.get(testParam.successRate));
                    if (existTestParam != null) {
                        if (existTestParam.totalCount < testParam.totalCount) {
                            results.put(testParam.successRate, testParam.copy());
                            Logger.shareInstance().writeLog(LOG_FILE_NAME,
                                "tryExchangeDataTest : fail but higher rate param = " + testParam.toString());
                        }
                    }
                    else {
                        results.put(testParam.successRate, testParam.copy());
                        Logger.shareInstance().writeLog(LOG_FILE_NAME,
                            "tryExchangeDataTest : fail but first rate param  = " + testParam.toString());
                    }
                    
                    Logger.shareInstance().writeLog(LOG_FILE_NAME,
                        "tryExchangeDataTest : test fail and new param = " + testParam.toString());
                    return -1;
                }
            }
            
            if (testParam.totalCount >= TestParam.MAX_TRY_COUNT) {
                break;
            }
            
            //endregion stop conditions
            
        }
        
        // After MAX_TRY_COUNT tries the tally is stored whatever its rate, replacing any entry
        // under the same key.
        results.put(testParam.successRate, testParam.copy());
        
        if (testParam.successRate >= TestParam.SUCCESS_RATE) {
            Logger.shareInstance().writeLog(LOG_FILE_NAME,
                "tryExchangeDataTest : test max count for success and new param = " + testParam.toString());
            return 0;
        }
        else {
            Logger.shareInstance().writeLog(LOG_FILE_NAME,
                "tryExchangeDataTest : test mac count for failure and new param = " + testParam.toString());
            return -1;
        }
    }
    
    /**
     唤醒等待回调的线程
     */
    protected void wakeWaiter() {
        synchronized (waitLock) {
            // Clearing the flag is what ends the do-while in waitForResponse; notify wakes one
            // waiter, and every caller of waitForResponse here runs from runParameterSearch on the
            // worker thread.
            waitingForResponse = false;
            waitLock.notify();
        }
    }
    
    /**
     填充测试数据
     <p>
     以随机字节填充，前 4 个字节为 0xFF，第 5、6 个字节为其后数据的长度（高位在前）
     */
    protected void fillTestData(byte[] buffer) {
        if (buffer == null) {
            return;
        }
        
        // Each call seeds a new Random from the current millisecond.
        Random rand = new Random(System.currentTimeMillis());
        
        rand.nextBytes(buffer);
        
        // Buffers shorter than 6 bytes keep purely random content with no header.
        if (buffer.length < 6) {
            return ;
        }
        
        buffer[3] = (byte)0xFF;
        
        buffer[2] = (byte)0xFF;
        
        buffer[1] = (byte)0xFF;
        
        buffer[0] = (byte)0xFF;
        
        // Example for the 512-byte buffer: 512 - 6 = 506 = 0x01FA, so byte 4 is 0x01 and byte 5 is
        // 0xFA; the 256- and 128-byte buffers get 250 and 122, both with a high byte of 0.
        short dataLen = (short)(buffer.length - 6);
        
        buffer[4] = (byte)((dataLen >> 8) & 0xFF);
        
        buffer[5] = (byte)(dataLen & 0xFF);
    }
    
    
    /**
     等待回调，超时返回 false
     */
    protected boolean waitForResponse(long timeout) {
        synchronized (waitLock) {
            // Set under waitLock before waiting; onData and onParameter record a response only
            // while it is true, so replies arriving after a timeout are dropped.
            waitingForResponse = true;
            long start = System.currentTimeMillis();
            do {
                try {
                    // wait releases waitLock until notify or the timeout. After an early wake the
                    // loop re-checks the flag: false means a callback or stopThreads woke it and
                    // true is returned; still true means a spurious wake, and it waits again for a
                    // full timeout.
                    waitLock.wait(timeout);
                    if (System.currentTimeMillis() - start < timeout) {
                        continue;
                    }
                    else {
                        // Once the full timeout has passed since start, false is returned even if
                        // a callback cleared the flag at that moment, and the caller treats the
                        // try as timed out.
                        waitingForResponse = false;
                        return false;
                    }
                }
                catch (InterruptedException e) {
                    // An interrupt is only printed; the loop keeps waiting while the flag is still
                    // set.
                    e.printStackTrace();
                }
            }
            while (waitingForResponse);
            
            return true;
        }
    }
    
    //endregion protected methods
    
    
    @Override
    public synchronized boolean setCommEventListener(CommEventListener commEventListener) {
        // The listener cannot be swapped while a search thread is alive; the handler reads it
        // under this same monitor when dispatching.
        if (listenThread != null && listenThread.isAlive()) {
            return false;
        }
        else {
            listener = commEventListener;
            return true;
        }
    }
    
    /**
     测试控制器打开设备
     <p>
     发送参数并等待设备应答
     <p>
     Parameters:
     param  the audio communication parameter.
     <p>
     Return:
     0 成功，-1 失败，-2 已取消或未检测到设备
     */
    protected int tryOpenDevice(AudioCommParam param) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice");
        // The wait is sized for a 64-byte exchange; with both baud rates at 1000 that is 2 * (860
        // + 244) + 3000 = 5208 ms.
        int openTimeout
            = calcOpenTimeout(param, 64);
        
        // Until a device open succeeds in the current search, 6 extra seconds are allowed;
        // runParameterSearch clears the flag after the first success and sets it again at the
        // start of each search.
        if (openTimeoutPending) {
            openTimeout = openTimeout + OPEN_DEVICE_EXTRA_TIMEOUT;
        }
        
        Logger.shareInstance().writeLog(LOG_FILE_NAME, "Calc OpenDevice Wait Timeout = "
        + openTimeout);
        
        // Held while sending the parameter block; waitForResponse releases it so onParameter can
        // set parameterReceived.
        synchronized (waitLock) {
            handler.sendInfo("Try open device.", param);
            
            if (controller.isOpened()) {
                if (cancelled) {
                    Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice but Interrupted.");
                    return -2;
                }
                
                resetFlags();
                
                Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice SendParameter.");
                int ret = controller.sendParameter();
                if (ret != 0) {
                    // -10 is reported as -2 so runParameterSearch stops the search entirely; any
                    // other send failure fails only this combination.
                    if (ret == -10) {
                        Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice SendParameter fail, because of NODEVICEDETECTED.");
                        return -2;
                    }
                    else {
                        Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice SendParameter fail...");
                        return -1;
                    }
                }
                
                
                Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice wait result.");
                // A timeout is only logged; the outcome rests on parameterReceived, which
                // onParameter sets only while the wait is active.
                if (!waitForResponse(openTimeout)) {
                    Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice waitfor timeout...");
                }
                
                Logger.shareInstance().writeLog(LOG_FILE_NAME, "tryOpenDevice wait result = "
                    + parameterReceived);
                
                if (parameterReceived) {
                    handler.sendInfo("Open device success.",param.copy());
                    return 0;
                }
                
                handler.sendInfo("Open device failure.", param.copy());
                return -1;
            }
            
            // Unlike tryExchangeData, which gives -7, a closed controller yields -1 here, so the
            // search just moves to the next combination.
            Logger.shareInstance().writeLog(LOG_FILE_NAME,"tryOpenDevice is not opened...");
            return -1;
        }
    }
    
    
    /**
     初始化测试数据和各参数的候选列表
     */
    protected void initParams() {
        // testExchangeData tries the buffers in list order, largest first.
        fillTestData(largeBuffer);
        fillTestData(mediumBuffer);
        fillTestData(smallBuffer);
        dataBuffers.clear();
        dataBuffers.add(largeBuffer);
        dataBuffers.add(mediumBuffer);
        dataBuffers.add(smallBuffer);
        //sampleRates
        sampleRates.add(44100);
        // Rates are tried in this order, and the first that passes the ratio check and opens is
        // kept; the lists below are nested in runParameterSearch as volume, repeat count, frame
        // length, then baud rate.
        sampleRates.add(48000);
        sampleRates.add(22050);
        sampleRates.add(96000);
        sampleRates.add(50000);
        sampleRates.add(32000);
        sampleRates.add(47250);
        sampleRates.add(50400);
        frameLengths.add(3675);
        frameLengths.add(1837);
        frameLengths.add(918);
        baudRates.add(1000);
        baudRates.add(3300);
        baudRates.add(250);
        baudRates.add(60);
        baudRates.add(15);
        repeatCounts.add(1);
        repeatCounts.add(6);
        volumes.add(1.0f);
        volumes.add(0.2f);
        progressDone = 0;
        
        // 3 buffers times 22 gives 66 units; runParameterSearch advances progressDone by this much
        // after each combination.
        progressPerStep
            = dataBuffers.size() * 22;
        
        // With 2 volumes, 2 repeat counts, 3 frame lengths and 5 baud rates the total is 60 * 66 +
        // 1 = 3961; sample rates are not counted because tryOpenController loops over them within
        // one combination.
        progressTotal
            = volumes.size()
            * repeatCounts.size()
            * frameLengths.size()
            * baudRates.size()
            * progressPerStep
            + 1;
    }
    
    
    /**
     依次以各测试数据包测试收发，任一数据包成功或被中断即返回
     */
    protected int testExchangeData(AudioCommParam param) {
        // tryExchangeDataTest resets this tally's counts on each call, and its param is replaced
        // on each pass below.
        TestParam testParam = new TestParam(this);
        int ret = 0;
        for (Iterator i = dataBuffers.iterator(); i.hasNext(); ) {
            byte[] buffer = (byte[])i.next();
            // The data length follows the buffer being tried, so a stored TestParam records which
            // size passed.
            param.setDataLength((short) buffer.length);
            testParam.param = param.copy();
            
            handler.sendInfo("Try test exchange data.", param.copy());
            
            ret = tryExchangeDataTest(buffer, testParam);
            
            // Reported after each buffer as progressDone + MAX_TRY_COUNT, however many tries were
            // made.
            handler.sendProgress(progressDone + TestParam.MAX_TRY_COUNT, progressTotal);
            
            switch (ret) {
                case -2:
                    handler.sendInfo("Test exchange data interrupted,"
                        + testParam.toString(), testParam.param.copy());
                    return ret;
                // A failure moves on to the next, smaller buffer; if all three fail, the last
                // result, -1, is returned.
                case -1:
                    handler.sendInfo("Test exchange data fail," + testParam.toString(), testParam.param.copy());
                    break;
                case 0:
                    handler.sendInfo("Test exchange data success,"
                        + testParam.toString(), testParam.param.copy());
                    return ret;
                default:
                    Logger.shareInstance().writeLog(LOG_FILE_NAME,
                        "tryExchangeDataOverallTest : tryExchangeDataTest return value error : " + ret);
                    break;
            }
        }
        
        return ret;
    }
    
    
    @Override
    public synchronized boolean start() {
        // Returns false without a listener, while a previous search thread is alive, or without
        // controller or context.
        if (listener == null) {
            return false;
        }
        
        if (listenThread != null && listenThread.isAlive()) {
            return false;
        }
        
        if (controller == null || context == null) {
            return false;
        }
        
        startThreads();
        return true;
    }
    
    @Override
    public synchronized void stop() {
        stopThreads();
    }
    
    protected synchronized void startThreads() {
        // Resets what a previous run left: the cancel flag, stored results and progress.
        cancelled = false;
        
        results.clear();
        
        progressDone = 0;
        
        // The handler is built before the worker starts because the worker reports through it from
        // its first step; getLooper blocks until the new thread has prepared its looper.
        handlerThread
            = new HandlerThread("Robert.AudioCommAdapter.CommAdaptListenHandlerThread");
        handlerThread.setDaemon(true);
        handlerThread.start();
        handler
            = new CommAdaptListenHandler(this, handlerThread.getLooper());
        
        listenThread
            = new CommAdaptThread(this);
        listenThread.setDaemon(true);
        listenThread.start();
    }
    
    protected synchronized void stopThreads() {
        // Setting cancelled and then waking the waiter makes a blocked waitForResponse return at
        // once, and the worker's loops see the flag and unwind with -2.
        cancelled = true;
        wakeWaiter();
        
        if (handlerThread != null) {
            Looper looper = handlerThread.getLooper();
            // Quitting the looper drops messages not yet delivered, so a pending complete or
            // finish message may never reach the listener after stop().
            looper.quit();
            handlerThread = null;
        }
        
        if (listenThread != null) { // 线程释放
            // Joining is skipped on the worker itself, where it would only block for the full
            // timeout; otherwise it waits at most 20 seconds while holding this adapter's monitor.
            if (Thread.currentThread().getId() != listenThread.getId()
                && listenThread.isAlive())
            {
                try {
                    listenThread.join(20 * 1000);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            
            listenThread = null;
        }
        
        // Because results is cleared here, the chosen parameter has to come from the complete
        // message, not from results, once a run ends.
        if (results != null) {
            results.clear();
        }
    }
    
    /**
     遍历所有参数组合，依次打开控制器、打开设备并测试收发
     <p>
     返回 0 成功，-2 已取消，-3 控制器无法打开，其他为最后一组参数的结果
     */
    protected int runParameterSearch() {
        // Each search starts with the extra open-device wait re-armed.
        openTimeoutPending = true;
        // Stays -1 if any candidate list is empty and the loops never run.
        int ret = -1;
        
        for (Iterator j = volumes.iterator(); j.hasNext(); ) {
            float volume = (Float)j.next();
            
            for (Iterator k = repeatCounts.iterator(); k.hasNext(); ) {
                int repeatCount = (Integer)k.next();
                
                for (Iterator l = frameLengths.iterator(); l.hasNext(); ) {
                    int frameLength = (Integer)l.next();
                    
                    for (Iterator m = baudRates.iterator(); m.hasNext(); ) {
                        int baudRate = (Integer)m.next();
                        
                        // All five settings are rewritten on the shared param for each
                        // combination; the data length is reset to 512 because testExchangeData
                        // changes it per buffer.
                        param.setVolume(volume);
                        
                        param.setRepeatCount(repeatCount);
                        
                        param.setFrameLength((short)frameLength);
                        
                        param.setSendBaudRate((short)baudRate);
                        
                        param.setDataLength(DATA_LENGTH);
                        
                        // The controller is opened again for every combination; after the first
                        // success sampleRates holds a single rate.
                        ret = tryOpenController(param);
                        
                        handler.sendProgress(progressDone + 1, progressTotal);
                        
                        if (ret == 0) {
                            ret = tryOpenDevice(param);
                            
                            handler.sendProgress(progressDone + 2, progressTotal);
                            
                            if (ret == 0) {
                                // Cleared after any device open succeeds, so later opens in this
                                // search use the shorter wait.
                                openTimeoutPending = false;
                                ret = testExchangeData(param);
                                
                                if (ret == 0) {
                                    return 0;
                                }
                            }
                        }
                        
                        // Failed combinations still advance progress by a full step.
                        progressDone += progressPerStep;
                        
                        handler.sendProgress(progressDone, progressTotal);
                        
                        // -2 (cancelled or no device detected, from any stage) and -3 (no sample
                        // rate opened) end the search; -1 moves on to the next combination.
                        if (-2 == ret
                            || -3 == ret)
                        {
                            return ret;
                        }
                    }
                }
            }
        }
        
        return ret;
    }
    
    //endregion protected methods
    
    
    
    
    //region implements CommListener
    
    @Override
    public void onCancel(byte[] data) {
        // This callback and onDevicePlugged, onDeviceUnplugged, onMessage, onSend and onShutdown
        // only log and never wake a waiter.
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onCancel");
    }
    
    @Override
    public void onData(byte[] data) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onData");
        
        // Counts only while a wait is active; data arriving after a timeout or outside
        // tryExchangeData is logged and dropped.
        synchronized (waitLock) {
            if (waitingForResponse) {
                dataReceived = true;
                wakeWaiter();
                
                Logger.shareInstance().writeLog(LOG_FILE_NAME,"onData len = " + data.length);
            }
        }
    }
    
    @Override
    public void onDevicePlugged() {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onDevicePlugged");
    }
    
    @Override
    public void onDeviceUnplugged() {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onDeviceUnplugged");
    }
    
    @Override
    public void onError(
        int errCode,
        String errMsg)
    {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onError");
        
        synchronized (waitLock) {
            // errorCode is stored even when nobody waits; resetFlags clears it before the next
            // send, and tryExchangeData returns it only when no data arrived.
            errorCode = errCode;
            
            switch (errCode) {
                default: {
                    // Every error code wakes the waiter, so one error ends the current try early.
                    wakeWaiter();
                    
                    Logger.shareInstance().writeLog(LOG_FILE_NAME,"onError"
                        + " - code = " + errCode
                        + " "          + errMsg);
                    
                    break;
                }
            }
        }
    }
    
    @Override
    public void onMessage(byte[] data) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onMessage");
    }
    
    @Override
    public void onParameter(byte[] data) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onParameter");
        
        synchronized (waitLock) {
            if (waitingForResponse) {
                // tryOpenDevice reads this flag after its wait.
                parameterReceived = true;
                wakeWaiter();
                
                Logger.shareInstance().writeLog(LOG_FILE_NAME,"onParameter len = " + data.length);
            }
        }
    }
    
    @Override
    public void onSend(byte type) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onSend type = "+ type);
    }
    
    @Override
    public void onShutdown(byte[] data) {
        Logger.shareInstance().writeLog(LOG_FILE_NAME,"onShutdown");
    }
    
    //endregion implements CommListener
}
