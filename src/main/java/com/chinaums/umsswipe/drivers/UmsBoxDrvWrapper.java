/*
 * Adapts a box driver reached over the headset jack to the swipe API. A broadcast receiver tracks
 * whether the box is plugged in, an async task opens the device, and a driver callback parses the
 * replies. Each public request sets state to CHECK, AUTH or SWIPE; _openDevice then opens the
 * device if needed, and _afterDeviceOpen branches on that state. Authentication sends a command
 * carrying authRandom, and its reply stores authData and deviceId. In SWIPE state that reply also
 * triggers the track read, whose reply yields a masked card number and the encrypted track, and
 * most delegate callbacks are posted to the main looper.
 */
package com.chinaums.umsswipe.drivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;

import com.chinaums.umsbox.api.BoxDrvCallback;
import com.chinaums.umsbox.api.BoxDrvInterface;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.utils.ByteUtils;
import com.chinaums.umsswipe.utils.Log;

import java.util.Hashtable;

public class UmsBoxDrvWrapper implements UMSSwipeBasic
{
    static final String versionInfo = "UmsBoxDrvWrapper 1.0.0";

    private Context context;
    private Handler handler;
    private BoxDrvInterface driver;

    private BoxReceiver boxReceiver;
    /**
     * Set only by BoxReceiver from plug events and cleared by stopAudio; isDevicePresent reports
     * it directly.
     */
    private boolean isBoxPlugged = false;
    /**
     * Records whether the last checkAndOpenDevice succeeded; it is cleared on every close so the
     * next request reopens the device.
     */
    private boolean isDeviceOpen = false;

    /**
     * Values for state, which decides what _afterDeviceOpen does once the device is open; the
     * initial 0 matches none, so an open finishing then only records its result.
     */
    final static int AUTH = 1;
    final static int SWIPE = 2;
    final static int CHECK = 3;

    private int state = 0;
    /**
     * True from sending the read-track command until its reply; while true, swipe failures and
     * timeouts resend the read instead of being reported.
     */
    private boolean isSwiping = false;

    private DriverCallback driverCallback;
    private UMSSwipeBasicDelegate delegate;

    /**
     * authRandom persists across calls; checkCard refuses to run until authenticateDevice has
     * stored a 16-character value.
     */
    private String authRandom;
    private String trackRandom;
    private String orderId;

    /**
     * Filled by the authentication reply and copied into the card result, so a swipe reports the
     * values from the latest authentication.
     */
    private String deviceId;
    private String authData;

    public UmsBoxDrvWrapper(BoxDrvInterface driver, Context context)
    {
        this.driverCallback = new DriverCallback();
        this.driver = driver;
        this.context = context;
        // The driver is initialised once here, and the handler is bound to the main looper so
        // posted delegate callbacks run on the UI thread.
        driver.initDriver(this.context);

        this.handler = new Handler(context.getMainLooper());
    }

    @Override
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public void resetUMSSwipe()
    {
        // Does nothing if the device is closed; clearing isSwiping stops a late timeout from
        // resending the read command.
        if (isDeviceOpen)
        {
            Log.d("Close device.");

            driver.closeDevice();
            isDeviceOpen = false;
            isSwiping = false;
        }
    }

    @Override
    public boolean isDevicePresent()
    {
        return isBoxPlugged;
    }

    @Override
    public void stopAudio()
    {
        Log.d("Stop audio.");

        // The null guard makes repeated calls harmless, since the receiver is unregistered only
        // once; the device is closed through resetUMSSwipe either way.
        if (boxReceiver != null)
        {
            isBoxPlugged = false;

            context.unregisterReceiver(boxReceiver);
            boxReceiver = null;
        }

        resetUMSSwipe();
    }

    @Override
    public void startAudio()
    {
        Log.d("Start audio");

        // Registers only once; later calls while a receiver exists do nothing.
        if (boxReceiver == null)
        {
            boxReceiver = new BoxReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_HEADSET_PLUG);
            filter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

            filter.setPriority(Integer.MAX_VALUE);  // max priority

            context.registerReceiver(boxReceiver, filter);
        }
    }

    @Override
    public void checkDevice()
    {
        state = CHECK;

        // Closes any open device first, so the check reports the result of a fresh open rather
        // than the cached flag.
        resetUMSSwipe();
        _openDevice();
    }

    private void _openDevice()
    {
        isSwiping = false;

        // Opening runs in a background task whose onPostExecute calls _afterDeviceOpen; an already
        // open device goes straight to it.
        if (!isDeviceOpen)
        {
            new OpenDeviceTask().execute();
        }
        else
            _afterDeviceOpen(true);
    }

    private void _afterDeviceOpen(boolean isDeviceOpen)
    {
        // Stores the result so later requests skip reopening; for CHECK this same value is passed
        // to the delegate.
        this.isDeviceOpen = isDeviceOpen;
        switch (state)
        {
            case AUTH:
            case SWIPE:
                if (isDeviceOpen)
                {
                    // The callback is registered on every AUTH or SWIPE open, before the command
                    // is sent, so the reply reaches DriverCallback.
                    driver.register(driverCallback);

                    // 验证设备
                    _authenticateDevice();
                }
                else
                    delegate.onNoDeviceDetected();
                break;
            case CHECK:
                runOnUIThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        delegate.onReturnCheckDeviceResult(UmsBoxDrvWrapper.this.isDeviceOpen);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void getDeviceInfo()
    {
        // Answers synchronously on the caller's thread, unlike the posted callbacks.
        Hashtable<String,String> deviceInfo = new Hashtable<>();
        deviceInfo.put("isOldDevice", "true");

        delegate.onReturnDeviceInfo(deviceInfo);
    }

    @Override
    public void getKsn()
    {
        delegate.onReturnKsn(new Hashtable<String,String>());
    }

    @Override
    public void authenticateDevice(String random)
    {
        //随机数
        if (random == null || random.length() != 16)
        {
            delegate.onError(ErrorCode.INPUT_INVALID, "认证随机数错误");
            return;
        }

        // The random must be exactly 16 characters; it is appended to the command text as hex,
        // giving 8 bytes.
        state = AUTH;
        authRandom = random;

        _openDevice();
    }

    @Override
    public void checkCard(PbocOption option, TransactionType transactionType,
                          Hashtable<String, String> tlv)
    {
        // Both fields are assigned before validation, so they keep rejected values after a failed
        // call.
        orderId = tlv.get("orderId");
        trackRandom = tlv.get("trackRandom");

        //流水号
        if (orderId == null || orderId.length() != 12)
        {
            delegate.onError(ErrorCode.INPUT_INVALID, "流水号错误");
            return;
        }

        //磁道随机数
        if (trackRandom == null || trackRandom.length() != 12)
        {
            delegate.onError(ErrorCode.INPUT_INVALID, "磁道随机数错误");
            return;
        }

        //认证随机数
        if (authRandom == null || authRandom.length() != 16)
        {
            delegate.onError(ErrorCode.INPUT_INVALID, "认证随机数错误");
            return;
        }

        // SWIPE makes the authentication reply chain straight into the track read, reusing
        // authRandom from an earlier authenticateDevice.
        state = SWIPE;

        _openDevice();
    }

    private void _authenticateDevice()
    {
        if (!isDeviceOpen)
            return;

        // e1h 04h command
        String cmd = "e1 04 00 09 01 " + authRandom;
        Log.d("Sending authenticate command: " + cmd);

        // The command is built as spaced hex text and then converted to bytes.
        driver.send(ByteUtils.hexString2ByteArray(cmd));
    }

    private void _readTrack2()
    {
        if (!isDeviceOpen)
            return;

        // Set before sending, so a retry or timeout during the read is treated as a swipe retry.
        isSwiping = true;

        // e1h 02h command
        String cmd = "e1 02 00 13 02 " + trackRandom + ByteUtils.byteArray2HexString(orderId.getBytes());
        Log.d("Sending read track command: " + cmd);

        // The payload is trackRandom's hex followed by orderId's bytes from getBytes written as
        // hex; for example, the character "1" becomes 31.
        driver.send(ByteUtils.hexString2ByteArray(cmd));

        // Posted after each send, so the delegate is prompted again on every retry.
        runOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                delegate.onWaitingForCard();
            }
        });
    }

    private void runOnUIThread(Runnable runnable)
    {
        // Runnables run later on the main looper, in posting order.
        handler.post(runnable);
    }

    private void postError(final ErrorCode errorCode, final String errorMessage)
    {
        runOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                delegate.onError(errorCode, errorMessage);
            }
        });
    }

    private class BoxReceiver extends BroadcastReceiver
    {
        /**
         * Guarded so repeated unplug events fire onDeviceUnplugged only once; an open device is
         * closed first.
         */
        private void unplug()
        {
            if (isBoxPlugged)
            {
                Log.d("Device unplugged");

                isBoxPlugged = false;

                if (isDeviceOpen)
                {
                    driver.closeDevice();
                    isDeviceOpen = false;
                }

                runOnUIThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        delegate.onDeviceUnplugged();
                    }
                });
            }
        }

        /**
         * Guarded so a second plug event does not report the device again.
         */
        private void plug()
        {
            if (!isBoxPlugged)
            {
                Log.d("Device plugged");

                isBoxPlugged = true;

                runOnUIThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        delegate.onDevicePlugged();
                    }
                });
            }
        }

        @Override
        public void onReceive(Context context, Intent intent)
        {
            // A headset state extra of 0 means unplugged and any other value plugged; intents
            // without the extra are ignored, and becoming noisy counts as an unplug.
            if (intent.getAction().equalsIgnoreCase(android.content.Intent.ACTION_HEADSET_PLUG))
            {
                if (intent.hasExtra("state"))
                {
                    if (intent.getIntExtra("state", 0) == 0)
                        unplug();
                    else
                        plug();
                }
            }
            else if (intent.getAction().equalsIgnoreCase(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
            {
                unplug();
            }
        }
    }

    /**
     * Opens the device off the main thread; any exception counts as failure, and the result is
     * handled on the UI thread.
     */
    private class OpenDeviceTask extends AsyncTask<Void,Void,Boolean>
    {
        @Override
        protected Boolean doInBackground(Void... params)
        {
            Log.d("Opening device.");
            try
            {
                return driver.checkAndOpenDevice();
            }
            catch (Exception e)
            {
                Log.d("Cannot open device", e);
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            Log.d("Open device result: " + result);
            _afterDeviceOpen(result);
        }
    }

    private class DriverCallback implements BoxDrvCallback
    {
        @Override
        public void onReceive(byte[] apdu)
        {
            String hexStr = ByteUtils.byteArray2HexString(apdu);
            Log.d("Received apdu: " + hexStr);

            // Replies are read as byte 2 for status, bytes 3 and 4 for payload length, and the
            // payload from byte 5.
            final byte errorCode = getState(apdu);

            if (errorCode != 0)
            {
                // During a swipe, three status codes show a prompt and resend the read; all other
                // non-zero codes become a COMM_ERROR.
                if (isSwiping && (errorCode == 0x65 || errorCode == (byte)0x92 || errorCode == (byte)0x93))
                {
                    // 刷卡错误，重新刷
                    runOnUIThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            delegate.onDisplayText("请再刷一次！");
                            _readTrack2();
                        }
                    });
                }
                else
                    postError(ErrorCode.COMM_ERROR, translateError(errorCode));

                return;
            }

            int len = getLen(apdu);
            // The payload slice; for example, a length of 16 takes bytes 5 through 20.
            byte[] retBuffer = ByteUtils.getData(apdu, 5, 5 + len - 1);

            // The reply kind is chosen from the hex text of its first two bytes.
            if (hexStr.startsWith("e104"))
            {
                // authentication response
                authData = ByteUtils.getHexString(retBuffer, 0, 15);
                // authData is the hex of payload bytes 0 to 15; deviceId is the BCD of bytes 16 to
                // 21.
                deviceId = ByteUtils.getBCDString(retBuffer, 16, 21);

                // In SWIPE state the read starts immediately; in any other state the delegate gets
                // the authentication result.
                if (state == SWIPE)
                    _readTrack2();
                else
                {
                    runOnUIThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            delegate.onReturnAuthenticateDeviceResult(authData, deviceId);
                        }
                    });
                }
            }
            else if (hexStr.startsWith("e102"))
            {
                // Cleared so that a later timeout is reported instead of resending the read.
                isSwiping = false;

                // read track response
                String maskedPan = ByteUtils.getBCDString(retBuffer, 0, 2) + "******" + ByteUtils.getBCDString(retBuffer, 3, 4);
                // The masked number is the BCD of payload bytes 0 to 2, six asterisks, then the
                // BCD of bytes 3 and 4; the encrypted track is the hex of bytes 5 to 132.
                final String encTrack2RSA = ByteUtils.getHexString(retBuffer, 5, 132);

                final Hashtable<String,String> ret = new Hashtable<>();
                ret.put("encTrack2RSA", encTrack2RSA);
                ret.put("deviceId", deviceId);
                ret.put("maskedPAN", maskedPan);
                ret.put("authData", authData);

                runOnUIThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        delegate.onReturnCheckCardResult(CheckCardResult.OLD_DEVICE, ret);
                    }
                });
            }
            else
                postError(ErrorCode.CMD_NOT_AVAILABLE, "无此指令");
        }

        private byte getState(byte[] apdu)
        {
            return apdu[2];
        }

        private int getLen(byte[] apdu)
        {
            // The two length bytes are parsed as one hex number; for example, 00 and 10 give
            // "0010", which is 16.
            return Integer.parseInt(ByteUtils.byteArray2HexString(ByteUtils.getData(apdu, 3, 4)), 16);
        }

        @Override
        public void onTimeout()
        {
            // A timeout during a swipe resends the read on the UI thread; otherwise it is reported
            // as TIMEOUT.
            if (isSwiping)
            {
                // 超时重新读取
                runOnUIThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        _readTrack2();
                    }
                });
            }
            else
                postError(ErrorCode.TIMEOUT, "超时");
        }

        /**
         * Driver errors and warnings alike are reported to the delegate as UNKNOWN.
         */
        @Override
        public void onError(int errorCode, String errorMessage)
        {
            postError(ErrorCode.UNKNOWN, errorMessage);
        }

        @Override
        public void onWarning(int warningCode, String warningMessage)
        {
            postError(ErrorCode.UNKNOWN, warningMessage);
        }

        private String translateError(byte errorCode)
        {
            switch (errorCode)
            {
                case 0:
                    return "处理成功";
                case 0x61:
                    return "参数错误";
                case 0x62:
                    return "数据域长度错误";
                case 0x63:
                    return "LEN长度错误";
                case 0x64:
                    return "TYPE错误";
                case 0x65:
                    return "读取磁条卡数据格式错误";
                case (byte)0x91:
                    return "读取设备信息失败";
                case (byte)0x92:
                    return "读取磁条卡数据超时";
                case (byte)0x93:
                    return "读取磁条卡刷卡失败";
                case (byte)0x94:
                    return "设备认证失败";
                case (byte)0x95:
                    return "外部认证失败";
                case (byte)0x96:
                    return "写条件不满足";
                case (byte)0x97:
                    return "公钥灌装失败";
                case (byte)0x98:
                    return "生成密钥对失败";
            }

            // Unmatched codes are shown as a signed byte; for example, 0x99 prints as -103.
            return "未知错误(" + errorCode + ")";
        }
    }

    /**
     * Answers synchronously with UNSUPPORTED and null values.
     */
    @Override
    public void requestPIN()
    {
        // Not supported
        delegate.onReturnPINResult(PINResult.UNSUPPORTED, null, null);
    }

    @Override
    public void startBluetooth(String device, String roamFilter)
    {

    }

    @Override
    public void stopBluetooth()
    {

    }

    @Override
    public void upgradeFirmware(byte[] data)
    {

    }

    @Override
    public String getApiVersion()
    {
        return versionInfo;
    }

    @Override
    public void printInfo(int arg0, String arg1)
    {
        return ;
    }
}
