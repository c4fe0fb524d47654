package com.newland.umsswipe.impl;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.InfoType;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.manage.BatteryEntity;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import com.newland.umsswipe.log.RunningModel;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;

public class NewlandMe30Pos implements UMSSwipeICC {
	private UMSSwipeICCDelegate umsSwipeBasicDelegate;
	private Device device;
	private ExecutorService executorService = Executors.newFixedThreadPool(10);

	//交易相关信息
	private UMSSwipeBasic.PbocOption pbocOptionNow;
	private UMSSwipeBasic.TransactionType transactionTypeNow;
	private String mIdentifier;
	/**
	 * 交易扩展属性
	 */
	private boolean isUseCDCVM;// 是否启用CDCVM
	private boolean isUseBINA; // bin表A
	private boolean isUseBINB; // bin表B
	private boolean isNeedPIN; // 是否需要输入密码
	private String qpsLimit; // 小额双免限额
	private String binTables;
	private boolean isLimit;            //是否小额双免

	/**
	 * 蓝牙连接状态
	 */
	private TagConstent.BTDeviceInnerState btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
	/**
	 * 设备信息
	 */
	private GetDeviceInfo deviceInfo;
	/**
	 * 电量等级
	 */
	private String batteryLevel;
	/**
	 * 日志
	 */
	private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");

	/**
	 * 当前操作的IC卡类型
	 */
	private com.newland.mtype.module.common.iccard.ICCardType icCardType;

	private Boolean isICcardTrade = false;
	private boolean isReversel = false;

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

    @Override
    public void checkCard(final UMSSwipeBasic.PbocOption pbocOption, final UMSSwipeBasic.TransactionType transType,
                          final Hashtable<String, String> cardInfo) {
        Thread checkThread = null;
        // GET_CARD_INFO only reads card data and skips the transaction parameters, the Bluetooth
        // check and the reversal handling done below.
        if (UMSSwipeBasic.PbocOption.GET_CARD_INFO.equals(pbocOption)) {
            checkThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    logger.debug("getcard:");
                    try {
                        getCardInfo(cardInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        umsSwipeBasicDelegate.onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, e.getMessage());
                    }
                }
            });
        } else {
            // Every card-reading transaction starts as not IC-card; only the GET_CARD_INFO branch
            // leaves this flag as it was.
            isICcardTrade = false;
            final String orderId = cardInfo.get("orderId");
            final String trackRandom = cardInfo.get("trackRandom");
            final String authRandom = cardInfo.get("authRandom");
            // amount must be present and numeric; a missing or malformed value throws here on the
            // caller's thread, before the extension flags below are reset from cardInfo.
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
                // qpsLimit and amount are both read as integer strings in hundredths and scaled to
                // two decimals before comparing; a non-numeric qpsLimit throws
                // NumberFormatException on the caller's thread before any worker thread starts.
                BigDecimal qpsLt = new BigDecimal(qpsLimit).divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);
                BigDecimal transAm = new BigDecimal(amount + "").divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);
                int result = transAm.compareTo(qpsLt);
                // compareTo returns -1, 0 or 1, so isLimit is set when the amount is at or below
                // the limit; for example amount 30000 against qpsLimit "30000" gives 300.00 vs
                // 300.00, result 0, isLimit true.
                if (result != 1) {
                    isLimit = true;
                }
            }

            // binTables is not reset like the other options, so when the key is absent the value
            // from an earlier transaction stays in place.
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

                        // A pending reversal is handled first; when doReversel returns true the
                        // card check is abandoned for this call and isReversel keeps its current
                        // value.
                        if (doReversel()) {
                            return;
                        }
                        // The order id is written to the device before checkCard0 so the device
                        // holds it for the transaction about to start.
                        setStringParams(40707, orderId);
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
        // Each call starts a new thread, so overlapping calls to checkCard run concurrently and
        // share the transaction fields above.
        checkThread.start();

    }

    @Override
    public void checkDevice() {
        logger.debug("checkDevice");
        if (!checkBTState()) {
            onNoDeviceDetected();
            return;
        }

        boolean onLineResult = isDevicePresent();
        onReturnCheckDeviceResult(onLineResult);
    }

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

    @Override
    public void confirmTransaction() {
        logger.debug("confirmTransaction");
        try {
            if (!checkBTState()) {
                onNoDeviceDetected();
                return;
            }
            // Both parameters are set to "0" to confirm the finished transaction on the device; a
            // missing connection returns before either is written.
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
                    // The boot loader version is only added when present; Hashtable rejects null
                    // values, so putting null here would throw and fail the whole request.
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
                    int deviceState = NewlandMe30Pos.this.deviceInfo.getDeviceState();
                    // Each capability is taken from one bit position of the device state word; the
                    // positions used are 8 LCD, 6 RFID, 5 IC, 7 printer and 2 Bluetooth.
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

                    int batteryLevel = 2;
                    try {
                        NewlandMe30Pos.this.batteryLevel = getBatteryLevel();
                        BatteryEntity be = device.getBatteryEntity();
                        int level = Integer.valueOf(NewlandMe30Pos.this.batteryLevel);
                        // Maps a 0-100 percentage to levels 1-5: 0 gives 1, 24 gives 1, 25 gives
                        // 2, 99 gives 4, 100 gives 5; if reading the battery fails the level stays
                        // at 2.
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
                        // The battery level is always reported, using the default of 2 when
                        // reading the battery entity or parsing the percentage failed.
                        deviceInfo.put(DeviceInfoKey.batteryLevel.getValue(), String.valueOf(batteryLevel));
                    }
                    // 从SDK中获取AID是否已加载
                    try {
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
                    // The fetched info is stored in the shared field, so getDeviceInfo and getKsn
                    // overwrite each other's result.
                    deviceInfo = securityModule.getDeviceInfo();
                    // Hashtable throws on null values, so a device returning no CSN or KSN aborts
                    // the callback and the failure is only printed.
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
                    // When ifdata is false only the count is meaningful and the list is passed
                    // empty.
                    if (ifdata) {
                        onReturnGetOfflineTransactionsResult(count, data);
                    } else {
                        onReturnGetOfflineTransactionsResult(count,
                                new ArrayList<Hashtable<String, String>>());
                    }

                } catch (Exception e) {
                    // On failure the caller still gets a callback, with count 0 and an empty list.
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
        // Presence reflects only the cached Bluetooth state; no command is sent to the device.
        if (TagConstent.BTDeviceInnerState.STATE_CONNECTED == btstate) {
            ret = true;
        }
        return ret;
    }

    public void logSwitch(boolean isOpenDebug) {
        RunningModel.isDebugEnabled = isOpenDebug;
    }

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
            // Power-off uses the card type stored by the last powerOnIcc; before any power-on it
            // is null.
            ms.powerOff(ICCardSlot.IC1, icCardType);// IC卡下电
            onReturnPowerOffIccResult(true);
        } catch (Exception e) {
            e.printStackTrace();
            onReturnPowerOffIccResult(false);
        }
    }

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
            // The SDK power-on takes the ordinal of the API card type, so the two enums must keep
            // matching orders.
            byte[] atr = ms.powerOn(ICCardSlot.IC1, icCardType.ordinal());
            String stringAtr = bytes2HexString(atr);
            // The ATR is returned as hex text and its length is the character count, twice the
            // byte count.
            onReturnPowerOnIccResult(true, "FF", stringAtr, stringAtr.length());
        } catch (Exception e) {
            e.printStackTrace();
            onReturnPowerOnIccResult(false, "", "", 0);
        }
    }
}
