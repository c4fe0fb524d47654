/*
 * Activates the contactless card in the "USERCARD" reader, using a mode chosen from the driver's
 * commandCode, which RfCardListener stores from its card-info event. For S50 cards the task stops
 * after activation. For the other modes it reads the device ID, records the RF slot and starts EMV
 * processing in the same way as the contact path. RfPollStarter creates and starts this task.
 */
package com.landicorp.android.umsapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.landicorp.android.umsapi.device.CardSlot;
import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.dorsaza.api.aidl.DeviceService;
import com.dorsaza.api.aidl.RFCardReader;

class RfActivateTask extends DeviceTask {

    private final RfPollStarter starter;

    RfActivateTask(RfPollStarter starter, DeviceConnector connector) {
        super(connector);
        this.starter = starter;
    }

    @Override
    protected void onDeviceReady(DeviceService service) throws RemoteException {
        Intent param = new Intent();
        RFCardReader rfCardReader =  getRFCardReader("USERCARD");
        String slotName;
        // The card type reported by the RF listener selects the activation mode
        switch (starter.driver.commandCode) {
            // Codes 1 to 4 select TYPEB, PRO, S50 and S70, so code 3 activates "S50"; any other
            // code reports an unsupported card and never calls activate.
            case 1:
                slotName = "TYPEB";
                break;
            case 2:
                slotName = "PRO";
                break;
            case 3:
                slotName = "S50";
                break;
            case 4:
                slotName = "S70";
                break;
            default:
                starter.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "不支持该卡片，请使用银行卡");
                return;

        }
        boolean ret = rfCardReader.activate(slotName, param);
        // For S50 (code 3), a failed activation reports a gas-card read error, and a successful
        // one returns with no EMV processing and no callback.
        if (starter.driver.commandCode == 3) {
            if (!ret) {
                starter.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读取燃气卡错误，请按取消键退出");
                return;
            }
        } else {
            if (!ret) {
                starter.driver.delegate.onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "读取IC卡错误，请刷卡或按取消键退出");
                return;
            }

            // The device ID is kept in lastCardData, which RfCardListener later sends as
            // "deviceId".
            Bundle devId =    service.getDeviceID();
            starter.driver.lastCardData = devId.getString("deviceId");
            starter.driver.cardSlot = CardSlot.CARD_RF;
            starter.driver.emvHandler = starter.driver.serviceConnection.getEmvHandler(starter.driver.cardSlot, "USERCARD");
            // requestIntent extras are copied after authData, so an "authData" entry among them
            // replaces pendingKsn.
            Intent paramIn = new Intent().putExtra("authData", starter.driver.pendingKsn)
                    .putExtras(starter.driver.requestIntent);

            final boolean pocReady = starter.driver.emvHandler.startProcess(paramIn);

            // This uses the same three outcomes as the contact path: start PBOC, forward pending
            // EMV data, or abort and report DEVICE_BUSY.
            if (pocReady) {
                starter.driver.delegate.onStartPboc();
            } else if (paramIn.getBooleanExtra("hasPendingTransaction", false)) {
                starter.driver.notifyLastEMVData(paramIn);
            } else {
                starter.driver.emvHandler.abortProcess();
                starter.driver.delegate.onError(UMSSwipeBasic.ErrorCode.DEVICE_BUSY, "设备忙，正在进行IC卡交互");
            }
        }
    }
}
