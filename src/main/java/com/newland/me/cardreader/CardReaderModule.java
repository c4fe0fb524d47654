/*
 * Runs card-read sessions over a device connection. Each openCardReader variant builds a
 * CardReadRequest and clears the last reported module types. It then sends the request with
 * sendAsync, waiting 30 seconds longer than the requested read timeout. The converter passes the
 * reply through checkResponse and builds an OpenCardReaderEvent holding the detected module types.
 * If the checked reply is null it builds an empty event, and if anything throws it builds an event
 * wrapping the exception. The latest request is kept so cancelCardRead can cancel it.
 */
package com.newland.me.cardreader;

import com.newland.me.command.cardreader.CardReadRequest;
import com.newland.me.command.cardreader.CloseCardReaderRequest;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.log.DeviceLogger;
import com.newland.mtype.log.DeviceLoggerFactory;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtypex.protocol.Response2;
import com.newland.mtypex.AbstractModule;
import com.newland.mtypex.AsyncCall;
import com.newland.mtypex.DeviceConnection;

import java.util.concurrent.TimeUnit;

public class CardReaderModule extends
		AbstractModule implements CardReader {
	private DeviceLogger logger = DeviceLoggerFactory
			.getLogger(CardReaderModule.class);

	public CardReaderModule(DeviceConnection transport) {
		super(transport);
	}

	/**
	 * Returns null from the start of each open call until that read's converter stores the types
	 * from a successful reply.
	 */
	public ModuleType[] getModuleTypes() {
		return moduleTypes;
	}

	/**
	 * Reset to null by every open call and filled in by the response converters.
	 */
	private ModuleType[] moduleTypes = null;

	@Override
	public boolean isStandardModule() {
		return true;
	}

	@Override
	public String getExModuleType() {
		return null;
	}

	@Override
	public ModuleType getStandardModuleType() {
		return ModuleType.COMMON_CARDREADER;
	}

	@Override
	public ModuleType[] getSupportCardReaderModule() {
		return new ModuleType[]{ModuleType.COMMON_SWIPER};
	}
	
	
	/**
	 * The most recent open request. Only cancelCardRead clears it; a completed read leaves it set.
	 */
	private CardReadRequest pendingRequest = null;

	@Override
	public void openCardReader(ModuleType[] cardModuleTypes, long timeout, TimeUnit timeUnit,
			String displayMessage,
			final DeviceEventListener<OpenCardReaderEvent> listener) {
		// toSeconds truncates, so 1500 ms becomes 1 second and 500 ms becomes 0.
		int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
		logger.debug("start card reader,timeout:"
				+ timeoutSeconds);

		final CardReadRequest request = new CardReadRequest(cardModuleTypes,timeoutSeconds,
				displayMessage);
		moduleTypes = null;
		// The wait is the read timeout plus 30 seconds, so a 60-second read waits up to 90 seconds
		// for a reply.
		sendAsync(request,
				timeoutSeconds + 30, TimeUnit.SECONDS, listener,
				new AsyncCall.EventConverter() {

					public OpenCardReaderEvent buildEvent(
							Response2 realResponse) {
						try {
							realResponse = CardReaderModule.this.checkResponse(realResponse);
							// A null result from checkResponse produces an event with no module
							// types instead of a failure.
							if (realResponse == null) {
								return new OpenCardReaderEvent(
										);
							}
							// The cast throws if the reply is not a CardReadResponse, and the
							// catch below turns that into an error event.
							CardReadRequest.CardReadResponse response = (CardReadRequest.CardReadResponse) realResponse;
							moduleTypes = response.getModuleTypes();
							return new OpenCardReaderEvent(moduleTypes);
						} catch (Exception e) {
							return new OpenCardReaderEvent(
									e);
						}
					}

					@Override
					public DeviceEvent toDeviceEvent(Response2 realResponse) {
						return buildEvent(realResponse);
					}

				});
		// Stored only after sendAsync returns, so a cancel issued during the send sees the
		// previous value.
		this.pendingRequest = request;
	}
	/**
	 * 与普通寻卡相同，另带一个选项标志随请求发送
	 */
	@Override
	public void  openCardReader(ModuleType[] cardModuleTypes,long timeout,TimeUnit timeUnit,String displayMessage,DeviceEventListener<OpenCardReaderEvent> listener,
			final int iFlag){
		int timeoutSeconds=(int) timeUnit.toSeconds(timeout);
		logger.debug("start card reader,timeout:"+timeoutSeconds);
		
		// Differs from the first variant only in passing iFlag as an extra constructor argument.
		final CardReadRequest request=new CardReadRequest(cardModuleTypes, timeoutSeconds, displayMessage,iFlag);
		moduleTypes=null;
		sendAsync(request, timeoutSeconds+30, TimeUnit.SECONDS, listener, new AsyncCall.EventConverter(){
			public OpenCardReaderEvent buildEvent(Response2 realResponse){
				try {
					realResponse=CardReaderModule.this.checkResponse(realResponse);
					if(realResponse==null){
						return new OpenCardReaderEvent();
					}
					CardReadRequest.CardReadResponse response=(CardReadRequest.CardReadResponse)realResponse;
					moduleTypes=response.getModuleTypes();
					return new OpenCardReaderEvent(moduleTypes);
				} catch (Exception e) {
					return new OpenCardReaderEvent(e);
				}
			}
			@Override
			public DeviceEvent toDeviceEvent(Response2 realResponse){
				return buildEvent(realResponse);
			}
		});
		pendingRequest=request;	
	}

    /**
	 * 在调用openCardReader后可以调用此方法
	 * 被调用后可停止寻卡操作
	 */
	@Override
	public void cancelCardRead() {
		if(this.pendingRequest != null) {
			// Clearing the field before cancelling makes a repeated cancelCardRead call a no-op.
			CardReadRequest temp = this.pendingRequest;
			this.pendingRequest = null;
			temp.cancel();// 触发取消请求
		}
	}

	@Override
	public void closeCardReader() {
		final CloseCardReaderRequest request = new CloseCardReaderRequest();
		// Leaves pendingRequest and moduleTypes untouched.
		send(request);
	}
	
	
	/**
	 * 与普通寻卡相同，另带一个布尔标志随请求发送
	 */
	@Override
	public void openCardReader(ModuleType[] cardModuleTypes, long timeout, TimeUnit timeUnit,
			String displayMessage,
			final DeviceEventListener<OpenCardReaderEvent> listener,final boolean flag) {
		int timeoutSeconds = (int) timeUnit.toSeconds(timeout);
		logger.debug("start card reader,timeout:"
				+ timeoutSeconds);

		// Here the boolean flag goes second in the constructor, before the timeout.
		final CardReadRequest request = new CardReadRequest(cardModuleTypes,flag,timeoutSeconds,
				displayMessage);
		moduleTypes = null;
		sendAsync(request,
				timeoutSeconds + 30, TimeUnit.SECONDS, listener,
				new AsyncCall.EventConverter() {

					public OpenCardReaderEvent buildEvent(
							Response2 realResponse) {
						try {
							realResponse = CardReaderModule.this.checkResponse(realResponse);
							if (realResponse == null) {
								return new OpenCardReaderEvent(
										);
							}
							CardReadRequest.CardReadResponse response = (CardReadRequest.CardReadResponse) realResponse;
							moduleTypes = response.getModuleTypes();
							return new OpenCardReaderEvent(moduleTypes);
						} catch (Exception e) {
							return new OpenCardReaderEvent(
									e);
						}
					}

					@Override
					public DeviceEvent toDeviceEvent(Response2 realResponse) {
						return buildEvent(realResponse);
					}

				});
		// As in the other variants, this replaces any earlier pending request without cancelling
		// it.
		this.pendingRequest = request;
	}
}
