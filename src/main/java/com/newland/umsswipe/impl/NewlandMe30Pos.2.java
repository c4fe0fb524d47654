package com.newland.umsswipe.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.mtype.Device;
import com.newland.mtype.DeviceDriver;
import com.newland.mtype.DeviceInvokeException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.emv.EmvTransInfo;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputFinishedEvent;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.util.Hashtable;
import java.util.concurrent.TimeUnit;

public class NewlandMe30Pos implements UMSSwipeICC {
    private static final Integer TIMEOUT = 60;
    private Context context;
    private MyDeviceLogger logger = DeviceLoggerFactory.getLogger("NewlandMe30Pos");
    private DeviceDriver driver;
    private Device device;
    private TagConstent.BTDeviceInnerState btstate = TagConstent.BTDeviceInnerState.STATE_DISCONNECTED;
    private UMSSwipeBasic.PbocOption pbocOptionNow;
    Hashtable<String, String> data;

    public enum OnlineProcessKey {
        cardSeqNum,
        PAN,//卡号
        pbocKsn, //pboc 主密钥KSN
        icData, //加密后ic卡数据
        trackKsn, //二磁道主密钥KSN
        encTrack2Ex, //加密后ic卡二磁道
        pinKsn, //pin主密钥KSN
        encPIN, //加密PIN
        respCode, //返回码
        authCode,  //授权码
        orderId,
        scriptData,
        tcData,
        reversalData,
    }

    public NewlandMe30Pos(Context ctx) {
        this.context = ctx;
        try {
            Class<?> newlandDeviceDriver = Class
                    .forName("com.newland.me.MESeriesDriver");
            // If the driver class cannot be loaded, driver stays null and the error is only
            // printed.
            driver = (DeviceDriver) newlandDeviceDriver.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void QPBOCInputPin(EmvTransInfo emvTransInfo) {
        logger.debug("QPBOCInputPin  emvTransInfo=" + emvTransInfo.toString());
        // A new table is made for every PIN input, so keys from an earlier transaction are never
        // carried over.
        data = new Hashtable<>();
        try {
            String cardSeqNum = emvTransInfo.getCardSequenceNumber();
            // Padding applies only to non-empty values. Values of three or more characters keep
            // their length, because zeroCount is then zero or negative and the loop does not run.
            // Example: "1" becomes "001".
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
            // The raw card sequence number is stored here, not the zero-padded cardSeqNum used in
            // the mark string.
            data.put(OnlineProcessKey.cardSeqNum.toString(), getString(emvTransInfo.getCardSequenceNumber()));
            data.put(OnlineProcessKey.PAN.toString(), getString(emvTransInfo.getCardNo()));
            data.put(OnlineProcessKey.icData.toString(), bytes2HexString(emvTransInfo.getEncript_ic55_data()));  //IC卡密文数据
            // The KSN hex string is split by fixed offsets: characters 0-15 go to pbocKsn and
            // 20-35 to trackKsn, so the string must be at least 36 characters or substring throws
            // and the remaining puts are skipped.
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
                            String pinBlock = ISOUtils.hexString(pinInputFinishedEvent.getEncrypPin()).replaceAll(" ", "");
                            // ISOUtils.hexString output is cut to its first 16 characters here
                            // without removing spaces, unlike the PIN block above.
                            String pinKsn = ISOUtils.hexString(pinInputFinishedEvent.getKsn()).substring(0, 16);
                            // 全0密文视为无密码
                            if (pinBlock.contains("0000000000000000")) {
                                pinBlock = "";
                                pinKsn = "";
                                pinResult = UMSSwipeBasic.PINResult.BYPASS;
                            }
                            data.put(OnlineProcessKey.pinKsn.toString(), pinKsn);
                            data.put(OnlineProcessKey.encPIN.toString(), pinBlock);
                            // The reversal check only starts for ONLINE_PAY, and it runs on its
                            // own thread, so it can still be running when onRequestOnlineProcess
                            // is called next.
                            if (UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOptionNow)) {
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        needReversel();
                                    }
                                }).start();
                            }
                            // data is the table filled in QPBOCInputPin; if that fill threw part
                            // way, the online request still goes out with whatever keys were
                            // already put.
                            onRequestOnlineProcess(data);
                        } else if (pinInputFinishedEvent.isFailed()) {
                            Exception e = (Exception) pinInputFinishedEvent.getException();
                            // A DeviceInvokeException whose message contains nativeCode:06 is
                            // reported as a user cancel. Any other failure that is not a timeout
                            // produces no callback.
                            if (e instanceof DeviceInvokeException && e.getLocalizedMessage().contains("nativeCode:06")) {
                                UMSSwipeBasic.PINResult pinResult = UMSSwipeBasic.PINResult.CANCEL;
                                onReturnPINResult(pinResult, "", "");
                            } else if (e instanceof ProcessTimeoutException) {
                                onReturnTransactionResult(UMSSwipeBasic.TransactionResult.TERMINATED, new Hashtable<String, String>());
                            }
                        }
                        else {
                            // This branch is reached only when the event is neither cancelled,
                            // successful nor failed; it reports an error only if the exception is
                            // a timeout.
                            if (pinInputFinishedEvent.getException() != null && pinInputFinishedEvent.getException() instanceof ProcessTimeoutException) {
                                StringBuilder msg = new StringBuilder();
                                msg.append("密码输入超时").append(pinInputFinishedEvent.toString());
                                onError(UMSSwipeBasic.ErrorCode.TIMEOUT, msg.toString());
                            }
                        }
                    }

                });
    }

    private byte[][] bitmap2bytes(Bitmap bm) {
        // Each row uses width/8 bytes, rounded up. Example: width 50 gives 7 bytes.
        int wid = (bm.getWidth() % 8 == 0) ?
                bm.getWidth() / 8 : (bm.getWidth() / 8 + 1);
        byte[][] matrix = new byte[bm.getHeight()][wid]; /** 初始化数组，单色位图，宽*高 8 Bit*/
        for (int i = 0; i < bm.getHeight(); i++) {
            for (int j = 0; j < bm.getWidth(); j++) {
                // Alpha is masked off, so a transparent white pixel also counts as white.
                if ((bm.getPixel(j, i) & 0x00FFFFFF) != 0x00FFFFFF) { /** 如果像素点不是纯白色，则视为黑色*/
                    int nxOffset = calXoffset(j);
                    // Bits are packed MSB first: pixel 0 of a byte sets 0x80, and pixel 7 sets
                    // 0x01.
                    matrix[i][j / 8] = (byte) ((1 << nxOffset) | matrix[i][j / 8]);
                }
            }
        }
        return matrix;
    }

    private String bytes2HexString(byte[] b) {
        if (b == null)
            return "";
        return ISOUtils.hexString(b);
    }

    /**
     * @brief 计算每次最大行数
     */
    private int calMaxH(int width) {
        int maxDataSize = 800;
        int widtemp = (width % 8 == 0) ? width / 8 : (width / 8 + 1);
        // The row count is limited so that rows times bytes per row stays within 800 bytes.
        // Example: width 384 gives 48 bytes per row, so 16 rows.
        return maxDataSize / widtemp;
    }

    /**
     * @brief 计算字节中的位偏移（MSB）
     */
    private int calXoffset(int nx) {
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
        // Every state other than STATE_DISCONNECTED counts as connected.
        return !btstate.equals(TagConstent.BTDeviceInnerState.STATE_DISCONNECTED);
    }

    private void checkBatteryLevel() {
        logger.debug("usb connect?" + device.getBatteryEntity().getChargeState());
        // The level is checked only when the charge state is 0. It must parse as an integer or
        // valueOf throws.
        if (device.getBatteryEntity().getChargeState() == 0) {
            int curBattery = Integer.valueOf(device.getBatteryLevel());
            // Below 13 counts as critical and also raises an error; 13 and 14 count as low; 15 and
            // above raise no event.
            if (curBattery < 13) {
                onBatteryLow(UMSSwipeBasic.BatteryStatus.CRITICALLY_LOW);
                onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "电量很低，无法保证正常交易，请充电");
            } else if (curBattery < 15) {
                onBatteryLow(UMSSwipeBasic.BatteryStatus.LOW);
            }
        }
    }


}
