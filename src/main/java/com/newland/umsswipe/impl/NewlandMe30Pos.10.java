package com.newland.umsswipe.impl;
import android.os.Handler;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.manage.DeviceManager;
import com.newland.mtype.module.common.manage.UpdateAppRespCode;
import com.newland.mtype.module.common.manage.UpdateAppState;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;

import java.io.ByteArrayInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewlandMe30Pos implements UMSSwipeICC {
    /**
     * Ten threads are shared by all upgrade tasks of this instance.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(10);

    private MyDeviceLogger logger = DeviceLoggerFactory
            .getLogger("NewlandMe30Pos");
    private Device device;


    @Override
    public void upgradeFirmware(final byte[] firmwareData) {
        logger.debug("upgradeFirmware");
        // The upgrade runs on a pool thread, so this method returns at once and every progress
        // callback comes from that thread.
        executorService.execute(new Runnable() {
            public void run() {
                DeviceManager dm = (DeviceManager) device
                        .getStandardModule(ModuleType.COMMON_DEVICEMANAGER);
                // This buffer size sets the block size and the 1024 test below. Change both
                // together.
                byte[] buffer = new byte[1024];
                ByteArrayInputStream bais = new ByteArrayInputStream(firmwareData);
                UMSSwipeBasic.UpgradeFirmwareInfo infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.STARTING;
                int total = firmwareData.length;
                // STARTING with "0" is always reported before the first block goes out.
                onReturnUpgradeFirmwareProgress(infoSteed, "0");
                boolean isfirst = true;
                infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.LOADING;
                int sum = 0, len = 0;
                try {
                    // Send the firmware in 1024-byte blocks; the first full block starts the update
                    while ((len = bais.read(buffer)) != -1) {
                        // isfirst is cleared only after a full 1024-byte block, so firmware
                        // shorter than 1024 bytes sends its single short block as START.
                        com.newland.mtype.module.common.manage.UpdateAppState ns = isfirst ? com.newland.mtype.module.common.manage.UpdateAppState.START
                                : com.newland.mtype.module.common.manage.UpdateAppState.UPDATING;
                        sum += len;
                        if (len == 1024) {
                            dm.UpdateAppOrFirmware(ns, buffer);
                            isfirst = false;
                        } else {
                            // A short final read is copied so the device gets exactly len bytes
                            // and not the stale tail of the previous block left in buffer.
                            byte[] temp = new byte[len];
                            System.arraycopy(buffer, 0, temp, 0, temp.length);
                            dm.UpdateAppOrFirmware(ns, temp);
                        }
                        // Percentage of bytes sent so far. With total 2500, the second block gives
                        // sum 2048 and progress 81.92. Empty firmware never enters the loop, so
                        // there is no division by zero.
                        float progress = (float) sum / total * 100;
                        onReturnUpgradeFirmwareProgress(infoSteed, String.valueOf(progress));
                    }
                    // END carries no data and is sent only after every block. Its code alone
                    // decides the outcome.
                    UpdateAppRespCode code = dm.UpdateAppOrFirmware(
                            com.newland.mtype.module.common.manage.UpdateAppState.END, null).getCode();
                    infoSteed = UMSSwipeBasic.UpgradeFirmwareInfo.FAILED;
                    String info = "固件更新失败";
                    // Only SUCCESS reports FINISHED with "100". Any other code reports FAILED with
                    // the error text.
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
     * Each value string equals the constant's own name.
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

    /*
     * 参数key
     * */
    public enum CheckCardResultKey {
        trackKsn("trackKsn"),
        maskedPAN("maskedPAN"),
        cardholderName("cardholderName"),
        expiryDate("expiryDate"),
        serviceCode("serviceCode"),
        encTrack2Ex("encTrack2Ex"),
        deviceId("deviceId"),
        encTrack2RSA("encTrack2RSA"),
        authData("authData");

        private String value;

        CheckCardResultKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum OnlineProcessKey {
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
        reversalData
    }

    public enum OfflineInquiryKey {
        PAN,
        Balance,
        Transactions,
        Merchant,
        Amount,
        Type,
        Time
    }

    public enum KSN_KEY {
        /**
         * Unlike the other keys, this constant's name differs from its string value "deviceId".
         */
        device_id("deviceId"),
        trackKsn("trackKsn"),
        pbocKsn("pbocKsn"),
        pinKsn("pinKsn");

        private String value;

        KSN_KEY(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Blocks a caller in await until onEvent delivers one event. The ready flag lets await return
     * at once if the event arrived first.
     */
    private class EventWaiter<T extends DeviceEvent> implements
            DeviceEventListener<T> {
        private final Object lock = new Object();
        private boolean ready = false;
        private T event;

        void await() throws InterruptedException {
            synchronized (lock) {
                if (!ready) {
                    lock.wait();
                }
            }
        }

        @Override
        public void onEvent(T event, Handler handler) {
            // Stores the event for the waiter before waking it.
            this.event = event;
            synchronized (lock) {
                ready = true;
                lock.notify();
            }
        }

        @Override
        public Handler getUIHandler() {
            // A null handler means no UI handler is supplied for dispatch.
            return null;
        }

    }

}
