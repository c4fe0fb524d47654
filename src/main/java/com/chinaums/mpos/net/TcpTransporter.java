/*
 * Sends one request block to the front server over a new TCP connection and returns the single
 * length-prefixed reply. transceive reads host and port from ConfigManager. connectAndExchange
 * then connects, stores the local IP as the session channel code, streams the block through
 * writeRequest, and reads a four-byte length header and then the body through readResponse. An
 * optional ProgressListener receives WAITING, then SENDING, then RECEIVING events on the calling
 * thread. Failures inside the exchange are rethrown as TimeoutException or a plain Exception with
 * a localized message, and the socket is closed on every path.
 */
package com.chinaums.mpos.net;

import com.chinaums.mpos.ByteUtils;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.ConnectionTester;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TcpTransporter {
    protected static final Logger log = LoggerFactory.getLogger(TcpTransporter.class);

    /**
     * Blocks until the whole reply arrives or a step fails. readTimeout is in milliseconds and
     * limits each single read, not the whole exchange, and 0 means a read may wait forever;
     * connecting is capped at a fixed 20000 ms. A missing or non-numeric front.port fails here
     * with the inner-config error before any socket exists. A port such as 70000 parses fine, is
     * rejected only when connectAndExchange builds the address, and comes back as the
     * connect-error message.
     */
    public byte[] transceive(byte[] block, int readTimeout, ProgressListener listener) throws Exception {
        String host = ConfigManager.getConfigValue("front.host");
        String ps = ConfigManager.getConfigValue("front.port");
        int connectTimeout = 20000;
        int port = 0;
        try {
            port = Integer.parseInt(ps);
        }
        catch (Exception e) {
            throw new Exception(MyApplication.getAppString(R.string.umsmpospi_innerConfigError), e);
        }

        byte[] response = connectAndExchange(host, port, block, connectTimeout, readTimeout, listener);
        return response;
    }

    /**
     * Returns the reply body without its length header. The connected flag is the only thing that
     * decides whether a timeout counts as a connect failure or a failure after the handshake.
     */
    private byte[] connectAndExchange(String host, int port, byte[] block, int connectTimeout, int readTimeout, ProgressListener listener) throws Exception {
        Socket socket = new Socket();
        OutputStream socketOut = null;
        InputStream socketIn = null;
        // true once the connection has been established
        boolean connected = false;
        try {
            InetSocketAddress socketAddress = new InetSocketAddress(host, port);
            MposLogger.debugFormat("Connecting to {}", socketAddress);
            socket.connect(socketAddress, connectTimeout);
            connected = true;
            // Each blocking read below throws SocketTimeoutException, an InterruptedIOException,
            // after readTimeout ms with no data.
            socket.setSoTimeout(readTimeout);
            String ipAddr = socket.getLocalAddress().toString();
            SessionManager.setChannelCode((ipAddr.startsWith("/") ? ipAddr.substring(1) : ipAddr));
            if (listener != null) {
                ProgressInfo info = new ProgressInfo();
                // Reported once at 0 percent before any byte is written, so a listener sees
                // activity while the block is still being prepared.
                info.direction = TcpTransporter.Direction.WAITING;
                info.percent = 0;
                listener.onProgress(info);
            }
            socketOut = socket.getOutputStream();
            writeRequest(socketOut, block, listener);
            // Pushes any buffered bytes out before blocking on the reply; without it the server
            // could wait for data that is still held locally.
            socketOut.flush();
            socketIn = socket.getInputStream();
            // The header is read with no listener, so RECEIVING percentages describe only the
            // body.
            byte fixedLengthData[] = readResponse(socketIn, 4, null);
            // A negative result is rejected by readResponse, and 0 yields an empty reply array.
            int length = ByteUtils.bigEndianToInt(fixedLengthData);
            MposLogger.debug("Packet length: " + length);
            byte response[] = readResponse(socketIn, length, listener);
            MposLogger.debug("Received data from " + socketAddress);
            return response;
        }
        catch (InterruptedIOException e) {
            try {
                // Starts a connectivity probe in the background. The thread is not joined, so its
                // outcome never changes which exception is thrown below; a failure to start it is
                // swallowed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if ("szzcpad".equals("aar")) {
                            ConnectionTester.testConnection("http://www.partner.example");
                        }
                        else {
                            ConnectionTester.testConnection("http://www.baidu.com");
                        }
                    }
                }).start();
            }
            catch (Exception ignored) {
            }
            // Both branches carry the same timeout message, so callers can only tell a connect
            // timeout (plain Exception) from a read timeout after connecting (TimeoutException) by
            // the exception type.
            if (!connected) {
                MySlf4jLog.debug(log, "socket连接：未连接时，发生了错误。");
                throw new Exception(MyApplication.getAppString(R.string.umsmpospi_connect_timeout), e);
            }
            else {
                MySlf4jLog.debug(log, "socket连接：成功连接后，发生错误。");
                throw new TimeoutException(MyApplication.getAppString(R.string.umsmpospi_connect_timeout), e);
            }
        }
        catch (Exception e) {
            try {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if ("szzcpad".equals("aar")) {
                            ConnectionTester.testConnection("http://www.partner.example");
                        }
                        else {
                            ConnectionTester.testConnection("http://www.baidu.com");
                        }
                    }
                }).start();
            }
            catch (Exception ignored) {
            }
            String message = e.getLocalizedMessage();
            // Without a message no timeout test is possible, so the generic connect-error message
            // is used.
            if (message == null) {
                MySlf4jLog.debug(log, "socket连接：发生了其它错误。");
                throw new Exception(MyApplication.getAppString(R.string.umsmpospi_connect_error), e);
            }
            // Spaces are removed so that the wording "timed out" can match; "Connection timed out"
            // becomes "Connectiontimedout", matches "timedout", and leads to TimeoutException.
            // "Connection closed after 10 of 300 bytes" matches neither pattern and gives the
            // connect-error message.
            message = message.replaceAll(" ", "");
            boolean timeouted = matchesPattern("timeout", message, Pattern.CASE_INSENSITIVE)
                    || matchesPattern("timedout", message, Pattern.CASE_INSENSITIVE);
            if (timeouted) {
                MySlf4jLog.debug(log, "socket连接：疑似超时。");
                throw new TimeoutException(MyApplication.getAppString(R.string.umsmpospi_connect_timeout), e);
            }
            else {
                MySlf4jLog.debug(log, "socket连接：发生了其它错误。");
                throw new Exception(MyApplication.getAppString(R.string.umsmpospi_connect_error), e);
            }
        }
        finally {
            // Each close failure is only logged, so it never replaces the reply being returned or
            // the exception already thrown.
            if (socket != null) {
                try {
                    socket.close();
                }
                catch (IOException e) {
                    MposLogger.error(e.getLocalizedMessage());
                }
            }
            if (socketOut != null) {
                try {
                    socketOut.close();
                }
                catch (IOException e) {
                    MposLogger.error(e.getLocalizedMessage());
                }
            }
            if (socketIn != null) {
                try {
                    socketIn.close();
                }
                catch (IOException e) {
                    MposLogger.error(e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Writes the block in pieces of at most 1024 bytes and reports progress after each one. For
     * 2500 bytes it writes at 0, 1024 and 2048 with sizes 1024, 1024 and 452, and reports 40, 81
     * and 100 percent. An empty block writes nothing and sends no SENDING event.
     */
    private void writeRequest(OutputStream socketOut, byte[] block, ProgressListener listener) throws IOException {
        int totalNumber = block.length;
        int bufferSize = 1024;
        String printLine = "";
        for (int index = 0; index < totalNumber; index += bufferSize) {
            printLine += " " + index;
            // Shrinks only the last piece so the write never runs past the end of the block.
            if (index + bufferSize > totalNumber) {
                bufferSize = totalNumber - index;
            }
            socketOut.write(block, index, bufferSize);
            if (listener != null) {
                ProgressInfo info = new ProgressInfo();
                info.direction = TcpTransporter.Direction.SENDING;
                // Integer division rounds down, so the last piece reports exactly 100.
                info.percent = (index + bufferSize) * 100 / block.length;
                listener.onProgress(info);
            }
        }
    }

    /**
     * Reads exactly totalNumber bytes, because a single read may return fewer than requested. For
     * 20000 bytes the reads request at most 8192, 8192 and 3616. A length of 0 skips the loop and
     * returns an empty array without calling the listener, which also avoids dividing by zero in
     * the percentage.
     */
    private byte[] readResponse(InputStream socketIn, int totalNumber, ProgressListener listener) throws IOException {
        if (totalNumber < 0) {
            throw new IOException("Invalid packet length: " + totalNumber);
        }
        // Caps the reusable buffer at 8192 bytes, so a large declared length does not allocate the
        // whole body at once.
        int chunkSize = Math.min(totalNumber, 8192);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int index = 0;
        int indexForDebug = 0;
        while (index < totalNumber) {
            // Asks for no more than the bytes still owed, so data after this packet stays in the
            // stream.
            int hasRead = socketIn.read(chunk, 0, Math.min(chunk.length, totalNumber - index));
            // read returns -1 when the peer closes the stream; the channel code, the number of
            // reads and the bytes received so far are logged before failing.
            if (hasRead < 0) {
                MySlf4jLog.printSafeWord(log, "ip=" + SessionManager.getChannelCode());
                MySlf4jLog.printSafeWord(log, "indexForDebug=" + indexForDebug + " hasRead=" + index);
                throw new EOFException("Connection closed after " + index + " of " + totalNumber + " bytes");
            }
            buffer.write(chunk, 0, hasRead);
            index += hasRead;
            if (listener != null) {
                ProgressInfo info = new ProgressInfo();
                info.direction = TcpTransporter.Direction.RECEIVING;
                info.percent = index * 100 / totalNumber;
                listener.onProgress(info);
            }
            indexForDebug++;
        }
        return buffer.toByteArray();
    }

    /**
     * Compiles the pattern on each call and searches anywhere in input, so "timeout" matches
     * "SocketTimeoutException:..." as well as text containing only that word. Any error, such as a
     * malformed pattern, is logged and treated as no match.
     */
    private boolean matchesPattern(String patternString, String input, int flags) {
        try {
            Pattern pattern = Pattern.compile(patternString, flags);
            Matcher matcher = pattern.matcher(input);
            if (matcher.find()) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (Exception e) {
            MySlf4jLog.error(log, e);
            return false;
        }
    }

    /**
     * One progress event; percent runs from 0 to 100 and is 0 for WAITING.
     */
    public static class ProgressInfo {
        public TcpTransporter.Direction direction;
        public int percent;
    }

    public interface ProgressListener {
        void onProgress(TcpTransporter.ProgressInfo progress);
    }

    public enum Direction {
        SENDING,
        RECEIVING,
        WAITING;
    }

}
