package com.newland.umsswipe.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputFinishedEvent;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class NewlandMe30Pos implements UMSSwipeICC {


    /**
     * 预计按键操作不超过一分钟
     */
    private static final Integer TIMEOUT = 60;
    private Context context;
    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger(NewlandMe30Pos.class.getSimpleName());

    private UMSSwipeICCDelegate umsSwipeBasicDelegate;
    private Device device;
    private EmvTransController controller;

    //记录本次交易的orderId
    private String orderIdNow;
    private UMSSwipeBasic.PbocOption pbocOptionNow;
    Hashtable<String, String> data;

    public enum OnlineProcessKey {
        /**
         * 卡片序列号
         */
        cardSeqNum,
        /**
         * pan
         */
        PAN,
        /**
         * Pboc的ksn
         */
        pbocKsn,
        /**
         * 第55域
         */
        icData,
        /**
         * 磁道数据的ksn
         */
        trackKsn,
        /**
         * 二磁道
         */
        encTrack2Ex,
        /**
         * PIN的ksn
         */
        pinKsn,
        /**
         * PIN密文
         */
        encPIN,
        /**
         * 应答码
         */
        respCode,
        /**
         * 授权码
         */
        authCode,
        /**
         * 订单号
         */
        orderId,
        /**
         * 脚本数据
         */
        scriptData,
        /**
         * tc数据
         */
        tcData,
        /**
         * 冲正数据
         */
        reversalData;
    }

    /**
     * The handler has no message handling of its own and is used only to post the callback
     * Runnables.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
        }
    };


    private void onStartPboc() {
        logger.debug("onStartPboc");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Delegate callbacks are posted through mHandler so they run on the thread that
                // owns the handler; the null check allows a delegate that was never set.
                if (umsSwipeBasicDelegate != null) {
                    umsSwipeBasicDelegate.onStartPboc();
                }
            }
        });

    }

    private void onWaitingForCard() {
        logger.debug("onWaitingForCard");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (umsSwipeBasicDelegate != null) {
                    umsSwipeBasicDelegate.onWaitingForCard();
                }
            }
        });
    }

    /**
     * 显示正在打印并暂停
     */
    private void printPause(String sec1) {
        // A non-numeric seconds value falls back to 3. This blocks the calling thread for the
        // whole period, so it must not run on the UI thread.
        int sec;
        try {
            sec = Integer.valueOf(sec1);
        } catch (Exception e) {
            e.printStackTrace();
            sec = 3;
        }
        LCD lcd = (LCD) device.getStandardModule(ModuleType.COMMON_LCD);
        try {

            lcd.clearScreen();
            lcd.drawWithinTime("\n     正在打印...", sec);

            Thread.sleep(1000 * sec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 小额免密结果
     */
    private void qpbocResult(EmvTransInfo emvTransInfo, String cardType, UMSSwipeBasic.TransactionResult transactionResult) {
        logger.debug("qpbocResult,transactionResult=" + transactionResult + ",emvTransInfo=" + emvTransInfo.toString());
        try {

            OffLineStorageManager.getInstance(device);

            //prepare csn for server use, the length should be 3 (eg:032)
            String tempStr = "";
            String csn = getString(emvTransInfo.getCardSequenceNumber());
            // The comparison with "" uses ==, so only an interned empty string takes this branch;
            // any other CSN is left-padded with zeros to three digits, e.g. "1" becomes "001".
            if (csn == null || csn == "") {
                csn = "";
            } else {
                int strLen = csn.length();
                for (int i = strLen; i < 3; i++) {
                    tempStr += "0";
                }
                csn = tempStr + csn;
            }

            //prepare APPLAB
            String appLab = "";
            if (emvTransInfo.getApp_lab() != null) {
                appLab = new String(emvTransInfo.getApp_lab());

            }

            data = new Hashtable<String, String>();
            StringBuffer sb = new StringBuffer();
            sb.append("AID:").append(bytes2HexString(emvTransInfo.getAid_terminal())).append("|").append("TC:").append(bytes2HexString(emvTransInfo.getAppCryptogram())).append("|").append("TVR:").append(bytes2HexString(emvTransInfo.getTerminalVerificationResults())).append("|").append("TSI:").append(bytes2HexString(emvTransInfo.getTSI())).append("|").append("UNPR:").append(bytes2HexString(emvTransInfo.getUnpredictableNumber())).append("|").append("ATC:").append(bytes2HexString(emvTransInfo.getAppTransactionCounter())).append("|").append("AIP:").append(bytes2HexString(emvTransInfo.getApplicationInterchangeProfile())).append("|").append("CVR:").append(bytes2HexString(emvTransInfo.getCvmRslt())).append("|").append("Term Capa:").append(bytes2HexString(emvTransInfo.getTerminal_capabilities())).append("|").append("IAD:").append(bytes2HexString(emvTransInfo.getIssuerApplicationData())).append("|").append("CSN:").append(csn).append("|").append("APPLAB:").append(getString(appLab));
            data.put("mark", sb.toString());
            data.put(OnlineProcessKey.cardSeqNum.toString(),
                    getString(emvTransInfo.getCardSequenceNumber()));
            data.put(OnlineProcessKey.PAN.toString(),
                    getString(emvTransInfo.getCardNo()));

            data.put(OnlineProcessKey.icData.toString(),
                    bytes2HexString(emvTransInfo.getEncript_ic55_data()));
            data.put("identifier", cardType);
            if (emvTransInfo.getKsn() != null)
                data.put(OnlineProcessKey.pbocKsn.toString(),
                        bytes2HexString(emvTransInfo.getKsn()).substring(0, 16));

            //trans params
            data.put("transactionAmount", getString(emvTransInfo.getAmountAuthorisedNumeric()));
            String timeYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            if (checkString(emvTransInfo.getTransaction_time())) {
                String transactionTime = emvTransInfo.getTransaction_time();
                String transactionDate = emvTransInfo.getTransactionDate();
                // The time is built as century + yyMMdd + HHmmss, e.g. year 2024, date 240315 and
                // time 93005 give "20" + "240315" + "093005". The date and time must be numeric or
                // parseInt throws and the whole result is dropped.
                data.put("transactionTime", timeYear.substring(0, 2)
                        + String.format("%06d", Integer.parseInt(transactionDate))
                        + String.format("%06d", Integer.parseInt(transactionTime)));
                data.put("transactionId", timeYear.substring(0, 2)
                        + String.format("%06d", Integer.parseInt(transactionDate))
                        + String.format("%06d", Integer.parseInt(transactionTime)));
            }
            data.put("cardBalance", getString(emvTransInfo.getPbocCardFunds()));

            //orderId
            data.put(OnlineProcessKey.orderId.toString(), orderIdNow);

            String tempExpiredDate = getString(emvTransInfo.getCardExpirationDate());
            if (!tempExpiredDate.equals("")) {
                // Only the first four characters of the expiration date are kept, typically YYMM.
                tempExpiredDate = tempExpiredDate.substring(0, 4);
                data.put("cardExpiredDate", tempExpiredDate);
            } else {
                data.put("cardExpiredDate", "");
            }
            // An offline-approved contactless transaction is returned directly; any other result
            // goes online without a PIN, using the encrypted track 2 data and KSNs.
            if (transactionResult == UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED) {
                logger.debug("脱机非接交易");

                //脱机非接交易
                onReturnTransactionResult(transactionResult, data);

            } else {
                //小额免密不需要输入密码
                logger.debug("小额免密不需要输入密码");
                // The KSN hex string is split: characters 0 to 15 go out as the PBOC KSN and
                // characters 20 to 35 as the track KSN, so getKsn must give at least 18 bytes or
                // substring throws and the catch below drops the result.
                data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(emvTransInfo.getKsn()).substring(0, 16));
                data.put(OnlineProcessKey.encTrack2Ex.toString(), bytes2HexString(emvTransInfo.getTrack_2_eqv_data()));
                data.put(OnlineProcessKey.trackKsn.toString(), bytes2HexString(emvTransInfo.getKsn()).substring(20, 36));
                onRequestOnlineProcess(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尺寸缩放
     */
    private Bitmap reSizeBitmap(Bitmap bitmap, int new_width, int new_hight) {
        // 计算缩放比例
        float scaleWidth = ((float) new_width) / bitmap.getWidth();
        float scaleHeight = ((float) new_hight) / bitmap.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return newbm;
    }

    /**
     * 设置参数
     */
    private void setStringParams(int tag,
                                 String stringValue) {
        TLVPackage tlvp = ISOUtils.newTlvPackage();
        // Negative tags are never sent.
        if (tag >= 0) {
            if (stringValue == null)
                return;
            try {
                tlvp.append(tag, stringValue.getBytes("GBK"));
                device.setDeviceParams(tlvp);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    /**
     * 显示消息
     */
    private void showMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 启动输入密码
     */
    private void startPininput(AccountInputType accountInputType, String cardNo) {
        logger.debug("startPininput");

        try {
            // When the device link is down, no-device is reported and PIN entry is not started.
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            PinInput mPinInput = (PinInput) device
                    .getStandardModule(ModuleType.COMMON_PININPUT);
            // Working key 1 in fixed key mode with a 10-byte 'F' fill; the PIN is captured on the
            // device, not in this app, and a timeout of TIMEOUT seconds applies.
            mPinInput.startStandardPinInput(new WorkingKey(1),
                    PinManageType.FIXED, accountInputType, cardNo, new byte[]{
                            (byte) 'F', (byte) 'F', (byte) 'F', (byte) 'F',
                            (byte) 'F', (byte) 'F', (byte) 'F', (byte) 'F',
                            (byte) 'F', (byte) 'F'}, true,
                    "请输入密码：      \n无密码请按确认键", TIMEOUT,
                    TimeUnit.SECONDS, new DeviceEventListener<PinInputFinishedEvent>() {

                        @Override
                        @Deprecated
                        public Handler getUIHandler() {
                            return null;
                        }

                        @Override
                        public void onEvent(PinInputFinishedEvent event,
                                            Handler handler) {

                            if (event.isUserCanceled()) { // 用户取消了PIN输入过程，PIN输入终止
                                System.out.println("cancel----------------------------------------------------");
                                onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, "", "");
                            } else if (event.isSuccess()) { // 用户输入了PIN，且在限定时间内完成了操作，成功获取到了加密的PIN。
                                UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.ENTERED;
                                String ksnStr = ISOUtils
                                        .hexString(event.getKsn());
                                // Only the first 16 hex characters of the KSN are passed on.
                                ksnStr = ksnStr.substring(0, 16);
                                String pinData = ISOUtils.hexString(
                                        event.getEncrypPin()).replaceAll(" ", "");
                                if (pinData.contains("0000000000000000")) {
                                    pinData = "";
                                    ksnStr = "";
                                    pinResult = UMSSwipeBasic.PINResult.BYPASS;
                                }
                                // An all-zero block in the encrypted PIN is read as "no PIN
                                // entered" (the prompt tells the user to press confirm when there
                                // is no PIN), so the result becomes BYPASS and both the PIN and
                                // KSN are blanked rather than sent.
                                onReturnPINResult(pinResult, ksnStr, pinData);
                            } else if (event.isFailed()) { // 用户在限定时间内未操作或操作错误导致PIN获取失败，获取过程终止，使用event.getException()获取异常对象，可访问异常信息。
                                Exception e = (Exception) event.getException();
                                // A device failure containing "nativeCode:06" and a timeout are
                                // both reported as CANCEL; other failures produce no callback at
                                // all.
                                if (e instanceof DeviceInvokeException && e.getLocalizedMessage().contains("nativeCode:06")) {
                                    //取消
                                    onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, "", "");
                                } else if (e instanceof ProcessTimeoutException) {
                                    //超时，按取消处理，不需要展示超时页面
                                    onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, "", "");
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            // The full stack trace is appended to the message passed to onError with COMM_ERROR.
            String exceptionStr = "输入密码失败" + "\n" + e.toString();
            for (StackTraceElement item : e.getStackTrace()) {
                exceptionStr += "\n" + item;
            }
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, exceptionStr);
        }
    }

    /**
     * 启动输入密码
     */
    private void startPininputInPboc(AccountInputType accountInputType, String cardNo) {
        logger.debug("----------------->startPininputInPboc");
        onDisplayText("输入密码：");
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            PinInput mPinInput = (PinInput) device.getStandardModule(ModuleType.COMMON_PININPUT);
            mPinInput.startStandardPinInput(new WorkingKey(1),
                    PinManageType.FIXED, accountInputType, cardNo, new byte[]{
                            (byte) 'F', (byte) 'F', (byte) 'F', (byte) 'F',
                            (byte) 'F', (byte) 'F', (byte) 'F', (byte) 'F',
                            (byte) 'F', (byte) 'F'}, true,
                    "请输入密码：\n勿拔卡\n无密码请按确认键",
                    TIMEOUT,
                    TimeUnit.SECONDS,
                    new DeviceEventListener<PinInputFinishedEvent>() {

                        @Override
                        @Deprecated
                        public Handler getUIHandler() {
                            return null;
                        }

                        @Override
                        public void onEvent(PinInputFinishedEvent event,
                                            Handler handler) {

                            // A cancel here also ends the transaction as TERMINATED with an empty
                            // table, so the caller gets both callbacks.
                            if (event.isUserCanceled()) {
                                System.out.println("isUserCanceled---------------------");
                                // 用户取消了PIN输入过程，PIN输入终止
                                onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL, "","");
                                //添加一个终止交易的回调
                                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                            } else if (event.isSuccess()) {
                                System.out.println("isSuccess---------------------");
                                // 用户输入了PIN，且在限定时间内完成了操作，成功获取到了加密的PIN。
                                UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.ENTERED;
                                String pinData = ISOUtils.hexString(event.getEncrypPin()).replaceAll(" ", "");
                                String ksnStr = ISOUtils.hexString(event.getKsn());
                                ksnStr = ksnStr.substring(0, 16);
                                // Same bypass rule as the standalone PIN entry: an all-zero block
                                // means the user confirmed without a PIN, so empty PIN and KSN
                                // values are stored in data.
                                if (pinData.contains("0000000000000000")) {
                                    pinData = "";
                                    ksnStr = "";
                                    pinResult = UMSSwipeBasic.PINResult.BYPASS;
                                }
                                // data must already have been built by the card flow before this
                                // callback; the PIN fields are added to it and the whole table
                                // goes to onRequestOnlineProcess.
                                data.put(OnlineProcessKey.pinKsn.toString(), ksnStr);
                                data.put(OnlineProcessKey.encPIN.toString(), pinData);

                                // For cancel, inquiry, refund and pre-authorization
                                // cancel/complete/void, the EMV flow is finished on the device
                                // before the online request is made.
                                if (UMSSwipeBasic.PbocOption.ONLINE_CANCEL.equals(pbocOptionNow)
                                        || UMSSwipeBasic.PbocOption.ONLINE_INQUIRY.equals(pbocOptionNow)
                                        || UMSSwipeBasic.PbocOption.ONLINE_REFUND.equals(pbocOptionNow)
                                        //预授权撤销
                                        || UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow)
                                        || UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow)
                                       //预授权完成
                                        || UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)) {
                                    logger.debug("pbocOption:" + pbocOptionNow + ",finishEmv");
                                    controller.finishEmv();
                                }
                                // Payment, credit-for-load and online/offline pay are the options
                                // that need a reversal record, so needReversel is called before
                                // the online request.
                                if(UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOptionNow)
                                        ||UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD.equals(pbocOptionNow)
                                        ||UMSSwipeBasic.PbocOption.ONLINE_OFFLINE_PAY.equals(pbocOptionNow)){
                                    logger.debug("pbocOption:" + pbocOptionNow + ",需要冲正");
                                    needReversel();

                                }


                                //回调
                                onRequestOnlineProcess(data);
                            } else if (event.isFailed()) {
                                System.out.println("isFailed---------------------");
                                //取消会取到这里
                                Exception e = (Exception) event.getException();
                                // A device failure whose message contains "nativeCode:06" is
                                // treated as a user cancel; a timeout ends the transaction as
                                // TERMINATED; any other failure produces no callback.
                                if (e instanceof DeviceInvokeException && e.getLocalizedMessage().contains("nativeCode:06")) {
                                    //取消
                                    onReturnPINResult(UMSSwipeBasic.PINResult.CANCEL,"","");
                                } else if (e instanceof ProcessTimeoutException) {
                                    //超时
                                    //添加一个终止交易的回调
                                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                                }
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
            String exceptionStr = "输入密码失败" + "\n" + e.toString();
            for (StackTraceElement item : e.getStackTrace()) {
                exceptionStr += "\n" + item;
            }
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, exceptionStr);
        }
    }

}
