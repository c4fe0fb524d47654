/*
 * Drives a card terminal through the UMSSwipeICC interface: public methods do their device work on
 * background threads and answer only through delegate callbacks posted to mHandler. startBluetooth
 * must run first, since most methods check btstate and use the device it stores. checkCard first
 * reports any pending reversal, then opens the readers its PbocOption allows and branches into a
 * magnetic read, a contactless QPBOC run in startQpboc, or a contact EMV run driven by
 * emvControllerListener. Online flows gather encrypted card data and a PIN into the shared data
 * table and hand it to the app, which answers through sendOnlineProcessResult. Device parameters
 * 40706 to 40708 hold the reversal state between calls.
 */
package com.newland.umsswipe.impl;
import android.os.Handler;
import android.os.Message;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.newland.mtype.Device;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.module.common.emv.EmvControllerListener;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.swiper.ReadUmsSwiperResult;
import com.newland.mtype.module.common.swiper.SwipResult2;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.newland.me.quickpass.RfCardQuickPassModule;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.InfoType;
import com.newland.mtype.module.common.emv.QPBOCModule;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.manage.BatteryEntity;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.manage.UpdateAppRespCode;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputFinishedEvent;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.printer.Printer;
import com.newland.mtype.module.common.printer.PrinterResult;
import com.newland.mtype.module.common.printer.PrinterStatus;
import com.newland.mtype.module.common.quickpass.QPCardType;
import com.newland.mtype.module.common.quickpass.QPKeyMode;
import com.newland.mtype.module.common.quickpass.QPResult;
import com.newland.mtype.module.common.security.AuthorizeDeviceResponse;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;
import com.newland.mtypex.usb.UsbV100ConnParams;
import com.newland.umsswipe.cardbin.Cdvcm;
import com.newland.umsswipe.cardbin.ReadExcel;
import com.newland.umsswipe.log.RunningModel;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.json.JSONException;
import org.json.JSONObject;

public class NewlandMe30Pos implements UMSSwipeICC {

    private static final String API_VERSION = "NewlandME30_Android_Driver_3.0.0.2";

    private static final String BATTERY_ERROR_INFO = "电量很低，无法保证正常交易，请充电";

    /**
     * Number of seconds allowed for each blocking device call in the class. Opening the card
     * readers, PIN entry, the QPBOC run, every printer call and APDU exchange all pass it with
     * TimeUnit.SECONDS. Changing it changes every one of those waits together.
     */
    private static final Integer TIMEOUT = 60;

    /**
     * Set by startBluetooth once a connection is made and set to null by stopBluetooth. Most
     * methods guard only with checkBTState, which reads btstate rather than this field, so the two
     * have to change together.
     */
    private Device device;
    /**
     * EMV controller created for each contact card in checkCard0 and bound to
     * emvControllerListener. Later calls to finishEmv, secondIssuance and cancelEmv from the PIN
     * callback and from sendOnlineProcessResult act on whichever controller the latest contact
     * card created.
     */
    private EmvTransController controller;
    /**
     * Cached security-module information, refreshed by initDeviceInfo and by several public
     * methods. Its CSN is sent as deviceId in check-card results, in reversal reports and in
     * device authentication, so it must be refreshed before those reads.
     */
    private GetDeviceInfo deviceInfo;

    /**
     * Last encrypted magnetic read. requestPIN takes the account hash id from it, so requestPIN
     * only works after a successful magnetic checkCard in the same session.
     */
    ReadUmsSwiperResult readSwiperResult;
    SwipResult2 swipResult;
    //蓝牙状态
    private TagConstent.BTDeviceInnerState btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
    private String btaddr;

    private UMSSwipeBasic.BatteryStatus batteryStatus;

    /**
     * Shared online-process table. onRequestOnline, QPBOCInputPin and qpbocResult each replace it
     * with a new table. The PIN callbacks then add pinKsn and encPIN to whichever table is current
     * and pass it to onRequestOnlineProcess, so a new card check must not start while a PIN
     * callback is still pending.
     */
    Hashtable<String, String> data;
    /**
     * Identifier from the latest checkCard. The EMV listener passes it to qpbocResult when a
     * contact card finishes offline, so it ends up under the "identifier" key of that result.
     */
    private String mIdentifier;
    private String orderIdNow;
    private UMSSwipeBasic.TransactionType transactionTypeNow;
    private UMSSwipeICCDelegate umsSwipeBasicDelegate;
    /**
     * Static, so every instance shares it. It is true while checkCard0 waits for or reads a card.
     * resetUMSSwipe uses it to choose between cancelling the card read and cancelling the current
     * device execution.
     */
    public static boolean isCheckCarding = false;
    /**
     * Set to true when a contactless or contact run starts, and back to false when the EMV
     * listener finishes or reports an error.
     */
    private Boolean isICcardTrade = false;

    /**
     * Becomes true once doReversel1 has reported a stored reversal for the current transaction,
     * and checkCard resets it for each new transaction. The EMV listener and
     * sendOnlineProcessResult test it so the same reversal is not reported twice within one
     * transaction.
     */
    private boolean isReversel = false;
    /**
     * Set to true just before a contact EMV run starts and to false when the kernel asks to go
     * online. A failed run that never reached onRequestOnline is therefore reported as CANCEL once
     * the listed execution codes have been ruled out.
     */
    private boolean isCancel = false;
    private String batteryLevel;
    /**
     * These three flags, together with isNeedPIN and isLimit, are the contactless options parsed
     * from checkCard's cardInfo. startQpboc reads them only when the card asks for online
     * processing, where they decide whether a PIN is required.
     */
    private boolean isUseBINA;
    private boolean isUseBINB;
    private boolean isUseCDCVM;
    /**
     * Card-bin data handed to ReadExcel.readBins. Unlike the flags above it is not reset by
     * checkCard, so a value from an earlier call stays in effect when a later call leaves it out.
     */
    private String binTables;
    private String qpsLimit;
    /**
     * Reset to true by each checkCard. Only when the caller sends the exact text "false" does
     * startQpboc try the PIN-free paths.
     */
    private boolean isNeedPIN;
    /**
     * Amount in yuan with two decimals, built from the fen amount in checkCard0. It is shown on
     * the card-reader prompt.
     */
    private String amountString;
    /**
     * Set by checkCard0 for GET_TRACK2 and cleared only by resetUMSSwipe. While it is set, a reset
     * also cancels PIN input and resets the device manager.
     */
    private boolean isGetCardNoTrans = false;
    /**
     * Selects the link used by startBluetooth: USB when false, Bluetooth with the given address
     * when true. Both setUMSSwipeDelegate overloads write it.
     */
    private boolean isBlueTooth = true;
    /**
     * SDK card type chosen by powerOnIcc. powerOffIcc and sendApdu reuse it on slot IC1, so
     * powerOnIcc must run before them.
     */
    private com.newland.mtype.module.common.iccard.ICCardType icCardType;
    /**
     * True when the checkCard amount is at or below qpsLimit. It stays false whenever the caller
     * gives no qpsLimit, which makes every limit-based PIN-free path ask for a PIN.
     */
    private boolean isLimit;
    /**
     * Option of the current checkCard. The EMV listener, the PIN callbacks, startQpboc and
     * sendOnlineProcessResult all read it later to choose their branch, so it must stay unchanged
     * until the transaction ends.
     */
    private UMSSwipeBasic.PbocOption pbocOptionNow;

    /**
     * Pool of up to ten worker threads, used by getOfflineTransactionInfo and upgradeFirmware. The
     * other public methods start bare threads instead.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(10);

    private UMSSwipeBasic.PrintInfoResult infoResult = UMSSwipeBasic.PrintInfoResult.OK;

    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");

    private static final int MAX_LEN = 1000;

    private static final String FEED_LINE = "feedline";// 换行

    private static final String IMAGE = "image";// 图片

    private static final String LINE = "line"; // 画线

    private static final String PAUSE = "pause"; // 暂停

    private static final String STYLE_FLAG = "!";// 格式标签行

    private static final String Y_SPACE = "hyspace";// 行间距

    private static final String TEXT = "text";// 文本

    // 汉字字体标识
    private static final String HZ = "hz";

    // ASCII字体
    private static final String ASC = "asc";

    private static final String CONTENT_FLAG = "*";// 待打印内容标签行

    private static final String QR_CODE = "qrcode";// 二维码

    private static final String GRAY = "gray";// 灰度

    private static final String BAR_CODE = "barcode";// 条形码

    private static final String DECODE = "GBK"; // 指定打印汉字编码转换为GBK

    private static final String ENTER = "\n";

    /**
     * Keys of the tables passed to onRequestOnlineProcess and onReturnTransactionResult, and read
     * back in sendOnlineProcessResult. The code uses toString(), so the constant names themselves
     * are the map keys the app sees, and renaming a constant changes the key.
     */
    public static enum OnlineProcessKey {
        /** 卡片序列号 */
        cardSeqNum,
        /** 卡号 */
        PAN,
        /** ic卡数据加密后的密钥序列号 */
        pbocKsn,
        /** ic卡数据加密后的结果 */
        icData,
        /** 二磁道等价数据加密后的密钥序列号 */
        trackKsn,
        /** 二磁道等价数据加密后的结果 */
        encTrack2Ex,
        /** PIN密文密钥序列号 */
        pinKsn,
        /** PIN密文 */
        encPIN,
        respCode,
        authCode,
        /** 订单号 */
        orderId,
        /** 脚本执行结果 */
        scriptData,
        /** tc值 */
        tcData,
        /** 冲正数据 */
        reversalData
    }

    /**
     * Keys of the offline-inquiry tables. As with OnlineProcessKey, the constant names become the
     * map keys through toString().
     */
    public static enum OfflineInquiryKey {
        PAN, Balance, Transactions, Merchant, Amount, Type, Time
    }

    /**
     * Callbacks from the contact EMV kernel started in checkCard0. They turn kernel outcomes into
     * delegate results, start PIN entry when the kernel wants to go online, and keep the reversal
     * parameters in step with the transaction.
     */
    EmvControllerListener emvControllerListener = new EmvControllerListener() {

        // Builds the APPROVED result for an online contact transaction. It holds a mark string of
        // labelled hex EMV fields, the card balance, the order id and the first 16 hex characters
        // of the KSN. It also holds the script and TC data that dealEncriptData splits out of the
        // encrypted IC data: segment 1 is stored as script data and segment 0 as TC data.
        // ONLINE_INQUIRY leaves tcData out.
        private void reportApprovedOnlineResult(EmvTransInfo transInfo) {
            String cardSequenceNumber = getString(transInfo.getCardSequenceNumber());
            // getString has already turned null into an empty string, which skips the padding and
            // leaves csnStr empty. Otherwise the number is left-padded with zeros to three digits,
            // so "1" becomes "001", while three or more digits are kept unchanged.
            String csnStr = "";
            // 卡片序列号左补0至3位
            if ((cardSequenceNumber != null) && ("" != cardSequenceNumber)) {
                int a = cardSequenceNumber.length();
                for (int i = a; i < 3; i++) {
                    csnStr += "0";
                }
            }
            csnStr += cardSequenceNumber;
            StringBuffer sb = new StringBuffer();
            String itemStr = "";
            if (transInfo.getApp_lab() != null) {
                itemStr = new String(transInfo.getApp_lab());
            }
            /**
             * 在此处转换IC信息
             */
            sb.append("AID:" + bytes2HexString(transInfo.getAid_terminal())).append("|")
                    .append("TC:" + bytes2HexString(transInfo.getAppCryptogram())).append("|")
                    .append("TVR:" + bytes2HexString(transInfo.getTerminalVerificationResults())).append("|")
                    .append("TSI:" + bytes2HexString(transInfo.getTSI())).append("|")
                    .append("UNPR:" + bytes2HexString(transInfo.getUnpredictableNumber())).append("|")
                    .append("ATC:" + bytes2HexString(transInfo.getAppTransactionCounter())).append("|")
                    .append("AIP:" + bytes2HexString(transInfo.getApplicationInterchangeProfile())).append("|")
                    .append("CVR:" + bytes2HexString(transInfo.getCvmRslt())).append("|")
                    .append("Term Capa:" + bytes2HexString(transInfo.getTerminal_capabilities())).append("|")
                    .append("IAD:" + bytes2HexString(transInfo.getIssuerApplicationData())).append("|")
                    .append("CSN:" + csnStr).append("|")
                    .append("APPLAB:" + getString(itemStr));
            Hashtable<String, String> resultTable = new Hashtable<String, String>();
            // The mark string joins each labelled field with '|'. A null byte field appears as an
            // empty value after its label, because bytes2HexString returns "" for null.
            resultTable.put("mark", getString(sb.toString()));
            resultTable.put("cardBalance", getString(transInfo.getPbocCardFunds()));
            resultTable.put(OnlineProcessKey.orderId.toString(), getString(orderIdNow));
            try {
                // pbocKsn is stored before the segments are read. If fewer than two segments come
                // back, get(1) throws, the catch leaves scriptData and tcData out, and APPROVED is
                // still reported with the remaining keys.
                List<byte[]> list = dealEncriptData(transInfo.getEncript_ic55_data());
                resultTable.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(transInfo.getKsn()).substring(0, 16));

                resultTable.put(OnlineProcessKey.scriptData.toString(), bytes2HexString(list.get(1)));
                if (!pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_INQUIRY)) {
                    resultTable.put(OnlineProcessKey.tcData.toString(), bytes2HexString(list.get(0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, resultTable);
        }

        // End of a contact run. On success with no reversal reported, it clears the stored
        // reversal state. It then reports APPROVED for online-type options, or for a successful
        // offline code it sends a balance reply, a transaction-log reply or an OFFLINE_ACCEPTED
        // result through qpbocResult. On failure it maps the listed execution codes to fixed
        // results, then reports CANCEL if the run never went online, then a stored reversal or a
        // DECLINED result with script data. Early returns skip the isICcardTrade reset at the end.
        @Override
        public void onEmvFinished(boolean isSuccess, EmvTransInfo emvTransInfo, boolean requestOnline) {
            /**
             * @param isSuccess
             *            是否成功
             * @param emvTransInfo
             *            emv状态对象
             * @param requestOnline
             *            是否需要联机

             */
            System.out.println("onEmvFinished()");
            System.out.println("pboc结果：" + emvTransInfo.toString() + ",isSuccess=" + isSuccess + ",isReversel=" + isReversel + ",isOnline=" + requestOnline);
            // If a reversal was already reported in this transaction, even a successful kernel
            // finish goes to the else branch. There only the fixed execution codes or the cancel
            // check can still produce a result.
            if (isSuccess && !isReversel) {
                // The transaction ended normally, so the pending reversal recorded before going
                // online is no longer needed. Parameters 40706 and 40708 are set back to "0".
                noNeedReversel();
                try {
                    // Online results are reported only for the PbocOption ordinals listed in the
                    // switch. Any other option gets no callback from this branch.
                    if (requestOnline) {
                        // 按PbocOption序号区分联机类交易
                        switch (pbocOptionNow.ordinal()) {
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                            case 8:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 17:
                                reportApprovedOnlineResult(emvTransInfo);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // On the offline path, execution codes 0, 1, 13 and 17 are treated as
                        // success, the same set startQpboc accepts for contactless cards. Any
                        // other code ends the callback with no result sent.
                        final int offRsl = emvTransInfo.getExecuteRslt();
                        switch (offRsl) {
                            case 0:
                            case 1:
                            case 13:
                            case 17:
                                // The balance reply carries the balance, the two limits as hex and
                                // the PAN. It is sent through onReturnOfflineInquiry instead of as
                                // a transaction result.
                                if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE)) {
                                    Hashtable<String, Object> dataTable = new Hashtable<>();
                                    dataTable.put(OfflineInquiryKey.Balance.toString(), getString(emvTransInfo.getPbocCardFunds()));
                                    dataTable.put("CLoadLimit", bytes2HexString(emvTransInfo.getCloadlimit()));
                                    dataTable.put("SingleLimit", bytes2HexString(emvTransInfo.getSinglelimit()));
                                    dataTable.put(OfflineInquiryKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
                                    onReturnOfflineInquiry(dataTable);
                                    return;
                                } else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS)) {
                                    Hashtable<String, Object> dataTable = new Hashtable<>();
                                    // getTransInfo parses the card log twice. When it returns
                                    // null, a table without a Transactions key is still sent, so
                                    // the app must handle a missing list.
                                    if (TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog()) != null) {
                                        ArrayList<TransInfo> transLog = TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog());
                                        List<Map<String, String>> transactionsList = new ArrayList<>();
                                        for (TransInfo transInfo : transLog) {
                                            Map<String, String> transaction = new HashMap<>();
                                            transaction.put(OfflineInquiryKey.Merchant.toString(), getString(transInfo.getTrmn()));
                                            transaction.put(OfflineInquiryKey.Amount.toString(), getString(String.valueOf(transInfo.getAnmout())));
                                            transaction.put(OfflineInquiryKey.Type.toString(), getString(transInfo.getType()));
                                            transaction.put(OfflineInquiryKey.Time.toString(), getString(transInfo.getTime()));
                                            transactionsList.add(transaction);
                                        }
                                        dataTable.put(OfflineInquiryKey.Transactions.toString(), transactionsList);
                                    }
                                    onReturnOfflineInquiry(dataTable);
                                    return;
                                } else
                                    qpbocResult(emvTransInfo, mIdentifier, UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while building the result, including a failed write of the
                    // reversal parameters, is reported as TIMEOUT with a message asking for the
                    // card to be inserted again.
                    NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "卡片信息传送超时，请重新插卡");
                }
            } else {
                // Known execution results map to a fixed code and message and end the handling
                // here.
                Hashtable<String, String> offlineResult = new Hashtable<>();
                // 249 纯电子现金卡片，余额不足
                if (emvTransInfo.getExecuteRslt() == 249) {
                    offlineResult.put("errCode", "249");
                    offlineResult.put("errInfo", "纯电子现金卡片，余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 247 流水初始化失败
                else if (emvTransInfo.getExecuteRslt() == 247) {
                    offlineResult.put("errCode", "247");
                    offlineResult.put("errInfo", "流水初始化失败，请联系厂商");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 246 脱机流水已满
                else if (emvTransInfo.getExecuteRslt() == 246) {
                    offlineResult.put("errCode", "246");
                    offlineResult.put("errInfo", "脱机流水已满，请上送脱机流水");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 254 IC卡损坏
                else if (emvTransInfo.getExecuteRslt() == 254) {
                    NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "IC卡损坏或缺少AID");
                    return;
                }
                // 252 交易取消
                else if (emvTransInfo.getExecuteRslt() == 252) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }
                // 248 只支持电子现金，余额不足
                else if (emvTransInfo.getExecuteRslt() == 248) {
                    offlineResult.put("errCode", "248");
                    offlineResult.put("errInfo", "交易只支持电子现金，现金余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 253 脱机数据认证失败
                else if (emvTransInfo.getExecuteRslt() == 253) {
                    offlineResult.put("errCode", "253");
                    offlineResult.put("errInfo", "脱机数据认证失败");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 245 圈存后金额大于卡片余额上限
                else if (emvTransInfo.getExecuteRslt() == 245) {
                    offlineResult.put("errCode", "245");
                    offlineResult.put("errInfo", "圈存后金额大于卡片余额上限");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }

                // isCancel is still true only when the kernel never called onRequestOnline. A run
                // that failed before going online is therefore reported as CANCEL, and no reversal
                // check or decline follows.
                if (isCancel) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }

                // If the device holds a pending reversal, doReversel1 reports it as TERMINATED and
                // counts it down. The DECLINED result below is then skipped.
                if (!isReversel) {
                    isReversel = doReversel1();
                }

                if (!isReversel) {
                    // Declines are reported only for the ordinals in this switch. The list is the
                    // success list above without ordinal 8, so that option gets no decline
                    // callback here.
                    try {
                        // 按PbocOption序号区分联机类交易
                        switch (pbocOptionNow.ordinal()) {
                            case 1:
                            case 2:
                            case 3:
                            case 6:
                            case 9:
                            case 10:
                            case 12:
                            case 14:
                            case 17:
                                Hashtable<String, String> data = new Hashtable<String, String>();
                                data.put(OnlineProcessKey.orderId.toString(), getString(orderIdNow));
                                try {
                                    List<byte[]> list = dealEncriptData(emvTransInfo.getEncript_ic55_data());
                                    data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(emvTransInfo.getKsn()).substring(0, 16));
                                    data.put(OnlineProcessKey.scriptData.toString(), bytes2HexString(list.get(1)));
                                    if (!pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_INQUIRY)) {
                                        data.put(OnlineProcessKey.tcData.toString(), bytes2HexString(list.get(0)));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, data);
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "卡片信息传送超时，请重新插卡");
                    }
                }
            }
            // Reached only when no earlier return was taken. It marks the contact transaction as
            // finished.
            isICcardTrade = false;
        }

        // Kernel error path. A ProcessTimeoutException is reported as TERMINATED at once, and the
        // stored-reversal check still runs afterwards. If no reversal is reported, TERMINATED is
        // sent, so a timeout can reach the app as two TERMINATED callbacks. The EMV run is then
        // cancelled, and errors during this cleanup are only printed.
        @Override
        public void onError(EmvTransController controller, Exception e) {
            /**
             * @param controller
             *            emv控制器
             * @param e
             *            错误信息
             */
            try {
                logger.debug("EmvControllerListener.onError()");
                logger.debug("e:" + e.getMessage());
                if (e instanceof ProcessTimeoutException) {
                    logger.debug("ProcessTimeoutException 3157");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                }
                e.printStackTrace();
                if (!isReversel) {
                    isReversel = doReversel1();
                }
                if (!isReversel) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                }
                isICcardTrade = false;
                // cancelEmv runs last, after the result callbacks have been posted. The kernel run
                // is stopped whichever result was sent.
                controller.cancelEmv();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        // When the kernel asks for fallback, no magnetic retry is started. The app only gets an
        // UNKNOWN error asking for the card to be inserted again.
        @Override
        public void onFallback(EmvTransInfo transInfo) {
            NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读卡异常，请重新插卡");
        }

        // The kernel wants online authorisation. This resets isCancel and starts a fresh data
        // table with the card sequence number and PAN. It adds IC data and pbocKsn except for the
        // cancel, refund, authorization-cancel, authorization-complete and GET_TRACK2 options, and
        // always adds encrypted track 2 and trackKsn. GET_TRACK2 is answered with APPROVED and the
        // run is finished. Every other option reports the PAN and starts PIN entry, whose callback
        // passes data to the app.
        @Override
        public void onRequestOnline(final EmvTransController controller, EmvTransInfo transInfo) {
            /**
             * @param controller
             *            emv控制器
             * @param transInfo
             *            emv结果状态对象
             */
            logger.debug("------------------>onRequestOnline");
            logger.debug("context:\n" + transInfo.toString());
            try {
                // Clearing isCancel here is what later lets onEmvFinished tell a failure after
                // going online apart from a cancellation.
                isCancel = false;
                data = new Hashtable<String, String>();
                data.put(OnlineProcessKey.cardSeqNum.toString(), getString(transInfo.getCardSequenceNumber()));
                data.put(OnlineProcessKey.PAN.toString(), getString(transInfo.getCardNo()));
                if (!pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_CANCEL)
                        && !UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOptionNow)
                        && !pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_REFUND)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)) {
                    data.put(OnlineProcessKey.icData.toString(), bytes2HexString(transInfo.getEncript_ic55_data()));
                    data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(transInfo.getKsn()).substring(0, 16));
                }
                data.put(OnlineProcessKey.encTrack2Ex.toString(), bytes2HexString(transInfo.getTrack_2_eqv_data()));
                // trackKsn is hex characters 20 to 35 of the KSN, a different slice from the 16
                // characters used for pbocKsn. A shorter hex string makes substring throw, and the
                // app gets an INPUT_INVALID error instead.
                data.put(OnlineProcessKey.trackKsn.toString(), bytes2HexString(transInfo.getKsn()).substring(20, 36));
                if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOptionNow)) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, data);
                    controller.finishEmv();
                } else {
                    // The PAN goes to the app before PIN entry starts. The PIN callback in
                    // startPininputInPboc completes the data table and hands it on.
                    onReturnPAN(transInfo.getCardNo());
                    startPininputInPboc(AccountInputType.USE_ACCOUNT, transInfo.getCardNo());
                }
            } catch (Exception e) {
                e.printStackTrace();
                NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "读卡失败，请重新插卡");
            }
        }

        // Only shows a text prompt. PIN entry is started from onRequestOnline instead.
        @Override
        public void onRequestPinEntry(EmvTransController controller, EmvTransInfo transInfo) {
            onDisplayText("pin输入");
        }

        @Override
        public void onRequestSelectApplication(EmvTransController controller, EmvTransInfo transInfo) {
        }

        @Override
        public void onRequestTransferConfirm(EmvTransController controller, EmvTransInfo transInfo) {
            /**
             * @param controller
             *            emv控制器
             * @param transInfo
             *            emv结果状态对象
             */
            onDisplayText("交易确认");
        }

    };

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this object. Every delegate callback below therefore runs on that thread, and
     * the object must be created on a thread that has a Looper.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        };

    };
    private Context context;
    private DeviceDriver driver;

    /**
     * Loads the driver class by name. If loading fails, the error is only printed and driver stays
     * null; startBluetooth's connect call then throws, and its catch reports a disconnect.
     */
    public NewlandMe30Pos(Context ctx) {
        this.context = ctx;
        try {
            Class<?> newlandDeviceDriver = Class
                    .forName("com.newland.me.MESeriesDriver");
            driver = (DeviceDriver) newlandDeviceDriver.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PIN entry for a contactless card that needs online processing. It builds the same mark
     * string and card fields as qpbocResult into a new data table, then starts PIN entry for the
     * card number. On success it adds pinKsn and encPIN and passes the table to
     * onRequestOnlineProcess. For ONLINE_PAY it first records a pending reversal on a separate
     * thread, which may finish after the app already has the data. Cancels and timeouts map to PIN
     * or transaction results.
     */
    private void QPBOCInputPin(EmvTransInfo emvTransInfo) {
        logger.debug("QPBOCInputPin  emvTransInfo=" + emvTransInfo.toString());
        data = new Hashtable<>();
        try {
            String cardSeqNum = emvTransInfo.getCardSequenceNumber();
            // The card sequence number is padded to three digits, so "7" becomes "007". The mark
            // string uses the padded form, while the cardSeqNum key below keeps the unpadded
            // value.
            if (cardSeqNum != null && !cardSeqNum.isEmpty()) {
                // 卡序列号左补0至3位
                String prefix = "";
                int zeroCount = 3 - cardSeqNum.length();
                for (int i = 0; i < zeroCount; i++) {
                    prefix = prefix + "0";
                }

                cardSeqNum = prefix + cardSeqNum;
            }
            StringBuffer mark = new StringBuffer();
            String appLab = emvTransInfo.getApp_lab() != null ? new String(emvTransInfo.getApp_lab()) : "";
            mark.append("AID:").append(bytes2HexString(emvTransInfo.getAid_terminal())).append("|").append("TC:")
                    .append(bytes2HexString(emvTransInfo.getAppCryptogram())).append("|").append("TVR:")
                    .append(bytes2HexString(emvTransInfo.getTerminalVerificationResults())).append("|")
                    .append("TSI:").append(bytes2HexString(emvTransInfo.getTSI())).append("|")
                    .append("UNPR:").append(bytes2HexString(emvTransInfo.getUnpredictableNumber())).append("|")
                    .append("ATC:").append(bytes2HexString(emvTransInfo.getAppTransactionCounter())).append("|")
                    .append("AIP:").append(bytes2HexString(emvTransInfo.getApplicationInterchangeProfile())).append("|")
                    .append("CVR:").append(bytes2HexString(emvTransInfo.getCvmRslt())).append("|")
                    .append("Term Capa:").append(bytes2HexString(emvTransInfo.getTerminal_capabilities())).append("|")
                    .append("IAD:").append(bytes2HexString(emvTransInfo.getIssuerApplicationData())).append("|")
                    .append("CSN:").append(cardSeqNum).append("|")
                    .append("APPLAB:").append(getString(appLab));
            data.put("mark", mark.toString());
            data.put(OnlineProcessKey.cardSeqNum.toString(), getString(emvTransInfo.getCardSequenceNumber()));
            data.put(OnlineProcessKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
            data.put(OnlineProcessKey.icData.toString(), bytes2HexString(emvTransInfo.getEncript_ic55_data()));  //IC卡密文数据
            // When getKsn returns null, the empty hex string makes substring throw. The catch then
            // leaves pbocKsn, encTrack2Ex and trackKsn unset, but PIN entry still starts.
            data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(emvTransInfo.getKsn()).substring(0, 16));
            data.put(OnlineProcessKey.encTrack2Ex.toString(), bytes2HexString(emvTransInfo.getTrack_2_eqv_data())); //加密后ic卡二磁道
            data.put(OnlineProcessKey.trackKsn.toString(), bytes2HexString(emvTransInfo.getKsn()).substring(20, 36)); //磁道KSN
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        ((PinInput) device.getStandardModule(ModuleType.COMMON_PININPUT)).startStandardPinInput(new WorkingKey(1), PinManageType.FIXED, AccountInputType.USE_ACCOUNT
                , emvTransInfo.getCardNo(), new byte[]{0x46, 0x46, 0x46, 0x46, 0x46, 0x46, 0x46, 0x46, 0x46, 0x46}, true
                , "请输入密码：   请移卡\n无密码请按确认键", TIMEOUT, TimeUnit.SECONDS, new DeviceEventListener<PinInputFinishedEvent>() {

                    @Override
                    @Deprecated
                    public Handler getUIHandler() {
                        return null;
                    }

                    @Override
                    public void onEvent(PinInputFinishedEvent pinInputFinishedEvent, Handler handler) {
                        if (pinInputFinishedEvent.isUserCanceled()) {
                            UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.CANCEL;
                            onReturnPINResult(pinResult, "", "");  //传递结果到app层
                        } else if (pinInputFinishedEvent.isSuccess()) {
                            UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.ENTERED;
                            // Spaces are removed from the hex form of the PIN block, and the KSN
                            // is cut to its first 16 hex characters before both are stored.
                            String pinBlock = ISOUtils.hexString(pinInputFinishedEvent.getEncrypPin()).replaceAll(" ", "");
                            String pinKsn = ISOUtils.hexString(pinInputFinishedEvent.getKsn()).substring(0, 16);
                            // 全0密文视为无密码
                            if (pinBlock.contains("0000000000000000")) {
                                pinBlock = "";
                                pinKsn = "";
                                pinResult = UMSSwipeBasic.PINResult.BYPASS;
                            }
                            data.put(OnlineProcessKey.pinKsn.toString(), pinKsn);
                            data.put(OnlineProcessKey.encPIN.toString(), pinBlock);
                            // Only ONLINE_PAY records a pending reversal on this contactless path.
                            // startPininputInPboc records one for more options.
                            if (UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOptionNow)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        needReversel();
                                    }
                                }).start();
                            }
                            onRequestOnlineProcess(data);
                        } else if (pinInputFinishedEvent.isFailed()) {
                            Exception e = (Exception) pinInputFinishedEvent.getException();
                            // A DeviceInvokeException whose message contains nativeCode:06 is
                            // treated like a user cancel, and a timeout ends the transaction as
                            // TERMINATED. Any other failure produces no callback at all.
                            if (e instanceof DeviceInvokeException && e.getLocalizedMessage().contains("nativeCode:06")) {
                                UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.CANCEL;
                                onReturnPINResult(pinResult, "", "");
                            } else if (e instanceof ProcessTimeoutException) {
                                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                            }
                        }
                        else {
                            // Reached when the event is neither cancelled, successful nor failed.
                            // Only a timeout exception then produces a callback, as a TIMEOUT
                            // error.
                            if (pinInputFinishedEvent.getException() != null && pinInputFinishedEvent.getException() instanceof ProcessTimeoutException) {
                                StringBuilder msg = new StringBuilder();
                                msg.append("密码输入超时").append(pinInputFinishedEvent.toString());
                                onError(UMSSwipeBasic.ErrorCode.TIMEOUT, msg.toString());
                            }
                        }
                    }

                });
    }

    /**
     * Packs a bitmap into one bit per pixel, one array entry per row, most significant bit first.
     * The row width is rounded up to whole bytes, so 10 pixels need 2 bytes. A bit is set, which
     * means printed, unless the pixel is pure white or fully transparent. For x = 9 the bit goes
     * into byte 1 at offset 7 - 9 % 8 = 6, which is mask 0x40.
     */
    private byte[][] bitmap2bytes(Bitmap bm) {
        int wid = (bm.getWidth() % 8 == 0) ?
                bm.getWidth() / 8 : (bm.getWidth() / 8 + 1);
        byte[][] matrix = new byte[bm.getHeight()][wid]; /** 初始化数组，单色位图，宽*高 8 Bit*/
        for (int i = 0; i < bm.getHeight(); i++) {
            for (int j = 0; j < bm.getWidth(); j++) {
                // A fully transparent pixel counts as white, whatever its colour.
                if ((bm.getPixel(j, i) & 0x00FFFFFF) != 0x00FFFFFF && (bm.getPixel(j, i) >>> 24) != 0) { /** 如果像素点不是纯白色，则视为黑色*/
                    int nxOffset = calXoffset(j);
                    matrix[i][j / 8] = (byte) ((1 << nxOffset) | matrix[i][j / 8]);
                }
            }
        }
        return matrix;
    }

    /**
     * Null-safe hex conversion. Returning "" for null keeps most callers from throwing, but
     * callers that take a substring of the result still throw on an empty string.
     */
    private String bytes2HexString(byte[] b) {
        if (b == null)
            return "";
        return ISOUtils.hexString(b);
    }

    /**
     * @brief 计算每次最大行数
     */
    private int calMaxH(int width) {
        // Fits about 800 bytes of rows into each print chunk. A 384-pixel-wide image uses 48 bytes
        // per row, so 800 / 48 = 16 rows go out in each printBytes call.
        int maxDataSize = 800;
        int widtemp = (width % 8 == 0) ? width / 8 : (width / 8 + 1);
        return maxDataSize / widtemp;
    }

    /**
     * @brief 计算字节中的位偏移（MSB）
     */
    private int calXoffset(int nx) {
        // Pixel 0 maps to bit 7 and pixel 7 to bit 0, and the pattern repeats every 8 pixels.
        return 7 - nx % 8; /** MSB左移字节*/
    }

    /**
     * @brief 取消刷卡
     */
    private void cancelCardRead() {
        ((CardReader) device
                .getStandardModule(ModuleType.COMMON_CARDREADER))
                .cancelCardRead();
    }

    private void cancelPininput() {
        ((PinInput) device
                .getStandardModule(ModuleType.COMMON_PININPUT))
                .cancelPinInput();
    }

    /**
     * @brief 检查当前蓝牙连接状态
     */
    private boolean checkBTState() {
        // Any state other than DISCONNECTED passes this check. isDevicePresent, by contrast,
        // accepts only CONNECTED.
        return !btstate.equals(TagConstent.BTDeviceInnerState.STATE_DISCONNECTED);
    }

    /**
     * Runs only when the charge state reads 0, which getBatteryLevel also treats as not charging.
     * A level below 13 reports CRITICALLY_LOW and an error, 13 and 14 report LOW, and 15 or more
     * reports nothing. A non-numeric level makes Integer.valueOf throw, and startBluetooth catches
     * that.
     */
    private void checkBatteryLevel() {
        logger.debug("usb connect?" + device.getBatteryEntity().getChargeState());
        if (device.getBatteryEntity().getChargeState() == 0) {
            int curBattery = Integer.valueOf(device.getBatteryLevel());
            if (curBattery < 13) {
                onBatteryLow(UMSSwipeBasic.BatteryStatus.CRITICALLY_LOW);
                onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "电量很低，无法保证正常交易，请充电");
            } else if (curBattery < 15) {
                onBatteryLow(UMSSwipeBasic.BatteryStatus.LOW);
            }
        }
    }

	/**
	 * Keys of the tables sent with onReturnCheckCardResult. Each value equals its constant's name,
	 * so getValue() and toString() give the same key, and doReversel relies on that when it uses
	 * toString().
	 */
	public enum CheckCardResultKey {
		trackKsn("trackKsn"), maskedPAN("maskedPAN"), cardholderName(
				"cardholderName"), expiryDate("expiryDate"), serviceCode(
				"serviceCode"), encTrack2Ex("encTrack2Ex"), deviceId("deviceId"), encTrack2RSA(
				"encTrack2RSA"), authData("authData");
		private String value;

		private CheckCardResultKey(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * Card-check worker, run on checkCard's thread. It sets the terminal clock, checks the order
	 * id and amount, and opens the readers that pbocOption allows with an amount prompt. It blocks
	 * on EventWaiter until the reader reports, then acts on the first reader that opened: a
	 * magnetic read with track data and device authorisation, a contactless run through
	 * startQpboc, or a contact run through the EMV controller.
	 */
	private void checkCard0(final String orderId, final String trackRandom,
			String authRandom, final UMSSwipeBasic.PbocOption pbocOption,
			final UMSSwipeBasic.TransactionType transactionType, int tradeAmount,
			String td_pin, String identifier, String hintOnScreen) {

		// terminalTime is parsed as yyyyMMddHHmmss and set as the device clock. Text that does not
		// parse is only printed, while a null value throws out to checkCard's catch, and then no
		// card check starts.
		getDeviceDate(td_pin);
		isICcardTrade = false;
		orderIdNow = orderId;
		// 订单号取后12位
		if (orderId.length() < 12) {
			onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "订单号长度小于12");
			return;
		}
		// The last 12 characters of the order id become accountID; a 16-character id keeps
		// characters 4 to 15. accountID is BCD-packed into flowBcd below.
		final String accountID = orderId.substring(orderId.length() - 12);
		UMSSwipeBasic.CheckCardResult mCardReadResult = UMSSwipeBasic.CheckCardResult.NONE;

		// Only a negative amount stops here, and zero passes. The amount arrives in fen and is
		// divided by 100 just below, so 1234 becomes 12.34, which is the value both the prompt and
		// the kernels receive.
		if (tradeAmount < 0) {
			onError(UMSSwipeBasic.ErrorCode.INPUT_OUT_OF_RANGE, "金额输入有误");
			return;
		}
		// 分转元，保留两位小数
		BigDecimal eamount = new BigDecimal(tradeAmount).divide(
				new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);

		// This flag is set before any reader is opened. The shown code clears it on a
		// successful magnetic read with an authRandom value, or once an IC or contactless card
		// is found.
		isCheckCarding = true;
		// A null card-reader module is treated as no device at all. The app gets
		// onNoDeviceDetected and a COMM_ERROR, and isCheckCarding stays true.
		CardReader cardReader = (CardReader) device
				.getStandardModule(ModuleType.COMMON_CARDREADER);
		if (cardReader == null) {
			onNoDeviceDetected();
			onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "开启读卡器失败");
			return;
		}
		// The app is told to wait for a card before the reader is even opened, because
		// openCardReader blocks this thread.
		onWaitingForCard();
		@SuppressWarnings("rawtypes")
		EventWaiter eventWaiter = new EventWaiter();
		ModuleType[] attentionCardReaders;
		StringBuffer sbTemp = new StringBuffer();
		SecurityModule security = (SecurityModule) device
				.getStandardModule(ModuleType.COMMON_SECURITY);
		deviceInfo = security.getDeviceInfo();
		// Tests bit 2 of the device state (shift 8 - 6) for contactless support. The result is
		// only printed; the reader list below is chosen from pbocOption alone.
		boolean isSupportRf = isSupport(6, deviceInfo.getDeviceState());

		System.out.println("isSupportRf" + "=" + isSupportRf);
		// 获取2磁道信息模式时标记为取卡号交易
		if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)) {
			// The GET_TRACK2 flag is set here and never cleared here; only resetUMSSwipe clears
			// it.
			isGetCardNoTrans = true;
		}
		// Readers opened by option: MSC_PAY opens magnetic only. The pay, GET_TRACK2, refund and
		// authorization options open magnetic, contact and contactless. Offline pay and the
		// offline inquiries open contact and contactless, and ONLINE_CREDIT_FOR_LOAD opens contact
		// only. The ICCARD_MUST_QPASS options open magnetic and contactless, and any other option
		// opens magnetic and contact.
		if (UMSSwipeBasic.PbocOption.MSC_PAY.equals(pbocOption)) {
			System.out.println("open mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER };
		} else if (UMSSwipeBasic.PbocOption.ONLINE_OFFLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_CANCEL.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_REFUND.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOption)) {
			System.out.println("open ic rf and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_ICCARD, ModuleType.COMMON_NCCARD };
		} else if (UMSSwipeBasic.PbocOption.OFFLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS.equals(pbocOption)) {
			System.out.println("open ic rf !");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_ICCARD,
					ModuleType.COMMON_NCCARD };
		} else if (pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD) {
			System.out.println("open ic!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_ICCARD };
		} else if (UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS
						.equals(pbocOption)) {
			System.out.println("open rf and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_NCCARD };
		} else {
			// 默认开启磁条卡和IC卡
			System.out.println("open ic and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_ICCARD };
		}
		logger.debug("hintOnScreen" + hintOnScreen);
		sbTemp.append("\n\n     " + hintOnScreen);

		// The two-decimal amount text is kept in a field as well as used for the prompt line
		// below.
		amountString = eamount.toString();
		String amount_cn = amountString;
		Hashtable<String, String> pushBackInfo = new Hashtable<String, String>();
		try {
			// The prompt leaves out the amount line for option ordinals 2, 4, 5 and 7. Every other
			// option shows it, for example "金额：12.34元", followed by the caller's hint.
			String amount_title;

			// 按PbocOption序号判断，这些选项不显示金额
			switch (pbocOption.ordinal()) {
			case 2:
			case 4:
			case 5:
			case 7:
				amount_title = "";
				break;
			default:
				amount_title = "金额：" + amount_cn + "元";
				break;

			}
			onDisplayText("正在打开刷卡器：" + transactionType.toString());
			// openCardReader hands its outcome to eventWaiter, and await blocks this thread until
			// that event has arrived.
			cardReader.openCardReader(attentionCardReaders, TIMEOUT,
					TimeUnit.SECONDS, amount_title + sbTemp,
					eventWaiter);
			eventWaiter.await();
		} catch (Exception e) {
			// Both failure cases close the reader first. A timeout reports NO_RESPONSE with an
			// empty table; any other failure reports BAD_SWIPE with a null table.
			e.printStackTrace();
			cardReader.closeCardReader();
			if (e instanceof ProcessTimeoutException) {
				onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NO_RESPONSE,
						pushBackInfo);
				return;
			}
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, null);
			return;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		OpenCardReaderEvent openCardreaderEvent = (OpenCardReaderEvent) eventWaiter.event;
		// The event is read after await returns. A null event is treated as a bad swipe.
		if (openCardreaderEvent == null) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, pushBackInfo);
			return;
		}
		if (openCardreaderEvent.getException() != null
				&& openCardreaderEvent.getException() instanceof ProcessTimeoutException) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NO_RESPONSE, pushBackInfo);
			return;
		}
		ModuleType[] types = openCardreaderEvent.getOpenedCardReaders();
		// A user cancel, or an empty list of opened readers, reports NONE before the success flag
		// is checked.
		if (openCardreaderEvent.isUserCanceled() || types == null
				|| types.length <= 0) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NONE, pushBackInfo);
			return;
		} else if (!openCardreaderEvent.isSuccess()) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, pushBackInfo);
			return;
		} else {
			byte[] flowBcd = null;
			// flowBcd is the BCD form of accountID followed by the BCD form of trackRandom; the 12
			// order digits pack into 6 bytes. The same bytes go to the swiper, the QPBOC run and
			// the EMV run.
			flowBcd = ISOUtils.concat(ISOUtils.str2bcd(accountID, true),
					ISOUtils.str2bcd(trackRandom, true));
			logger.debug("orderid:" + accountID + " trackRandom: " + trackRandom
					+ " anthrandom:" + authRandom);
			logger.debug("打开读卡器类型:" + types[0]);
			Swiper mag = null;
			Hashtable<String, String> pushBackInfo1;
			SecurityModule security1;
			AuthorizeDeviceResponse authorizeDeviceResponse;
			// Only the first opened reader is handled; any further readers reported in the same
			// event are ignored.
			switch (types[0]) {
			case COMMON_SWIPER:
				mag = (Swiper) device.getStandardModule(ModuleType.COMMON_SWIPER);
				if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)) {
					SwiperReadModel[] model = new SwiperReadModel[] {
							SwiperReadModel.READ_FIRST_TRACK,
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK };
					try {
						// Plain read for the card-number-only option: no authorization data, KSN
						// or device ID is added, only maskedPAN. A timeout or any other
						// exception returns BAD_SWIPE.
						this.swipResult = mag.readPlainResult(model);
					} catch (Exception e) {
						e.printStackTrace();
						// A timeout and any other exception give the same BAD_SWIPE result with
						// the empty table.
						if (e instanceof ProcessTimeoutException) {
							onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
									pushBackInfo);
							return;
						}
						onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
								pushBackInfo);
						return;
					}
					// The plain read reports MCR with maskedPAN only. Unlike the encrypted branch
					// it leaves isCheckCarding set.
					mCardReadResult = UMSSwipeBasic.CheckCardResult.MCR;
					pushBackInfo1 = new Hashtable<String, String>();
					pushBackInfo1.put(CheckCardResultKey.maskedPAN.getValue(),
							this.swipResult.getAccount().getAcctNo());

				} else {
					SwiperReadModel[] model = new SwiperReadModel[] {
							SwiperReadModel.READ_FIRST_TRACK,
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK };
					try {
						// Encrypted read keyed by authRandom: the hex-decoded random, flowBcd and
						// the raw bytes of the random all go to the swiper together with the mode
						// string shown. A null authRandom ends in an exception here, and the catch
						// reports it as BAD_SWIPE.
						readSwiperResult = mag.readSwiperTrack(model,
								TrackSecurityPaddingType.NONE,
								Integer.valueOf(1),
								ISOUtils.hex2byte(authRandom), flowBcd,
								"BY_YIHEBAO_MODEL", authRandom.getBytes());
						logger.debug("刷卡结果为:" + readSwiperResult.toString());
					} catch (Exception e) {
						e.printStackTrace();
						if (e instanceof ProcessTimeoutException) {
							onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
									pushBackInfo);
							return;
						}
						onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
								pushBackInfo);
						return;
					}
					// A read that returns without a SUCCESS code reports BAD_SWIPE with a null
					// table.
					if (readSwiperResult.getResultCode() != SwipRespCode.SUCCESS) {
						onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, null);
						return;
					} else {
						mCardReadResult = UMSSwipeBasic.CheckCardResult.MCR;
						// 将读取的2磁道信息及附加信息放入返回结果
						pushBackInfo1 = new Hashtable<String, String>();
						try {
							initDeviceInfo();
							byte[] validAndServiceCode = readSwiperResult
									.getSecondTrackValidAndSeriveCode();
							// The second-track block is expected as 7 bytes. Bytes 0 to 3 are sent
							// as the expiry date and bytes 4 to 6 as the service code, both as
							// text; any other length leaves both keys out.
							if (validAndServiceCode != null
									&& validAndServiceCode.length == 7) {
								byte[] validCodes = new byte[4];
								System.arraycopy(validAndServiceCode, 0,
										validCodes, 0, validCodes.length);

								byte[] serviceCodes = new byte[3];
								System.arraycopy(validAndServiceCode, 4,
										serviceCodes, 0, serviceCodes.length);
								String serviceCode = new String(serviceCodes);

								serviceCode.substring(0, 1);
								pushBackInfo1.put(
										CheckCardResultKey.serviceCode
												.getValue(), serviceCode);
								pushBackInfo1.put(
										CheckCardResultKey.expiryDate
												.getValue(),
										new String(validCodes));
							}

							// Hashtable rejects null values. A null CSN, KSN or account number
							// therefore throws here, and the catch skips every key not yet stored.
							pushBackInfo1.put(
									CheckCardResultKey.deviceId.getValue(),
									deviceInfo.getCsn());

							pushBackInfo1.put(
									CheckCardResultKey.trackKsn.getValue(),
									readSwiperResult.getKsn());
							pushBackInfo1
									.put(CheckCardResultKey.maskedPAN
											.getValue(), readSwiperResult
											.getAccount().getAcctNo());
							pushBackInfo1.put(
									CheckCardResultKey.encTrack2Ex.getValue(),
									bytes2HexString(readSwiperResult
											.getSecondTrackData()));

							System.out.println("maskedPAN="
									+ readSwiperResult.getAccount().getAcctNo()
									+ "\npan=" + readSwiperResult.getAccount());
							// Holder data layout: two length bytes, then that many name bytes,
							// then 16 further bytes that are copied but not sent. If the length
							// bytes give 6, the name is bytes 2 to 7 and the 16-byte block starts
							// at byte 8. An array too short for this makes arraycopy throw, and
							// the name is left out.
							if (readSwiperResult.getAdditionData() != null) {
								// 持卡人信息
								byte[] vartidCode = readSwiperResult
										.getAdditionData();
								byte[] nameLengthCode = new byte[2];

								System.arraycopy(vartidCode, 0, nameLengthCode,
										0, nameLengthCode.length);
								int nameLength = ISOUtils.bytesToInt(
										nameLengthCode, 0,
										nameLengthCode.length, true);
								byte[] nameCode = new byte[nameLength];
								System.arraycopy(vartidCode, 2, nameCode, 0,
										nameCode.length);
								byte[] cardHolderIdentificationNum = new byte[16];
								System.arraycopy(vartidCode,
										2 + nameLength,
										cardHolderIdentificationNum, 0,
										cardHolderIdentificationNum.length);
								String cardHolderName = new String(nameCode);
								pushBackInfo1
										.put(CheckCardResultKey.cardholderName
												.getValue(),
												cardHolderName);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						// Device authorisation runs outside the try block. An exception here
						// escapes checkCard0 to checkCard's catch, which only prints it, so the
						// app gets no check-card result.
						security1 = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);

						authorizeDeviceResponse = security1
								.authorizeDevice(ISOUtils.str2bcd(authRandom,
										true));
						logger.debug("auth random=" + authRandom
								+ ",auth data="
								+ bytes2HexString(authorizeDeviceResponse
										.getAuthOutputData()));
						pushBackInfo1
								.put(CheckCardResultKey.authData.getValue(),
										bytes2HexString(authorizeDeviceResponse
												.getAuthOutputData()));
						// Cleared only on this successful encrypted read. The other magnetic exits
						// leave the flag true until resetUMSSwipe or the next checkCard changes
						// it.
						isCheckCarding = false;
					}
				}
				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);
				return;

			// QPASS is reported first, with deviceId and authData if authorisation succeeds.
			// startQpboc then runs synchronously on this same thread.
			case COMMON_NCCARD:
				isCheckCarding = false;
				mCardReadResult = UMSSwipeBasic.CheckCardResult.QPASS;
				pushBackInfo1 = new Hashtable<String, String>();
				try {
					initDeviceInfo();
					pushBackInfo1.put(CheckCardResultKey.deviceId.getValue(),
							deviceInfo.getCsn());

					security1 = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);

					authorizeDeviceResponse = security1
							.authorizeDevice(ISOUtils.str2bcd(authRandom, true));
					logger.debug("auth random="
							+ authRandom
							+ ",auth data="
							+ bytes2HexString(authorizeDeviceResponse
									.getAuthOutputData()));
					pushBackInfo1
							.put(CheckCardResultKey.authData.getValue(),
									bytes2HexString(authorizeDeviceResponse
											.getAuthOutputData()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The check-card result is posted before the QPBOC run starts, so the app learns
				// the card type while the card is still being read.
				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);

				this.isICcardTrade = true;
				logger.debug("非接交易参数:");
				logger.debug("pbocOption:" + pbocOption + "\n" + "tradeAmount:"
						+ eamount + "\n" + "orderId:" + accountID + "\n"
						+ "identifier:" + identifier + "\n" + "flowbcd:"
						+ Arrays.toString(flowBcd));

				// startQpboc takes its option and order id from pbocOptionNow and orderIdNow
				// rather than from these arguments.
				startQpboc(pbocOption, eamount, flowBcd, accountID, identifier);
				return;

			case COMMON_ICCARD:
				isCheckCarding = false;
				mCardReadResult = UMSSwipeBasic.CheckCardResult.ICC;
				// A new controller is created for each contact card and bound to
				// emvControllerListener, so all of the kernel's later callbacks for this card
				// arrive there.
				this.controller = ((EmvModule) device.getStandardModule(ModuleType.COMMON_EMV))
						.getEmvTransController(this.emvControllerListener);
				pushBackInfo1 = new Hashtable<String, String>();
				initDeviceInfo();
				pushBackInfo1.put(CheckCardResultKey.deviceId.getValue(),
						deviceInfo.getCsn());

				security1 = (SecurityModule) device
						.getStandardModule(ModuleType.COMMON_SECURITY);

				authorizeDeviceResponse = security1
						.authorizeDevice(ISOUtils.str2bcd(authRandom, true));
				logger.debug("auth random=" + authRandom + ",auth data="
						+ bytes2HexString(authorizeDeviceResponse.getAuthOutputData()));
				pushBackInfo1.put(CheckCardResultKey.authData.getValue(),
						bytes2HexString(authorizeDeviceResponse
								.getAuthOutputData()));

				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);
				// onStartPboc is posted after the ICC check-card result, so the app sees the two
				// callbacks in that order.
				onStartPboc();
				try {
					boolean isOnline;
					int processType;
					// innerCode starts at 13, and processType is set in every case. Ordinals 2, 6
					// and 17 change only processType and isOnline, so they keep innerCode 13.
					int innerCode = 13;
					// 按PbocOption序号选择交易参数
					switch (pbocOption.ordinal()) {
					// Parameters by option ordinal: ordinal 4 gives innerCode 37, offline,
					// processType 49. Ordinal 14 and any unlisted ordinal fall to innerCode 1,
					// offline, processType 0.
					case 4:
						innerCode = 37;
						isOnline = false;
						processType = 49;
						break;
					case 7:
					case 1:
						innerCode = 1;
						isOnline = true;
						processType = 0;
						break;
					case 5:
						innerCode = 10;
						isOnline = false;
						processType = 10;
						break;
					case 6:
					case 17:
					case 2:
						isOnline = true;
						processType = 49;
						break;
					case 8:
						innerCode = 12;
						isOnline = false;
						processType = 3;
						break;
					case 9:
					case 10:
					case 12:
						innerCode = 12;
						isOnline = true;
						processType = 3;
						break;
					case 3:
						innerCode = 33;
						isOnline = true;
						processType = 96;
						break;
					case 13:
						innerCode = 11;
						isOnline = false;
						processType = 0;
						break;
					case 14:
					default:
						innerCode = 1;
						isOnline = false;
						processType = 0;
						break;
					}
					// isCancel is set to true before the run, so a failure before onRequestOnline
					// is reported as CANCEL. onRequestOnline clears it again.
					this.isCancel = true;
					this.isICcardTrade = true;
					// 转账交易
					if (transactionType.equals(UMSSwipeBasic.TransactionType.TRANSFER)) {
						// TRANSFER overrides the table whatever the option, with processType 40
						// and innerCode 6. isOnline keeps the value the option chose.
						processType = 40;
						innerCode = 6;
					}
					logger.debug("ic卡交易参数:");
					System.out.println("processedCode:" + processType + "\n"
							+ "innercode:" + innerCode + "\n" + "tradeAmount:"
							+ eamount + "\n" + "orderIdNow:" + orderIdNow + "\n"
							+ "identifier:" + identifier + "\n" + "forceOnline:"
							+ isOnline + "\n" + "flowbcd:"
							+ Arrays.toString(flowBcd));

					// startEmvUMS starts the kernel; the results reach the app through
					// emvControllerListener callbacks, not through a return value here.
					this.controller.startEmvUMS(processType, innerCode, eamount,
							orderIdNow, identifier, isOnline, flowBcd);
				} catch (Exception e) {
					e.printStackTrace();
					onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "IC卡处理发生错误");
					// A start failure reports UNKNOWN and then cancels the controller created
					// above.
					this.controller.cancelEmv();
				}
				return;

			default:
				onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "不支持的刷卡类型");
				return;
			}
		}
	}

	/**
	 * Only a null test, so an empty string passes.
	 */
	private boolean checkString(String inputStr) {
		return inputStr != null;
	}

	private String convertTradeType(UMSSwipeBasic.TransactionType transactionType) {
		switch (transactionType) {
		default:

			return "";
		}
	}

	/**
	 * Splits a buffer of length-prefixed segments, each made of one length byte and then that many
	 * bytes. For 02 AA BB 01 CC the result is [AA BB] and [CC], and null input gives an empty
	 * list. If a length runs past the end, getSubBytes returns null, that null is added, and the
	 * loop ends because startIndex has passed the end.
	 */
	private List<byte[]> dealEncriptData(byte[] encripedData) {
		List<byte[]> dataList = new ArrayList<byte[]>();
		if (encripedData == null) {
			return dataList;
		}
		int startIndex = 0;
		int lenth = 0;
		try {
			// 每段数据前有1字节长度
			while (startIndex < encripedData.length) {
				byte[] lenthBytes = new byte[1];
				System.arraycopy(encripedData, startIndex, lenthBytes, 0,
						lenthBytes.length);
				lenth = ISOUtils.bytesToInt(lenthBytes, 0, lenthBytes.length,
						true);
				byte[] element = getSubBytes(encripedData, startIndex + 1,
						lenth);
				dataList.add(element);
				startIndex += 1 + lenth;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * One-shot wait for a single SDK event. onEvent stores the event and sets ready under the
	 * lock, and await waits only while ready is false, so an event that arrives before await is
	 * not lost. The flag is never reset, so each wait needs a new instance.
	 */
	private class EventWaiter<T extends DeviceEvent> implements
			DeviceEventListener<T> {
		private final Object lock = new Object();

		private boolean ready = false;
		private T event;

		/**
		 * Blocks with no time limit of its own; it returns only after onEvent has run.
		 */
		void await() throws InterruptedException {
			synchronized (lock) {
				if (!ready) {
					lock.wait();
				}
			}

		}

		@Override
		public Handler getUIHandler() {
			return null;
		}

		@Override
		public void onEvent(T event, Handler handler) {
			// The event is written before the lock is taken. The synchronized block that follows
			// makes the write visible to the thread woken from await.
			this.event = event;
			synchronized (lock) {
				ready = true;
				lock.notify();
			}
		}
	}

    /**
     * When called with null, it works out the status itself with the same thresholds as
     * checkBatteryLevel: a level of 12 gives CRITICALLY_LOW, 14 gives LOW, and 15 or a charging
     * device leaves null. The delegate is called even when the status stays null.
     */
    private void onBatteryLow(final UMSSwipeBasic.BatteryStatus batteryStatus) {
        logger.error("---------------------------->onBatteryLow,batteryStatus="+batteryStatus);
        UMSSwipeBasic.BatteryStatus newBatteryStatus=batteryStatus;
        if(newBatteryStatus==null){
            if(device.getBatteryEntity().getChargeState()==0){
                int cur_capacity = Integer.valueOf(device.getBatteryLevel());
                if (cur_capacity < 13){
                    newBatteryStatus=UMSSwipeBasic.BatteryStatus.CRITICALLY_LOW;
                     /*首先判断充电状态，如果充电状态为未充电的状态，才执行指定逻辑。
                     此时判断电量，如果电量小于 13%，直接返回BatteryStatus.CRITICALLY_LOW状态给商户。
                     电量大于13%，小于15%的区间内，上报BatteryStatus.LOW状态，电量大于15%上报null。*/
                }else if(cur_capacity<15){
                    newBatteryStatus=UMSSwipeBasic.BatteryStatus.LOW;
                }
            }
        }
        final UMSSwipeBasic.BatteryStatus status=newBatteryStatus;
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onBatteryLow(status);
            }

        });
    }

    /**
     * Like every on* helper in this class, it posts to mHandler and does nothing when no delegate
     * is set. Results raised before setUMSSwipeDelegate are therefore dropped.
     */
    private void onDeviceConnected() {
        logger.debug("---------------------->onDeviceConnected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDeviceConnected();
            }

        });
    }

    private void onDeviceDisconnected() {
        logger.debug("----------------------->onDeviceDisconnected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDeviceDisconnected();
            }

        });
    }

    private void onDisplayText(final String msg) {
        logger.debug("onDisplayText  msg="+msg);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onDisplayText(msg);
            }

        });
    }

    private void onError(final UMSSwipeBasic.ErrorCode code,final String msg) {
        logger.error("\u4ea4\u6613\u53d1\u751f\u9519\u8bef\uff0cErrorCode:"+code+",message:"+msg);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onError(code,msg);
            }

        });
    }

    private void onNoDeviceDetected() {
        logger.debug("----------------->onNoDeviceDetected");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onNoDeviceDetected();
            }

        });
    }

    private void onRequestOnlineProcess(final Hashtable<String, String> tlvData) {
        logger.debug("onRequestOnlineProcess:");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onRequestOnlineProcess(tlvData);
            }

        });
    }

    private void onReturnApduResult(final boolean isSuccess,final String DataOut,final int out_len) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnApduResult(isSuccess,DataOut,out_len);
            }

        });
    }

    private void onReturnAuthenticateDeviceResult(final String signData,final String deviceId) {
        logger.debug("onReturnAuthenticateDeviceResult  data="+signData+",deviceId="+deviceId);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnAuthenticateDeviceResult(signData,deviceId);
            }

        });
    }

    /**
     * Several BAD_SWIPE exits pass a null table, so the delegate must accept null decodeData.
     */
    private void onReturnCheckCardResult(final UMSSwipeBasic.CheckCardResult result,final Hashtable<String, String> decodeData) {
        logger.debug("onReturnCheckCardResult");
        logger.debug("CheckCardResult:"+result);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnCheckCardResult(result,decodeData);
            }

        });
    }

    private void onReturnCheckDeviceResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnCheckDeviceResult(result);
            }

        });
    }

    private void onReturnDeviceInfo(final Hashtable<String, String> info) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnDeviceInfo(info);
            }

        });
    }

    private void onReturnGetOfflineTransactionInfoResult(final Hashtable<String, String> infoData) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnGetOfflineTransactionInfoResult(infoData);
            }

        });
    }

    private void onReturnGetOfflineTransactionsResult(final int offlineCount,final ArrayList<Hashtable<String, String>> offlineStoreInfoList) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnGetOfflineTransactionsResult(offlineCount,offlineStoreInfoList);
            }

        });
    }

    private void onReturnKsn(final Hashtable<String, String> ksnDeviceInfo) {
        logger.debug("onReturnKsn()");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnKsn(ksnDeviceInfo);
            }

        });
    }

    private void onReturnOfflineInquiry(final Hashtable<String, Object> data) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnOfflineInquiry(data);
            }

        });
    }

    private void onReturnPAN(final String PAN) {
        logger.debug("onReturnPAN()");
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPAN(PAN);
            }

        });
    }

    private void onReturnPINResult(final UMSSwipeBasic.PINResult result, final String pinKsn,final  String encPIN) {
        logger.debug("onReturnPINResult result="+result+",pinKsn="+pinKsn);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPINResult(result,pinKsn,encPIN);
            }

        });
    }

    private void onReturnPowerOffIccResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPowerOffIccResult(result);
            }

        });
    }

    private void onReturnPowerOnIccResult(final boolean result,final String ATR,final String rsaModulus,final int ksnLen) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPowerOnIccResult(result,ATR,rsaModulus,ksnLen);
            }

        });
    }

    private void onReturnPrintInfoResult(final UMSSwipeBasic.PrintInfoResult result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnPrintInfoResult(result);
            }

        });
    }

    private void onReturnTransactionResult(final UMSSwipeBasic.TransactionResult transactionResult,
                                           final Hashtable<String, String> decodeData) {
        logger.debug("onReturnTransactionResult transactionResult="+transactionResult);
        logger.debug("TransactionResult:"+ transactionResult);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnTransactionResult(transactionResult,decodeData);
            }

        });
    }

    private void onReturnUpdateAIDResult(final boolean result) {
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpdateAIDResult(result);
            }

        });
    }

    private void onReturnUpdateRIDResult(final boolean result) {
        logger.debug("onReturnUpdateRIDResult reslt="+result);
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpdateRIDResult(result);
            }

        });
    }
    private void onReturnUpgradeFirmwareProgress(final UMSSwipeBasic.UpgradeFirmwareInfo info,final String message){
        mHandler.post(new Runnable() {
            public void run() {
                if(umsSwipeBasicDelegate!=null)
                    umsSwipeBasicDelegate.onReturnUpgradeFirmwareProgress(info,message);
            }

        });
    }
    /**
     * Pending-reversal check run at the start of each checkCard. Parameter 40706 must read "1" and
     * the counter in 40708 must be above 0. The counter is then decremented and written back, and
     * the app gets PENDING_PROCESS with deviceId, then TERMINATED with the order id from 40707 and
     * the reversal data. After needReversel sets the counter to 3, the same reversal is reported
     * on up to three checkCard calls, unless confirmTransaction, a successful finish or a
     * declining online reply clears it.
     */
    private boolean doReversel() {
        String reverselFlag = getStringParams(40706);
        String reverselCountString = getStringParams(40708);
        onDisplayText("冲正标志："+reverselFlag+" 冲正次数"+reverselCountString);
        if("".equals(reverselCountString)){
            reverselCountString = "0";
        }
        // An empty counter counts as 0. Any other non-numeric text makes Integer.valueOf throw;
        // checkCard's catch only prints it, so no card check starts.
        int count = Integer.valueOf(reverselCountString);
        logger.debug("2254 reverselFlag:"+reverselFlag+"reverselCountString:"+reverselCountString+"count"+count);
        if("1".equals(reverselFlag) && count > 0){
            //有冲正
            count --;
            setStringParams(40708, String.valueOf(count));//冲正次数减一
            Hashtable<String, String> decodeData = new Hashtable<String, String>();
            initDeviceInfo();
            decodeData.put(CheckCardResultKey.deviceId.toString(),deviceInfo.getCsn());    //设备号
            onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.PENDING_PROCESS, decodeData);
            Hashtable<String, String> resp = new Hashtable<>();
            String orderId = getStringParams(40707);
            resp.put(OnlineProcessKey.orderId.toString(), orderId);//订单号
            byte[] reverselInfo = getLastTransactionInfo(InfoType.LastReverselInfo);
            TLVPackage pack = ISOUtils.newTlvPackage();
            pack.unpack(reverselInfo);
            // Tag 0xdf78 of the last-reversal record is sent as reversalData, and the first 16 hex
            // characters of tag 0xdf79 as pbocKsn.
            byte[] reverselData = pack.getValue(0xdf78);//冲正域
            resp.put(OnlineProcessKey.reversalData.toString(), bytes2HexString(reverselData));
            byte[] pboc = pack.getValue(0xdf79);
            resp.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(pboc).substring(0,16));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, resp);

            return true;
        }
        return false;
    }

    /**
     * Same reversal report as doReversel but without the PENDING_PROCESS check-card callback. The
     * EMV listener and sendOnlineProcessResult use it while a transaction is already running.
     */
    private boolean doReversel1() {//不弹出设备号
        String reverselFlag = getStringParams(40706);
        String reverselCountString = getStringParams(40708);
        onDisplayText("冲正标志："+reverselFlag+" 冲正次数"+reverselCountString);
        if("".equals(reverselCountString)){
            reverselCountString = "0";
        }
        int count = Integer.valueOf(reverselCountString);
        logger.debug("2308 reverselFlag:"+reverselFlag+"    reverselCountString:"+reverselCountString+"       count:"+count);
        if("1".equals(reverselFlag) && count > 0){
            //有冲正
            count --;
            setStringParams(40708, String.valueOf(count));//冲正次数减一
            Hashtable<String, String> resp = new Hashtable<>();
            String orderId = getStringParams(40707);
            resp.put(OnlineProcessKey.orderId.toString(), orderId);//订单号
            TLVPackage pack;
            logger.debug("orderId:"+getStringParams(40707));
            byte[] reverselInfo = getLastTransactionInfo(InfoType.LastReverselInfo);
            pack = ISOUtils.newTlvPackage();
            pack.unpack(reverselInfo);
            byte[] reverselData = pack.getValue(0xdf78);//冲正域
            resp.put(OnlineProcessKey.reversalData.toString(), bytes2HexString(reverselData));
            logger.debug("reversalData:"+pack.getValue(0xdf78));
            byte[] pboc = pack.getValue(0xdf79);
            resp.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(pboc).substring(0,16));
            logger.debug("pbocKsn:"+bytes2HexString(pboc).substring(0,16));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, resp);

            return true;
        }
        return false;
    }

    /**
     * 获取设备电量等级，99表示正在充电，其他表示设备当前电量等级
     */
    private String getBatteryLevel() {
        // Any non-zero charge state returns "99" instead of the level, so getDeviceInfo then
        // reports batteryLevel 4, since 99 / 25 + 1 = 4.
        logger.debug("device.getBatteryEntity().getChargeState():"+device.getBatteryEntity().getChargeState());
        if(device.getBatteryEntity().getChargeState() != 0){
            //定义为充电中
            return "99";
        }
        return device.getBatteryLevel();
    }

    /**
     * Reads one data block from a contactless memory card. cardOption is JSON with string fields
     * keya, holding a hex key, and areanum, holding a decimal block number. The card is powered
     * off, powered on as M1CARD, authenticated with key A for that block and read, and the block's
     * hex is returned as PAN in an APPROVED result. Each failure after power-on powers the card
     * off and sends its own error.
     */
    private void getCardInfo(Hashtable<String, String> params) throws JSONException {
        String cardOption = params.get("cardOption");
        JSONObject jsonObject = new JSONObject(cardOption);
        String keyA = (String)jsonObject.get("keya");
        String areanum = (String)jsonObject.get("areanum");
        System.out.println("areanum = " + areanum);
        RfCardQuickPassModule quickPassModule = (RfCardQuickPassModule) device.getStandardModule(ModuleType.COMMON_RFCARD);
        QPResult result;
        //上电
        try{
            // Powering off first clears any card still powered from an earlier call. 4*15 is
            // passed as the timeout argument of every power call.
            quickPassModule.powerOff(4*15);
            result = quickPassModule.powerOn(QPCardType.M1CARD, 4*15);
            Log.d("getCardInfo", "上电后");
            // A null power-on result counts as a failed power-up; the card is powered off again
            // and the app gets COMM_ERROR.
            if (result == null){
                quickPassModule.powerOff(4*15);
                onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "上电失败");
                return;
            }
        }catch(Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "挥卡失败");
            return;
        }
        //校验数据格式是否有错误
        byte[] keya;
        int areanumInt;
        try{
            keya = ISOUtils.hex2byte(keyA);
            areanumInt = Integer.parseInt(areanum, 10);
        }catch(Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "传入数据格式有误");
            e.printStackTrace();
            return;
        }
        //授权
        Log.d("getCardInfo", "授权前"+areanumInt);
        try {
            // Authentication uses key mode KEYA_0X60 with the card serial from power-on and the
            // parsed block number. It must succeed before readDataBlock reads that same block.
            quickPassModule.authenticateByExtendKey(QPKeyMode.KEYA_0X60, result.getCardSerialNo(), areanumInt, keya);
        }catch (Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "授权失败");
            e.printStackTrace();
            return;
        }
        //读数据块
        byte[] resp ;
        try {
            // The block number is parsed again from the same text, so it always matches the block
            // that was authenticated.
            resp = quickPassModule.readDataBlock(Integer.parseInt(areanum,10));
            Hashtable<String, String> decodeData = new Hashtable<String, String>();
            decodeData.put(OnlineProcessKey.PAN.toString(), ISOUtils.hexString(resp,0,resp.length));
            quickPassModule.powerOff(4*15);
            Log.d("result卡号", ISOUtils.hexString(resp,0,resp.length));
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, decodeData);
        }catch (Exception e){
            quickPassModule.powerOff(4*15);
            onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "获取卡号失败");
        }
    }

    /**
     * Parses its argument as yyyyMMddHHmmss and sets it as the device clock. Text that does not
     * parse is printed and otherwise ignored.
     */
    private void getDeviceDate(String deviceManager) {
        DeviceManager deviceManager1=device.getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            deviceManager1.setDeviceDate(simpleDateFormat.parse(deviceManager));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each interface card type to the SDK type of the same name. Any other value, including
     * null, gives null.
     */
    private com.newland.mtype.module.common.iccard.ICCardType getSDKICCardType(com.chinaums.umsswipe.api.UMSSwipeBasic.ICCardType ictp)  {

        com.newland.mtype.module.common.iccard.ICCardType result=null;
        if(ictp== UMSSwipeBasic.ICCardType.AT24CXX){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT24CXX;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC102){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC102;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC1604){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC1604;
        }else if (ictp== UMSSwipeBasic.ICCardType.AT88SC1608){
            result=com.newland.mtype.module.common.iccard.ICCardType.AT88SC1608;
        }else if (ictp== UMSSwipeBasic.ICCardType.CPUCARD){
            result=com.newland.mtype.module.common.iccard.ICCardType.CPUCARD;
        }else if (ictp== UMSSwipeBasic.ICCardType.SLE44X2){
            result=com.newland.mtype.module.common.iccard.ICCardType.SLE44X2;
        }else if (ictp== UMSSwipeBasic.ICCardType.SLE44X8){
            result=com.newland.mtype.module.common.iccard.ICCardType.SLE44X8;
        }

        return result;
    }

    private String getString(String str) {
        if(str==null)
            str="";
        return str;
    }

    /**
     * Reads one device parameter and decodes it as GBK text. A missing value gives "", which the
     * reversal code treats as no flag and a zero count.
     */
    private String getStringParams(int tag) {
        byte[] byteParams = device.getDeviceParams(tag).getValue(tag);
        try {
            if (byteParams == null) {
                return "";
            } else {
                return new String(byteParams, "GBK");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns null instead of throwing when the source is null or too short. For example, start 3
     * with length 4 needs at least 7 bytes.
     */
    private byte[] getSubBytes(byte[] src,int start,int length) {
        if(src==null||src.length<start+length){
            return null;
        }
        byte[] sub=new byte[length];
        System.arraycopy(src,start,sub,0,length);
        return sub;
    }

    private byte[] hexString2Bytes(String hexString) {

        if(hexString==null){
            return new byte[0];
        }
        return ISOUtils.hex2byte(hexString);

    }

    private void initDeviceInfo(){
        SecurityModule securityModule=device.getStandardModule(ModuleType.COMMON_SECURITY);
        deviceInfo=securityModule.getDeviceInfo();
    }

    /**
     * Tests bit (8 - supportMode), counted from the low end of the device state: mode 8 is bit 0,
     * mode 6 bit 2, mode 2 bit 6. With state 0x24, mode 6 gives (0x24 >> 2) & 1 = 1, which is
     * true, and mode 7 gives (0x24 >> 1) & 1 = 0, which is false. A null state throws
     * UnsupportedOperationException.
     */
    private boolean isSupport(int supportMode, Integer deviceSupportMode) {
        if(deviceSupportMode==null){
            throw new UnsupportedOperationException("hardware not support this method yet!");
        }

        return ((deviceSupportMode.intValue() >> (8-supportMode) & 1) == 1);
    }

    /**
     * Marks a reversal as pending before the transaction goes online: flag "1" and counter "3".
     * Write errors are only printed, so a failed write leaves no pending reversal behind.
     */
    private void needReversel() {
        try {
            setStringParams(40706, "1");
            setStringParams(40708, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the pending reversal. Unlike needReversel it has no catch, so a write failure goes to
     * the caller's catch.
     */
    private void noNeedReversel() {
        setStringParams(40706, "0");
        setStringParams(40708, "0");
    }


    private void onStartPboc() {
        logger.debug("onStartPboc");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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
        int sec;
        try {
            // Text that is not a number falls back to 3 seconds. The thread then sleeps that many
            // seconds while the LCD shows the printing message, so "2" pauses 2000 ms.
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
        // Packs a finished contactless or offline contact result into a new data table: mark
        // string, card fields, identifier, amount, time, balance, order id and a four-character
        // expiry. OFFLINE_ACCEPTED is sent as a transaction result. Any other result adds pbocKsn,
        // encrypted track 2 and trackKsn and goes to onRequestOnlineProcess. Exceptions are only
        // printed, so any failure means no callback.
        logger.debug("qpbocResult,transactionResult=" + transactionResult + ",emvTransInfo=" + emvTransInfo.toString());
        try {

            OffLineStorageManager.getInstance(device);

            //prepare csn for server use, the length should be 3 (eg:032)
            String tempStr = "";
            // The CSN is padded to three digits as in the other builders, so "12" becomes "012";
            // an empty CSN stays empty.
            String csn = getString(emvTransInfo.getCardSequenceNumber());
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
            // The value stored under "identifier" is the cardType argument, which callers fill
            // with the checkCard identifier.
            data.put("identifier", cardType);
            if (emvTransInfo.getKsn() != null)
                data.put(OnlineProcessKey.pbocKsn.toString(),
                        bytes2HexString(emvTransInfo.getKsn()).substring(0, 16));

            //trans params
            data.put("transactionAmount", getString(emvTransInfo.getAmountAuthorisedNumeric()));
            // transactionTime and transactionId get the same 14-character value: the first two
            // digits of the current year, then the card's date and time, each parsed as an integer
            // and zero-padded to six digits. A null date with a non-null time makes parseInt
            // throw, and then no result is sent at all.
            String timeYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            if (checkString(emvTransInfo.getTransaction_time())) {
                String transactionTime = emvTransInfo.getTransaction_time();
                String transactionDate = emvTransInfo.getTransactionDate();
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

            // Only the first four characters of the expiry are kept. A non-empty expiry shorter
            // than four characters throws, and no result is sent.
            String tempExpiredDate = getString(emvTransInfo.getCardExpirationDate());
            if (!tempExpiredDate.equals("")) {
                tempExpiredDate = tempExpiredDate.substring(0, 4);
                data.put("cardExpiredDate", tempExpiredDate);
            } else {
                data.put("cardExpiredDate", "");
            }
            // Only OFFLINE_ACCEPTED finishes here; every other result value is sent online below.
            if (transactionResult == UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED) {
                logger.debug("脱机非接交易");

                //脱机非接交易
                onReturnTransactionResult(transactionResult, data);

            } else {
                //小额免密不需要输入密码
                logger.debug("小额免密不需要输入密码");
                // On this path the KSN is used without the null check made earlier, so a null KSN
                // throws and the online request is not sent.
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
        // Scale factors are the target size divided by the source size; 200 px scaled to 384 px
        // gives a factor of 1.92. createBitmap with filtering turned on returns a new scaled
        // bitmap.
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
        // Writes one GBK-encoded value as a single-entry TLV under the given tag. A negative tag
        // or a null value writes nothing.
        TLVPackage tlvp = ISOUtils.newTlvPackage();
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
        // PIN entry for a magnetic card, started by requestPIN and tied to the account hash.
        // Success reports ENTERED with the first 16 hex characters of the KSN and the PIN block. A
        // user cancel, native code 06 and a timeout all report CANCEL, with no timeout screen. It
        // does not touch data or the reversal state.
        logger.debug("startPininput");

        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            PinInput mPinInput = (PinInput) device
                    .getStandardModule(ModuleType.COMMON_PININPUT);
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
                                ksnStr = ksnStr.substring(0, 16);
                                String pinData = ISOUtils.hexString(
                                        event.getEncrypPin()).replaceAll(" ", "");
                                // Sixteen consecutive zeros anywhere in the block are read as no
                                // PIN entered. Both strings are then emptied and BYPASS is
                                // reported.
                                if (pinData.contains("0000000000000000")) {
                                    pinData = "";
                                    ksnStr = "";
                                    pinResult = UMSSwipeBasic.PINResult.BYPASS;
                                }
                                onReturnPINResult(pinResult, ksnStr, pinData);
                            } else if (event.isFailed()) { // 用户在限定时间内未操作或操作错误导致PIN获取失败，获取过程终止，使用event.getException()获取异常对象，可访问异常信息。
                                Exception e = (Exception) event.getException();
                                // Failures other than the cancel code and a timeout produce no
                                // callback.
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
        // PIN entry inside a contact EMV run, started from onRequestOnline. Success stores pinKsn
        // and encPIN in data and finishes the EMV run for some options. For the three pay options
        // it records a reversal, then it passes data to the app. A user cancel sends CANCEL and
        // then TERMINATED; native code 06 sends only CANCEL, and a timeout only TERMINATED.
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
                                if (pinData.contains("0000000000000000")) {
                                    pinData = "";
                                    ksnStr = "";
                                    pinResult = UMSSwipeBasic.PINResult.BYPASS;
                                }
                                // The PIN values go into the shared table that onRequestOnline
                                // built, so this callback must run before another card check
                                // replaces data.
                                data.put(OnlineProcessKey.pinKsn.toString(), ksnStr);
                                data.put(OnlineProcessKey.encPIN.toString(), pinData);

                                // For these options the kernel run is finished before the app goes
                                // online.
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
                                if(UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOptionNow)
                                        ||UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD.equals(pbocOptionNow)
                                        ||UMSSwipeBasic.PbocOption.ONLINE_OFFLINE_PAY.equals(pbocOptionNow)){
                                    logger.debug("pbocOption:" + pbocOptionNow + ",需要冲正");
                                    // needReversel runs on this callback thread before
                                    // onRequestOnlineProcess is posted, so the reversal is stored
                                    // before the app can send the transaction.
                                    needReversel();

                                }


                                //回调
                                onRequestOnlineProcess(data);
                            } else if (event.isFailed()) {
                                System.out.println("isFailed---------------------");
                                //取消会取到这里
                                Exception e = (Exception) event.getException();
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

    /**
     * Runs a contactless transaction synchronously and handles the kernel's execution code.
     * pbocOptionNow sets processFlag and whether to go online first. GET_TRACK2 with code 15
     * returns the PAN and trackKsn. Codes 0, 1, 13 and 17 end in a balance, log or
     * OFFLINE_ACCEPTED result. Code 15 declines OFFLINE_PAY, asks for a PIN, or applies the
     * PIN-free rules. Other listed codes become DECLINED or CANCEL, and unlisted codes DECLINED as
     * unknown. A timeout reports CANCEL.
     */
    private void startQpboc(UMSSwipeBasic.PbocOption option, BigDecimal amount, byte[] flowBcd,
                            String termInputMode, String identifier) {
        logger.debug("startQpboc");
        try {
            QPBOCModule qpbocModule = (QPBOCModule)device.getStandardModule(ModuleType.COMMON_QPBOC);
            // 0x0B is kept for any option not listed in the switch, with online-first off.
            int processFlag=0x0B;
            boolean flagOnlineFirst = false;
            switch (pbocOptionNow) {
                //电子现金圈存类
                case ONLINE_OFFLINE_PAY:
                    processFlag = 1;
                    flagOnlineFirst=false;
                    break;
                //查询-余额
                case OFFLINE_INQUIRY_BALANCE:
                    processFlag = 37;
                    flagOnlineFirst=false;
                    break;
                //取2磁道
                case GET_TRACK2:
                    processFlag = 0;
                    flagOnlineFirst=true;
                    break;
                //查询明细
                case OFFLINE_INQUIRY_TRANSACTIONS :
                    processFlag = 10;
                    flagOnlineFirst=false;
                    break;
                case ONLINE_PAY:
                case ONLINE_CANCEL:
                case AUTHORIZATION:
                case AUTHORIZATION_ICCARD_MUST_QPASS:
                case AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS:
                case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
                case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
                case ONLINE_PAY_ICCARD_MUST_QPASS:
                case ONLINE_REFUND:
                case AUTHORIZATION_COMPLETE:
                case AUTHORIZATION_CANCEL:
                case AUTHORIZATION_COMPLETE_VOID:{
                    processFlag = 1;
                    flagOnlineFirst=true;
                    break;
                }
                default:
                    break;
            }
            EmvTransInfo emvTransInfo;
            int executeRslt;
            Hashtable<String, String> transResMap = new Hashtable<String, String>();
            logger.debug("开启QPBOC交易,参数:");
            logger.debug("innerProcessingCode:" + processFlag + "\n" +
                    "tradeAmount:"+amount+"\n" +
                    "flowbcd:"+ Arrays.toString(flowBcd)+"\n" +
                    "orderIdNow:"+orderIdNow+"\n" +
                    "identifier:"+identifier+"\n" +
                    "isOnline:"+flagOnlineFirst
            );
            // Blocks until the kernel returns its result; TIMEOUT is passed to it in seconds.
            emvTransInfo = qpbocModule.startQPBOCByUMS1(processFlag,amount ,flowBcd,TIMEOUT,
                    TimeUnit.SECONDS,orderIdNow,identifier,flagOnlineFirst);
            executeRslt = emvTransInfo.getExecuteRslt();
            logger.debug("QPBOC交易结果:" + emvTransInfo.getExecuteRslt());
            logger.debug("QPBOC交易结果:" + emvTransInfo.toString());
            //在线验卡，直接返回卡号和KSN
            if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.GET_TRACK2)&&executeRslt==15) {
                Hashtable<String, String> onlineProcessResult = new Hashtable<>();
                onlineProcessResult.put(OnlineProcessKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
                onlineProcessResult.put(OnlineProcessKey.trackKsn.toString(),bytes2HexString(emvTransInfo.getKsn()).substring(20,36));
                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, onlineProcessResult);
                System.out.println("pan=" + getString(emvTransInfo.getCardNo()));
                return;
            }
            // Codes 0, 1, 13 and 17 skip this block and count as offline success below. Every
            // other code is handled inside it and returns.
            if (executeRslt != 1 && executeRslt != 0 && executeRslt != 13 && executeRslt != 17) {
                //交易拒绝
                if (executeRslt == 2) {
                    // Declines carry errCode, the numeric code as text, and errInfo, a fixed
                    // message, so the app can tell the reasons apart.
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "交易拒绝");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //取消
                else if (executeRslt == 252) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }
                //卡片交互异常等
                else if (executeRslt == 255) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "卡片交互异常等");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //终端AID参数丢失
                else if (executeRslt == 254) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "终端AID参数丢失");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //不支持电子现金
                else if (executeRslt == 250) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "不支持电子现金");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //交易金额大于终端限额
                else if (executeRslt == 251) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "交易金额大于终端限额");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //取消
                else if (executeRslt == 252) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "取消");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //交易只支持电子现金，现金余额不足
                else if (executeRslt == 248) {
                    transResMap.put("errCode", "248");
                    transResMap.put("errInfo", "交易只支持电子现金，现金余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //纯电子现金卡片，余额不足
                else if (executeRslt == 249) {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "纯电子现金卡片，余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
                //脱机数据认证失败
                else if (executeRslt == 253) {
                    transResMap.put("errCode", "253");
                    transResMap.put("errInfo", "脱机数据认证失败");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }

                //在线交易 输入密码,无或有
                else if (executeRslt == 15) {
                    // Code 15 means the card asks for online processing. OFFLINE_PAY cannot go
                    // online and is declined as code 248. The cancel, refund and
                    // authorization-complete options go straight to PIN entry, and the rest go
                    // through the CDCVM, PIN-free and bin-table rules below.
                    logger.error("脱机输入pin------");
                    //不可离线交易，直接返回
                    if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_PAY)) {
                        transResMap.put("errCode", "248");
                        transResMap.put("errInfo", "交易只支持电子现金，现金余额不足");
                        onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                        return;
                    }
                    //撤销、退货及预授权完成类交易直接输入密码
                    else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_CANCEL)||pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_REFUND) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow) ||
                            UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)
                    ){
                        QPBOCInputPin(emvTransInfo);
                        return;
                    }else {
                        // When CDCVM is enabled and the card reports that no PIN is needed and
                        // that CDCVM has already run, the transaction is approved without a PIN
                        // and sent online through qpbocResult.
                        Cdvcm cdvcm = new Cdvcm(emvTransInfo.getCdcvm());
                        logger.debug("emvTransInfo.getCdcvm()=" + ISOUtils.hexString(emvTransInfo.getCdcvm()) + ",isDocdcvm=" + cdvcm.isDocdcvm());
                        ReadExcel read = new ReadExcel();
                        String pan = emvTransInfo.getCardNo();
                        logger.debug("pan=" + pan);
                        if (isUseCDCVM){
                            logger.debug("启动cdvcm");
                            if (!cdvcm.isNeedPin() && cdvcm.isDocdcvm()) {
                                logger.debug("不要求pin且cdcvm已经执行，不需要输入pin");
                                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                return;

                            }
                        }
                        // With isNeedPIN true every PIN-free rule is skipped and a PIN is always
                        // requested.
                        if (!isNeedPIN){
                            logger.debug("走小额免密流程");
                            //根据币种区分内外卡
                            String currencyCodeA = null;
                            if (emvTransInfo.getCurrencyCodeA() != null) {
                                currencyCodeA = emvTransInfo.getCurrencyCodeA();
                            }
                            String currencyCodeB = null;
                            if (emvTransInfo.getCurrencyCodeB() != null) {
                                currencyCodeB = emvTransInfo.getCurrencyCodeB();
                            }
                            logger.debug("币种：0xDF71(codeA)=" + getString(currencyCodeA) + ",0x9F51(codeB)=" + getString(currencyCodeB));
                            // A card is treated as foreign (外卡) only when both currency codes are
                            // present and neither is "0156". If either code is missing, the card
                            // takes the domestic path.
                            if (currencyCodeA!=null&&currencyCodeB!=null&&!currencyCodeA.equals("0156")&&!currencyCodeB.equals("0156")){
                                logger.debug("外卡");
                                String select_aid = ISOUtils.hexString(emvTransInfo.getDedicatedFileName());
                                logger.debug("select aid=" + select_aid);
                                // A foreign card may skip the PIN only with one of the two AIDs
                                // logged as credit cards, and only when isLimit holds. For
                                // example, an amount of 50.00 against a limit of 300.00 skips the
                                // PIN.
                                if (select_aid.equals("A0000333010102") || select_aid.equals("A0000333010103")) {
                                    logger.debug("贷记卡");
                                    if (isLimit) {
                                        logger.debug("交易金额小于等于pos限额，不需要输入pin");
                                        qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                        return;
                                    } else {
                                        logger.debug("交易金额大于pos限额，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                } else {
                                    logger.debug("非贷记卡，需要输入pin");
                                    QPBOCInputPin(emvTransInfo);
                                    return;
                                }

                            }else {
                                logger.debug("内卡");
                                // Domestic rules: table A takes precedence when both flags are
                                // set. With A, the PAN must be in tableA and isLimit must be true.
                                // With B, a card with one of the two AIDs or a PAN in tableB
                                // qualifies, again only when isLimit holds. With neither table,
                                // isLimit alone decides.
                                if (isUseBINA) {
                                    //在A表且未超过pos限额时不需要输入密码
                                    logger.debug("启用bin A");
                                    // readBins looks up the PAN in the named table within
                                    // binTables. If binTables was never supplied, the lookup
                                    // receives null.
                                    if (read.readBins("tableA", pan, binTables)) {
                                        logger.debug("在A表");
                                        if (isLimit) {
                                            logger.debug("交易金额小于等于pos限额不需要输入pin");
                                            qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                            return;
                                        } else {
                                            logger.debug("交易金额大于pos限额，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }

                                    } else {
                                        logger.debug("不在A表，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                } else if (isUseBINB) {
                                    logger.debug("启用bin B");
                                    String select_aid = ISOUtils.hexString(emvTransInfo.getDedicatedFileName());
                                    logger.debug("select aid=" + select_aid);
                                    if (select_aid.equals("A0000333010102") || select_aid.equals("A0000333010103")) {
                                        logger.debug("贷记卡");
                                        if (isLimit) {
                                            logger.debug("交易金额小于等于pos限额不需要输入pin");
                                            qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                            return;
                                        } else {
                                            logger.debug("交易金额大于pos限额，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }
                                    } else {
                                        logger.debug("非贷记卡");
                                        if (read.readBins("tableB", pan, binTables)) {
                                            logger.debug("在B表");
                                            if (isLimit) {
                                                logger.debug("交易金额小于等于pos限额不需要输入pin");
                                                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                                return;
                                            } else {
                                                logger.debug("交易金额大于pos限额，需要输入pin");
                                                QPBOCInputPin(emvTransInfo);
                                                return;
                                            }
                                        } else {
                                            logger.debug("不在B表，需要输入pin");
                                            QPBOCInputPin(emvTransInfo);
                                            return;
                                        }
                                    }
                                } else {
                                    if (isLimit) {
                                        //未启用卡bin表，仅按pos限额判断是否需要输入pin
                                        logger.debug("交易金额小于等于pos限额不需要输入pin");
                                        qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.APPROVED);
                                        return;
                                    } else {
                                        logger.debug("交易金额大于pos限额，需要输入pin");
                                        QPBOCInputPin(emvTransInfo);
                                        return;
                                    }
                                }

                            }

                        }else {
                            logger.debug("走原有联机流程");
                            QPBOCInputPin(emvTransInfo);
                            return;
                        }
                    }
                }
                else {
                    transResMap.put("errCode", "" + executeRslt);
                    transResMap.put("errInfo", "未知异常");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, transResMap);
                    return;
                }
            }
            // Offline balance reply. Balance is left out when the card reports none, whereas the
            // contact path sends an empty string instead.
            if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE)) {
                String balance = emvTransInfo.getPbocCardFunds();
                Hashtable<String, Object> offlineInquiryResult = new Hashtable<>();
                if (balance != null) {
                    offlineInquiryResult.put(OfflineInquiryKey.Balance.toString(), balance);

                }
                offlineInquiryResult.put("CLoadLimit",bytes2HexString(emvTransInfo.getCloadlimit()));
                offlineInquiryResult.put("SingleLimit", bytes2HexString(emvTransInfo.getSinglelimit()));
                offlineInquiryResult.put(OfflineInquiryKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
                onReturnOfflineInquiry(offlineInquiryResult);
                return;
            } else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS)) {
                Hashtable<String, Object> offlineInquiryResult = new Hashtable<>();
                if (TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog()) != null) {
                    ArrayList<TransInfo> list = TransInfoUtil.getTransInfo(emvTransInfo.getPbocLog());
                    logger.debug("交易明细查询结果:");
                    List<Map<String, String>> transactions = new ArrayList<>();
                    for (TransInfo s : list) {
                        Map<String, String> transactionObject = new HashMap<>();
                        transactionObject.put("Merchant", getString(s.getTrmn()));
                        transactionObject.put("Amount", getString(String.valueOf(s.getAnmout())));
                        transactionObject.put("Type", getString(s.getType()));
                        transactionObject.put("Time", getString(s.getTime()));
                        logger.debug(s.toString());
                        transactions.add(transactionObject);
                    }
                    offlineInquiryResult.put(OfflineInquiryKey.Transactions.toString(), transactions);

                }

                onReturnOfflineInquiry(offlineInquiryResult);
                return;
            }
            else {

                // Any other option with an offline success code is reported as OFFLINE_ACCEPTED.
                qpbocResult(emvTransInfo, identifier, UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED);

                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Only a timeout produces a callback, as CANCEL; any other exception is only printed.
            if (e instanceof ProcessTimeoutException) {//超时
                logger.debug("ProcessTimeoutException");
                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
            }
        }
    }

    /**
     * Signs authRandom on the device. The random is BCD-packed and passed to authorizeDevice, and
     * the output hex goes to the app together with the freshly read CSN. Null or empty input gives
     * INPUT_INVALID, and device errors give UNKNOWN.
     */
    @Override
    public void authenticateDevice(final String authRandom) {
        logger.debug("authenticateDevice authRandom=" + authRandom);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    SecurityModule securityModule = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);
                    if (authRandom != null && !"".equals(authRandom)) {
                        // str2bcd packs two digits per byte, so a 16-digit random becomes 8 bytes.
                        AuthorizeDeviceResponse response = securityModule.authorizeDevice((ISOUtils.str2bcd(authRandom, true)));
                        ISOUtils.hexString(response.getAdditionData());
                        initDeviceInfo();
                        logger.debug("auth random=" + authRandom + ",auth data=" + bytes2HexString(response.getAuthOutputData()));
                        onReturnAuthenticateDeviceResult(bytes2HexString(response.getAuthOutputData()), deviceInfo.getCsn());
                    } else {
                        onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "认证设备，传入的认证随机数为空");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "认证设备出错");
                    return;
                }

            }
        }).start();

    }

    @Override
    public void cancelSelectApplication() {

    }

    /**
     * Keys of the onReturnKsn table. getValue() is used, so these strings reach the app instead of
     * the constant names; device_id becomes "deviceId".
     */
    public enum KSN_KEY {
        device_id("deviceId"),
        trackKsn("trackKsn"),
        pbocKsn("pbocKsn"),
        pinKsn("pinKsn");

        private String value;

        private KSN_KEY(String s) {
            this.value = s;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * Entry point for a card transaction. GET_CARD_INFO reads a memory-card block on a new thread.
     * Otherwise the order id, randoms, amount in fen, terminal time, identifier and hint are read
     * from cardInfo, and the PIN-free options are reset to their defaults and then set where
     * given. A thread then checks the link, reports any pending reversal and stops if there is
     * one, stores the order id in parameter 40707 and runs checkCard0.
     */
    @Override
    public void checkCard(final UMSSwipeBasic.PbocOption pbocOption, final UMSSwipeBasic.TransactionType transType,
                          final Hashtable<String, String> cardInfo) {
        Thread checkThread = null;
        if (UMSSwipeBasic.PbocOption.GET_CARD_INFO.equals(pbocOption)) {
            checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    logger.debug("getcard:");
                    try {
                        getCardInfo(cardInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // This error is sent directly on the worker thread, not through mHandler
                        // like the other callbacks.
                        umsSwipeBasicDelegate.onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, e.getMessage());
                    }
                }
            });
        } else {
            isICcardTrade = false;
            final String orderId = cardInfo.get("orderId");
            final String trackRandom = cardInfo.get("trackRandom");
            final String authRandom = cardInfo.get("authRandom");
            // parseInt runs on the caller's thread. A missing or non-numeric amount throws
            // NumberFormatException to the caller, and no thread starts.
            final int amount = Integer.parseInt(cardInfo.get("amount"));
            final String terminalTime = cardInfo.get("terminalTime");
            final String identifier = cardInfo.get("identifier");
            final String hintOnScreen = cardInfo.get("hintOnScreen");

            pbocOptionNow = pbocOption;
            transactionTypeNow = transType;
            mIdentifier = identifier;
            //设置CDCVM扩展属性：默认不使用
            isUseCDCVM = false;// 是否启用CDCVM
            isUseBINA = false; // bin表A
            isUseBINB = false; // bin表B
            isNeedPIN = true; // 是否需要输入密码
            qpsLimit = null; // 小额双免限额
            isLimit = false;
            logger.debug("上层传递的交易参数:" + "\norderId:" + orderId + "\ntrackRandom:" + trackRandom
                    + "\nauthRandom:" + authRandom + "\npbocOption:" + pbocOption + "\ntransType:"
                    + transType + "\namount:" + amount + "\nterminalTime:" + terminalTime + "\nidentifier:"
                    + identifier + "\nhintOnScreen" + hintOnScreen);
            //判断是否启用CDCVM，默认不启用
            if (cardInfo.get("isUseCDCVM") != null) {
                // Only the exact text "true" turns an option on; any other value turns it off.
                isUseCDCVM = cardInfo.get("isUseCDCVM").equals("true");
            }
            //判断是否启用BINA：默认不启用
            if (cardInfo.get("isUseBINA") != null) {
                isUseBINA = cardInfo.get("isUseBINA").equals("true");
            }
            //判断是否启用BINB:默认不启用
            if (cardInfo.get("isUseBINB") != null) {
                isUseBINB = cardInfo.get("isUseBINB").equals("true");
            }
            //判断是否需要输入密码，默认需要输入密码
            if (cardInfo.get("isNeedPIN") != null) {
                isNeedPIN = cardInfo.get("isNeedPIN").equals("true");
            }
            //小额双免限额，默认不启用
            if (cardInfo.get("qpsLimit") != null) {
                qpsLimit = cardInfo.get("qpsLimit");
                // qpsLimit and the amount are both in fen and are divided by 100 before the
                // comparison. An amount of 5000 with a limit of 30000 compares 50.00 with 300.00,
                // gives -1 and sets isLimit. An equal amount gives 0 and also sets it, and a
                // non-numeric limit throws to the caller.
                BigDecimal qpsLt = new BigDecimal(qpsLimit).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);
                BigDecimal transAm = new BigDecimal(amount + "").divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);
                int result = transAm.compareTo(qpsLt);
                if (result != 1) {
                    isLimit = true;
                }
            }

            // binTables is overwritten only when given; otherwise the previous value stays.
            if (cardInfo.get("binTables") != null) {
                binTables = cardInfo.get("binTables");
            }
            logger.debug("isUseCDCVM:" + isUseCDCVM);
            logger.debug("isUseBINA:" + isUseBINA);
            logger.debug("isUseBINB:" + isUseBINB);
            logger.debug("isNeedPIN:" + isNeedPIN);
            logger.debug("qpsLimit:" + qpsLimit + ",isLimit=" + isLimit);
            logger.debug("binTables:" + getString(binTables));
            checkThread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (!checkBTState()) {
                            onNoDeviceDetected();
                            return;
                        }

                        // A pending reversal takes over this whole card check. The app gets
                        // PENDING_PROCESS and the reversal data, and must call checkCard again for
                        // the new transaction.
                        if (doReversel()) {
                            return;
                        }
                        // The order id is saved to the device before any card is read, so a later
                        // reversal reports this transaction's id.
                        setStringParams(40707, orderId);
                        // Resetting isReversel lets doReversel1 run once more during this
                        // transaction.
                        isReversel = false;
                        checkCard0(orderId, trackRandom, authRandom, pbocOptionNow,
                                transactionTypeNow, amount, terminalTime, mIdentifier,
                                hintOnScreen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        checkThread.start();

    }

    @Override
    public void checkDevice() {
        logger.debug("checkDevice");
        if (!checkBTState()) {
            onNoDeviceDetected();
            return;
        }

        // Reports true only for a CONNECTED link. A state that is neither DISCONNECTED nor
        // CONNECTED passes the guard above but is reported as false.
        boolean onLineResult = isDevicePresent();
        onReturnCheckDeviceResult(onLineResult);
    }

    /**
     * Reinitialises the offline storage file through OffLineStorageManager. Errors are only
     * printed, and no callback is made.
     */
    @Override
    public void confirmAllOfflineTransactions() {
        logger.debug("confirmAllOfflineTransactions");
        try {
            OffLineStorageManager.getInstance(device).initOfflineFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void confirmOfflineTransaction(String transactionId) {
        logger.debug("confirmOfflineTransaction");
        try {
            OffLineStorageManager.getInstance(device).comfirmOffline(transactionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The app's confirmation that the online transaction is settled. It clears the reversal flag
     * and counter so the next checkCard does not report the transaction again.
     */
    @Override
    public void confirmTransaction() {
        logger.debug("confirmTransaction");
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            setStringParams(40706, "0");
            setStringParams(40708, "0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getApiVersion() {
        return "NewlandME30_Android_Driver_3.0.0.2";
    }

    /**
     * Builds the device-info table on a new thread: versions, fixed track and PIN-pad flags, and
     * capability bits from the device state (LCD mode 8, contactless 6, IC 5, printer 7, Bluetooth
     * 2). It adds the device id, serial, manufacturer and model as hex, the battery state, and
     * whether AIDs and RIDs are loaded when the EMV module can tell.
     */
    @Override
    public void getDeviceInfo() {
        logger.debug("getDeviceInfo");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    Hashtable<String, String> deviceInfo = new Hashtable<>();
                    SecurityModule securityModule = (SecurityModule) device
                            .getStandardModule(ModuleType.COMMON_SECURITY);
                    NewlandMe30Pos.this.deviceInfo = securityModule.getDeviceInfo();
                    // Hashtable rejects null values, so the boot version is added only when
                    // present. Most other getters are stored unchecked, and a null from any of
                    // them ends the call with COMM_ERROR.
                    if (NewlandMe30Pos.this.deviceInfo.getBootVersion() != null) {//增加安全性的过滤
                        deviceInfo.put(DeviceInfoKey.bootLoaderVersion.toString(),
                                NewlandMe30Pos.this.deviceInfo.getBootVersion());
                    }
                    deviceInfo.put(DeviceInfoKey.hardwareVersion.getValue(),
                            NewlandMe30Pos.this.deviceInfo.getFirmwareVersion());
                    deviceInfo.put(DeviceInfoKey.firmwareVersion.getValue(),
                            NewlandMe30Pos.this.deviceInfo.getAppVersion());
                    deviceInfo.put(DeviceInfoKey.isSupportedTrack1.getValue(), "true");
                    deviceInfo.put(DeviceInfoKey.isSupportedTrack2.getValue(), "true");
                    deviceInfo.put(DeviceInfoKey.isSupportedTrack3.getValue(), "true");
                    deviceInfo.put(DeviceInfoKey.isSupportedPINPad.getValue(), "true");
                    deviceInfo.put(DeviceInfoKey.isOldDevice.getValue(), "false");
                    // Unboxing the device state here throws on null before isSupport runs, and the
                    // outer catch turns that into COMM_ERROR.
                    int deviceState = NewlandMe30Pos.this.deviceInfo.getDeviceState();
                    deviceInfo.put(DeviceInfoKey.isSupportedLCD.getValue(), String.valueOf(isSupport(8, deviceState)));
                    deviceInfo.put(DeviceInfoKey.isSupportedRFID.getValue(), String.valueOf(isSupport(6, deviceState)));
                    deviceInfo.put(DeviceInfoKey.isSupportedIC.getValue(), String.valueOf(isSupport(5, deviceState)));
                    deviceInfo.put(DeviceInfoKey.isSupportedPrinter.getValue(), String.valueOf(isSupport(7, deviceState)));
                    deviceInfo.put(DeviceInfoKey.isSupportedBluetooth.getValue(), String.valueOf(isSupport(2, deviceState)));
                    // 设备ID
                    deviceInfo.put("deviceId", getString(NewlandMe30Pos.this.deviceInfo.getCsn()));
                    deviceInfo.put("sn", getString(NewlandMe30Pos.this.deviceInfo.getSn()));
                    deviceInfo.put(DeviceInfoKey.manufacturer.getValue(), ISOUtils.hexString(NewlandMe30Pos.this.deviceInfo
                            .getManufacturerId()));
                    byte[] productId = NewlandMe30Pos.this.deviceInfo.getProductId();
                    deviceInfo.put(DeviceInfoKey.model.getValue(), ISOUtils.hexString(productId));

                    // The level is grouped as level / 25 + 1, with 0 mapped to 1: 60 gives 3, 100
                    // gives 5, and a charging device ("99") gives 4. The default of 2 is sent when
                    // reading the battery fails.
                    int batteryLevel = 2;
                    try {
                        NewlandMe30Pos.this.batteryLevel = getBatteryLevel();
                        BatteryEntity be = device.getBatteryEntity();
                        int level = Integer.valueOf(NewlandMe30Pos.this.batteryLevel);
                        batteryLevel = level == 0 ? 1 : level / 25 + 1;
                        if (be.getChargeState() == 0) {
                            deviceInfo.put(DeviceInfoKey.isCharging.getValue(), "false");
                        } else {
                            deviceInfo.put(DeviceInfoKey.isCharging.getValue(), "true");
                        }
                        if (be.getUsbState() == 0) {
                            deviceInfo.put(DeviceInfoKey.isUsbConnected.getValue(), "false");
                        } else {
                            deviceInfo.put(DeviceInfoKey.isUsbConnected.getValue(), "true");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        deviceInfo.put(DeviceInfoKey.batteryLevel.getValue(), String.valueOf(batteryLevel));
                    }
                    // 从SDK中获取AID是否已加载
                    try {
                        // Devices that cannot report AID or RID presence simply omit both keys,
                        // and the table is still sent.
                        EmvModule emvModule = (EmvModule) device.getStandardModule(ModuleType.COMMON_EMV);
                        deviceInfo.put(DeviceInfoKey.isAIDLoaded.getValue(), "" + emvModule.hasAid());
                        deviceInfo.put(DeviceInfoKey.isRIDLoaded.getValue(), "" + emvModule.hasRid());
                    } catch (Exception e) {
                        // 设备不支持获取AID和RID
                        logger.debug("设备不支持获取aid和rid");
                    }
                    onReturnDeviceInfo(deviceInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "获取设备信息失败！");
                }
            }
        }).start();

    }

    @Override
    public void getKsn() {
        logger.debug("getksn()");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    SecurityModule securityModule = (SecurityModule) device
                            .getStandardModule(ModuleType.COMMON_SECURITY);
                    Hashtable<String, String> ksnMap = new Hashtable<String, String>();
                    // The KSNs are read from a fresh device-info query, which also refreshes the
                    // cached deviceInfo field.
                    deviceInfo = securityModule.getDeviceInfo();
                    ksnMap.put(KSN_KEY.device_id.getValue(), deviceInfo.getCsn());
                    ksnMap.put(KSN_KEY.trackKsn.getValue(), deviceInfo.getTrackKsn());
                    ksnMap.put(KSN_KEY.pbocKsn.getValue(), deviceInfo.getPbocKsn());
                    ksnMap.put(KSN_KEY.pinKsn.getValue(), deviceInfo.getPinKsn());
                    onReturnKsn(ksnMap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    public byte[] getLastTransactionInfo(InfoType type) {
        return ((EmvModule) device.getStandardModule(ModuleType.COMMON_EMV)).getLastTransactionInfo(type);
    }

    /**
     * Looks up one stored offline record by id on the executor. On failure nothing is sent back to
     * the app.
     */
    @Override
    public void getOfflineTransactionInfo(final String transactionId) {
        logger.debug("getOfflineTransactionInfo");
        //得到一条离线数据
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                Hashtable<String, String> data = new Hashtable<String, String>();
                try {
                    Hashtable<String, String> offlineData = OffLineStorageManager.getInstance(device)
                            .getOfflineData(transactionId);
                    onReturnGetOfflineTransactionInfoResult(offlineData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Always reports the stored record count, and the records themselves only when ifdata is true.
     * A failure reports 0 with an empty list.
     */
    @Override
    public void getOfflineTransactions(final boolean ifdata) {
        logger.debug("getOfflineTransactions");
        //得到所有的离线数据
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    ArrayList<Hashtable<String, String>> data = OffLineStorageManager.getInstance(device)
                            .getOfflineDataCount();
                    //传值，回调
                    int count = data.size();
                    if (ifdata) {
                        onReturnGetOfflineTransactionsResult(count, data);
                    } else {
                        onReturnGetOfflineTransactionsResult(count,
                                new ArrayList<Hashtable<String, String>>());
                    }

                } catch (Exception e) {
                    onReturnGetOfflineTransactionsResult(0,
                            new ArrayList<Hashtable<String, String>>());
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public boolean isDevicePresent() {
        boolean ret = false;
        // Only an exact CONNECTED state counts as present.
        if (TagConstent.BTDeviceInnerState.STATE_CONNECTED == btstate) {
            ret = true;
        }
        return ret;
    }

    public void logSwitch(boolean isOpenDebug) {
        RunningModel.isDebugEnabled = isOpenDebug;
    }

    /**
     * Powers off slot IC1 using the card type that powerOnIcc saved.
     */
    @Override
    public void powerOffIcc() {
        logger.debug("powerOffIcc");
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            // 获取IC卡模块
            ICCardModule ms = (ICCardModule) device
                    .getStandardModule(ModuleType.COMMON_ICCARD);
            ms.powerOff(ICCardSlot.IC1, icCardType);// IC卡下电
            onReturnPowerOffIccResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            onReturnPowerOffIccResult(false);
        }
    }

    /**
     * Saves the SDK card type for later APDU and power-off calls, then powers on slot IC1. The
     * parameter shadows the field, so the ordinal passed to powerOn is that of the caller's enum
     * value. Errors report false with empty values.
     */
    @Override
    public void powerOnIcc(UMSSwipeBasic.ICCardType icCardType) {
        logger.debug("powerOnIcc " + " icCardType=" + icCardType);
        //设置当前操作的卡槽对象
        this.icCardType = getSDKICCardType(icCardType);
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            // 获取IC卡模块
            ICCardModule ms = (ICCardModule) device
                    .getStandardModule(ModuleType.COMMON_ICCARD);
            byte[] atr = ms.powerOn(ICCardSlot.IC1, icCardType.ordinal());
            String stringAtr = bytes2HexString(atr);
            onReturnPowerOnIccResult(true, "FF", stringAtr, stringAtr.length());
        } catch (Exception e) {
            e.printStackTrace();
            onReturnPowerOnIccResult(false, "", "", 0);
        }
    }
	


	/**
	 * Prints a text script on the device printer on a new thread, taking the text one line at a
	 * time. Ordinary lines gather in a buffer that is printed before it reaches 1000 GBK bytes.
	 * "*pause" lines flush the buffer and wait, and "*image" lines with a data: part flush, print
	 * the line head as text and then the decoded image as raw bit rows. Text without a final
	 * newline flushes everything, and any bad printer result ends with NO_PAPER or FAIL on the LCD
	 * and in the callback.
	 */
	@Override
	public void printInfo(final int lineLength, final String printInfo) {
		logger.debug("printInfo  printData=" + printInfo);
		new Thread(new Runnable() {
			@Override
			public void run() {
				PrinterStatus printerStatus = PrinterStatus.BUSY;
				UMSSwipeBasic.PrintInfoResult res;
				try {
					// Also checks device for null, since checkBTState reads only btstate.
					if (!checkBTState() || device == null) {
						// 拔掉
						onNoDeviceDetected();
						return;
					}
					SecurityModule module = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);
					deviceInfo = module.getDeviceInfo();
					// Printer support is bit 1 of the device state (mode 7); without it the result
					// is NOT_SUPPORTED.
					if (isSupport(7, deviceInfo.getDeviceState()) == false) {
						onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.NOT_SUPPORTED);
						return ;
					}
					Printer printer = (Printer) device.getStandardModule(ModuleType.COMMON_PRINTER);
					// init runs before getStatus, so the status read below reflects the freshly
					// initialised printer.
					printer.init();
					PrinterResult rsp;
					PrinterStatus status = printer.getStatus();
					String data = printInfo;
					StringBuffer buffer = new StringBuffer();
					LCD lcd =  (LCD) device.getStandardModule(ModuleType.COMMON_LCD);
					switch (status) {
					case NORMAL:
						while(true){
							// The loop ends only through a return. Once the text and the buffer
							// are both empty, the printer status is read again to choose OK,
							// NO_PAPER or FAIL, and a normal end shows the success text for three
							// seconds.
							if(data.length()<=0 && buffer.toString().length()<=0){
								PrinterStatus status2 = printer.getStatus();
								switch (status2) {
								case NORMAL:
									res = UMSSwipeBasic.PrintInfoResult.OK;
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印成功",3);
									Thread.sleep(3000);
									break;
								case OUTOF_PAPER:
									res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印缺纸",3);
									break;
								default:
									res = UMSSwipeBasic.PrintInfoResult.FAIL;
								}
								logger.debug("《《《打印结束！");
								onReturnPrintInfoResult(res);
								return;
							}
							int dataLength = data.length();
							int br = data.indexOf("\n");
							logger.debug("打印数据长度：" + dataLength + "回车位置：" + br);
							// No newline remains, so this is the last piece of text. The buffer is
							// flushed before it.
							if (!(br != -1)) {
								//最后数据
								try {
									if (buffer.toString().length() > 0) {
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											// 清空缓存数据
											buffer = new StringBuffer();
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
									// Remaining text above 1000 GBK bytes is printed 500
									// characters at a time, and the loop comes back here for the
									// rest. 1800 ASCII characters go out as 500, 500 and then the
									// final 800 in one piece.
									if (data.getBytes("GBK").length > 1000) {
										int op = Math.min(500, data.length());
										String addStrq = data.substring(0, op);
										data = data.substring(op);
										buffer.append(addStrq);
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									} else {
										buffer.append(data);
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
											data = "";
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败",3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
								continue;
							}
							// printData keeps its trailing newline, and data moves on past it.
							String printData = data.substring(0, br+1);
							logger.debug("打印指令：" + printData);
							data = data.substring(br+1);
							int pause = printData
									.indexOf("*pause");
							// 打印暂停指令
							if(pause != -1){
								// A pause line flushes the buffer first, so earlier text is
								// printed before the wait.
								try {
									logger.debug("缓存长度：" + buffer.length()
											+ " 缓存数据：\n" + buffer.toString());
									logger.error("下发打印数据="+buffer.toString());
									rsp = printer.print(buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
									if (rsp == PrinterResult.NORMAL) {
									} else {
										if (rsp == PrinterResult.OUTOF_PAPER) {
											res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印缺纸",3);
										} else {
											res = UMSSwipeBasic.PrintInfoResult.FAIL;
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印失败",3);
										}
										onReturnPrintInfoResult(res);
										return;
									}
									System.out.println("------------------------打印结果："+rsp);
									buffer = new StringBuffer();
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
								// The pause length is the text after "*pause" up to, but not
								// including, the last character, with spaces removed. "*pause 5\n"
								// gives "5".
								int sIndex = pause+"*pause".length();
								int eIndex = printData.length() - 1;
								String info = printData.substring(sIndex,eIndex).replaceAll(" ", "");
								System.out.println(printData+"《《《《《暂停时间："+info);
								printPause(info);
							}else{
								//android图片处理
								String imgg = "*image";
								int index = printData.indexOf(imgg);
								logger.debug("<<是否是图片"+index);
								if(index != -1){
									int width;
									int height;
									try {
										// From "*image" onward, the characters from index 9 up to
										// the next space must hold two decimal numbers joined by
										// '*'. "384*200" gives width 384 and height 200, while a
										// missing space or a non-number ends printing with FAIL.
										printData = printData.substring(index);
										//加载图片
										String base = printData.substring(9,printData.indexOf(" ",9));
										String wh = base.substring(0, base.indexOf("*"));
										String hh = base.substring(base.indexOf("*")+1,base.length());
										width = Integer.valueOf(wh);
										height = Integer.valueOf(hh);
									} catch (Exception e) {
										lcd.clearScreen();
										lcd.drawWithinTime("\n      打印失败",3);
										e.printStackTrace();
										onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
										return ;
									}
									// An image line without "data:" is not drawn; it falls through
									// and is buffered as ordinary text.
									int indexdata = printData.indexOf("data:");
									if(indexdata != -1){
										try {
											String data1 = printData.substring(indexdata+"data:".length(),indexdata+12);
											rsp = PrinterResult.NORMAL;
											logger.error("下发打印数据="+buffer.toString());
											rsp = printer.print(buffer.toString(),
												TIMEOUT,TimeUnit.SECONDS);
											if (rsp == PrinterResult.NORMAL) {
												buffer = new StringBuffer();
												// The base64 text runs from 12 characters past
												// "data:" up to the newline position. Everything
												// before that point is printed as a text line ahead
												// of the image rows.
												String base1 = printData.substring(indexdata+12,br);
												String path = printData.substring(0,indexdata+12);
												
												byte[] decode = Base64.decode(base1, 2);
												// 转换为bitmap
												Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
												// 调整图片大小
												bitmap = reSizeBitmap(bitmap,width,height);
												// The bitmap is scaled to the parsed size before
												// packing, so the printed width in pixels equals the
												// width parsed from the image line.
												byte[][] bts = bitmap2bytes(bitmap);
												
												int bw = bitmap.getWidth(); // bitmap宽度
												int bh = calMaxH(bw); // 每次打印的行数

												// 加载数据
												logger.error("下发打印数据="+buffer.toString());
												// The buffer was already flushed and emptied above,
												// so this print sends an empty buffer.
												rsp = printer.print(
														buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
												if (rsp == PrinterResult.NORMAL) {
													
													buffer = new StringBuffer();
													buffer.append(path+"\n");
													logger.error("下发打印数据="+buffer.toString());
													rsp = printer.print(
															buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
													if(rsp == PrinterResult.NORMAL){
													} else {
														if (rsp == PrinterResult.OUTOF_PAPER) {
															res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
															lcd.clearScreen();
															lcd.drawWithinTime("\n      打印缺纸",3);
														} else {
															res = UMSSwipeBasic.PrintInfoResult.FAIL;
															lcd.clearScreen();
															lcd.drawWithinTime("\n      打印失败",3);
														}
														onReturnPrintInfoResult(res);
														return;
													}
												}else {
													if (rsp == PrinterResult.OUTOF_PAPER) {
														res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
													} else {
														res = UMSSwipeBasic.PrintInfoResult.FAIL;
													}
													onReturnPrintInfoResult(res);
													return;
												}
												int pos = 0;
												// 循环打印
												buffer = new StringBuffer();
												// Rows go out in chunks of bh rows, each followed by
												// a newline, and the loop stops once pos reaches
												// bts.length - 1. 40 rows with bh 16 print 16, 16
												// and 8, while a one-row image prints no rows.
												while (pos < bts.length - 1) {
													int num = Math.min(bh, bts.length - pos); // 每次打印的图片行数
													byte[] data2 = new byte[0];
													for (int j = pos; j < pos + num; j++) {
														data2 = ISOUtils.concat(data2, bts[j]);
													}
													data2 = ISOUtils.concat(data2, "\n".getBytes());
													// 打印数据
													status = printer.getStatus();
													// Paper is checked before each chunk, and running
													// out ends the job with NO_PAPER.
													if (status == PrinterStatus.OUTOF_PAPER) {
														res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
														onReturnPrintInfoResult(res);
														return;
													}
													printer.printBytes(data2, TIMEOUT,TimeUnit.SECONDS);
													// 行数相加
													pos += num;
													buffer = new StringBuffer();

												}
												// continue skips the text-buffer step, so the image
												// line itself is not printed again as text.
												continue;
											} else {
												if (rsp == PrinterResult.OUTOF_PAPER) {
													res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
													lcd.clearScreen();
													lcd.drawWithinTime("\n      打印缺纸",3);
												} else {
													res = UMSSwipeBasic.PrintInfoResult.FAIL;
													lcd.clearScreen();
													lcd.drawWithinTime("\n      打印失败",3);
												}
												onReturnPrintInfoResult(res);
												return;
											}
										} catch (Exception e) {
											lcd.clearScreen();
											lcd.drawWithinTime("\n      打印失败"+status.toString(),3);
											e.printStackTrace();
											onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
											return ;
										}
									}
								}
								try {
									// A line is added to the buffer only while the combined GBK
									// size stays under 1000 bytes. Otherwise the buffer is printed
									// first and the line starts a new buffer.
									if (buffer.toString().getBytes("GBK").length
											+ printData.getBytes("GBK").length < 1000) {
										buffer.append(printData);
									} else {
										logger.debug("缓存长度：" + buffer.length()
												+ " 缓存数据：\n" + buffer.toString());
										logger.error("下发打印数据="+buffer.toString());
										rsp = printer.print(
												buffer.toString(), TIMEOUT,TimeUnit.SECONDS);
										if (rsp == PrinterResult.NORMAL) {
											buffer = new StringBuffer();
											buffer.append(printData);
										} else {
											if (rsp == PrinterResult.OUTOF_PAPER) {
												res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印缺纸",3);
											} else {
												res = UMSSwipeBasic.PrintInfoResult.FAIL;
												lcd.clearScreen();
												lcd.drawWithinTime("\n      打印失败"+rsp.toString(),3);
											}
											onReturnPrintInfoResult(res);
											return;
										}
									}
								} catch (Exception e) {
									lcd.clearScreen();
									lcd.drawWithinTime("\n      打印失败",3);
									e.printStackTrace();
									onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
									return ;
								}
							}
						}
					// Paper was already out when the job started, so nothing is printed.
					case OUTOF_PAPER:
						res = UMSSwipeBasic.PrintInfoResult.NO_PAPER;
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印缺纸",3);
						onReturnPrintInfoResult(res);
						return ;
					default:
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印出现其他异常",3);
						onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult.FAIL);
						return ;
					}					
				} catch (Exception e) {
					try {
						LCD lcd =  (LCD) device.getStandardModule(ModuleType.COMMON_LCD);
						lcd.clearScreen();
						lcd.drawWithinTime("\n      打印失败",3);
					} catch (Exception e1) {
						e.printStackTrace();
					}
					e.printStackTrace();
					onReturnPrintInfoResult( UMSSwipeBasic.PrintInfoResult.FAIL);
					return ;
				}
			}
		}).start();
	}

    /**
     * Starts PIN entry on a new thread for the last encrypted magnetic read, using its account
     * hash id. Without such a read, readSwiperResult is null, and the exception only clears the
     * LCD; no callback follows.
     */
    @Override
    public void requestPIN() {
        logger.debug("requestPIN");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    startPininput(AccountInputType.USE_ACCT_HASH,
                            readSwiperResult.getAccount().getAcctHashId());

                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        ((LCD) device.getStandardModule(ModuleType.COMMON_LCD)).clearScreen();
                    } catch (Exception e1) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Aborts the current operation on a new thread. During a card check it cancels the card read.
     * Otherwise, for a GET_TRACK2 transaction it waits 500 ms, cancels PIN input and resets the
     * device manager, and in every case it cancels the current device execution. isGetCardNoTrans
     * is cleared even when the device is not alive.
     */
    @Override
    public void resetUMSSwipe() {
        logger.debug("resetUMSSwipe-1");
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!checkBTState()) {
                    onNoDeviceDetected();
                    return;
                }
                if (device != null && device.isAlive()) {
                    try {
                        logger.debug(
                                "isCheckCarding=" + isCheckCarding + "\n" + "isGetCardNoTrans=" + isGetCardNoTrans);
                        if (isCheckCarding) {
                            cancelCardRead();
                            isCheckCarding = false;
                        } else {
                            if (isGetCardNoTrans) {
                                // The 500 ms pause comes before cancelling PIN input and resetting
                                // the device manager.
                                Thread.sleep(500);
                                cancelPininput();
                                ((DeviceManager) device.getStandardModule(ModuleType.COMMON_DEVICEMANAGER)).reset();
                            }
                            device.cancelCurrentExecute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "设备重置异常");
                    }
                }
                isGetCardNoTrans = false;

            }
        }).start();
    }

    @Override
    public void selectApplication(int appIndex) {

    }

    /**
     * The app's reply to onRequestOnlineProcess. A non-empty respCode other than "00" clears the
     * pending reversal. The cancel, refund and authorization-cancel/complete options only finish
     * the EMV run. Other options pass the response code, the issuer's IC data, a 6-character auth
     * code and the pbocKsn to secondIssuance, whose outcome arrives in onEmvFinished. If this
     * throws, any pending reversal is reported and the run is cancelled.
     */
    @Override
    public void sendOnlineProcessResult(final Hashtable<String, String> data) {
        logger.debug("sendOnlineProcessResult");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    SecondIssuanceRequest req = new SecondIssuanceRequest();
                    String respCode = data.get(OnlineProcessKey.respCode.toString());
                    // A missing or empty respCode leaves the reversal pending, and so does "00";
                    // onEmvFinished on success or confirmTransaction clears it later.
                    if (respCode != null && !"".equals(respCode) && !"00".equals(respCode)) {
                        noNeedReversel();
                    }
                    if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_CANCEL)
                            || pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_REFUND)
                            || UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow)
                            || UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow)
                            || UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)) {
                        controller.finishEmv();
                    } else {
                        try {
                            String ic55 = getString(data.get(OnlineProcessKey.icData.toString()));
                            String authorisationCode = getString(data.get(OnlineProcessKey.authCode.toString()));
                            req.setAuthorisationResponseCode(respCode);
                            req.setEnIC55(ISOUtils.hex2byte(ic55));
                            // The auth code is passed only when it has exactly 6 characters and is
                            // not the text "null".
                            if (authorisationCode != null && !"".equals(authorisationCode)
                                    && !"null".equals(authorisationCode) && authorisationCode.length() == 6) {
                                req.setAuthorisationCode(authorisationCode.getBytes());
                            }
                            String ksn = getString(data.get(OnlineProcessKey.pbocKsn.toString()));
                            // The KSN field is 10 bytes. The first 8 bytes of the hex pbocKsn are
                            // copied in and the last two stay zero, and an empty pbocKsn leaves
                            // all ten at zero. A shorter value throws into the inner catch, which
                            // reports INPUT_INVALID, and secondIssuance is still called
                            // afterwards.
                            byte[] ksnlist = new byte[10];
                            if (!ksn.equals("")) {
                                System.arraycopy(ISOUtils.hex2byte(ksn), 0, ksnlist, 0, 8);
                            }
                            req.setPbocKsn(ksnlist);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "读卡失败，请重新插卡" + e.getLocalizedMessage());
                        }
                        logger.debug("二次授权数据:" + req.toString());
                        // secondIssuance runs whether or not the request fields were filled
                        // without error.
                        controller.secondIssuance(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "二次授权出现异常!(" + e.getLocalizedMessage() + ")");
                    try {
                        // The stored reversal is reported at most once per transaction; the run is
                        // cancelled in either case.
                        if (!isReversel)
                            isReversel = doReversel1();
                        controller.cancelEmv();

                    } catch (Exception e1) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * Casts the delegate to UMSSwipeICCDelegate, so a delegate of another type throws
     * ClassCastException. This overload always selects Bluetooth.
     */
    @Override
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate umsSwipeDelegate) {
        logger.debug("setUMSSwipeDelegate delegate=" + umsSwipeDelegate);
        this.isBlueTooth = true;
        this.umsSwipeBasicDelegate = (UMSSwipeICCDelegate) umsSwipeDelegate;
    }

    /**
     * USB_CABLE selects the USB link; every other mode selects Bluetooth.
     */
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate umsSwipeDelegate,
            UMSSwipeBasic.ConnectionMode connectionMode) {
        logger.debug("setUMSSwipeDelegate delegate=" + umsSwipeDelegate);
        this.umsSwipeBasicDelegate = (UMSSwipeICCDelegate) umsSwipeDelegate;
        this.isBlueTooth = (connectionMode == UMSSwipeBasic.ConnectionMode.USB_CABLE) ? false : true;
    }

    @Override
    public void startAudio() {

    }

    /**
     * Connects on a new thread unless a live device is already CONNECTED, in which case it only
     * reports connected. isBlueTooth chooses USB or Bluetooth, and Bluetooth needs a non-empty
     * address. The close listener marks the link disconnected and tells the app. After connecting,
     * btstate becomes CONNECTED and the battery is checked, retrying once on a timeout or a
     * runtime device error.
     */
    @Override
    public void startBluetooth(final String mode, final String deviceAddress) {
        logger.debug("start bluetooth");
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (btstate) {// 连接设备时
                    System.out.println("btstate:" + btstate);
                    // All three conditions must hold. A stale CONNECTED state with a dead or null
                    // device reconnects.
                    if (TagConstent.BTDeviceInnerState.STATE_CONNECTED == btstate && device != null && device.isAlive()) {
                        System.out.println(
                                "BTDeviceInnerState:" + btstate + "\n" + "device:" + device.toString() + "\n"
                                        + "isAlive:" + device.isAlive() + "  " + "1");
                        onDeviceConnected();
                    } else {
                        try {
                            logger.debug("isBlueTooth" + isBlueTooth);
                            // isBlueTooth comes from the last setUMSSwipeDelegate call, so that
                            // must run before this method for the link choice to apply.
                            if (!isBlueTooth) {


                                device = driver.connect(context,
                                        new UsbV100ConnParams(), new DeviceEventListener<ConnectionCloseEvent>() {
                                            public Handler getUIHandler() {
                                                return null;
                                            }

                                            @Override
                                            public void onEvent(ConnectionCloseEvent event, Handler handler) {
                                                handleConnectionClosed(event, handler);
                                            }

                                            public void handleConnectionClosed(ConnectionCloseEvent closeEvent,
                                                    Handler handler) {
                                                logger.debug("------>DeviceEventListener");
                                                btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
                                                onDeviceDisconnected();
                                            }
                                        });
                            } else {
                                System.out.println(
                                        "connect to bt device success! name: " + mode + " mac:"
                                                + deviceAddress);
                                // An empty address is refused before connecting. The app gets a
                                // disconnect and an INPUT_INVALID error.
                                if (deviceAddress == null || "".equals(deviceAddress)) {
                                    onDeviceDisconnected();
                                    onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "蓝牙地址错误");
                                    return;
                                }

                                device = driver.connect(context,
                                        new BlueToothV100ConnParams(deviceAddress),
                                        new DeviceEventListener<ConnectionCloseEvent>() {
                                            public Handler getUIHandler() {
                                                return null;
                                            }

                                            @Override
                                            public void onEvent(ConnectionCloseEvent event, Handler handler) {
                                                handleConnectionClosed(event, handler);
                                            }

                                            public void handleConnectionClosed(ConnectionCloseEvent closeEvent,
                                                    Handler handler) {
                                                logger.debug("------>DeviceEventListener");
                                                btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
                                                onDeviceDisconnected();
                                            }
                                        });
                            }
                            // onDeviceConnected is posted before btstate changes; the callback
                            // runs later on the handler's thread.
                            if (device != null) {
                                onDeviceConnected();
                                btstate = TagConstent.BTDeviceInnerState.STATE_CONNECTED;
                                System.out.println(
                                        "connect to bt device success! name: " + mode + " mac:"
                                                + deviceAddress);
                                try {
                                    // A first check that times out or hits a runtime device error
                                    // is retried once. Other errors, and a failed retry, are only
                                    // logged.
                                    checkBatteryLevel();
                                } catch (ProcessTimeoutException e) {
                                    try {
                                        checkBatteryLevel();// 重试一次
                                    } catch (Exception e1) {
                                        logger.error("判断电量失败！", e1);
                                    }
                                } catch (DeviceRTException e) {
                                    try {
                                        checkBatteryLevel();// 重试一次
                                    } catch (Exception e1) {
                                        logger.error("判断 电量失败！", e1);
                                    }
                                } catch (Exception e) {
                                    logger.error("check battery error!", e);
                                }
                            }
                        } catch (Exception e) {
                            System.out.println(e);
                            onDeviceDisconnected();
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    public void stopAudio() {
    }

    /**
     * Destroys a live device. device is set to null and the state to DISCONNECTED in finally
     * whatever happens. When already disconnected it only reports no device.
     */
    @Override
    public void stopBluetooth() {
        logger.debug("stopBluetooth");
        new Thread(new Runnable() {
            @Override
            public void run() {
                logger.debug("stopBluetooth");
                if (!checkBTState()) {
                    onNoDeviceDetected();
                    return;
                }
                try {
                    if (device != null && device.isAlive()) {
                        device.destroy();
                    }
                    device = null;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    device = null;
                    btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
                }
            }
        }).start();
    }

    /**
     * Concatenates ISOUtils.intToBytes of each tag in the Set's iteration order. A write failure
     * becomes DeviceRTException -100.
     */
    byte[] tagsToBytes(Set<Integer> tags) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        for (Integer tag : tags) {
            byte[] bs = ISOUtils.intToBytes(tag, true);
            try {
                outputStream.write(bs);
            } catch (IOException e) {
                throw new DeviceRTException(-100, "init trans context required tag failed!");
            }
        }
        return outputStream.toByteArray();
    }

    /**
     * Runs synchronously on the caller's thread. It sends the hex APDU to slot IC1 using the card
     * type saved by powerOnIcc and reports the response hex with its character length; any
     * exception reports false.
     */
    @Override
    public void sendApdu(final String info, int badudp) {
        logger.debug("sendApdu  apdu=" + info);
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            logger.debug("sendApdu");
            String icCommandResult = bytes2HexString(((ICCardModule) device
                    .getStandardModule(ModuleType.COMMON_ICCARD)).call(ICCardSlot.IC1,
                    icCardType,
                    ISOUtils.hex2byte(info),
                    TIMEOUT,
                    TimeUnit.SECONDS));
            onReturnApduResult(true, icCommandResult, icCommandResult.length());
        } catch (Exception e) {
            e.printStackTrace();
            onReturnApduResult(false, "", 0);
        }
    }

    /**
     * Adds, removes or clears terminal AIDs on a new thread. ADD and REMOVE need non-empty hex,
     * while REMOVE_ALL ignores aid. Success ends with onReturnUpdateAIDResult(true), and any
     * exception gives false plus an INPUT_INVALID error.
     */
    @Override
    public void updateAID(final UMSSwipeBasic.Operation operateType, final String aid) {
        logger.debug("updateAID  operation=" + operateType + ",aid=" + aid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    EmvModule emv = (EmvModule) device.getStandardModule(ModuleType.COMMON_EMV);
                    // The empty check runs before the switch, so an empty aid never reaches
                    // hex2byte for ADD or REMOVE.
                    if (!UMSSwipeBasic.Operation.REMOVE_ALL.equals(operateType) && (aid == null || "".equals(aid))) {
                        onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "更新AID时，传入的aid数据为空");
                        return;
                    }
                    switch (operateType) {
                        case REMOVE_ALL:
                            emv.clearAllAID();
                            break;
                        case ADD:
                            emv.addAID(ISOUtils.hex2byte(aid));
                            break;

                        case REMOVE:
                            emv.deleteAID(ISOUtils.hex2byte(aid));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onReturnUpdateAIDResult(false);
                    onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "更新AID时出现异常");
                    return;
                }
                onReturnUpdateAIDResult(true);
            }
        }).start();

    }

    /**
     * Manages CA public keys on a new thread. ADD unpacks the TLV and builds a CAPublicKey from
     * tags 9F06, 9F22, DF06, DF07, DF02, DF04, DF03 and DF05. REMOVE deletes by the raw hex, and
     * REMOVE_ALL clears every key. Any missing tag throws and reports false with INPUT_INVALID.
     */
    @Override
    public void updateRID(final UMSSwipeBasic.Operation operateType, final String rid) {
        logger.debug("updateRID  operation=" + operateType + ",rid=" + rid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!checkBTState()) {
                        onNoDeviceDetected();
                        return;
                    }
                    EmvModule emv = (EmvModule) device.getStandardModule(ModuleType.COMMON_EMV);
                    if (!UMSSwipeBasic.Operation.REMOVE_ALL.equals(operateType) && (rid == null || "".equals(rid))) {
                        onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "更新RID时，传入的rid数据为空");
                        return;
                    }
                    switch (operateType) {
                        case REMOVE_ALL:
                            emv.clearAllCAPublicKey(null);
                            break;
                        case ADD:
                            TLVPackage tlvp = ISOUtils.newTlvPackage();
                            tlvp.unpack(ISOUtils.hex2byte(rid));
                            //RID
                            byte[] ridValue = tlvp.getValue(0x9F06);
                            //公钥索引
                            byte[] keyIndex = tlvp.getValue(0x9F22);
                            // The key index is the integer value of tag 9F22's bytes. The
                            // algorithm ids in DF06 and DF07 are their hex text read as decimal,
                            // so a byte 01 gives "01" and then 1.
                            int index = ISOUtils.bytesToInt(keyIndex, 0, keyIndex.length, true);
                            //哈希算法标识
                            int hashAlgId = Integer.valueOf(ISOUtils.hexString(tlvp.getValue(0xDF06)));
                            //公钥算法标识
                            int pubKeyAlgId = Integer.valueOf(ISOUtils.hexString(tlvp.getValue(0xDF07)));
                            //公钥模
                            byte[] caModule = tlvp.getValue(0xDF02);
                            //公钥指数
                            byte[] exponent = tlvp.getValue(0xDF04);
                            //公钥校验值
                            byte[] pubKeyCheckValue = tlvp.getValue(0xDF03);
                            //CA 公钥的有效截止时间
                            String expiredTime = new String(tlvp.getValue(0xDF05));
                            CAPublicKey key =
                                    new CAPublicKey(index, hashAlgId, pubKeyAlgId,
                                            caModule, exponent, pubKeyCheckValue, expiredTime);
                            emv.addCAPublicKey(ridValue, key);
                            break;
                        case REMOVE:
                            emv.delRid(ISOUtils.hex2byte(rid));
                            break;
                    }
                    onReturnUpdateRIDResult(true);
                } catch (Exception e) {
                    onReturnUpdateRIDResult(false);
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "更新RID时出现异常");
                }
            }
        }).start();

    }


    /**
     * Sends the firmware to the device manager on the executor in 1024-byte blocks. It reports
     * STARTING, then LOADING with a percentage after each block, then FINISHED or FAILED after the
     * END call.
     */
    @Override
    public void upgradeFirmware(final byte[] firmwareData) {
        logger.debug("upgradeFirmware");
        executorService.execute(new Runnable() {
            public void run() {
                DeviceManager dm = (DeviceManager) device
                        .getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
                byte[] buffer = new byte[1024];
                ByteArrayInputStream bais = new ByteArrayInputStream(firmwareData);
                UMSSwipeBasic.UpgradeFirmwareInfo infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.STARTING;
                int total = firmwareData.length;
                onReturnUpgradeFirmwareProgress(infoSteed, "0");
                boolean isfirst = true;
                infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.LOADING;
                int sum = 0, len = 0;
                try {
                    // Send the firmware in 1024-byte blocks; the first full block starts the update
                    while ((len = bais.read(buffer)) != -1) {
                        com.newland.mtype.module.common.manage.UpdateAppState ns = isfirst ? com.newland.mtype.module.common.manage.UpdateAppState.START
                                : com.newland.mtype.module.common.manage.UpdateAppState.UPDATING;
                        sum += len;
                        // Only a full block clears isfirst, so a file under 1024 bytes goes out as
                        // one START block. A final short block is sent as a trimmed copy, so no
                        // leftover bytes from the previous read are included.
                        if (len == 1024) {
                            dm.UpdateAppOrFirmware(ns, buffer);
                            isfirst = false;
                        } else {
                            byte[] temp = new byte[len];
                            System.arraycopy(buffer, 0, temp, 0, temp.length);
                            dm.UpdateAppOrFirmware(ns, temp);
                        }
                        // Progress is the cumulative byte count over the total; a 2500-byte file
                        // reports 40.96, 81.92 and 100.0. An empty array skips the loop and goes
                        // straight to END.
                        float progress = (float) sum / total * 100;
                        onReturnUpgradeFirmwareProgress(infoSteed, String.valueOf(progress));
                    }
                    UpdateAppRespCode code = dm.UpdateAppOrFirmware(
                            com.newland.mtype.module.common.manage.UpdateAppState.END, null).getCode();
                    // FAILED is the default; only a SUCCESS code from END reports FINISHED with
                    // "100".
                    infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.FAILED;
                    String info = "固件更新失败";
                    if (code == UpdateAppRespCode.SUCCESS) {
                        infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.FINISHED;
                        info = "100";
                    }
                    onReturnUpgradeFirmwareProgress(infoSteed, info);
                } catch (Exception e) {
                    e.printStackTrace();
                    infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.FAILED;
                    onReturnUpgradeFirmwareProgress(infoSteed, "固件更新失败");
                }
            }
        });

    }

    /**
     * Keys of the getDeviceInfo table. getValue() supplies each string, and every string matches
     * its constant's name, so toString() gives the same key.
     */
    public enum DeviceInfoKey {
        bootLoaderVersion("bootLoaderVersion"), // Boot版本号
        firmwareVersion("firmwareVersion"), // 固件版本号
        hardwareVersion("hardwareVersion"), // 硬件版本号
        batteryLevel("batteryLevel"), // 电池电量
        isCharging("isCharging"), // 是否充电中
        isUsbConnected("isUsbConnected"), // 是否与PC连接中
        isAIDLoaded("isAIDLoaded"), // 是否已加载AID参数
        isRIDLoaded("isRIDLoaded"), // 是否已加载RID参数
        manufacturer("manufacturer"), // 设备的厂商信息
        model("model"), // 设备型号
        isSupportedTrack1("isSupportedTrack1"), // 是否支持磁道1
        isSupportedTrack2("isSupportedTrack2"), // 是否支持磁道2
        isSupportedTrack3("isSupportedTrack3"), // 是否支持磁道3
        isOldDevice("isOldDevice"), // 是否是旧设备
        isSupportedPINPad("isSupportedPINPad"), // 是否支持密码键盘
        isSupportedBluetooth("isSupportedBluetooth"), // 是否支持蓝牙
        isSupportedLCD("isSupportedLCD"), // 是否支持液晶屏
        isSupportedRFID("isSupportedRFID"), // 是否支持射频卡
        isSupportedIC("isSupportedIC"), // 是否支持IC卡
        isSupportedPrinter("isSupportedPrinter"); // 是否支持打印机

        private String value;

        private DeviceInfoKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
