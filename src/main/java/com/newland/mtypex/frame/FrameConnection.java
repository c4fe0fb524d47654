/*
 * Implements a request/response protocol over a byte stream by wrapping each command in a frame:
 * STX, a BCD length, a command code, a direction symbol, a one-byte serial, the body, ETX and an
 * XOR check byte. A caller thread registers a PendingRequest in a shared map keyed by serial,
 * writes the frame and blocks on that request's lock. ReaderThread parses incoming frames, checks
 * them and hands the body to the matching PendingRequest, which decodes it and wakes the caller.
 * TimeoutThread expires requests that outlive their deadline. Shutdown nulls the map so later
 * sends fail at once, then wakes every waiter.
 */
package com.newland.mtypex.frame;

import com.newland.mtype.DeviceException;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceOutofLineException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.util.Dump;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtype.util.SimIdGenerator;
import com.newland.mtypex.core.ConnectionParams;
import com.newland.mtypex.core.Request2;
import com.newland.mtypex.core.Response2;
import com.newland.mtypex.core.ResponseStatus;
import com.newland.mtypex.core.command.CommandInfo;
import com.newland.mtypex.frame.callback.ResponseCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 基于数据帧封装的连接
 */
public abstract class FrameConnection extends ConnectionBase {

    private static final int FLAG_OPEN = 1;

    /**
     * Shared by every connection instance; serial ids are drawn under it when a PendingRequest is
     * created.
     */
    private static final Object lock = new Object();

    private static DeviceLogger logger = DeviceLoggerFactory.getLogger(FrameConnection.class);

    private static final byte[] STX = new byte[]{2};

    /**
     * Same byte as REQUEST_SYMBOL, so a response payload rebuilt with makePayload(false, ...)
     * matches the received bytes for the LRC check.
     */
    private static final byte[] RESPONSE_SYMBOL = new byte[]{'/'};

    private static final byte[] REQUEST_SYMBOL = new byte[]{'/'};

    private static final byte[] RESPONSE_MARK = new byte[]{'?'};

    private static final byte[] ETX = new byte[]{3};

    private static final int STX_LEN = STX.length;

    private static final int ETX_LEN = ETX.length;

    private static final int FLAG_SET = 1;

    private static final int FLAG_DONE = 2;

    private static final int FLAG_CLOSED = 2;

    /**
     * Length-field minimum: 2 command bytes, 1 symbol, 1 serial and 2 status digits, so every
     * accepted body has at least the two status bytes handleResponse splits off.
     */
    private static final int MIN_RESPONSE_LEN = 2 + 2 + 1 + 1;

    protected static final int MAX_RESPONSE_LEN = 1536;

    /**
     * Default wait of 120000 ms, used when the caller passes a processTime of zero or less.
     */
    private static final long RESPONSE_TIMEOUT_MS = 1000 * 60 * 2;


    /**
     * Serial id to in-flight request. Set to null by shutdown, which is how sendCommand detects a
     * closed connection.
     */
    private Map<Integer, PendingRequest> pendingRequests = Collections.synchronizedMap(new HashMap<Integer, PendingRequest>());

    private SimIdGenerator serialIdGenerator = new SimIdGenerator(254);


    private Boolean closed = false;

    private final ReaderThread readerThread = new ReaderThread();

    private final TimeoutThread timeoutThread = new TimeoutThread();

    private static final int FLAG_READY = 1;

    private static final int FLAG_ERROR = 2;

    public FrameConnection(ConnectionParams params) {
        super(params);
    }

    /**
     * internalCall is true when the reader thread calls this from its own finally block, so it
     * does not interrupt or join itself.
     */
    private void shutdown(boolean internalCall) {
        logger.debug("receiving conn close signal!");
        synchronized (closed) {
            // Only the first caller continues; later calls return, so the cleanup and closeImpl
            // run once.
            if (!closed) {
                closed = true;
            } else {
                return;
            }
        }
        logger.debug("start to close connection!");
        //先通知线程中断
        if (!readerThread.isInterrupted() && !internalCall) {
            readerThread.interrupt();
            try {
                readerThread.join(1000);
            } catch (InterruptedException e) {
                //ignore.
            }
        }
        try {
            Map<Integer, PendingRequest> _tmp;
            synchronized (pendingRequests) {
                // Swapping the field to null first means new sends see a closed connection while
                // the old map is drained.
                _tmp = pendingRequests;
                if (pendingRequests != null) {
                    pendingRequests = null;
                }
            }
            synchronized (_tmp) {
                if (_tmp != null) {
                    for (Integer serialId : _tmp.keySet()) {
                        PendingRequest pendingRequest = _tmp.get(serialId);
                        if (pendingRequest != null) {
                            // Completing with null marks each request done and notifies its
                            // waiting caller, so no sender stays blocked after close.
                            pendingRequest.handleResponse(null);
                        }
                    }
                }
            }
            _tmp.clear();
            this.timeoutThread.interrupt();
        } catch (Exception e) {
            logger.warn("close connection meet error!", e);
        } finally {
            try {
                // In finally so the transport is released even if draining the map or stopping the
                // timeout thread threw.
                closeImpl();
            } catch (Exception e) {
                logger.warn("close implClose meet error!", e);
            }
        }
    }

    /**
     * Subclasses fill the buffer from the transport. The reader loop treats a FrameException from
     * them as a read timeout and goes back to scanning for STX.
     */
    protected abstract int read(byte[] buf) throws InterruptedException;

    protected abstract int read(byte[] buf, int offset, int len) throws InterruptedException;

    protected abstract void closeImpl();

    public abstract void write(byte[] data);

    /**
     * Called by the reader after a malformed frame, with MAX_RESPONSE_LEN, to drop buffered bytes
     * before resynchronising.
     */
    public abstract void discard(int size);


    @Override
    public Response2 sendCommand(Request2 request, long processTime) throws InterruptedException {
        return sendCommand(request, null, processTime);
    }

    /**
     * 发送命令
     */
    @Override
    public Response2 sendCommand(Request2 request, ResponseCallback callback, long processTime) throws InterruptedException {
        CommandInfo commandInfo = getCommandInfo(request);
        // Creating the request assigns its serial id and starts its timeout clock.
        PendingRequest pendingRequest = new PendingRequest(request, callback, processTime);
        Map<Integer, PendingRequest> requests = pendingRequests;
        if (requests == null) {
            return new FailedResult(new DeviceException(-100, "connection already closed!"));
        }
        // Registered before writing, so a response that arrives right after the write already
        // finds its entry.
        requests.put(pendingRequest.serialId, pendingRequest);
        byte[] finalData;
        try {
            finalData = pendingRequest.buildFrame();
        } catch (Exception e) {
            return new FailedResult(e);
        }

        logger.debug("send request[" + Dump.getHexDump(commandInfo.getCode()) + "], full package:" + Dump.getHexDump(finalData));
        // Serialises writes so frames from concurrent senders are not interleaved on the stream.
        synchronized (this) {
            write(finalData);
        }
        // Blocks until a final response, a timeout or shutdown completes the request. Intermediate
        // status-8 responses go to the callback and do not end this wait.
        return pendingRequest.awaitResult();
    }


    /**
     * 收到响应信息
     */
    public void dispatchResponse(byte[] dataOfSerial, byte[] dataFrame) {
        // The map key is the received serial byte taken as unsigned, minus one. A serial byte of
        // 0x05 looks up key 4.
        int intSerialId = (dataOfSerial[0] & 0xff) - 1;
        synchronized (pendingRequests) {
            PendingRequest pendingRequest = pendingRequests.get(intSerialId);
            if (pendingRequest != null) {
                logger.debug("notify request:" + intSerialId + ",data[" + Dump.getHexDump(dataFrame) + "]");
                // Returns false for an intermediate response, so the entry stays registered for
                // the final one.
                boolean handled = pendingRequest.handleResponse(dataFrame);
                if (handled) {
                    pendingRequests.remove(intSerialId);
                }
            } else {
                logger.debug("dataFramePackage not found!by serial:" + intSerialId);
            }
        }
    }

    /**
     * 获取连接状态
     */
    @Override
    public boolean isClosed() {
        return closed;
    }


    /**
     * 关闭连接
     */
    @Override
    public void close() {
        logger.debug("someone try to close connection!");
        shutdown(false);
    }


    protected void startThreads() {
        readerThread.start();
        timeoutThread.start();
    }

    /**
     * Per-command state shared between the sending thread, which waits on lock, and the reader or
     * timeout thread, which completes it.
     */
    private class PendingRequest {
        private int serialId;
        private ResponseCallback callback;
        private Long startTime;
        private Long timeoutMs;
        private volatile boolean done = false;
        private final Object lock;
        private Response2 result;
        private Request2 request;

        private PendingRequest(Request2 request, ResponseCallback callback, Long timeoutMs) {
            this.lock = new Object();
            this.callback = callback;
            this.startTime = System.currentTimeMillis();
            // Only the low 8 bits of this id are written into the frame by buildFrame.
            this.serialId = serialIdGenerator.getId(FrameConnection.lock, 2).intValue();
            this.request = request;
            if (timeoutMs > 0) {
                this.timeoutMs = timeoutMs;
            } else {
                this.timeoutMs = RESPONSE_TIMEOUT_MS;
            }
        }

        /**
         * @param data 此参数为整体数据域
         */
        public boolean handleResponse(byte[] data) {
            synchronized (lock) {
                // Once completed, later calls report handled so callers drop the entry without
                // changing result.
                if (done) {
                    return true;
                }
                boolean allDone = true;
                if (data != null) {
                    byte[] statusBytes = new byte[2];
                    // The first two bytes are ASCII status digits and the rest is content. The
                    // reader always supplies at least two bytes because of MIN_RESPONSE_LEN.
                    byte[] content = new byte[data.length - statusBytes.length];
                    allDone = false;
                    System.arraycopy(data, 0, statusBytes, 0, 2);
                    System.arraycopy(data, 2, content, 0, content.length);
                    try {
                        String statusStr = new String(statusBytes, "iso8859-1");
                        // Parses the two digits as a decimal, so "00" gives 0 and "08" gives 8.
                        // Non-numeric text throws and falls into the catch below as a failed
                        // result.
                        int status = Integer.valueOf(statusStr);
                        logger.debug("receive resp nativeCode:" + status);
                        switch (status) {
                            case 0://正常
                                logger.debug("start unpack response,content[" + Dump.getHexDump(content) + "]");
                                result = decodeResponse(request, content);
                                allDone = true;
                                break;
                            case 7://device invoke timeout
                                ProcessTimeoutException e = new ProcessTimeoutException("device invoke timeout!" + status);
                                result = new FailedResult(e);
                                allDone = true;
                                break;
                            case 8://中间响应：交给回调处理，请求继续等待
                                // The request is not finished here, so allDone stays false. A
                                // callback failure is stored in result while the request stays
                                // registered.
                                if (callback != null) {
                                    try {
                                        callback.onResponse(decodeIntermediate(request, content));
                                    } catch (Exception callbackEx) {
                                        result = new FailedResult(new DeviceRTException(-105, "serialize response failed![" + Dump.getHexDump(data) + "]", callbackEx));
                                    }
                                }
                                break;
                            default://任何失败的返回.
                                DeviceInvokeException dExec = new DeviceInvokeException(statusStr, "device invoke failed!" + status);
                                result = new FailedResult(dExec);
                                allDone = true;
                                break;
                        }
                    } catch (Exception e) {
                        allDone = true;
                        result = new FailedResult(new DeviceRTException(-105, "serialize response failed![" + Dump.getHexDump(data) + "]", e));
                    }
                } else {
                    // Null means timeout or shutdown. The request completes with whatever result
                    // already holds, which is null unless an earlier step set it.
                    allDone = true;
                }
                if (allDone) {
                    logger.debug("notify thread:" + lock + ",serialId:" + serialId);
                    // Notify and done are both set while holding lock. A waiter that has not yet
                    // reached wait sees done and skips waiting, so the wake-up is not lost.
                    lock.notify();
                    done = true;
                }
                return allDone;
            }
        }


        /**
         * Frame is STX, then the payload from makePayload, then one LRC byte computed over the
         * payload only, so STX is not covered by the check.
         */
        public byte[] buildFrame() {
            CommandInfo commandInfo = getCommandInfo(request);
            byte[] serialBytes = new byte[1];
            serialBytes[0] = (byte) (serialId & 0xff);
            byte[] bodyData = encodeRequest(request);
            byte[] message = makePayload(true, serialBytes, commandInfo.getCode(), bodyData);
            byte[] lrc = calcLrc(message);
            // One extra byte for the LRC. For a 10-byte body the payload is 17 bytes and the frame
            // 19.
            byte[] finalData = new byte[STX_LEN + message.length + 1];
            logger.debug("start pack up request...");
            logger.debug("pack up stx[" + Dump.getHexDump(FrameConnection.STX) + "]");
            System.arraycopy(FrameConnection.STX, 0, finalData, 0, STX.length);
            int currentPos = 0 + STX.length;
            logger.debug("pack up payload[" + Dump.getHexDump(message) + "]");
            System.arraycopy(message, 0, finalData, currentPos, message.length);
            currentPos += message.length;
            logger.debug("pack up lrc[" + Dump.getHexDump(lrc) + "]");
            System.arraycopy(lrc, 0, finalData, currentPos, 1);
            logger.debug("end pack up request...[" + Dump.getHexDump(finalData) + "]");
            return finalData;
        }

        public Response2 awaitResult() throws InterruptedException {
            synchronized (lock) {
                logger.debug("start waiting!!thread:" + lock + ",serialId:" + serialId);
                // Waits only if no response has completed the request yet. Otherwise it returns
                // the stored result at once.
                if (!done) {
                    lock.wait(TimeUnit.SECONDS.toMillis(RESPONSE_TIMEOUT_MS));
                }
                logger.debug("notify finished!thread:" + lock + ",serialId:" + serialId + " finished!");
                return result;
            }
        }
    }

    /**
     * Builds the length, command, symbol, serial, body and ETX bytes. The reader uses the same
     * method to rebuild a received response for LRC checking.
     */
    private byte[] makePayload(boolean request, byte[] serialId, byte[] cmdCode, byte[] bodyData) {
        if (serialId == null) {
            throw new IllegalArgumentException("serial should not be null!");
        }

        if (cmdCode == null) {
            throw new IllegalArgumentException("cmdcode should not be null!");
        }

        if (bodyData == null) {
            throw new IllegalArgumentException("body should not be null!");
        }

        // 6 header bytes (2 length, 2 command, 1 symbol, 1 serial) plus body plus ETX.
        byte[] finalData = new byte[6 + bodyData.length + ETX_LEN];
        logger.debug("start make request payload...");
        // The length counts the command, symbol, serial and body but not itself or ETX. A 10-byte
        // body gives 14, encoded as four BCD digits in two bytes.
        byte[] lenBytes = ISOUtils.intToBCD(4 + bodyData.length, 4, true);
        System.arraycopy(lenBytes, 0, finalData, 0, 2);
        logger.debug("pack up len[" + Dump.getHexDump(lenBytes) + "]");
        logger.debug("pack up cmd[" + Dump.getHexDump(cmdCode) + "]");
        System.arraycopy(cmdCode, 0, finalData, 2, 2);
        logger.debug("pack up signedSymbol[" + Dump.getHexDump(REQUEST_SYMBOL) + "]");
        System.arraycopy(request ? REQUEST_SYMBOL : RESPONSE_SYMBOL, 0, finalData, 2 + 2, 1);
        logger.debug("pack up serial[" + Dump.getHexDump(serialId) + "]");
        System.arraycopy(serialId, 0, finalData, 2 + 2 + 1, 1);
        logger.debug("pack up body[" + Dump.getHexDump(bodyData) + "]");
        System.arraycopy(bodyData, 0, finalData, 2 + 2 + 1 + 1, bodyData.length);
        int currentPos = 2 + 2 + 1 + 1 + bodyData.length;
        logger.debug("pack up ETX[" + Dump.getHexDump(ETX) + "]");
        System.arraycopy(ETX, 0, finalData, currentPos, ETX_LEN);
        logger.debug("make payload finish...[" + Dump.getHexDump(finalData) + "],total len:" + finalData.length);
        return finalData;
    }

    private void verifyLrc(byte[] response, byte[] actual) throws DeviceException {
        byte[] expected = calcLrc(response);
        if (!Arrays.equals(expected, actual)) {
            throw new DeviceException(-100, "lrc not match!expected:" + Dump.getHexDump(actual) + ",but is " + Dump.getHexDump(expected));
        }
    }

    /**
     * XORs every byte of data into one value. For bytes 0x01, 0x02, 0x04 the result is 0x07. An
     * empty array throws on data[0].
     */
    private byte[] calcLrc(byte[] data) {
        byte lastValue = data[0];
        int pos = 0;
        while (pos++ < data.length - 1) {
            lastValue = (byte) (lastValue ^ data[pos]);
        }
        return new byte[]{lastValue};
    }

    /**
     * Loops reading one frame at a time until interrupted or closed. Any exit path ends in
     * shutdown(true), so the connection closes when reading stops.
     */
    private class ReaderThread extends Thread {
        @Override
        public void run() {
            try {
                while (!this.isInterrupted() && !isClosed()) {
                    try {
                        byte[] stxBuf = new byte[STX.length];
                        read(stxBuf);
                        // Slides a window of STX.length bytes one byte at a time until it equals
                        // STX. With a one-byte STX this reads single bytes until 0x02 appears.
                        while (!Arrays.equals(stxBuf, STX)) {
                            byte[] tmp = new byte[STX.length];
                            System.arraycopy(stxBuf, 1, tmp, 0, STX.length - 1);
                            read(tmp, STX.length - 1, 1);
                            logger.debug("read \"stx\" :" + Dump.getHexDump(tmp));
                            stxBuf = tmp;
                        }
                        try {

                            //逐个字段读取，如果超过1.5K，则认为是错误的包.
                            byte[] lenStrBuf = new byte[2];
                            read(lenStrBuf);
                            logger.debug("get response len[" + Dump.getHexDump(lenStrBuf) + "]");
                            int len = ISOUtils.bcdToInt(lenStrBuf, 0, 4, true);
                            logger.debug("get response len[" + Dump.getHexDump(lenStrBuf) + "]:" + len);
                            // Lengths outside 6 to 1536 are rejected as a DeviceException, which
                            // triggers a discard and a new search for STX.
                            if (len > MAX_RESPONSE_LEN || len < MIN_RESPONSE_LEN) {
                                throw new DeviceException(-100, "response len should between [" + MIN_RESPONSE_LEN + "," + MAX_RESPONSE_LEN + "],but receive " + len);
                            }
                            logger.debug("got a response...");
                            byte[] cmdCode = new byte[2];
                            read(cmdCode);
                            logger.debug("reached cmd[" + Dump.getHexDump(cmdCode) + "]...");
                            byte[] retSymbol = new byte[1];
                            read(retSymbol);
                            if (!Arrays.equals(retSymbol, RESPONSE_SYMBOL)) {
                                throw new DeviceException(-100, "signedSymbol not match,expected:" + Dump.getHexDump(RESPONSE_SYMBOL) + ",but is " + Dump.getHexDump(retSymbol));
                            }
                            byte[] serial = new byte[1];
                            read(serial);
                            logger.debug("and serial[" + Dump.getHexDump(serial) + "]");
                            // The body is the length minus command, symbol and serial. A length of
                            // 14 gives a 10-byte body, whose first two bytes are the status.
                            byte[] dataFrame = new byte[len - 2 - 1 - 1];
                            read(dataFrame);
                            logger.debug("and body[" + Dump.getHexDump(dataFrame) + "]");
                            byte[] etxBuf = new byte[ETX.length];
                            read(etxBuf);
                            if (!Arrays.equals(ETX, etxBuf)) {
                                throw new DeviceException(-100, "etx not match!expected[" + Dump.getHexDump(ETX) + "],but is [" + Dump.getHexDump(etxBuf) + "]");
                            }
                            // Rebuilding the payload from the parsed fields reproduces the bytes
                            // the device checked, because the length and symbol re-encode to the
                            // same values.
                            byte[] responseData = makePayload(false, serial, cmdCode, dataFrame);
                            byte[] lrcBuf = new byte[1];
                            read(lrcBuf);
                            logger.debug("and lrc[" + Dump.getHexDump(lrcBuf) + "]");
                            // A mismatch throws DeviceException before dispatch, so corrupted
                            // frames never reach a PendingRequest.
                            verifyLrc(responseData, lrcBuf);
                            dispatchResponse(serial, dataFrame);
                        } catch (FrameException readEx) {
                            logger.debug("meeting read timeout,may be corrupted data!", readEx);
                        }
                    } catch (FrameException e) {
                        //read time out
                        continue;
                    } catch (DeviceException e) {
                        // Covers bad length, direction symbol, ETX or LRC. Discarding up to
                        // MAX_RESPONSE_LEN bytes drops the rest of the bad frame before
                        // resynchronising.
                        logger.error("read meet unknown failed!", e);
                        discard(FrameConnection.MAX_RESPONSE_LEN);
                        continue;
                    }
                }
            } catch (InterruptedException itEx) {
                logger.warn("output reader meet interrupt event!", itEx);
            } catch (DeviceOutofLineException offLineEx) {
                logger.warn("output reader meet device disconnected event!", offLineEx);
            } catch (Exception e) {
                logger.error("output reader meet fatal exception! connection should be closed!", e);
            } finally {
                logger.debug("OutputReader finished:close[" + isClosed() + "],interrupt:[" + isInterrupted() + "]");
                shutdown(true);
            }

        }
    }

    /**
     * Every 120 ms, completes with null and removes each request older than its timeout. Entries
     * with null values are removed as well.
     */
    private class TimeoutThread extends Thread {

        @Override
        public void run() {
            Long currentTime = 0l;
            while (!this.isInterrupted() && !isClosed()) {
                if (pendingRequests != null) {
                    currentTime = System.currentTimeMillis();
                } else {
                    continue;
                }

                synchronized (pendingRequests) {
                    Iterator<Map.Entry<Integer, PendingRequest>> it = pendingRequests.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry<Integer, PendingRequest> entry = it.next();
                        PendingRequest pendingRequest = null;
                        if (entry.getValue() != null) {
                            pendingRequest = entry.getValue();
                            // A request has expired when it started before now minus its timeout.
                            // With timeoutMs 5000, start 1000 and now 7000, the cutoff is 2000 and
                            // the request expires.
                            Long expectFinishTime = currentTime - pendingRequest.timeoutMs;
                            if (pendingRequest.startTime >= expectFinishTime) {
                                continue;
                            }
                            logger.debug("notify a timeout cmd!" + pendingRequest.serialId);
                            // Completes with null, which wakes the blocked sender. The entry is
                            // then removed by it.remove below.
                            pendingRequest.handleResponse(null);
                        }
                        it.remove();
                    }
                }
                try {
                    // An interrupt during this sleep, as sent by shutdown, ends the thread at
                    // once.
                    Thread.sleep(120L);
                } catch (InterruptedException e) {
                    //case interrupt.Just exit it.
                    return;
                }
            }
        }
    }

    /**
     * Response returned for local failures: a closed connection, a frame build error, a device
     * status error or a decode error. It carries the cause and reports no result.
     */
    private class FailedResult implements Response2 {
        private static final long serialVersionUID = 2145917585985176155L;

        private Throwable cause;

        public FailedResult(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public ResponseStatus getStatus() {
            return ResponseStatus.FAILED;
        }

        @Override
        public Throwable getException() {
            return cause;
        }

        @Override
        public boolean isSuccess() {
            return false;
        }

        @Override
        public boolean hasResult() {
            return false;
        }
    }

    /**
     * Error code -101. As a non-static inner class it needs a FrameConnection instance to be
     * created.
     */
    public class FrameException extends DeviceException {
        private static final long serialVersionUID = 5681193366541171545L;

        public FrameException(String message) {
            super(-101, message);
        }

        public FrameException(String message, Throwable cause) {
            super(-101, message, cause);
        }

    }
}
