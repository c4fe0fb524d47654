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

public class NewlandMe30Pos implements UMSSwipeICC {

    /**
     * Version string reported for this driver.
     */
    private static final String API_VERSION = "NewlandME30_Android_Driver_3.0.0.2";

    private static final String BATTERY_ERROR_INFO = "电量很低，无法保证正常交易，请充电";

    /**
     * Timeout value in seconds, used where device waits are set.
     */
    private static final Integer TIMEOUT = 60;

    private Device device;
    private EmvTransController controller;
    private GetDeviceInfo deviceInfo;

    ReadUmsSwiperResult readSwiperResult;
    SwipResult2 swipResult;
    //蓝牙状态
    private TagConstent.BTDeviceInnerState btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
    private String btaddr;

    private UMSSwipeBasic.BatteryStatus batteryStatus;

    Hashtable<String, String> data;
    private String mIdentifier;
    private String orderIdNow;
    private UMSSwipeBasic.TransactionType transactionTypeNow;
    private UMSSwipeICCDelegate umsSwipeBasicDelegate;
    /**
     * Static, so the card-check state is shared across all instances.
     */
    public static boolean isCheckCarding = false;
    private Boolean isICcardTrade = false;

    private boolean isReversel = false;
    private boolean isCancel = false;
    private String batteryLevel;
    private boolean isUseBINA;
    private boolean isUseBINB;
    private boolean isUseCDCVM;
    private String binTables;
    private String qpsLimit;
    private boolean isNeedPIN;
    private String amountString;
    private boolean isGetCardNoTrans = false;
    private boolean isBlueTooth = true;
    private com.newland.mtype.module.common.iccard.ICCardType icCardType;
    private boolean isLimit;
    private UMSSwipeBasic.PbocOption pbocOptionNow;

    /**
     * Up to ten device tasks can run at once on this pool.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(10);

    private UMSSwipeBasic.PrintInfoResult infoResult = UMSSwipeBasic.PrintInfoResult.OK;

    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");

    /**
     * Length limit used when splitting print content.
     */
    private static final int MAX_LEN = 1000;

    private static final String FEED_LINE = "feedline";// 换行

    private static final String IMAGE = "image";// 图片

    private static final String LINE = "line"; // 画线

    private static final String PAUSE = "pause"; // 暂停

    /**
     * A line starting with this marks a style directive in the print script.
     */
    private static final String STYLE_FLAG = "!";// 格式标签行

    private static final String Y_SPACE = "hyspace";// 行间距

    private static final String TEXT = "text";// 文本

    // 汉字字体标识
    private static final String HZ = "hz";

    // ASCII字体
    private static final String ASC = "asc";

    /**
     * A line starting with this marks content to be printed.
     */
    private static final String CONTENT_FLAG = "*";// 待打印内容标签行

    private static final String QR_CODE = "qrcode";// 二维码

    private static final String GRAY = "gray";// 灰度

    private static final String BAR_CODE = "barcode";// 条形码

    /**
     * Chinese print text is encoded with this charset before sending.
     */
    private static final String DECODE = "GBK"; // 指定打印汉字编码转换为GBK

    private static final String ENTER = "\n";

    /**
     * Key names used in result tables passed to the delegate; their toString values are the map
     * keys, so renaming a constant changes the protocol.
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
     * Key names used in offline inquiry results.
     */
    public static enum OfflineInquiryKey {
        PAN, Balance, Transactions, Merchant, Amount, Type, Time
    }

    /**
     * Receives EMV callbacks from the controller and turns them into delegate results.
     */
    EmvControllerListener emvControllerListener = new EmvControllerListener() {

        // Builds the approved online result: an IC summary string, card balance, order id and
        // encrypted TC and script data.
        private void reportApprovedOnlineResult(EmvTransInfo arg0) {
            String cardSequenceNumber = getString(arg0.getCardSequenceNumber());
            String csnStr = "";
            // 卡片序列号左补0至3位
            if ((cardSequenceNumber != null) && ("" != cardSequenceNumber)) {
                // A blank sequence number gets no padding; a null one is appended as the text
                // "null" because csnStr += null yields "null".
                int a = cardSequenceNumber.length();
                // Left-pads to three digits, e.g. "1" becomes "001"; a value of three or more
                // digits is left as is.
                for (int i = a; i < 3; i++) {
                    csnStr += "0";
                }
            }
            csnStr += cardSequenceNumber;
            StringBuffer sb = new StringBuffer();
            String itemStr = "";
            if (arg0.getApp_lab() != null) {
                itemStr = new String(arg0.getApp_lab());
            }
            /**
             * 在此处转换IC信息
             */
            sb.append("AID:" + bytes2HexString(arg0.getAid_terminal())).append("|")
                    .append("TC:" + bytes2HexString(arg0.getAppCryptogram())).append("|")
                    .append("TVR:" + bytes2HexString(arg0.getTerminalVerificationResults())).append("|")
                    .append("TSI:" + bytes2HexString(arg0.getTSI())).append("|")
                    .append("UNPR:" + bytes2HexString(arg0.getUnpredictableNumber())).append("|")
                    .append("ATC:" + bytes2HexString(arg0.getAppTransactionCounter())).append("|")
                    .append("AIP:" + bytes2HexString(arg0.getApplicationInterchangeProfile())).append("|")
                    .append("CVR:" + bytes2HexString(arg0.getCvmRslt())).append("|")
                    .append("Term Capa:" + bytes2HexString(arg0.getTerminal_capabilities())).append("|")
                    .append("IAD:" + bytes2HexString(arg0.getIssuerApplicationData())).append("|")
                    .append("CSN:" + csnStr).append("|")
                    .append("APPLAB:" + getString(itemStr));
            Hashtable<String, String> resultTable = new Hashtable<String, String>();
            resultTable.put("mark", getString(sb.toString()));
            resultTable.put("cardBalance", getString(arg0.getPbocCardFunds()));
            resultTable.put(OnlineProcessKey.orderId.toString(), getString(orderIdNow));
            try {
                List<byte[]> list = dealEncriptData(arg0.getEncript_ic55_data());
                // Only the first 16 hex characters of the KSN are reported as the IC data KSN; a
                // KSN shorter than 8 bytes throws here and the catch below drops this and all
                // later keys.
                resultTable.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(arg0.getKsn()).substring(0, 16));

                // dealEncriptData is expected to return the TC at index 0 and the script result at
                // index 1; a shorter list throws and leaves those keys out of the result.
                resultTable.put(OnlineProcessKey.scriptData.toString(), bytes2HexString(list.get(1)));
                // Online inquiries carry no TC, so tcData is only sent for other options;
                // pbocOptionNow must be set before the EMV flow starts or this throws.
                if (!pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_INQUIRY)) {
                    resultTable.put(OnlineProcessKey.tcData.toString(), bytes2HexString(list.get(0)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, resultTable);
        }

        @Override
        public void onEmvFinished(boolean arg0, EmvTransInfo arg1, boolean arg2) {
            /**
             * @param arg0
             *            是否成功
             * @param arg1
             *            emv状态对象
             * @param arg2
             *            是否需要联机

             */
            System.out.println("onEmvFinished()");
            System.out.println("pboc结果：" + arg1.toString() + ",isSuccess=" + arg0 + ",isReversel=" + isReversel + ",isOnline=" + arg2);
            // Success is only reported when no reversal was raised earlier in this transaction;
            // otherwise the failure branch below runs.
            if (arg0 && !isReversel) {
                noNeedReversel();
                try {
                    if (arg2) {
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
                                reportApprovedOnlineResult(arg1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Execution results 0, 1, 13 and 17 are the ones treated as an accepted
                        // offline outcome; any other value ends with no callback.
                        final int offRsl = arg1.getExecuteRslt();
                        switch (offRsl) {
                            case 0:
                            case 1:
                            case 13:
                            case 17:
                                if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE)) {
                                    Hashtable<String, Object> dataTable = new Hashtable<>();
                                    dataTable.put(OfflineInquiryKey.Balance.toString(), getString(arg1.getPbocCardFunds()));
                                    dataTable.put("CLoadLimit", bytes2HexString(arg1.getCloadlimit()));
                                    dataTable.put("SingleLimit", bytes2HexString(arg1.getSinglelimit()));
                                    dataTable.put(OfflineInquiryKey.PAN.toString(), getString(arg1.getCardNo()));
                                    onReturnOfflineInquiry(dataTable);
                                    // Returns early so the IC trade flag below stays as it was for
                                    // balance and log inquiries.
                                    return;
                                } else if (pbocOptionNow.equals(UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS)) {
                                    Hashtable<String, Object> dataTable = new Hashtable<>();
                                    // The pboc log is parsed twice; a null result yields an
                                    // inquiry reply with no Transactions key.
                                    if (TransInfoUtil.getTransInfo(arg1.getPbocLog()) != null) {
                                        ArrayList<TransInfo> transLog = TransInfoUtil.getTransInfo(arg1.getPbocLog());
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
                                    qpbocResult(arg1, mIdentifier, UMSSwipeBasic.TransactionResult.OFFLINE_ACCEPTED);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "卡片信息传送超时，请重新插卡");
                }
            } else {
                // Known execution results map to a fixed code and message; codes 247 and 246 fall
                // through and may also trigger the cancel or reversal handling below.
                Hashtable<String, String> offlineResult = new Hashtable<>();
                // 249 纯电子现金卡片，余额不足
                if (arg1.getExecuteRslt() == 249) {
                    offlineResult.put("errCode", "249");
                    offlineResult.put("errInfo", "纯电子现金卡片，余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 247 流水初始化失败
                else if (arg1.getExecuteRslt() == 247) {
                    offlineResult.put("errCode", "247");
                    offlineResult.put("errInfo", "流水初始化失败，请联系厂商");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                }
                // 246 脱机流水已满
                else if (arg1.getExecuteRslt() == 246) {
                    offlineResult.put("errCode", "246");
                    offlineResult.put("errInfo", "脱机流水已满，请上送脱机流水");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                }
                // 254 IC卡损坏
                else if (arg1.getExecuteRslt() == 254) {
                    NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "IC卡损坏或缺少AID");
                    return;
                }
                // 252 交易取消
                else if (arg1.getExecuteRslt() == 252) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }
                // 248 只支持电子现金，余额不足
                else if (arg1.getExecuteRslt() == 248) {
                    offlineResult.put("errCode", "248");
                    offlineResult.put("errInfo", "交易只支持电子现金，现金余额不足");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 253 脱机数据认证失败
                else if (arg1.getExecuteRslt() == 253) {
                    offlineResult.put("errCode", "253");
                    offlineResult.put("errInfo", "脱机数据认证失败");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }
                // 245 圈存后金额大于卡片余额上限
                else if (arg1.getExecuteRslt() == 245) {
                    offlineResult.put("errCode", "245");
                    offlineResult.put("errInfo", "圈存后金额大于卡片余额上限");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.DECLINED, offlineResult);
                    return;
                }

                // A cancel flag, cleared in onRequestOnline, turns any other failure into a CANCEL
                // result.
                if (isCancel) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.CANCEL, new Hashtable<String, String>());
                    return;
                }

                if (!isReversel) {
                    // Reversal is attempted at most once per transaction; its result decides
                    // whether a DECLINED result is still sent.
                    isReversel = doReversel1();
                }

                if (!isReversel) {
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
                                    List<byte[]> list = dealEncriptData(arg1.getEncript_ic55_data());
                                    data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(arg1.getKsn()).substring(0, 16));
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
            isICcardTrade = false;
        }

        @Override
        public void onError(EmvTransController arg0, Exception arg1) {
            /**
             * @param arg0
             *            emv控制器
             * @param arg1
             *            错误信息
             */
            try {
                logger.debug("EmvControllerListener.onError()");
                logger.debug("e:" + arg1.getMessage());
                // A timeout reports TERMINATED here and, if no reversal is raised, again below, so
                // the delegate can see it twice.
                if (arg1 instanceof ProcessTimeoutException) {
                    logger.debug("ProcessTimeoutException 3157");
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                }
                arg1.printStackTrace();
                if (!isReversel) {
                    isReversel = doReversel1();
                }
                if (!isReversel) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                }
                isICcardTrade = false;
                // The EMV session is cancelled last, after results are reported; any exception in
                // this handler is only printed.
                arg0.cancelEmv();
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }

        @Override
        public void onFallback(EmvTransInfo arg0) {
            NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读卡异常，请重新插卡");
        }

        @Override
        public void onRequestOnline(final EmvTransController arg0, EmvTransInfo arg1) {
            /**
             * @param arg0
             *            emv控制器
             * @param arg1
             *            emv结果状态对象
             */
            logger.debug("------------------>onRequestOnline");
            logger.debug("context:\n" + arg1.toString());
            try {
                isCancel = false;
                // A fresh table per online request keeps keys from an earlier card out of this
                // one.
                data = new Hashtable<String, String>();
                data.put(OnlineProcessKey.cardSeqNum.toString(), getString(arg1.getCardSequenceNumber()));
                data.put(OnlineProcessKey.PAN.toString(), getString(arg1.getCardNo()));
                // Cancel, refund, authorization and track-2-only options send no encrypted IC data
                // or its KSN.
                if (!pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_CANCEL)
                        && !UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOptionNow)
                        && !pbocOptionNow.equals(UMSSwipeBasic.PbocOption.ONLINE_REFUND)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOptionNow)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOptionNow)
                        && !UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOptionNow)) {
                    data.put(OnlineProcessKey.icData.toString(), bytes2HexString(arg1.getEncript_ic55_data()));
                    data.put(OnlineProcessKey.pbocKsn.toString(), bytes2HexString(arg1.getKsn()).substring(0, 16));
                }
                data.put(OnlineProcessKey.encTrack2Ex.toString(), bytes2HexString(arg1.getTrack_2_eqv_data()));
                // The track KSN is taken from hex characters 20 to 36 of the same KSN, so it must
                // be at least 18 bytes or the read fails as an input error.
                data.put(OnlineProcessKey.trackKsn.toString(), bytes2HexString(arg1.getKsn()).substring(20, 36));
                // Track-2-only requests finish EMV at once; every other option reports the PAN and
                // moves on to PIN entry.
                if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOptionNow)) {
                    onReturnTransactionResult(UMSSwipeBasic.TransactionResult.APPROVED, data);
                    arg0.finishEmv();
                } else {
                    onReturnPAN(arg1.getCardNo());
                    startPininputInPboc(AccountInputType.USE_ACCOUNT, arg1.getCardNo());
                }
            } catch (Exception e) {
                e.printStackTrace();
                NewlandMe30Pos.this.onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "读卡失败，请重新插卡");
            }
        }

        @Override
        public void onRequestPinEntry(EmvTransController arg0, EmvTransInfo arg1) {
            onDisplayText("pin输入");
        }

        @Override
        public void onRequestSelectApplication(EmvTransController arg0, EmvTransInfo arg1) {
        }

        @Override
        public void onRequestTransferConfirm(EmvTransController arg0, EmvTransInfo arg1) {
            /**
             * @param arg0
             *            emv控制器
             * @param arg1
             *            emv结果状态对象
             */
            onDisplayText("交易确认");
        }

    };

    /**
     * Handler bound to the thread that creates this object; it handles no messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        };

    };

}
