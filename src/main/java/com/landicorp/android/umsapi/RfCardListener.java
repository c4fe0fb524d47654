/*
 * Relays contactless reader events into the shared driver. APDU errors clear queued callbacks and
 * report an error chosen by errorType. APDU responses are hex-encoded and passed on. A card-info
 * event aborts RF reading and sets lastResult to "1". A gas card then either fails with an ERROR
 * message or, when emvRetry is set, queues magTimeoutTask. Any other card gets a QPASS check
 * result, and when emvRetry is set icTimeoutTask is also queued.
 */
package com.landicorp.android.umsapi;

import android.content.Context;
import android.util.Log;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.iccard.protocol.BytesUtils;
import com.landicorp.iccard.protocol.CardMessage;
import com.landicorp.iccard.protocol.ResultCode;
import com.dorsaza.api.listener.RFListener;

import java.util.Hashtable;

class RfCardListener extends RFListener {
    final NativeSwipeICCServiceDriver driver;
    RfCardListener(NativeSwipeICCServiceDriver driver, Context mContext) {
        super(mContext);
        this.driver = driver;
    }

    @Override
    protected void onApduError(int stage, int errorType) {
        Log.d("[NativeSwipeICCServiceDriver]","------------------------rfListener.onError------------------------");

        // Queued driver callbacks are cleared before the error reaches the delegate.
        driver.removeCallbacks();

        // errorType 1 is a data exchange failure and 2 a card search failure, both COMM_ERROR; any
        // other value, e.g. 0, is reported as UNKNOWN with no stage text.
        if(1 == errorType){
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "卡片数据交互失败, " + getRfErrorMessage(stage));
        }else if(2 == errorType){
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "寻卡失败, " + getRfErrorMessage(stage));
        }else{
            driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "寻卡失败，未知错误");
        }
    }

    @Override
    protected void onCardInfo(int commondCode, Hashtable hashtable) {
        Log.d("[NativeSwipeICCServiceDriver]","------------------------rfListener.onCardIn------------------------");
        // RF reading is aborted, and lastResult set, for every card-info event before the card
        // type is checked.
        driver.abortCardReaderisRF();
        driver.lastResult = "1";
        String cardType = (String) hashtable.get("userCardType");

        boolean isGasCard = (cardType != null && cardType.equals("gas"));

        if(isGasCard){
            // The "result" value is unboxed from Integer, so a gas-card table without it throws
            // NullPointerException.
            int result = (Integer)hashtable.get("result");
            if(result != 0){
                String textApdu = CardMessage.build(
                        ResultCode.ERROR,
                        null,
                        (Context)driver.delegate);
                // Returning here keeps a failed gas card from updating commandCode or queuing a
                // task.
                driver.delegate.onReturnApduResult(false, textApdu, textApdu.length()/2);
                return;
            }

            // Only when emvRetry is set is the card code stored and the task queued 300 ms later;
            // otherwise a readable gas card produces no callback from this method.
            if(driver.emvRetry){
                driver.commandCode = commondCode;
                driver.taskQueue.postRunnableAfter(driver.magTimeoutTask, 300L);
            }
        }else{
            // commandCode stored here, e.g. 2, later selects "PRO" activation in RfActivateTask.
            if(driver.emvRetry){
                driver.commandCode = commondCode;

                driver.taskQueue.postRunnableAfter(driver.icTimeoutTask, 300L);
            }

            // The QPASS result is sent for every non-gas card whether or not emvRetry is set.
            // Hashtable rejects null values, so lastCardData and pendingKsn must both be non-null
            // here. The deviceId sent is whatever lastCardData holds at this moment.
            Hashtable<String, String> cardInfo = new Hashtable<>();
            cardInfo.put("deviceId", driver.lastCardData);
            cardInfo.put("authData", driver.pendingKsn);
            Log.d("option","deviceId   "+driver.lastCardData+"----lastAuthData   "+ driver.pendingKsn);
            driver.delegate.onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.QPASS, cardInfo);
        }
    }

    @Override
    protected void onApduResponse(int stage, byte[] response) {
        // The length passed is the raw byte count, half the hex string length.
        driver.delegate.onReturnApduResult(true, BytesUtils.toHexString(response), response.length);
    }

    /**
     * Maps RF reader error codes to messages; an unlisted code, e.g. 11, returns the generic
     * "unknown error" text.
     */
    String getRfErrorMessage(int err){
        switch(err){
            case 1:
                return "射频卡模块复位失败";
            case 2:
                return "操作范围内无卡或者卡片未响应";
            case 3:
                return "数据CRC校验错误";
            case 4:
                return "卡片认证失败";
            case 5:
                return "数据奇偶校验错误";
            case 6:
                return "卡片回送数据内容错误";
            case 7:
                return "防冲突过程中数据错误";
            case 8:
                return "卡片未认证";
            case 9:
                return "卡片回送数据位数错误";
            case 10:
                return "卡片回送数据字节数错误";
            case 17:
                return "卡片回送数据溢出";
            case 18:
                return "数据帧错误";
            case 19:
                return "设备发送非法命令";
            case 20:
                return "多张卡片冲突";
            case 22:
                return "射频卡模块接口错误";
            case 23:
                return "存放回送数据的接收缓冲区溢出";
            case 24:
                return "对Mifare卡进行数值块操作时，数值块值错误";
            case 25:
                return "错误的卡类型";
            case 139:
                return "参数错误";
            case 143:
                return "其他错误（系统错误等）";
            case 162:
                return "通信错误";
            case 163:
                return "卡片返回数据不符合规范要求";
            case 164:
                return "感应区内多卡存在";
            case 165:
                return "感应区内无卡";
            case 166:
                return "卡在仍在感应区";
            case 167:
                return "超时无响应";
            case 179:
                return "Pro卡或者TypeB卡未激活";
            case 231:
                return "与MifarePro或者TypeB进行数据交换时，卡片回送状态字节SW1!= 0x90，SW2!=0x00。";
            default:
                return "未知错误";

        }
    }

}
