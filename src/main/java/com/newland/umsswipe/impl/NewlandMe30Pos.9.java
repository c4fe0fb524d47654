package com.newland.umsswipe.impl;

import android.content.Context;
import android.os.Handler;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeBasicDelegate;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.emv.CAPublicKey;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.emv.SecondIssuanceRequest;
import com.newland.mtype.module.common.iccard.ICCardModule;
import com.newland.mtype.module.common.iccard.ICCardSlot;
import com.newland.mtype.module.common.lcd.LCD;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.swiper.ReadUmsSwiperResult;
import com.newland.mtype.tlv.TLVPackage;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.bluetooth.BlueToothV100ConnParams;
import com.newland.mtypex.usb.UsbV100ConnParams;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class NewlandMe30Pos implements UMSSwipeICC {
    
    ReadUmsSwiperResult readSwiperResult;
    private static final Integer TIMEOUT = 60;
    public static boolean isCheckCarding = false;
    private Device device;
    private UMSSwipeICCDelegate umsSwipeBasicDelegate;
    private boolean isGetCardNoTrans = false;
    private boolean isBlueTooth = true;
    private TagConstent.BTDeviceInnerState btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
    private boolean isReversel = false;
    private UMSSwipeBasic.PbocOption pbocOptionNow;
    private EmvTransController controller;
    private com.newland.mtype.module.common.iccard.ICCardType icCardType;
    private DeviceDriver driver;
    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");

    private Context context;

    public static enum OnlineProcessKey {
        cardSeqNum,
        PAN,
        pbocKsn,
        icData,
        trackKsn,
        encTrack2Ex,
        pinKsn,
        encPIN,
        respCode,
        authCode,
        orderId,
        scriptData,
        tcData,
        reversalData,
    }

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
                        // A pending card read is cancelled on its own; otherwise a get-card-number
                        // flow gets a short pause, PIN entry is cancelled and the device manager
                        // is reset before the current execution is cancelled.
                        if (isCheckCarding) {
                            cancelCardRead();
                            isCheckCarding = false;
                        } else {
                            if (isGetCardNoTrans) {
                                // The 500 ms pause comes before cancelling PIN entry in the
                                // get-card-number flow.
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
                // Cleared even when the device is absent or the reset failed, so the next reset
                // will not repeat the PIN cancel and device reset.
                isGetCardNoTrans = false;

            }
        }).start();
    }

    @Override
    public void selectApplication(int appIndex) {

    }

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
                    // Any non-empty response code other than "00" means the host declined, so no
                    // reversal is needed; null or empty leaves the reversal state unchanged.
                    if (respCode != null && !"".equals(respCode) && !"00".equals(respCode)) {
                        noNeedReversel();
                    }
                    // For cancel, refund and authorization completion/void flows the EMV flow is
                    // just finished, with no second issuance, so the IC data, auth code and KSN in
                    // the map are ignored for these options. pbocOptionNow must have been set
                    // beforehand or this line throws and falls into the reversal path below.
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
                            // The authorization code is only passed on when it is exactly 6
                            // characters and not the literal text "null"; anything else is left
                            // unset on the request.
                            if (authorisationCode != null && !"".equals(authorisationCode)
                                    && !"null".equals(authorisationCode) && authorisationCode.length() == 6) {
                                req.setAuthorisationCode(authorisationCode.getBytes());
                            }
                            String ksn = getString(data.get(OnlineProcessKey.pbocKsn.toString()));
                            // The KSN buffer is 10 bytes but only the first 8 bytes of the decoded
                            // hex are copied in; the last 2 stay zero. An empty pbocKsn leaves all
                            // 10 bytes zero, and a hex string shorter than 16 characters makes the
                            // copy throw, which is caught below and reported as INPUT_INVALID.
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
                        controller.secondIssuance(req);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(UMSSwipeBasic.ErrorCode.TIMEOUT, "二次授权出现异常!(" + e.getLocalizedMessage() + ")");
                    try {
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

    @Override
    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate umsSwipeDelegate) {
        logger.debug("setUMSSwipeDelegate delegate=" + umsSwipeDelegate);
        this.isBlueTooth = true;
        this.umsSwipeBasicDelegate = (UMSSwipeICCDelegate) umsSwipeDelegate;
    }

    public void setUMSSwipeDelegate(UMSSwipeBasicDelegate umsSwipeDelegate,
            UMSSwipeBasic.ConnectionMode connectionMode) {
        logger.debug("setUMSSwipeDelegate delegate=" + umsSwipeDelegate);
        this.umsSwipeBasicDelegate = (UMSSwipeICCDelegate) umsSwipeDelegate;
        this.isBlueTooth = (connectionMode == UMSSwipeBasic.ConnectionMode.USB_CABLE) ? false : true;
    }

    @Override
    public void startAudio() {

    }

    @Override
    public void startBluetooth(final String mode, final String deviceAddress) {
        logger.debug("start bluetooth");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Locks on the current btstate enum constant. Since btstate is reassigned, two
                // connects may lock different objects and are not strictly serialized.
                synchronized (btstate) {// 连接设备时
                    System.out.println("btstate:" + btstate);
                    // A live existing connection is reused: only the connected callback fires and
                    // no new connection is opened.
                    if (TagConstent.BTDeviceInnerState.STATE_CONNECTED == btstate && device != null && device.isAlive()) {
                        System.out.println(
                                "BTDeviceInnerState:" + btstate + "\n" + "device:" + device.toString() + "\n"
                                        + "isAlive:" + device.isAlive() + "  " + "1");
                        onDeviceConnected();
                    } else {
                        try {
                            logger.debug("isBlueTooth" + isBlueTooth);
                            // The connection mode comes from setUMSSwipeDelegate: USB_CABLE
                            // selects USB and every other mode selects Bluetooth. The one-argument
                            // overload always selects Bluetooth.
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
                                                // Runs when the driver reports the link closed, so a
                                                // later connect call opens a fresh connection
                                                // instead of reusing this one.
                                                btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
                                                onDeviceDisconnected();
                                            }
                                        });
                            } else {
                                System.out.println(
                                        "connect to bt device success! name: " + mode + " mac:"
                                                + deviceAddress);
                                // Bluetooth needs a MAC address; null or empty is reported both as
                                // a disconnect and as invalid input, and no connection is
                                // attempted.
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
                            // The connected callback is raised before btstate is updated, so a
                            // listener that queries state from inside the callback may still see
                            // the old value.
                            if (device != null) {
                                onDeviceConnected();
                                btstate = TagConstent.BTDeviceInnerState.STATE_CONNECTED;
                                System.out.println(
                                        "connect to bt device success! name: " + mode + " mac:"
                                                + deviceAddress);
                                // A timeout or device runtime error while reading the battery
                                // level is retried once; other exceptions and a failed retry are
                                // only logged, and the connection is kept.
                                try {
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
                // device and btstate are cleared in finally, so the instance counts as
                // disconnected even if destroy throws.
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
     * Each tag becomes the bytes returned by ISOUtils.intToBytes with the flag set to true,
     * written in the set's iteration order. An IOException is rethrown as DeviceRTException with
     * code -100.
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
     * Unlike the other calls, this one runs on the caller's thread and blocks for up to TIMEOUT
     * (60) seconds while the card answers. The badudp argument is not used.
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
            // The reported length is the number of hex characters, which is twice the response
            // byte count; for example, a 2-byte status "9000" gives 4.
            onReturnApduResult(true, icCommandResult, icCommandResult.length());
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including no device, is reported as an unsuccessful result with an
            // empty string and length 0.
            onReturnApduResult(false, "", 0);
        }
    }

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
                    // Only REMOVE_ALL may be called without data; ADD and REMOVE with a null or
                    // empty aid are rejected before reaching the device.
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
                    // Same input rule as updateAID: only REMOVE_ALL may be called without rid
                    // data.
                    if (!UMSSwipeBasic.Operation.REMOVE_ALL.equals(operateType) && (rid == null || "".equals(rid))) {
                        onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "更新RID时，传入的rid数据为空");
                        return;
                    }
                    switch (operateType) {
                        case REMOVE_ALL:
                            emv.clearAllCAPublicKey(null);
                            break;
                        case ADD:
                            // For ADD, rid is a hex-encoded TLV package rather than a bare RID. It
                            // must contain 9F06, 9F22, DF06, DF07, DF02, DF04, DF03 and DF05; a
                            // missing tag makes a lookup below fail, and the result is reported as
                            // false.
                            TLVPackage tlvp = ISOUtils.newTlvPackage();
                            tlvp.unpack(ISOUtils.hex2byte(rid));
                            //RID
                            byte[] ridValue = tlvp.getValue(0x9F06);
                            //公钥索引
                            byte[] keyIndex = tlvp.getValue(0x9F22);
                            // The key index is read as a big-endian integer over all its bytes,
                            // e.g. a single byte 0x08 gives 8.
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
                            // REMOVE deletes by the hex-decoded rid value itself, with no TLV
                            // parsing.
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
}
