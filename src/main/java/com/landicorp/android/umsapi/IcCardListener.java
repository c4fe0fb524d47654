/*
 * Relays contact-card reader events from the IcReaderListener base class into the shared driver.
 * Reader errors become delegate error callbacks with a message chosen by stage. APDU answers are
 * hex-encoded and passed on unchanged. A card-in event is handled only while the driver's
 * cardCheckFirst flag is set: a gas card is settled here, and any other card starts an
 * IcPowerUpTask that begins EMV processing.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.iccard.protocol.BytesUtils;
import com.landicorp.iccard.protocol.CardMessage;
import com.landicorp.iccard.protocol.ResultCode;
import com.dorsaza.api.listener.IcReaderListener;

import java.util.Hashtable;
import java.util.Objects;

class IcCardListener extends IcReaderListener {

    final NativeSwipeICCServiceDriver driver;
    IcCardListener(NativeSwipeICCServiceDriver driver, Context mContext) {
        super(mContext);
        this.driver = driver;
    }

    @Override
    protected void onReaderError(int stage, int errorType) {
        // The driver's queued callbacks are cleared before the error is reported to the delegate.
        driver.removeCallbacks();

        // errorType 1 means card data exchange failed and 2 means card search failed, both
        // reported as COMM_ERROR with the stage text; any other value, e.g. 3, becomes UNKNOWN
        // with no stage text.
        if(1 == errorType){
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "卡片数据交互失败, " + getIcErrorMessage(stage));
        }else if(2 == errorType){
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "寻卡失败, " + getIcErrorMessage(stage));
        }else{
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "寻卡失败，未知错误");
        }
    }

    @Override
    protected void onCardIn(Hashtable hashtable) {
        // The IC reader is aborted on every card-in event, even when cardCheckFirst is false and
        // the event is otherwise ignored.
        driver.abortCardReaderisIC();
        if (driver.cardCheckFirst) {
            Log.d("icListener",
                    "------------------------icListener.onCardIn------------------------" + System.currentTimeMillis());
            driver.removeCallbacks();
            String cardType = (String) hashtable.get("userCardType");

            boolean isGasCard = (cardType != null && cardType.equals("gas"));

            if (isGasCard) {
                // The "result" value is unboxed from Integer, so a gas-card table without that key
                // throws NullPointerException.
                int result = (Integer) hashtable.get("result");
                if (result != 0) {
                    // The ERROR message is built with the delegate cast to Context, and its length
                    // is halved to give a byte count at two characters per byte.
                    String respData = CardMessage.build(
                            ResultCode.ERROR,
                            null,
                            (Context)driver.delegate);
                    driver.delegate.onReturnApduResult(false, respData, respData.length()/2);
                } else {
                    // A readable gas card keeps its cardPlot text in icData, and rfTimeoutTask is
                    // queued to run 300 ms later.
                    driver.icData = (String) hashtable.get("cardPlot");
                    driver.taskQueue.postRunnableAfter(driver.rfTimeoutTask, 300L);
                }
            } else {
                // requireNonNull makes a missing service connection fail here with
                // NullPointerException instead of inside the task.
                new IcPowerUpTask(this, Objects.requireNonNull(driver.serviceConnection)).startDefault();
            }
        }
    }

    @Override
    protected void onApduAnswer(int stage, byte[] response) {
        // The length passed is the raw byte count, which is half the length of the hex string.
        driver.delegate.onReturnApduResult(true, BytesUtils.toHexString(response), response.length);
    }

    /**
     * Maps reader error codes to messages, and IcPowerUpTask also uses it for getLastError; an
     * unlisted code, e.g. 140, returns the generic "unknown error" text.
     */
    String getIcErrorMessage(int err){
        switch(err){
            case 138:
                return "与外置读卡器通信错误";
            case 143:
                return "其他错误（系统错误等）";
            case 194:
                return "卡类型错误";
            case 226:
                return "读卡片回送数据错";
            case 227:
                return "未上电";
            case 230:
                return "需要再调用getResponse";
            case 231:
                return "SW1!=0X90或者SW2!=0X00";
            case 251:
                return "缺卡";
            default:
                return "未知错误";
        }
    }
}
