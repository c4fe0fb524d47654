package com.newland.umsswipe.impl;
import android.os.Handler;

import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.newland.mtype.Device;
import com.newland.mtype.ModuleType;
import com.newland.mtype.ProcessTimeoutException;
import com.newland.mtype.event.DeviceEvent;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.cardreader.CardReader;
import com.newland.mtype.module.common.cardreader.OpenCardReaderEvent;
import com.newland.mtype.module.common.emv.EmvModule;
import com.newland.mtype.module.common.emv.EmvTransController;
import com.newland.mtype.module.common.security.AuthorizeDeviceResponse;
import com.newland.mtype.module.common.security.GetDeviceInfo;
import com.newland.mtype.module.common.security.SecurityModule;
import com.newland.mtype.module.common.swiper.ReadUmsSwiperResult;
import com.newland.mtype.module.common.swiper.SwipRespCode;
import com.newland.mtype.module.common.swiper.SwipResult2;
import com.newland.mtype.module.common.swiper.Swiper;
import com.newland.mtype.module.common.swiper.SwiperReadModel;
import com.newland.mtype.module.common.swiper.TrackSecurityPaddingType;
import com.newland.mtype.util.ISOUtils;
import com.newland.umsswipe.log.DeviceLoggerFactory;
import com.newland.umsswipe.log.MyDeviceLogger;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewlandMe30Pos implements UMSSwipeICC {
	private GetDeviceInfo deviceInfo;
	private boolean isGetCardNoTrans = false;
	private static final Integer TIMEOUT = 60;
	private Device device;
	public static boolean isCheckCarding;
	private EmvTransController controller;
	private String amountString;
	private Boolean isICcardTrade = false;
	private boolean isCancel = false;
	ReadUmsSwiperResult readSwiperResult;
	SwipResult2 swipResult;
	private MyDeviceLogger logger = DeviceLoggerFactory
			.getLogger("NewlandMe30Pos");

	public enum CheckCardResultKey {
		trackKsn("trackKsn"), maskedPAN("maskedPAN"), cardholderName(
				"cardholderName"), expiryDate("expiryDate"), serviceCode(
				"serviceCode"), encTrack2Ex("encTrack2Ex"), deviceId("deviceId"), encTrack2RSA(
				"encTrack2RSA"), authData("authData");
		private String value;

		private CheckCardResultKey(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	private String orderIdNow;

	private void checkCard0(final String orderId, final String trackRandom,
			String authRandom, final UMSSwipeBasic.PbocOption pbocOption,
			final UMSSwipeBasic.TransactionType transactionType, int tradeAmount,
			String td_pin, String identifier, String hintOnScreen) {

		getDeviceDate(td_pin);
		isICcardTrade = false;
		orderIdNow = orderId;
		// 订单号取后12位
		if (orderId.length() < 12) {
			onError(UMSSwipeBasic.ErrorCode.INPUT_INVALID, "订单号长度小于12");
			return;
		}
		// The last 12 characters are kept, so "ABCD123456789012" becomes "123456789012". This
		// value feeds flowBcd and the logged order id, while the full orderId is kept in
		// orderIdNow for the EMV call.
		final String accountID = orderId.substring(orderId.length() - 12);
		UMSSwipeBasic.CheckCardResult mCardReadResult = UMSSwipeBasic.CheckCardResult.NONE;

		if (tradeAmount < 0) {
			onError(UMSSwipeBasic.ErrorCode.INPUT_OUT_OF_RANGE, "金额输入有误");
			return;
		}
		// 分转元，保留两位小数
		BigDecimal eamount = new BigDecimal(tradeAmount).divide(
				new BigDecimal(100)).setScale(2, RoundingMode.HALF_DOWN);

		// This flag is set before any reader is opened. The shown code clears it only on a
		// successful magnetic read with an authRandom value.
		isCheckCarding = true;
		CardReader cardReader = (CardReader) device
				.getStandardModule(ModuleType.COMMON_CARDREADER);
		if (cardReader == null) {
			onNoDeviceDetected();
			onError(UMSSwipeBasic.ErrorCode.COMM_ERROR, "开启读卡器失败");
			return;
		}
		onWaitingForCard();
		@SuppressWarnings("rawtypes")
		EventWaiter eventWaiter = new EventWaiter();
		ModuleType[] attentionCardReaders;
		StringBuffer sbTemp = new StringBuffer();
		SecurityModule security = (SecurityModule) device
				.getStandardModule(ModuleType.COMMON_SECURITY);
		deviceInfo = security.getDeviceInfo();
		boolean isSupportRf = isSupport(6, deviceInfo.getDeviceState());

		System.out.println("isSupportRf" + "=" + isSupportRf);
		// 获取2磁道信息模式时标记为取卡号交易
		if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)) {
			isGetCardNoTrans = true;
		}
		// The PbocOption selects which readers are opened: swipe only, all three, IC plus
		// contactless, IC only, or swipe plus contactless. Any other option opens swipe plus IC.
		if (UMSSwipeBasic.PbocOption.MSC_PAY.equals(pbocOption)) {
			System.out.println("open mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER };
		} else if (UMSSwipeBasic.PbocOption.ONLINE_OFFLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_CANCEL.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.ONLINE_REFUND.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE.equals(pbocOption)) {
			System.out.println("open ic rf and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_ICCARD, ModuleType.COMMON_NCCARD };
		} else if (UMSSwipeBasic.PbocOption.OFFLINE_PAY.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_BALANCE.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.OFFLINE_INQUIRY_TRANSACTIONS.equals(pbocOption)) {
			System.out.println("open ic rf !");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_ICCARD,
					ModuleType.COMMON_NCCARD };
		} else if (pbocOption == UMSSwipeBasic.PbocOption.ONLINE_CREDIT_FOR_LOAD) {
			System.out.println("open ic!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_ICCARD };
		} else if (UMSSwipeBasic.PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS
						.equals(pbocOption)
				|| UMSSwipeBasic.PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS
						.equals(pbocOption)) {
			System.out.println("open rf and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_NCCARD };
		} else {
			// 默认开启磁条卡和IC卡
			System.out.println("open ic and mag!");
			attentionCardReaders = new ModuleType[] { ModuleType.COMMON_SWIPER,
					ModuleType.COMMON_ICCARD };
		}
		logger.debug("hintOnScreen" + hintOnScreen);
		sbTemp.append("\n\n     " + hintOnScreen);

		amountString = eamount.toString();
		String amount_cn = amountString;
		Hashtable<String, String> pushBackInfo = new Hashtable<String, String>();
		try {
			String amount_title;

			// 按PbocOption序号判断，这些选项不显示金额
			switch (pbocOption.ordinal()) {
			case 2:
			case 4:
			case 5:
			case 7:
				amount_title = "";
				break;
			default:
				amount_title = "金额：" + amount_cn + "元";
				break;

			}
			onDisplayText("正在打开刷卡器：" + transactionType.toString());
			cardReader.openCardReader(attentionCardReaders, TIMEOUT,
					TimeUnit.SECONDS, amount_title + sbTemp,
					eventWaiter);
			eventWaiter.await();
		} catch (Exception e) {
			e.printStackTrace();
			cardReader.closeCardReader();
			if (e instanceof ProcessTimeoutException) {
				onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NO_RESPONSE,
						pushBackInfo);
				return;
			}
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, null);
			return;
		}

		@SuppressWarnings({ "unchecked", "rawtypes" })
		OpenCardReaderEvent openCardreaderEvent = (OpenCardReaderEvent) eventWaiter.event;
		// A missing event, a timeout inside the event, a user cancel or no opened reader, and a
		// non-success event are checked in that order. Each ends the call with its own result.
		if (openCardreaderEvent == null) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, pushBackInfo);
			return;
		}
		if (openCardreaderEvent.getException() != null
				&& openCardreaderEvent.getException() instanceof ProcessTimeoutException) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NO_RESPONSE, pushBackInfo);
			return;
		}
		ModuleType[] types = openCardreaderEvent.getOpenedCardReaders();
		if (openCardreaderEvent.isUserCanceled() || types == null
				|| types.length <= 0) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.NONE, pushBackInfo);
			return;
		} else if (!openCardreaderEvent.isSuccess()) {
			onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, pushBackInfo);
			return;
		} else {
			byte[] flowBcd = null;
			// The 12-digit account ID packs into 6 BCD bytes, and the trackRandom BCD bytes are
			// appended after them. The magnetic, contactless and IC paths all pass this same
			// buffer to the device.
			flowBcd = ISOUtils.concat(ISOUtils.str2bcd(accountID, true),
					ISOUtils.str2bcd(trackRandom, true));
			logger.debug("orderid:" + accountID + " trackRandom: " + trackRandom
					+ " anthrandom:" + authRandom);
			logger.debug("打开读卡器类型:" + types[0]);
			Swiper mag = null;
			Hashtable<String, String> pushBackInfo1;
			SecurityModule security1;
			AuthorizeDeviceResponse authorizeDeviceResponse;
			// Only the first reader the device reports as opened decides the path, even if it
			// lists several.
			switch (types[0]) {
			case COMMON_SWIPER:
				mag = (Swiper) device.getStandardModule(ModuleType.COMMON_SWIPER);
				if (UMSSwipeBasic.PbocOption.GET_TRACK2.equals(pbocOption)) {
					SwiperReadModel[] model = new SwiperReadModel[] {
							SwiperReadModel.READ_FIRST_TRACK,
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK };
					try {
						// Plain read for the card-number-only option: no authorization data, KSN
						// or device ID is added, only maskedPAN. A timeout returns BAD_SWIPE,
						// while any other exception falls through with swipResult unchanged.
						this.swipResult = mag.readPlainResult(model);
					} catch (Exception e) {
						e.printStackTrace();
						if (e instanceof ProcessTimeoutException) {
							onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
									pushBackInfo);
							return;
						}
					}
					mCardReadResult = UMSSwipeBasic.CheckCardResult.MCR;
					pushBackInfo1 = new Hashtable<String, String>();
					pushBackInfo1.put(CheckCardResultKey.maskedPAN.getValue(),
							this.swipResult.getAccount().getAcctNo());

				} else {
					SwiperReadModel[] model = new SwiperReadModel[] {
							SwiperReadModel.READ_FIRST_TRACK,
							SwiperReadModel.READ_SECOND_TRACK,
							SwiperReadModel.READ_THIRD_TRACK };
					try {
						readSwiperResult = mag.readSwiperTrack(model,
								TrackSecurityPaddingType.NONE,
								Integer.valueOf(1),
								ISOUtils.hex2byte(authRandom), flowBcd,
								"BY_YIHEBAO_MODEL", authRandom.getBytes());
						logger.debug("刷卡结果为:" + readSwiperResult.toString());
					} catch (Exception e) {
						e.printStackTrace();
						if (e instanceof ProcessTimeoutException) {
							onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
									pushBackInfo);
							return;
						}
						onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE,
								pushBackInfo);
						return;
					}
					// A non-success result code returns BAD_SWIPE with a null map, unlike the
					// other error returns, which pass an empty map.
					if (readSwiperResult.getResultCode() != SwipRespCode.SUCCESS) {
						onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult.BAD_SWIPE, null);
						return;
					} else {
						mCardReadResult = UMSSwipeBasic.CheckCardResult.MCR;
						// 将读取的2磁道信息及附加信息放入返回结果
						pushBackInfo1 = new Hashtable<String, String>();
						try {
							initDeviceInfo();
							byte[] validAndServiceCode = readSwiperResult
									.getSecondTrackValidAndSeriveCode();
							// Only a 7-byte value is split: bytes 0-3 go to expiryDate and bytes
							// 4-6 go to serviceCode. Any other length leaves both keys out of the
							// result.
							if (validAndServiceCode != null
									&& validAndServiceCode.length == 7) {
								byte[] validCodes = new byte[4];
								System.arraycopy(validAndServiceCode, 0,
										validCodes, 0, validCodes.length);

								byte[] serviceCodes = new byte[3];
								System.arraycopy(validAndServiceCode, 4,
										serviceCodes, 0, serviceCodes.length);
								String serviceCode = new String(serviceCodes);

								serviceCode.substring(0, 1);
								pushBackInfo1.put(
										CheckCardResultKey.serviceCode
												.getValue(), serviceCode);
								pushBackInfo1.put(
										CheckCardResultKey.expiryDate
												.getValue(),
										new String(validCodes));
							}

							pushBackInfo1.put(
									CheckCardResultKey.deviceId.getValue(),
									deviceInfo.getCsn());

							pushBackInfo1.put(
									CheckCardResultKey.trackKsn.getValue(),
									readSwiperResult.getKsn());
							pushBackInfo1
									.put(CheckCardResultKey.maskedPAN
											.getValue(), readSwiperResult
											.getAccount().getAcctNo());
							pushBackInfo1.put(
									CheckCardResultKey.encTrack2Ex.getValue(),
									bytes2HexString(readSwiperResult
											.getSecondTrackData()));

							System.out.println("maskedPAN="
									+ readSwiperResult.getAccount().getAcctNo()
									+ "\npan=" + readSwiperResult.getAccount());
							if (readSwiperResult.getAdditionData() != null) {
								// 持卡人信息
								byte[] vartidCode = readSwiperResult
										.getAdditionData();
								// Addition data is laid out as a 2-byte length, then that many
								// name bytes, then 16 bytes of cardholder identification. Only the
								// name is returned. With a length of 4, the identification starts
								// at offset 6.
								byte[] nameLengthCode = new byte[2];

								System.arraycopy(vartidCode, 0, nameLengthCode,
										0, nameLengthCode.length);
								int nameLength = ISOUtils.bytesToInt(
										nameLengthCode, 0,
										nameLengthCode.length, true);
								byte[] nameCode = new byte[nameLength];
								System.arraycopy(vartidCode, 2, nameCode, 0,
										nameCode.length);
								byte[] cardHolderIdentificationNum = new byte[16];
								System.arraycopy(vartidCode,
										2 + nameLength,
										cardHolderIdentificationNum, 0,
										cardHolderIdentificationNum.length);
								String cardHolderName = new String(nameCode);
								pushBackInfo1
										.put(CheckCardResultKey.cardholderName
												.getValue(),
												cardHolderName);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

						security1 = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);

						authorizeDeviceResponse = security1
								.authorizeDevice(ISOUtils.str2bcd(authRandom,
										true));
						logger.debug("auth random=" + authRandom
								+ ",auth data="
								+ bytes2HexString(authorizeDeviceResponse
										.getAuthOutputData()));
						pushBackInfo1
								.put(CheckCardResultKey.authData.getValue(),
										bytes2HexString(authorizeDeviceResponse
												.getAuthOutputData()));
						isCheckCarding = false;
					}
				}
				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);
				return;

			case COMMON_NCCARD:
				mCardReadResult = UMSSwipeBasic.CheckCardResult.QPASS;
				pushBackInfo1 = new Hashtable<String, String>();
				try {
					initDeviceInfo();
					pushBackInfo1.put(CheckCardResultKey.deviceId.getValue(),
							deviceInfo.getCsn());

					security1 = (SecurityModule) device.getStandardModule(ModuleType.COMMON_SECURITY);

					authorizeDeviceResponse = security1
							.authorizeDevice(ISOUtils.str2bcd(authRandom, true));
					logger.debug("auth random="
							+ authRandom
							+ ",auth data="
							+ bytes2HexString(authorizeDeviceResponse
									.getAuthOutputData()));
					pushBackInfo1
							.put(CheckCardResultKey.authData.getValue(),
									bytes2HexString(authorizeDeviceResponse
											.getAuthOutputData()));
				} catch (Exception e) {
					e.printStackTrace();
				}

				// The QPASS result is reported before the contactless flow starts, so the listener
				// sees the card data first. It is reported even if building the map failed part
				// way.
				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);

				this.isICcardTrade = true;
				logger.debug("非接交易参数:");
				logger.debug("pbocOption:" + pbocOption + "\n" + "tradeAmount:"
						+ eamount + "\n" + "orderId:" + accountID + "\n"
						+ "identifier:" + identifier + "\n" + "flowbcd:"
						+ Arrays.toString(flowBcd));

				startQpboc(pbocOption, eamount, flowBcd, accountID, identifier);
				return;

			case COMMON_ICCARD:
				mCardReadResult = UMSSwipeBasic.CheckCardResult.ICC;
				this.controller = ((EmvModule) device.getStandardModule(ModuleType.COMMON_EMV))
						.getEmvTransController(this.emvControllerListener);
				pushBackInfo1 = new Hashtable<String, String>();
				initDeviceInfo();
				pushBackInfo1.put(CheckCardResultKey.deviceId.getValue(),
						deviceInfo.getCsn());

				security1 = (SecurityModule) device
						.getStandardModule(ModuleType.COMMON_SECURITY);

				authorizeDeviceResponse = security1
						.authorizeDevice(ISOUtils.str2bcd(authRandom, true));
				logger.debug("auth random=" + authRandom + ",auth data="
						+ bytes2HexString(authorizeDeviceResponse.getAuthOutputData()));
				pushBackInfo1.put(CheckCardResultKey.authData.getValue(),
						bytes2HexString(authorizeDeviceResponse
								.getAuthOutputData()));

				// The ICC result and the onStartPboc notification both go out before startEmvUMS.
				// On failure, onError is reported and then the EMV controller is cancelled.
				onReturnCheckCardResult(mCardReadResult, pushBackInfo1);
				onStartPboc();
				try {
					boolean isOnline;
					int processType;
					int innerCode = 13;
					// 按PbocOption序号选择交易参数
					switch (pbocOption.ordinal()) {
					case 4:
						innerCode = 37;
						isOnline = false;
						processType = 49;
						break;
					case 7:
					case 1:
						innerCode = 1;
						isOnline = true;
						processType = 0;
						break;
					case 5:
						innerCode = 10;
						isOnline = false;
						processType = 10;
						break;
					case 6:
					case 17:
					case 2:
						isOnline = true;
						processType = 49;
						break;
					case 8:
						innerCode = 12;
						isOnline = false;
						processType = 3;
						break;
					case 9:
					case 10:
					case 12:
						innerCode = 12;
						isOnline = true;
						processType = 3;
						break;
					case 3:
						innerCode = 33;
						isOnline = true;
						processType = 96;
						break;
					case 13:
						innerCode = 11;
						isOnline = false;
						processType = 0;
						break;
					case 14:
					default:
						innerCode = 1;
						isOnline = false;
						processType = 0;
						break;
					}
					this.isCancel = true;
					this.isICcardTrade = true;
					// 转账交易
					if (transactionType.equals(UMSSwipeBasic.TransactionType.TRANSFER)) {
						processType = 40;
						innerCode = 6;
					}
					logger.debug("ic卡交易参数:");
					System.out.println("processedCode:" + processType + "\n"
							+ "innercode:" + innerCode + "\n" + "tradeAmount:"
							+ eamount + "\n" + "orderIdNow:" + orderIdNow + "\n"
							+ "identifier:" + identifier + "\n" + "forceOnline:"
							+ isOnline + "\n" + "flowbcd:"
							+ Arrays.toString(flowBcd));

					this.controller.startEmvUMS(processType, innerCode, eamount,
							orderIdNow, identifier, isOnline, flowBcd);
				} catch (Exception e) {
					e.printStackTrace();
					onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "IC卡处理发生错误");
					this.controller.cancelEmv();
				}
				return;

			default:
				onError(UMSSwipeBasic.ErrorCode.UNKNOWN, "不支持的刷卡类型");
				return;
			}
		}
	}

	private boolean checkString(String inputStr) {
		return inputStr != null;
	}

	private String convertTradeType(UMSSwipeBasic.TransactionType transactionType) {
		switch (transactionType) {
		default:

			return "";
		}
	}

	/**
	 * Null input gives an empty list, never null.
	 */
	private List<byte[]> dealEncriptData(byte[] encripedData) {
		List<byte[]> dataList = new ArrayList<byte[]>();
		if (encripedData == null) {
			return dataList;
		}
		int startIndex = 0;
		int lenth = 0;
		try {
			// 每段数据前有1字节长度
			while (startIndex < encripedData.length) {
				byte[] lenthBytes = new byte[1];
				System.arraycopy(encripedData, startIndex, lenthBytes, 0,
						lenthBytes.length);
				lenth = ISOUtils.bytesToInt(lenthBytes, 0, lenthBytes.length,
						true);
				byte[] element = getSubBytes(encripedData, startIndex + 1,
						lenth);
				dataList.add(element);
				startIndex += 1 + lenth;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * This listener turns the asynchronous open-card-reader callback into a blocking wait for
	 * checkCard0. It returns a null UI handler.
	 */
	private class EventWaiter<T extends DeviceEvent> implements
			DeviceEventListener<T> {
		private final Object lock = new Object();

		private boolean ready = false;
		private T event;

		/**
		 * The ready flag is set under the same lock before notify, so an event that arrives before
		 * await() is called is not lost, and await() returns at once.
		 */
		void await() throws InterruptedException {
			synchronized (lock) {
				if (!ready) {
					lock.wait();
				}
			}

		}

		@Override
		public Handler getUIHandler() {
			return null;
		}

		@Override
		public void onEvent(T event, Handler handler) {
			// The event is stored before ready is set, so the caller can read eventWaiter.event
			// once await() has returned.
			this.event = event;
			synchronized (lock) {
				ready = true;
				lock.notify();
			}
		}
	}

}
