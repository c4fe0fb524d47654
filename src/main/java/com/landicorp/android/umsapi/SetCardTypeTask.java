/*
 * Records a card type name on the driver, chosen by the driver's commandCode, and answers the
 * delegate with a card-slot message saying an RF card is in place. Codes 1 to 4 store "CPU",
 * "PRO", "S50" or "S70" in trackData. Any other code sends an ERROR result and leaves trackData
 * unchanged.
 */
package com.landicorp.android.umsapi;

import android.content.Context;

import com.landicorp.android.umsapi.device.DeviceConnector;
import com.landicorp.android.umsapi.device.DeviceTask;
import com.landicorp.iccard.protocol.CardMessage;
import com.landicorp.iccard.protocol.CardState;
import com.landicorp.iccard.protocol.CardType;
import com.landicorp.iccard.protocol.ResultCode;
import com.dorsaza.api.aidl.DeviceService;

class SetCardTypeTask extends DeviceTask {
    /**
     * Held only to reach its driver; every read and write in this task goes through owner.driver.
     */
    final AbortMagTask owner;

    SetCardTypeTask(AbortMagTask abortMagTask, DeviceConnector conn) {
        super(conn);
        this.owner = abortMagTask;
    }

    @Override
    protected void onDeviceReady(DeviceService sdkService) {
        switch (owner.driver.commandCode) {
            case 1:
                owner.driver.trackData = "CPU";
                break;
            case 2:
                owner.driver.trackData = "PRO";
                break;
            case 3:
                owner.driver.trackData = "S50";
                break;
            case 4:
                owner.driver.trackData = "S70";
                break;
            default:
                String apduResult = CardMessage.build(ResultCode.ERROR, null, (Context) owner.driver.delegate);
                owner.driver.delegate.onReturnApduResult(false, apduResult, apduResult.length() / 2);
                return;
        }
        // The success reply reports an RF card as inserted whichever of the four names was chosen,
        // with half the string length as its length.
        String apduResult2 = CardMessage.build(ResultCode.SUCCESS, CardMessage.encodeCardSlots(CardType.RF, CardState.CARD_IN), (Context) owner.driver.delegate);
        owner.driver.delegate.onReturnApduResult(true, apduResult2, apduResult2.length() / 2);
    }
}
