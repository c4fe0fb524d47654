/* Stand-in for the Newland ME-series reader SDK (com.newland.mtype): no registry serves it. */
package com.newland.mtype.module.common.pin;

import com.newland.mtype.event.DeviceEventListener;
import java.util.concurrent.TimeUnit;

public interface PinInput {

    byte[] calcMac(MacAlgorithm algorithm, WorkingKey key, byte[] data);

    void cancelPinInput();

    byte[] decrypt(WorkingKey key, EncryptType type, byte[] data, byte[] param);

    byte[] encrypt(WorkingKey key, EncryptType type, byte[] data, byte[] param);

    byte[] loadMainKey(KekUsingType t, int index, byte[] plainKeyData);

    byte[] loadMainKey(KekUsingType t, int index, byte[] plainKeyData, int version);

    byte[] loadWorkingKey(WorkingKeyType t, int index, int mkIndex, byte[] plainKeyData);

    PinInputResult startPinInput(int halPinKeyIndex, long timeout, TimeUnit variabletimeUnit);

    PinInputEvent startStandardPinInput(WorkingKey workingKey, PinManageType pinManageType, AccountInputType accountInputType, String accountNo, int pinLen, byte[] pinKeyParam, boolean isPinInputEvent, String securityKeyboardTitle, long timeout, TimeUnit timeunit);

    void startStandardPinInput(WorkingKey workingKey, PinManageType pinManageType, AccountInputType accountInputType, String accountNo, byte[] pinKeyParam, boolean isPinInputEvent, String securityKeyboardTitle, long timeout, TimeUnit timeunit, DeviceEventListener<PinInputFinishedEvent> listener);

    void startPinInputWithNonBlock(int halPinKeyIndex, long timeout, TimeUnit variabletimeUnit, DeviceEventListener<PinInputEvent> listener);
}
