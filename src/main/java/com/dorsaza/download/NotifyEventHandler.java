package com.dorsaza.download;

import android.os.Handler;
import android.os.Message;
import com.dorsaza.bluetooth.comm.api.BtLog;

/**
 * Routes transport events into the downloader's shared fields and opens the condition its waiting
 * thread blocks on.
 */
class NotifyEventHandler extends Handler {
    private final DownloadEventNotifier outer;

    NotifyEventHandler(DownloadEventNotifier outer) {
        this.outer = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        BtLog.d("download", "NotifyEventHandler--handle event=:" + msg.what);
        switch (msg.what) {
            // data received
            case 2: {
                BtLog.d("download", "NotifyEventHandler--received data, len=:" + msg.arg1);
                byte[] tempBuffer = (byte[]) msg.obj;
                // Copies the whole incoming array, so mReceiveBuffer must be at least as long as
                // any array sent here or this throws.
                for (int i = 0; i < tempBuffer.length; i++) {
                    outer.downloader.mReceiveBuffer[i] = tempBuffer[i];
                }

                // arg1 is taken as the valid length, independent of the array length copied above.
                outer.downloader.mRevLen = msg.arg1;
                // Length and buffer are written before the condition opens so the woken reader
                // sees both.
                outer.downloader.mDataReadCondition.open();
                break;
            }

            // error
            case 3: {
                BtLog.d("download", "NotifyEventHandler--error happen,errorCode=" + msg.arg1);
                // Error is stored before opening mSendOkCondition, so the sender wakes on the same
                // condition as success and must check mSedErrCode to tell them apart.
                outer.downloader.mSedErrCode = msg.arg1;
                outer.downloader.mSendOkCondition.open();
                break;
            }

            // send ok
            case 1: {
                BtLog.d("download", "NotifyEventHandler--send ok");
                outer.downloader.mSendOkCondition.open();
                break;
            }

            default:
                break;
        }
    }
}
