/*
 * Powers up the contact card in the "USERCARD" reader once the device service is ready, then hands
 * the card to the driver's EMV handler. If power-up fails, it powers the card down and sends two
 * error callbacks. On success it records the slot and gets the handler for it. It then starts
 * processing with the pending KSN plus the request extras and reports a start, a pending
 * transaction or a busy device.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.CardSlot;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.ICCardReader;

class IcPowerUpTask  extends DeviceTask{

    private final IcCardListener icListener;

    IcPowerUpTask(IcCardListener icListener, DeviceConnector connector) {
        super(connector);
        this.icListener = icListener;
    }

    @Override
    protected void onDeviceReady(DeviceService deviceService) throws RemoteException {

         ICCardReader icCardReader = getICCardReader("USERCARD");

        Intent param = new Intent();
        if (!icCardReader.powerUp(param)) {

            // On failure the delegate gets two onError calls in order: the reader's last error
            // translated by IcCardListener, then a prompt to swipe or cancel.
            icCardReader.powerDown();
            icListener.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "卡片上电失败, " +icListener.getIcErrorMessage(icCardReader.getLastError()));

            icListener.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读取IC卡错误，请刷卡或按取消键退出");
            return;
        }

        // cardSlot must be set first because it is the argument used to fetch the EMV handler.
        icListener.driver.cardSlot = CardSlot.CARD_INSERT;
        icListener.driver.emvHandler = icListener.driver.serviceConnection
                .getEmvHandler(icListener.driver.cardSlot, "USERCARD");
        // putExtras runs after authData is set, so a requestIntent extra also named "authData"
        // replaces pendingKsn.
        Intent paramIn = new Intent().putExtra("authData", icListener.driver.pendingKsn)
                .putExtras(icListener.driver.requestIntent);
        final boolean pocReady = icListener.driver.emvHandler.startProcess(paramIn);
        if (pocReady) {
            icListener.driver.delegate.onStartPboc();
        } else if (paramIn.getBooleanExtra("hasPendingTransaction", false)) {
            icListener.driver.notifyLastEMVData(paramIn);
        } else {
            icListener.driver.emvHandler.abortProcess();
            icListener.driver.delegate.onError(UMSSwipeBasic.ErrorCode.DEVICE_BUSY, "设备忙，正在进行IC卡交互");

        }
    }
}
