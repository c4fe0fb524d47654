/*
 * Serialises log writes onto one background HandlerThread named "printLog_write". enqueue posts
 * each line as a Message, and the handler passes it to PrintLog.FileLogWriter in arrival order.
 * The lazily built singleton uses double-checked locking on volatile fields.
 */
package cn.ixtavel.diancaibao.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class PrintLogWriter {
    private volatile WriteHandler handler;
    private volatile Looper looper;
    private static volatile PrintLogWriter instance;

    private PrintLogWriter() {
        final HandlerThread handlerThread = new HandlerThread("printLog_write");
        handlerThread.start();
        looper = handlerThread.getLooper();
        handler = new WriteHandler(looper);
    }

    public static PrintLogWriter getInstance() {
        if (instance == null) {
            synchronized (PrintLogWriter.class) {
                if (instance == null) {
                    instance = new PrintLogWriter();
                }
            }
        }
        return instance;
    }

    private final class WriteHandler extends Handler {
        public WriteHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Every line goes to the file named with "PrintLog", whatever printId was embedded in
            // the text by PrintLog.logWithId.
            final String printId = "PrintLog";
            PrintLog.FileLogWriter.getInstance().write(printId, (String) msg.obj);
        }
    }

    public void enqueue(String msg) {
        Message message = handler.obtainMessage();
        message.obj = msg;
        // Returns at once; the write happens later on the handler thread.
        handler.sendMessage(message);
    }
}
