/*
 * PIN-pad module covering key loading, MAC, encryption and decryption, and PIN entry, each built
 * as a command and run through the inherited execute or executeAsync. Key loading waits a fixed
 * time and throws DeviceRTException -103 unless the answer code is "00", returning the key check
 * value. PIN entry comes in blocking and listener-based forms. The TlvCodec-based standard forms
 * store their request in currentRequest so cancelPinInput can cancel it, and they treat return
 * code 6 as a user cancel. The key-index forms use PinInputCommand, whose timeout byte carries
 * only the low 8 bits of the seconds value.
 */
package com.newland.me.pin;

import com.newland.me.command.pin.CalcMacCommand;
import com.newland.me.command.pin.DecryptCommand;
import com.newland.me.command.pin.EncryptCommand;
import com.newland.me.command.pin.LoadMainKeyCommand;
import com.newland.me.command.pin.LoadWorkingKeyCommand;
import com.newland.me.command.pin.PinInputCommand;
import com.newland.me.command.pin.TlvCodec;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.pin.AccountInputType;
import com.newland.mtype.module.common.pin.EncryptType;
import com.newland.mtype.module.common.pin.KekUsingType;
import com.newland.mtype.module.common.pin.MacAlgorithm;
import com.newland.mtype.module.common.pin.PinInput;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.PinInputFinishedEvent;
import com.newland.mtype.module.common.pin.PinInputRespKey;
import com.newland.mtype.module.common.pin.PinInputResult;
import com.newland.mtype.module.common.pin.PinManageType;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.module.common.pin.WorkingKeyType;
import com.newland.mtype.util.Dump;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.ModuleContext;
import com.newland.mtypex.protocol.Response2;

import java.util.concurrent.TimeUnit;

/**
 * pininput模块实现
 *
 */
public class PinInputImpl extends AbstractModule implements
		PinInput {
	/**
	 * Return code in TlvCodec.PinResponse that both startStandardPinInput forms treat as a user
	 * cancel, yielding null or an empty PinInputFinishedEvent.
	 */
	private static final int CANCEL_CODE = 6;
	
	/* 当前处理请求 */
	private TlvCodec currentRequest;
	
	/* 记录日志 */
	private DeviceLogger logger = DeviceLoggerFactory.getLogger(PinInputImpl.class);

	public PinInputImpl(ModuleContext moduleLife) {
		super(moduleLife);
	}

	@Override
	public byte[] calcMac(MacAlgorithm algorithm, WorkingKey key, byte[] data) {
		return execute(new CalcMacCommand(algorithm, key, data)).getMac();
	}

	@Override
	public void cancelPinInput() {
		// Only TlvCodec requests stored by startStandardPinInput can be reached here;
		// PinInputCommand-based entry never sets currentRequest. The field is cleared before
		// cancel, so a second call does nothing and the reference is dropped even if cancel
		// throws.
		if (null != currentRequest) {
			TlvCodec req = currentRequest;
			currentRequest = null;
			req.cancel();
		}
	}

	@Override
	public byte[] decrypt(WorkingKey key, EncryptType type, byte[] data, byte[] param) {
		return execute(new DecryptCommand(key, type, data, param)).getData();
	}

	@Override
	public byte[] encrypt(WorkingKey key, EncryptType type, byte[] data, byte[] param) {
		return execute(new EncryptCommand(key, type, data, param)).getData();
	}

	@Override
	public String getExModuleType() {
		return null;
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_PININPUT;
	}

	@Override
	public boolean isStandardModule() {
		return false;
	}

	@Override
	public byte[] loadMainKey(KekUsingType t, int index, byte[] plainKeyData) {
		// Waits up to 5 seconds; any answer code other than "00" becomes DeviceRTException -103
		// with the code in its message.
		LoadMainKeyCommand.Response resp = execute(new LoadMainKeyCommand(t, index, plainKeyData), 5, TimeUnit.SECONDS);
		String answerCode = resp.getAnswerCode();
		if (!"00".equals(answerCode)) {
			throw new DeviceRTException(-103, "load main key failed: AnswerCode = " + answerCode);
		}
		byte[] checkValue = resp.getCheckValue();
		// The check value is logged as a hex dump at debug level and also returned to the caller.
		logger.debug("load mk check:" + Dump.getHexDump(checkValue));
		return checkValue;
	}
	
	@Override
    public byte[] loadMainKey(KekUsingType t, int index, byte[] plainKeyData, int version) {
        LoadMainKeyCommand.Response resp = execute(new LoadMainKeyCommand(t, index, plainKeyData, version), 5, TimeUnit.SECONDS);
        String answerCode = resp.getAnswerCode();
        if (!"00".equals(answerCode)) {
            throw new DeviceRTException(-103, "load main key failed: AnswerCode = " + answerCode);
        }
        byte[] checkValue = resp.getCheckValue();
        logger.debug("load mk check:" + Dump.getHexDump(checkValue));
        return checkValue;
    }

	@Override
	public byte[] loadWorkingKey(WorkingKeyType t, int index, int mkIndex,
			byte[] plainKeyData) {
		// Working keys get a 9-second wait, with the same "00" rule and -103 error as main keys.
		LoadWorkingKeyCommand.Response resp = execute(
				new LoadWorkingKeyCommand(t, index, mkIndex, plainKeyData), 9, TimeUnit.SECONDS);
		String answerCode = resp.getAnswerCode();
		if (!answerCode.equals("00")) {
			throw new DeviceRTException(-103, "load working key failed: AnswerCode = " + answerCode);
		}
		byte[] checkValue = resp.getCheckValue();
		logger.debug("load wk check:" + Dump.getHexDump(checkValue));
		return checkValue;
	}

	@Override
	public PinInputResult startPinInput(int halPinKeyIndex, long timeout, TimeUnit variabletimeUnit) {

		// toSeconds truncates, so 1500 ms becomes 1. The full value sets the host wait with no
		// margin, but only its low byte reaches the device: 300 s sends 44 (300 & 0xFF) while the
		// host waits 300 s.
		long seconds = variabletimeUnit.toSeconds(timeout);
		PinInputCommand.Response response = execute(new PinInputCommand(halPinKeyIndex, (byte)(seconds & 0xFF)),seconds,TimeUnit.SECONDS);
		// A missing response is reported as ProcessTimeoutException.
		if(response == null){
			throw new ProcessTimeoutException("response is null!");
		}
		// Any key other than ENSURE, not only CANCEL, produces the user-cancelled result.
		if(response.getRespKey() == PinInputRespKey.ENSURE){
			return PinInputResult.getSuccessRslt(response.getInputLength(),response.getEncryptedPin(),response.getKsn());
		}else{
			return PinInputResult.getUserCanceledRslt();
		}
	}

	@Override
	public PinInputEvent startStandardPinInput(WorkingKey workingKey,
			PinManageType pinManageType, AccountInputType accountInputType, String accountNo, int pinLen,
			byte[] pinKeyParam, boolean isPinInputEvent, String securityKeyboardTitle,
			long timeout, TimeUnit timeunit) {
		// Truncated to whole seconds and cast to int. The host waits 3 seconds longer than the
		// device timeout, so 60 s gives a 63 s wait.
		int timeoutSeconds = (int) timeunit.toSeconds(timeout);
		TlvCodec tc = new TlvCodec(workingKey, pinManageType, accountInputType, accountNo, pinLen, pinKeyParam,
				isPinInputEvent, securityKeyboardTitle,
				timeoutSeconds);

		// Assigning currentRequest inside the call stores the codec before the blocking execute
		// begins, so cancelPinInput called from another thread during the wait can reach it.
		Response2 rsp = execute(
				currentRequest = tc, timeoutSeconds + 3, TimeUnit.SECONDS);

		// A missing response, a notification response and return code 6 all return null, so
		// callers cannot tell them apart from the value alone.
		if (null == rsp) {
			return null;
		} else if (rsp instanceof TlvCodec.NotifyResponse) {
			logger.debug("not support notification using blocking method!");
			return null;
		} else {
			TlvCodec.PinResponse pinResp = (TlvCodec.PinResponse) rsp;
			if (CANCEL_CODE == pinResp.getReturnCode()) {
				logger.debug("user cancel input:return code:"
						+ pinResp.getReturnCode());
				return null;
			} else {
				return new PinInputEvent(pinResp.getEncryptedPin(),pinResp.getKsn(),pinResp.getInputLength());
			}
		}
	}

    @Override
	public void startStandardPinInput(final WorkingKey workingKey,
			PinManageType pinManageType, AccountInputType accountInputType,
			String accountNo, byte[] pinKeyParam, boolean isPinInputEvent, String securityKeyboardTitle,
			long timeout, TimeUnit timeunit,
			DeviceEventListener<PinInputFinishedEvent> listener) {
		// The listener form waits 30 seconds beyond the device timeout, compared with 3 for the
		// blocking form.
		int timeoutSeconds = (int) timeunit.toSeconds(timeout);

		TlvCodec codec = new TlvCodec(
				workingKey, pinManageType, accountInputType, accountNo, pinKeyParam, isPinInputEvent,
				securityKeyboardTitle, timeoutSeconds);

		// Each raw response passes through checkResponse. A null result or return code 6 gives an
		// empty PinInputFinishedEvent. Exceptions, including a failed cast, are wrapped in the
		// event instead of being thrown to the dispatcher.
		executeAsync(codec, timeoutSeconds + 30,
				TimeUnit.SECONDS, listener, new com.newland.mtypex.EventDispatcher.ResponseHandler() {

					public PinInputFinishedEvent buildEvent(
							Response2 rawDeviceResp) {
						try {
							Response2 rawDeviceResp2 = checkResponse(rawDeviceResp);
							if (null == rawDeviceResp2) {
								return new PinInputFinishedEvent();
							}
							TlvCodec.PinResponse pinResp = (TlvCodec.PinResponse) rawDeviceResp2;
							if (CANCEL_CODE == pinResp.getReturnCode()) {
								logger.debug("user cancel input:return code:"
										+ pinResp.getReturnCode());
								return new PinInputFinishedEvent();
							} else {
								return new PinInputFinishedEvent(pinResp.getEncryptedPin(),pinResp.getKsn(),pinResp.getInputLength());
							}
						} catch (Exception e) {
							e.printStackTrace();
							return new PinInputFinishedEvent(e);
						}
					}

					@Override
					public DeviceEvent toDeviceEvent(Response2 rawDeviceResp) {
						return buildEvent(rawDeviceResp);
					}
				});

		// Stored after executeAsync has been called, unlike the blocking form, which stores it
		// before executing; cancelPinInput acts on whichever codec was stored last.
		this.currentRequest = codec;
	}

    @Override
	public void startPinInputWithNonBlock(int halPinKeyIndex, long timeout, TimeUnit variabletimeUnit,
			DeviceEventListener<PinInputEvent> listener) {
		// Only the low byte of the seconds goes to the device, while the host waits 3 seconds more
		// than the full value: 260 s sends 4 and waits 263 s.
		long seconds = variabletimeUnit.toSeconds(timeout);
		// 超时只发送低1个字节
		PinInputCommand req = new PinInputCommand(halPinKeyIndex,(byte)(seconds & 0xFF));
		int timeOutSec = 3 + (int) seconds;
		executeAsync(req, timeOutSec, TimeUnit.SECONDS, listener, new com.newland.mtypex.EventDispatcher.ResponseHandler() {
			
			public PinInputEvent buildEvent(Response2 rawDeviceResp) {
				try{
					Response2 rawDeviceResp2 = checkResponse(rawDeviceResp);
					if(null == rawDeviceResp2){
						return new PinInputEvent();
					}
					PinInputCommand.Response pinResp = (PinInputCommand.Response) rawDeviceResp2;
					// Only the CANCEL key gives an empty event here; any other key is treated as
					// success, whereas startPinInput requires ENSURE.
					if( PinInputRespKey.CANCEL ==  pinResp.getRespKey() ){
						logger.debug("user cancel input:return code:" + pinResp.getRespKey());
						return new PinInputEvent();
					}else{
						return new PinInputEvent(pinResp.getEncryptedPin(),pinResp.getKsn(),pinResp.getInputLength());
					}
				}catch(Exception e){
					// Exceptions, including a response that is not a PinInputCommand.Response, are
					// delivered inside the event.
					return new PinInputEvent(e);
				}
			}
			@Override
			public DeviceEvent toDeviceEvent(Response2 rawDeviceResp) {
				return buildEvent(rawDeviceResp);
			}
		});
	}
}
