/*
 * Runs one card-reader session for a payment page, from connecting the swipe device to returning a
 * result bundle or opening the electronic-signature page. After optional merchant and location
 * checks, connectDevice starts Bluetooth, and onDeviceConnected calls queryOrderInfoAndShow, which
 * stores serverTime and the amounts before startCardCheck hands them to the driver. Device
 * callbacks such as onReturnCheckCardResult, onReturnPINResult, onRequestOnlineProcess and
 * onReturnTransactionResult fill shared fields (boxId, authData, track and PIN values) that the
 * request builders read later. Depending on transactionType, the page returns the card number,
 * sends a rate query, sends a cancel request or uploads chip data. Every failure goes through the
 * finishWith* helpers, which reset the driver and build the response bundle, and the
 * cardNotSupported flag silences later failures once the first one has been reported.
 */
package com.chinaums.mpos.activity.fragment;

import org.apache.commons.lang3.StringUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.LocationReceiver;
import com.chinaums.mpos.LocationTracker;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.PreferenceHelper;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.UploadEleSignInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.AcquireCancelAction;
import com.chinaums.mpos.net.action.ForeignCardCancelAction;
import com.chinaums.mpos.net.action.ForeignCardQueryERAction;
import com.chinaums.mpos.net.action.GetMerchantInfoAction;
import com.chinaums.mpos.net.action.GetOrderInfoAction;
import com.chinaums.mpos.net.action.ICUploadAction;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.net.base.PayResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic.BatteryStatus;
import com.chinaums.umsswipe.api.UMSSwipeBasic.CheckCardResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.ErrorCode;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PINResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PbocOption;
import com.chinaums.umsswipe.api.UMSSwipeBasic.PrintInfoResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionResult;
import com.chinaums.umsswipe.api.UMSSwipeBasic.TransactionType;
import com.chinaums.umsswipe.api.UMSSwipeBasic.UpgradeFirmwareInfo;
import com.chinaums.umsswipe.api.UMSSwipeICC;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the driver delegate in connectDevice; every finishing path swaps in a fresh
 * UMSSwipeDelegateAdaptor so later device callbacks no longer reach this page.
 */
public class BoxSwipeForeignCardFragment extends BaseFragment implements UMSSwipeICCDelegate {

	
	// 交易信息
	private TransactionInfo transactionInfo; 
	// 界面切换动画
	private TranslateAnimation translateAnimation;
	/**
	 * Taken from animationImage's drawable each time startSwipeAnimation runs; the cast assumes
	 * the layout gives that image an AnimationDrawable.
	 */
	private AnimationDrawable swipeAnimation;
	/**
	 * These view fields are bound in initView and switched between GONE, VISIBLE and INVISIBLE by
	 * the hide/show helpers near the end of the class.
	 */
	private TextView lineOne, lineTwo, cardNumPrompt, numOrPrompt;
	private LinearLayout magCardLayout, iccCardLayout, quickPassLayout, buttonLayout;
	private Space spaceOne, spaceTwo;
	private Button swipeCardButton;
	// 刷卡动画
	private ImageView animationImage;
	/**
	 * 刷卡时是否有未完成的业务
	 */
	private boolean hasPendingProcess = false;
	// 判断是否是撤销退款业务标识
	private boolean isRefunding = false;
	// 是否不支持该卡类型，如果不支持，需要中断交易
	private boolean cardNotSupported = false;
	// 校验结果
	private CheckCardResult checkCardResult = CheckCardResult.NONE;
	/* 卡类型 */
	enum CardType {
		MEGNETIC_CARD, // 磁条卡
		IC_CARD, // IC卡插卡
		CONTACTLESS_CARD // IC卡挥卡
	};

	/**
	 * Starts as magnetic and is changed only in onReturnCheckCardResult; refundTransaction reads
	 * it to decide whether the driver must confirm the chip transaction before the cancel request.
	 */
	private CardType cardType = CardType.MEGNETIC_CARD;
	/* 确认的交易是否需要冲正 */
	private boolean needReversal = false;
	/* 设备是否可用，没有检测到设备或者设备插入后最终没有连接上 */
	private boolean deviceUnavailable = false;
	/* 是否已经启动过了校验卡 */
	private boolean swipeRequested = false;
	// 获取订单信息时返回的服务器时间，用于生成刷卡随机数
	private String serverTime;
	/**
	 * Null until connectDevice takes the driver from SwipeDriverHolder; the finish helpers check
	 * for null, while the device callbacks and upload callbacks call it directly.
	 */
	private UMSSwipeICC swipeDriver;
	/**
	 * Used to post deviceTimeoutTask for the NONE check result and to remove it again in
	 * onDeviceDisconnected.
	 */
	private Handler handler = new Handler();
	// 刷卡设备id
	private String boxId;
	/**
	 * Holds the order's orderAmt, before transactionInfo.amount may be raised to totalAmount; this
	 * is the amount sent to the device and in the cancel request.
	 */
	private long orderAmount;
	// 刷卡设备传过来的相关数据
	private String pbocKsn;
	private String icData;
	private String cardSeqNum;
	private String trackKsn;
	private String track2DataKsn;
	private String pinKsn;
	/**
	 * Encrypted PIN from onReturnPINResult or onRequestOnlineProcess, empty after a PIN bypass; it
	 * is sent as personIdDataKsn in the rate and cancel requests.
	 */
	private String encPin;
	/**
	 * Comes from the check-card data of whichever card kind was read; it goes into the rate and
	 * cancel requests and is logged only through maskAuthData.
	 */
	private String authData;

	// PBOC选项
	private PbocOption pbocOption;
	/**
	 * Filled by a successful rate query, together with platformSeqId.
	 */
	ForeignCardQueryERAction.Response rateQueryResponse;
	private String platformSeqId;
	/**
	 * Created when the device reports no card (NONE); onDeviceDisconnected removes it so a lost
	 * device does not also produce the swipe-timeout failure.
	 */
	private Runnable deviceTimeoutTask;

	/**
	 * Picks which card prompts stay visible from the transaction type and the device's RFID
	 * support, then sets the PBOC option the card check will use.
	 */
	private void initPbocOption() {
	   MposLogger.debug("BoxSwipeForeignCardFragment->initPbocOption");
		// Types outside the set 1, 2, 5, 6, 7, 8, 11, 16, 17 keep the IC layout: with an RFID
		// device only the buttons are hidden, otherwise the quick-pass block goes. Types inside
		// the set lose the IC block when the device has RFID or no device is connected, and lose
		// the quick-pass block otherwise.
		if (transactionInfo.transactionType != 7 && transactionInfo.transactionType != 6
				&& transactionInfo.transactionType != 5 && transactionInfo.transactionType != 2
				&& transactionInfo.transactionType != 17 && transactionInfo.transactionType != 11
				&& transactionInfo.transactionType != 1 && transactionInfo.transactionType != 16
				&& transactionInfo.transactionType != 8) {
			if (AppSettings.getDriverInfo().isSupportedRFID) { // 该设备支持射频
				hideButtons();
			} else {
				hideQuickPassViews();
			}
		} else if (AppSettings.getDriverInfo().isSupportedRFID) {
			hideIcCardViews();
		} else if (!AppSettings.isConnectedDevice()) {
			hideIcCardViews();
		} else {
			hideQuickPassViews();
		}
		int transactionType = transactionInfo.transactionType;
		// Every transaction type gets ONLINE_PAY here; the button handler and
		// queryOrderInfoAndShow only change behaviour if pbocOption holds one of the
		// *_ICCARD_MUST_QPASS values.
		pbocOption = PbocOption.ONLINE_PAY;
      MposLogger.debug("BoxSwipeForeignCardFragment->initPbocOption->pbocOption=" + pbocOption);
	}

	/**
	 * Inflates the swipe layout without attaching it; the child views are looked up later in
	 * initView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		MySlf4jLog.debug(LOG, "##刷卡页面->进入刷卡页面。");
		return inflater.inflate(R.layout.umsmpospi_fragment_box_swipe, container, false);
	}

	/**
	 * 业务名称显示
	 * 
	 * @return
	 */
	@Override
	protected String getHeadTitle() {
		// The title can be asked for before onActivityCreated has read transactionInfo, so an
		// empty title is returned until then.
		if (transactionInfo != null) {
			return transactionInfo.title;
		} else {
			return "";
		}
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
	
		// Starts the session with an empty remark list so the signature page cannot pick up
		// remarks left by an earlier transaction.
		SessionManager.setRemarks(new ArrayList<SignRemarkInfo>());
		// transactionInfo must be present in the arguments; initPbocOption and almost every later
		// step dereference it.
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");
		initPbocOption();
		startSwipeAnimation();

		// Verbose mode and card-number queries (type 9) skip the location step and connect
		// straight away.
		if (AppConfig.verbose || transactionInfo.transactionType == 9) {
			connectDevice();
		} else {
			// Cached flag from the merchant response, stored under the log tag key; "-1" is the
			// default and means no value has been cached yet.
			String allowLocValue = (String) PreferenceHelper.getPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(),
					"-1");
			if ("-1".equals(allowLocValue)) {
				// 本地没有该权限值，先获取商户信息
				MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##刷卡页面->获取商户信息：开始。");
				final long startTime = System.currentTimeMillis();
				requestServerFromPage(new GetMerchantInfoAction.Request(),
						NetManager.TIMEOUT.NORMAL,
						GetMerchantInfoAction.Response.class, true,
						new AbstractResponseCallback() {
							@Override
							public void onSuccess(Context context, BaseResponse response) {
								MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
										"##刷卡页面->获取商户信息：成功。" + MposUtils.elapsedText(startTime));
								DialogUtil.dismissLoading();
								String isAllowLocNull = ((GetMerchantInfoAction.Response) response).isAllowLocNull;

								// "0" caches the flag, turns verbose off and requires a location
								// before connecting; "1" caches it, turns verbose on and connects
								// directly; any other value relocates without caching, so the next
								// visit asks the server again.
								if ("0".equals(isAllowLocNull)) {
									AppConfig.verbose = false;
									PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(),
											MyApplication.getLogTag(), "0");
									relocateThenConnect();
								} else if ("1".equals(isAllowLocNull)) {
									AppConfig.verbose = true;
									PreferenceHelper.putPreferenceDefault(MyApplication.getAppContext(),
											MyApplication.getLogTag(), "1");
									connectDevice();
								} else {
									relocateThenConnect();
								}
							}

							@Override
							public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
								MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
										"##刷卡页面->获取商户信息：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg
										+ MposUtils.elapsedText(startTime));
								DialogUtil.dismissLoading();
								relocateThenConnect(); // 不知道是否有权限，所以进行定位
							}

							@Override
							public void onTimeout(Context context) {
								MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
										"##刷卡页面->获取商户信息：超时。"
												+ MposUtils.elapsedText(startTime));
								DialogUtil.dismissLoading();
								relocateThenConnect(); // 不知道是否有权限，所以进行定位
							}
						});
			} else {// 本地有该权限值
				// Same meaning as the server values above: "0" relocates, "1" connects, and
				// anything else falls back to relocating.
				if ("0".equals(allowLocValue)) {
					relocateThenConnect();
				} else if ("1".equals(allowLocValue)) {
					connectDevice();
				} else {
					relocateThenConnect();
				}
			}
		}
	}

	// 使用的设备
	@Override
	public Context getDriverContext() {
		// The driver receives the hosting activity as its Android context.
		return activity;
	}

	@Override
	public void initView(View view) {
		cardNumPrompt = (TextView) view.findViewById(R.id.card_num_prompt);
		numOrPrompt = (TextView) view.findViewById(R.id.num_or_prompt);
		magCardLayout = (LinearLayout) view.findViewById(R.id.ll_McrCard);
		iccCardLayout = (LinearLayout) view.findViewById(R.id.ll_IccCard);
		quickPassLayout = (LinearLayout) view.findViewById(R.id.ll_QuickPass);
		buttonLayout = (LinearLayout) view.findViewById(R.id.ll_button);
		spaceOne = (Space) view.findViewById(R.id.space_one);
		spaceTwo = (Space) view.findViewById(R.id.space_two);
		lineOne = (TextView) view.findViewById(R.id.line_one);
		lineTwo = (TextView) view.findViewById(R.id.line_two);
		swipeCardButton = (Button) view.findViewById(R.id.btn_swipe_card);
		animationImage = (ImageView) view.findViewById(R.id.animation_image);

		// Manual retry: the button is enabled again in onWaitingForCard and restarts the card
		// check with a reset device.
		swipeCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Marks the swipe as user-requested so the NONE result caused by the reset does
				// not schedule the device-timeout failure; the NONE branch clears the flag again.
				swipeRequested = true;
				
				if (swipeDriver != null) { // 重置设备
					swipeDriver.resetUMSSwipe();
				}
				// 设置交易类型
				switch (pbocOption) {
				case AUTHORIZATION_ICCARD_MUST_QPASS:
					pbocOption = PbocOption.AUTHORIZATION;
					break;
				case ONLINE_PAY_ICCARD_MUST_QPASS:
					pbocOption = PbocOption.ONLINE_PAY;
					break;
				case AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS:
					pbocOption = PbocOption.AUTHORIZATION_CANCEL;
					break;
				case AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS:
					pbocOption = PbocOption.AUTHORIZATION_COMPLETE;
					break;
				case AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS:
					pbocOption = PbocOption.AUTHORIZATION_COMPLETE_VOID;
					break;
				default:
					break;
				}
				showMagCardViews();
				// Clearing the translate animation and restarting the frame animation happens
				// before the new check, so the prompt animates while the driver waits.
				translateAnimation = null;
				startSwipeAnimation();
				// startCardCheck reads serverTime, so the button only works after
				// queryOrderInfoAndShow has succeeded; with serverTime still null, the substring
				// call throws a NullPointerException.
				startCardCheck(null);
			}
		});
	}

	/**
	 * Guarded by isRelocating: once the flag is set, further calls return without doing anything,
	 * including the one from onActivityResult.
	 */
	private void relocateThenConnect() {
		if (!isRelocating) {
			isRelocating = true;
			// A blank cached location triggers a fresh location request with a loading dialog, and
			// RelocationListener then connects; a known location connects immediately.
			if (StringUtils.isBlank(LocationTracker.getLocationString())) {
				showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_reLocation), false, BoxSwipeForeignCardFragment.this.getPageName());
				LocationTracker.getInstance().refreshLocation(new RelocationListener());
			} else {
				connectDevice();
			}
		}
	}

	private boolean isRelocating = false;

	/**
	 * Receives the location fix requested by relocateThenConnect and either aborts the transaction
	 * or continues to the device connection.
	 */
	class RelocationListener extends LocationReceiver {
		private RelocationListener() {
		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			super.onReceiveLocation(location);
			DialogUtil.dismissLoading();
			MposLogger.error("Location重新定位信息：" + LocationTracker.getLocationString() + "，地址："
					+ LocationTracker.getAddress());
			try {
				// If the fix still yields no location string, the page shows a hint and ends with
				// the FAIL_LOCATION sub code instead of connecting.
				if (StringUtils.isBlank(LocationTracker.getLocationString())) {
					showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail), getPageName());
					finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
							Const.SUB.FAIL_LOCATION.getCode(), MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail));
				} else {
					startSwipeAnimation();
					connectDevice();
				}
				// 一分钟后再次刷新定位
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						LocationTracker.getInstance().refreshLocation(new LocationReceiver());
					}
				}, DateUtils.MINUTE_IN_MILLIS);

			} catch (Exception e) {
				MposLogger.error(e.getLocalizedMessage());
			}

		}
	}

	/**
	 * Restarts the frame animation on the image's current drawable; it is called at start-up,
	 * after relocation and on manual retry.
	 */
	private void startSwipeAnimation() {
		// 刷卡动画
		swipeAnimation = (AnimationDrawable) animationImage.getDrawable();
		swipeAnimation.start();
		
	}

	
	// 返回查询到的卡号
	private void applyOrientation(String maskedCardNum) {
		Bundle bundle = new Bundle();
		bundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_success));
		bundle.putString("resultStatus", "success");

		// Every option except GET_CARD_INFO has the number masked through MposUtils.maskPan before
		// it leaves the page.
		if (pbocOption != PbocOption.GET_CARD_INFO && !"gx".equals("aar")) {
			maskedCardNum = MposUtils.maskPan(maskedCardNum);
		}
		bundle.putString("cardNum", maskedCardNum);
		transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_success);

		// The response JSON carries the APP platform sub code and the success main and sub codes,
		// with the card number as its only data field.
		ResponseParam resp = new ResponseParam();
		resp.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
		resp.data.cardNum = maskedCardNum;
		bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType), resp,
								null, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(),
								Const.SUB.SUCCESS.getMsg()));

		finishWithBundle(bundle); // 返回刷卡的数据，通过回调的方式
	}

	/**
	 * Resets the reader and detaches this fragment as its delegate before the signature page
	 * opens, so reader events cannot reach this page during signing.
	 */
	private void resetDriverAndShowSign() {
		// 电子签名之前，先复位设备，避免干扰
		if (swipeDriver != null) {
			swipeDriver.resetUMSSwipe();
			swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
		}
		goToElectricSign();
	}

	// 以失败状态结束，resultRes为结果描述的字符串资源
	private void finishWithBundleAndCode(Bundle bundle, int resultRes) {
		if (cardNotSupported)
			return;
		if (swipeDriver != null) {
			swipeDriver.resetUMSSwipe();
			swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
		}
		transactionInfo.resultDesc = MyApplication.getAppString(resultRes);

		bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);
		finishWithBundle(bundle); // 返回刷卡的数据，通过回调的方式
	}

	/**
	 * Central failure exit, which returns false and does nothing once cardNotSupported is set. In
	 * the ICC and QPASS branches the flag is set only after this call, so the first failure is
	 * delivered and any later one is dropped. For example, an inserted chip card with neither
	 * offline nor IC support finishes once with canNotSupportIC, and a following device error
	 * callback returns false.
	 */
	private boolean finishWithFailure(String sub_code_platform, final String main_code, final String main_message, String code, String message) {
		if (cardNotSupported)
			return false;
		if (swipeDriver != null) {
			swipeDriver.resetUMSSwipe();
			swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
		}
		transactionInfo.resultDesc = message;
		Bundle bundle = new Bundle();
		ResponseParam resp = new ResponseParam();
		resp.sub_code_platform = sub_code_platform;
		bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(transactionInfo.transactionType),
				resp, null, main_code, main_message, code, message));

		// NETWORK_ERROR adds the timeout status, BUSNESS_ERROR adds the fail status built from
		// transactionInfo, and any other main code leaves only the ums_response JSON in the
		// bundle.
		switch (Const.MAIN.parseMAIN(main_code)) {
		case NETWORK_ERROR:
			bundle = BundleStatusHelper.setTimeoutStatus(bundle, transactionInfo.transactionType, transactionInfo.resultDesc);

			break;

		case BUSNESS_ERROR:
			bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);

			break;
		default:
			break;
		}
		finishWithBundle(bundle); // 返回刷卡的数据，通过回调的方式
		return true;
	}
	
	// 交易结束，显示错误信息, message是显示给用户看的
	private void finishWithDesc(Bundle bundle, String message) {
		if (cardNotSupported)
			return;
		if (swipeDriver != null) {
			swipeDriver.resetUMSSwipe();
			swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
		}
		transactionInfo.resultDesc = message;
		bundle = BundleStatusHelper.setFailStatusFrom(transactionInfo, bundle);
		finishWithBundle(bundle);
	}

	// 开始电子签名
	private void goToElectricSign() {
		int transactionType = transactionInfo.transactionType;
		if (transactionType == 4 || transactionType == 12) {
			transactionInfo.isRevocation = true;
		}
		Bundle bundle = new Bundle();
		bundle.putParcelable("TransactionInfo", transactionInfo);
		openPopFront("page_electric_sign_msg", bundle, PageSwitcherConst.AnimType.NONE);
	}
	
	// 提示连接失败，然后选择设备，或者退出交易
	private void showDeviceSetupDialog(int messageRes) {
		showConfirmDialogFromPage(MyApplication.getAppString(messageRes), MyApplication.getAppString(R.string.umsmpospi_setup),
				MyApplication.getAppString(R.string.umsmpospi_cancel), new Runnable() {
					@Override
					public void run() {
						Bundle bundle = new Bundle();
						bundle.putString("PLUGIN_TYPE", "plugin");
						bundle.putString("TITLE_TEXT", transactionInfo.title);
						if (swipeDriver != null) {
							swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor());
						}
						bundle.putParcelable("TransactionInfo", transactionInfo);
						deviceUnavailable = false; // 准备跳转到设置页面，状态应该重置
						openPopFront("page_device_setting", bundle, PageSwitcherConst.AnimType.NONE);
					}
				}, new Runnable() {
					@Override
					public void run() {
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
								Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
					}
				}, getPageName());
	}

	/**
	 * Resets the reader and detaches the delegate before the views go away, so later driver
	 * callbacks do not touch released views.
	 */
	@Override
	public void onDestroyView() {
		if (swipeDriver != null) { // 重置设备
			swipeDriver.resetUMSSwipe();
			swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
		}
		super.onDestroyView();
	}


	/**
	 * 点击后退按钮的响应
	 */
	private void handleBackAction() {

		// 如果已经在退款了就什么也不做了
		if (isRefunding) {
			return;
		}
		if (transactionInfo.transactionType == 1
				|| transactionInfo.transactionType == 2
				|| transactionInfo.transactionType == 17
				|| transactionInfo.transactionType == 16
				|| transactionInfo.transactionType == 5
				|| transactionInfo.transactionType == 11
				|| transactionInfo.transactionType == 6
				|| transactionInfo.transactionType == 7
				|| transactionInfo.transactionType == 8
				|| transactionInfo.transactionType == 4
				|| transactionInfo.transactionType == 12
				|| transactionInfo.transactionType == 10
				|| transactionInfo.transactionType == 14) {
			refreshAppearance();
		} else {
			DialogUtil.dismissLoading(); // 此时有导致loadingdialog残留的可能
			
			finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_BACK.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
		}

	}

	/**
	 * A negative driverId means no reader type has been chosen yet, so the setup dialog is shown
	 * instead. Otherwise the page becomes the delegate and starts Bluetooth, and the outcome
	 * arrives through onDeviceConnected, onDeviceDisconnected or onNoDeviceDetected.
	 */
	private void connectDevice() {
		DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();
		if (driverInfo.driverId < 0) { // 此时用户尚未选择机器类型，弹框提示
			swipeDriver = null;

			showDeviceSetupDialog(R.string.umsmpospi_selectMachineType);
		} else {
			swipeDriver = driverInfo.driver;
			// The delegate has to be set before startBluetooth so the connection callbacks come to
			// this page and not to an adaptor left by an earlier finish.
			swipeDriver.setUMSSwipeDelegate(this); // 重新设置
			
			showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, BoxSwipeForeignCardFragment.this.getPageName());
			
			swipeDriver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
			
			MposLogger.debug("umsActivity connectDevice()");
		}
	}

	/**
	 * 汇率查询（remote）
	 */
	private void queryForeignRate() {
		ForeignCardQueryERAction.Request request = new ForeignCardQueryERAction.Request();
		request.amount = transactionInfo.amount + "";
		request.orderId = transactionInfo.orderId;
		// serverTime plus "00" is the same authRandom string that startCardCheck gave the device,
		// so the request carries the random the card data was produced with; a 14-character
		// serverTime gives 16 characters.
		request.authRandomNum = serverTime + "00";
		request.boxId = boxId;
		request.authData = authData;
		request.trackKsn = trackKsn;
		request.track2DataKsn = track2DataKsn;
		request.personIdDataKsn = encPin;
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ForeignCardQueryERAction.Response.class, true,
								new AbstractResponseCallback() {
									@Override
									public void onSuccess(Context context, BaseResponse response) {
										ForeignCardQueryERAction.Response respData = (ForeignCardQueryERAction.Response) response;
										Log.e("MPOS", "汇率查询成功 respData = " + respData.toString());
										DialogUtil.dismissLoading();

										// 平台序列号
										platformSeqId = ((ForeignCardQueryERAction.Response) response).platformSeqId;
										rateQueryResponse = (ForeignCardQueryERAction.Response) response;
										// 汇率信息，目前未使用
										Hashtable<String, String> hashtable = new Hashtable<String, String>();
										hashtable.put("disclosure", "汇率查询成功" + ((ForeignCardQueryERAction.Response) response).toString());
										hashtable.put("amountForeignCurrency", "1");
										hashtable.put("foreignCurrencyCode", "CNY");
										hashtable.put("amountCny", "100");
										hashtable.put("rate", "1.00");
										hashtable.put("markup", "1.00");
									}

									@Override
									public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
										DialogUtil.dismissLoading();
										// A non-empty errorCode is treated as a server business
										// error and shown with the code in brackets; no code is
										// treated as a network failure with the raw message.
										if (MposUtils.hasText(errorCode)) {
											finishWithFailure(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
													Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
													errorCode, "汇率查询失败" + errorMsg + "(" + errorCode + ")");
										} else {
											finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
													Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
													Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
										}
									}

									@Override
									public void onTimeout(Context context) {
										DialogUtil.dismissLoading();
										finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
												Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
												Const.SUB.FAIL_NETWORK_N.getCode(),
												MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
									}
								});
	}


	/**
	 * Handles the pending-process case: it looks up the order (noDetailInfo "0") and, on success,
	 * ignores the response and goes on to upload the chip data, which in turn reloads the order
	 * and restarts the card check.
	 */
	private void queryOrderAndFinish(final String orderId1, final TransactionResult result1, final Hashtable<String, String> hashtable) {
		GetOrderInfoAction.Request getOrderReq = new GetOrderInfoAction.Request();
		getOrderReq.orderId = orderId1;
		getOrderReq.noDetailInfo = "0";
		requestServerFromPage(getOrderReq, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						uploadIcTransactionData(result1, hashtable);
					}

					@Override
					public void onTimeout(Context context) {
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(),
								Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_N.getCode(),
								Const.SUB.FAIL_NETWORK_N.getMsg());
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						if (MposUtils.hasText(errorCode)) {
							finishWithFailure(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
									Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
									errorMsg);
						} else {
							finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
									Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
									Const.SUB.FAIL_NETWORK_N.getCode(), errorMsg);
						}
					}
				});
	}

	/**
	 * 退款
	 * 
	 */
	private void refundTransaction() {
		// Set before the location check, so the back key is ignored from here on even if that
		// check ends the page.
		isRefunding = true;
		ForeignCardCancelAction.Request cancelTradeRequest = new ForeignCardCancelAction.Request();

		// checkLocationRequired has already finished the page when it returns false, so nothing
		// more may happen here.
		if (!checkLocationRequired(cancelTradeRequest)) {
			return;
		}

		cancelTradeRequest.needSaleSlip = "1";
		cancelTradeRequest.needVerifySign = "1";
		cancelTradeRequest.needResultFeatures = "1";
		cancelTradeRequest.orderId = transactionInfo.orderId;
		cancelTradeRequest.merOrderId = transactionInfo.merOrderId;
		// Uses the same serverTime-based random as the card check, and orderAmount, which is the
		// order's orderAmt rather than the possibly larger totalAmount.
		cancelTradeRequest.authRandomNum = serverTime + "00";
		cancelTradeRequest.amount = orderAmount + "";
		cancelTradeRequest.boxId = boxId;
		cancelTradeRequest.authData = authData;
		cancelTradeRequest.trackKsn = trackKsn;
		cancelTradeRequest.track2DataKsn = track2DataKsn;
		cancelTradeRequest.personIdDataKsn = encPin;
		cancelTradeRequest.pinKsn = pinKsn;
		cancelTradeRequest.msgType = transactionInfo.msgType;
		cancelTradeRequest.orgCode = transactionInfo.orgCode;
		cancelTradeRequest.operator = transactionInfo.operator;

		cancelTradeRequest.remark = transactionInfo.memo;
		// The HTML signature format is requested only when MposUtils' check finds the other
		// payment app installed.
		if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
			cancelTradeRequest.signFormat = "html";
		}

		// Sale type "0" is also copied into transactionInfo so the signature page sees the same
		// value.
		cancelTradeRequest.saleType = "0";
		transactionInfo.saleType = cancelTradeRequest.saleType;

		// Chip and contactless reads are confirmed on the reader before the cancel request goes
		// out; magnetic reads need no confirmation.
		if (cardType == CardType.IC_CARD || cardType == CardType.CONTACTLESS_CARD) { // IC卡或者挥卡
			swipeDriver.confirmTransaction();
		}

		// The security code is sent in full but logged only as "***" or "null".
		cancelTradeRequest.secuityCode = SessionManager.getMerchantInfo().secuityCode;
		MposLogger.debug("BoxSwipeForeignCardFragment->refundTransaction->可信交易验证码="
				+ (SessionManager.getMerchantInfo().secuityCode != null ? "***" : "null"));

		MySlf4jLog.printSafeWord(LOG, "易POS设备信息2->authData：" + maskAuthData(cancelTradeRequest.authData) + " " + serverTime
				+ " orderId=" + cancelTradeRequest.orderId);
		final long startTime = System.currentTimeMillis();
		// The slowest timeout class is used; the response is cast to PayResponse, so
		// AcquireCancelAction.Response must extend PayResponse.
		requestServerFromPage(cancelTradeRequest, NetManager.TIMEOUT.VERY_SLOW, 
				AcquireCancelAction.Response.class, true, new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
								"##刷卡页面->撤销交易：成功。" + MposUtils.elapsedText(startTime));
						transactionInfo.payResponse = (PayResponse) response;
						transactionInfo.siginTitle = MyApplication.getAppString(R.string.umsmpospi_recovation);
						resetDriverAndShowSign();
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
								"##刷卡页面->撤销交易：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg
								+ MposUtils.elapsedText(startTime));
						// With a server error code the server's code and message are passed on;
						// otherwise the failure is reported as a network problem with the
						// business-timeout text.
						if (MposUtils.hasText(errorCode)) {
							finishWithFailure(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
									Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
									errorMsg);
						} else {
							finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
									Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
									Const.SUB.FAIL_NETWORK_T.getCode(),
									MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
						}
					}

					@Override
					public void onTimeout(Context context) {
						MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
								"##刷卡页面->撤销交易：超时。"
										+ MposUtils.elapsedText(startTime));
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.NETWORK_ERROR.getCode(),
								Const.MAIN.NETWORK_ERROR.getMsg(), Const.SUB.FAIL_NETWORK_T.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_businessTimeOut));
					}
				});
	}

	@Override
	public void onReturnCheckDeviceResult(boolean result) {
		MposLogger.debug("umsActivity onReturnCheckDeviceResult result=" + result);
	}

	@Override
	public void onWaitingForCard() {
		MposLogger.debug("umsActivity onWaitingForCard");
		swipeCardButton.setEnabled(true); // 激活swipe按钮
	}

	/**
	 * Magnetic-stripe service codes whose first digit is 2 or 6 mark a chip card. For example,
	 * "201" returns true, "101" returns false, and a null code returns false.
	 */
	private boolean isIccServiceCode(String serviceCode) {
		return serviceCode != null && (serviceCode.startsWith("2") || serviceCode.startsWith("6"));
	}

	@Override
	public void onReturnCheckCardResult(CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
	
		String tmpAuthData = decodeData.get("authData");
		MySlf4jLog.printSafeWord(LOG, "易POS设备信息->等待数据。authData: " + maskAuthData(tmpAuthData) + " "
				+ serverTime + " type=" + checkCardResult);
		MposLogger.debug("umsActivity onReturnCheckCardResult checkCardResult=" + checkCardResult);

		// Stored so that onReturnPINResult can tell an inserted chip card from a magnetic swipe
		// when the PIN entry is cancelled.
		this.checkCardResult = checkCardResult;
		switch (checkCardResult) {
		case MCR:
			MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（磁条卡）");
			// 设备id传过去
			boxId = decodeData != null ? decodeData.get("deviceId") : "";
			MySlf4jLog.info(LOG, "易POS设备信息->1设备号：" + boxId);
			// 设置卡的类型
			cardType = CardType.MEGNETIC_CARD;
			// 如果是查询卡号交易，则直接返回
			if (transactionInfo.transactionType == 9) {
				String maskPan = decodeData.get("maskedPAN");
				applyOrientation(maskPan);
			} else {
				String serviceCode = decodeData.get("serviceCode");
				boolean isIccServiceCode = isIccServiceCode(serviceCode);
				// A chip card swiped on its stripe is refused when the transaction supports IC
				// cards, unless msgType is one of the two excluded values. For example, service
				// code "220" with supportICCard true and another msgType ends with ICCNoDown, or
				// ICCNoDowngrade under ONLINE_PAY_ICCARD_MUST_QPASS.
				if (transactionInfo.supportICCard && isIccServiceCode && !transactionInfo.msgType.equals("20021365")
						&& !transactionInfo.msgType.equals("50021365")) { // 交易允许IC卡，但用户未刷IC卡，需给提示
					if (pbocOption == PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS) {
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
								Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_ICCNoDowngrade));
					} else {
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
								Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_ICCNoDown));
					}
				} else {
					// 获取磁道KSN、二磁道数据
					trackKsn = decodeData.get("trackKsn");
					track2DataKsn = decodeData.get("encTrack2Ex");
					authData = decodeData.get("authData");
					// 请求输入密码
					swipeDriver.requestPIN();
				}
			}
			break;
		case ICC:
			MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（IC卡插卡）");
			boxId = decodeData != null ? decodeData.get("deviceId") : "";
			MySlf4jLog.info(LOG, "易POS设备信息->2设备号：" + boxId);
			// ic卡、如果允许离线和ic卡
			if (transactionInfo.supportOffline || (transactionInfo.supportICCard)) {
				cardType = CardType.IC_CARD;

				authData = decodeData.get("authData");

			} else {
				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_N.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_canNotSupportIC));

				// Set after the failure call, so the failure above is delivered and any later
				// failure is dropped.
				cardNotSupported = true;
			}
			break;

		case QPASS:
			MySlf4jLog.debug(LOG, "##刷卡页面->刷卡已完毕，获得到了刷卡结果。（IC卡挥卡）");
			// 设备ID
			boxId = decodeData != null ? decodeData.get("deviceId") : "";
			MySlf4jLog.info(LOG, "易POS设备信息->3设备号：" + boxId);
			// 是否允许挥卡，如果不允许，中断交易
			if (!transactionInfo.supportOffline && !transactionInfo.supportICCard) {

				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_N.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_canNotSupportIC));
				cardNotSupported = true;
			} else if (transactionInfo.supportQpass) {
				// 如果允许Qpass
				cardType = CardType.CONTACTLESS_CARD;
				authData = decodeData.get("authData");
			} else {
				// 如果卡不允许挥卡，中断交易

				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_N.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_canNotSupportQpass));
				cardNotSupported = true;
			}
			break;

		case PENDING_PROCESS:
			// Remembered for onReturnTransactionResult, where a TERMINATED result with this flag
			// set uploads the leftover chip data instead of failing.
			hasPendingProcess = true;
			authData = decodeData.get("authData");
			break;

		// No card was detected. If the device is available and the user did not press the swipe
		// button, a swipe-timeout failure is posted 30 ms later, and it checks deviceUnavailable
		// again before firing. After a manual swipe no task is posted, and clearing swipeRequested
		// means the next NONE does post one.
		case NONE:

			/* 当前没有检测到卡，且设备没有不可用并且用户没有刷卡 */
			if (!deviceUnavailable && !swipeRequested) {// 刷卡状态
				deviceTimeoutTask = new Runnable() {
					@Override
					public void run() {
						if (!deviceUnavailable) {
							finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(),
									Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
									Const.SUB.FAIL_POS_TIMEOUT.getCode(),
									MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
						}
					}
				};

				handler.postDelayed(deviceTimeoutTask, 30);
			}

			swipeRequested = false;
			break;

		case BAD_SWIPE:
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_swipeCardFail));
			break;

		case MAG_HEAD_FAIL:
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_magHeadFail));
			break;

		case NOT_ICC:
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_notIcc));
			break;

		case OLD_DEVICE:
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_oldDevice));
			break;

		// Any other result, including kinds without their own case, ends as a reader swipe
		// timeout.
		default:
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_TIMEOUT.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut));
			break;
		}

	}

	@Override
	public void onReturnKsn(Hashtable<String, String> ksnData) {
		MposLogger.debug("umsActivity onReturnKsn");
	}

	@Override
	public void onBatteryLow(BatteryStatus batteryStatus) {
		if (batteryStatus == null) {
			MySlf4jLog.debug(LOG, "BoxSwipe batteryStatus=" + batteryStatus);
			batteryStatus = BatteryStatus.LOW;
		}
		switch (batteryStatus) {
		case CRITICALLY_LOW:
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_powerTooLow), getPageName());
			break;

		case LOW:
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_powerlow), getPageName());
			break;

		default:
			break;
		}
	}

	@Override
	public void onNoDeviceDetected() {
		MposLogger.debug("umsActivity onNoDeviceDetected 未检测到设备");

		if (!deviceUnavailable) {
			deviceUnavailable = true;
			showDeviceSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
		}
	}

	@Override
	public void onDevicePlugged() {
	}

	@Override
	public void onDeviceUnplugged() {
	}


	/**
	 * 设备连接断开
	 */
	@Override
	public void onDeviceDisconnected() { 
      MySlf4jLog.debug(LOG, "##刷卡页面->易POS连接失败。");
		DialogUtil.dismissLoading(); // 如果此时loadingdialog显示，则关闭
		if (!deviceUnavailable) {
			handler.removeCallbacks(deviceTimeoutTask);
			deviceUnavailable = true;
			showDeviceSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
		}
		MposLogger.debug("umsActivity onDeviceDisconnected 设备连接失败");
	}

	@Override
	public void onDeviceConnected() {
		MySlf4jLog.debug(LOG, "##刷卡页面->易POS连接成功。");
		deviceUnavailable = false;
		MposLogger.debug("umsActivity onDeviceConnected 设备连接成功");
		DialogUtil.dismissLoading();
		
		// 获取订单信息后开始刷卡
		queryOrderInfoAndShow();
	}

	@Override
	public void onDisplayText(String message) {
	}

	@Override
	public void onPowerDown() {
	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> aidList) {
	}

	/**
	 * Starts a card check on the reader. It resets checkCardResult, derives the randoms from
	 * serverTime and passes the order and merchant flags as a string table. For example,
	 * serverTime "12345678901234" gives authRandom "1234567890123400", trackRandom "123456789012"
	 * and terminalTime equal to serverTime. serverTime must be at least 12 characters, and
	 * queryOrderInfoAndShow cuts it to 14.
	 */
	private void startCardCheck(String hintString) {
		checkCardResult = CheckCardResult.NONE;
		String authRandom = serverTime + "00";
		String trackRandom = serverTime.substring(0, 12);
		String terminalTime = serverTime;// 终端时间
		TransactionType transType = TransactionType.GOODS;
		// Message type "21000525" is checked as a transfer; every other msgType is checked as a
		// goods purchase.
		if ("21000525".equals(transactionInfo.msgType)) {
			transType = TransactionType.TRANSFER;
		}
		Hashtable<String, String> paramTable = new Hashtable<String, String>();
		paramTable.put("orderId", transactionInfo.orderId);
		paramTable.put("trackRandom", trackRandom);
		paramTable.put("authRandom", authRandom);
		paramTable.put("amount", String.valueOf(orderAmount));
		paramTable.put("terminalTime", terminalTime);
		paramTable.put("identifier", "03");
		// Merchant booleans are sent as the strings "true" or "false", and qpsLimit as its decimal
		// text.
		paramTable.put("isUseCDCVM", SessionManager.getMerchantInfo().isUseCDCVM ? "true" : "false");
		paramTable.put("isNeedPIN", SessionManager.getMerchantInfo().isNeedPIN ? "true" : "false");
		paramTable.put("isUseBINA", SessionManager.getMerchantInfo().isUseBINA ? "true" : "false");
		paramTable.put("isUseBINB", SessionManager.getMerchantInfo().isUseBINB ? "true" : "false");
		paramTable.put("qpsLimit", SessionManager.getMerchantInfo().qpsLimit + "");

		// Hint priority: an explicit hintString, then the card-info hint for GET_CARD_INFO, then
		// the default screen hint.
		if (hintString != null) {
			paramTable.put("hintOnScreen", hintString);
		} else if (pbocOption == PbocOption.GET_CARD_INFO) {
			paramTable.put("hintOnScreen", MyApplication.getAppString(R.string.umsmpospi_hint));
		} else {
			paramTable.put("hintOnScreen", MyApplication.getAppString(R.string.umsmpospi_screenHint));
		}

		try {
			// Only the test app ids add a binTables JSON with binAList and binBList. A
			// JSONException is swallowed, and because the card-info entries share this try block,
			// they would be skipped as well.
			if (Const.EnvironmentNames.testEnv.equals(AppConfig.appId)
					|| Const.EnvironmentNames.aarTestEnv.equals(AppConfig.appId)) {
				JSONObject test = new JSONObject();
				JSONArray iadisTest = new JSONArray();
				JSONObject iad1 = new JSONObject();
				iad1.put("bank", "银行A");
				JSONArray smsArray = new JSONArray();
				smsArray.put(0, "16621444");
				iad1.put("bins", smsArray);
				iadisTest.put(0, iad1);
				JSONArray iadisTest1 = new JSONArray();
				JSONObject iad11 = new JSONObject();
				iad11.put("bank", "银行B1");
				JSONArray smsArray11 = new JSONArray();
				smsArray11.put(0, "16621844");
				iad11.put("bins", smsArray);
				iadisTest1.put(0, iad11);
				test.put("binAList", iadisTest);
				test.put("binBList", iadisTest1);
				paramTable.put("binTables", test.toString());
			}
			// 只读卡信息需要从参数中取出卡类型
			if (pbocOption == PbocOption.GET_CARD_INFO) {
				paramTable.put("cardType", arguments.getString("cardType", "").toLowerCase());
				paramTable.put("cardOption", arguments.getString("cardOption", ""));
				MposLogger.debug(arguments.getString("cardType", "").toLowerCase());
				MposLogger.debug(arguments.getString("cardOption", ""));
			}
		} catch (JSONException e) {
		}

		MySlf4jLog.printSafeWord(LOG, "易POS设备信息0-> authRandom：" + paramTable.get("authRandom") + " trackRandom："
				+ paramTable.get("trackRandom") + " terminalTime：" + paramTable.get("terminalTime") + " orderId："
				+ paramTable.get("orderId"));
		MySlf4jLog.debug(LOG, "##刷卡页面->准备刷卡。");
		// The outcome comes back asynchronously through onReturnCheckCardResult, or through
		// onError if the reader cannot open.
		swipeDriver.checkCard(pbocOption, transType, paramTable);
	}

	@Override
	public void onError(ErrorCode errorCode, String msg) {
		MySlf4jLog.warn(LOG, "刷卡页面msg=" + msg);

		if (msg != null && "open cardreader time out".equals(msg)) {
			msg = MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut);
		} else if (msg != null && "open cardreader error".equals(msg)) {
			msg = MyApplication.getAppString(R.string.umsmpospi_swipeCardTimeOut);
		}

		DialogUtil.dismissLoading();
		finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
				Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
				MyApplication.trimToFirstLine(msg));
	}

	@Override
	public void onReturnAuthenticateDeviceResult(String data, String pan) {
		MposLogger.debug("umsActivity onReturnAuthenticateDeviceResult data=" + data + " deviceId=" + pan);
	}

	// for mag and qpass right after checkCard
	@Override
	public void onReturnPINResult(PINResult pinResult, String pinKsn, String encryptedPIN) {
		MySlf4jLog.debug(LOG, "##刷卡页面->已获取磁条卡输密结果。");
		MposLogger.debug("umsActivity onReturnPINResult result=" + pinResult);

		switch (pinResult) {
		case ENTERED:
			if (pinKsn == null || encryptedPIN == null) {
				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_POS.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
				return;
			} else {
				this.encPin = encryptedPIN;
				this.pinKsn = pinKsn;
			}
			break;
		case BYPASS:
			// 旁路输密
			this.encPin = "";
			this.pinKsn = "";
			break;
		case CANCEL:
			if (checkCardResult != CheckCardResult.ICC) { // 磁条卡被取消
				finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_T.getCode(),
						Const.SUB.FAIL_POS_T.getMsg());
			}
			return;
		case UNSUPPORTED:
			finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_POS.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));
			return;
		default:
			break;
		}

		MySlf4jLog.debug(LOG, "##刷卡页面->发送交易请求。");
		// After a usable PIN result, cancellation types 4 and 12 send the cancel request and type
		// 17 starts the rate query; every other type takes no further step here.
		if (transactionInfo.transactionType == 4
				|| transactionInfo.transactionType == 12) {
			refundTransaction();
			return;
		}

		// 外卡消费：汇率查询
		if (transactionInfo.transactionType == 17) {
			queryForeignRate();
		}
	}

	@Override
	public void onReturnTransactionResult(TransactionResult transactionResult, Hashtable<String, String> decodeData) {
		MposLogger.debug("errCode = " + decodeData.get("errCode") + "--- errInfo = " + decodeData.get("errInfo"));
		MposLogger.debug("umsActivity onReturnTransactionResult transactionResult=" + transactionResult);

		switch (transactionResult) {
		case TERMINATED:
			MySlf4jLog.debug(LOG, "##刷卡页面->TERMINATED");
			// The flag is cleared before the order query so a second TERMINATED result takes the
			// normal path.
			if (hasPendingProcess) {
				// 有未完成的业务，查询订单后上送IC卡数据
				hasPendingProcess = false;
				showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_unfinishedBusiness), getPageName());
				queryOrderAndFinish(decodeData.get("orderId"), transactionResult, decodeData);
				break;
			}
			String pbocKsnValue = decodeData.get("pbocKsn");
			String tcData = decodeData.get("tcData");
			String reversalData = decodeData.get("reversalData");
			String scriptData = decodeData.get("scriptData");
			// && binds tighter than ||, so the inner block runs when none of pbocKsn, tcData and
			// reversalData has text, or when needReversal is false. Inside it, needReversal true
			// confirms and goes to signing, and false fails with FAIL_POS_T. Only with IC data
			// present and needReversal true does the upload run with reversal requested.
			if (!MposUtils.hasText(pbocKsnValue) && !MposUtils.hasText(tcData) && !MposUtils.hasText(reversalData)
					|| !needReversal) {
				if (needReversal) {
					swipeDriver.confirmTransaction();
					needReversal = false;
					resetDriverAndShowSign();
					break;
				}
				finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_T.getCode(),
						Const.SUB.FAIL_POS_T.getMsg());
				break;
			}
			handleOnlineTransactionResult(transactionResult, decodeData, true);
			break;

		// An offline approval is only logged; no request, signature or finish follows from here.
		case OFFLINE_ACCEPTED:
			MySlf4jLog.debug(LOG, "##刷卡页面->OFFLINE_ACCEPTED");
			break;

		case APPROVED:
			MySlf4jLog.debug(LOG, "##刷卡页面->APPROVED");
			// 如果是查询卡号交易，则直接返回
			if (transactionInfo.transactionType == 9) {
				applyOrientation(decodeData.get("PAN"));
				break;
			}
			// An approved online transaction uploads its TC data without a reversal request.
			handleOnlineTransactionResult(transactionResult, decodeData, false);
			break;

		case DECLINED:
			MySlf4jLog.debug(LOG, "##刷卡页面->DECLINED");
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					buildErrorMessage(decodeData, R.string.umsmpospi_cardDeclindTrasaction));
			break;

		case DEVICE_ERROR:
			MySlf4jLog.debug(LOG, "##刷卡页面->DEVICE_ERROR");
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					buildErrorMessage(decodeData, R.string.umsmpospi_deviceError));
			break;

		case CANCEL:
			MySlf4jLog.debug(LOG, "##刷卡页面->CANCEL");
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_T.getCode(),
					Const.SUB.FAIL_POS_T.getMsg());
			break;

		default:
			MySlf4jLog.debug(LOG, "##刷卡页面->default");
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
					buildErrorMessage(decodeData, R.string.umsmpospi_deviceTerminatedTrasaction));
			break;
		}
	}

	// 上送IC卡TC数据，needReverse表示二次授权失败、需要冲正
	private void handleOnlineTransactionResult(TransactionResult transactionResult,
			final Hashtable<String, String> decodeData, final boolean needReverse) {
		MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##刷卡页面->IC卡，需要上送TC数据：开始。");
		final long startTime = System.currentTimeMillis();
		MposLogger.debug("umsActivity handleOnlineTransactionResult transactionResult=" + transactionResult);
		if (transactionInfo.transactionType != 4 && transactionInfo.transactionType != 12
				&& transactionInfo.transactionType != 6) {
			saveIcRemarks(decodeData);
		}
		String orderId = decodeData.get("orderId");
		String pbocKsnValue = decodeData.get("pbocKsn");
		String scriptData = decodeData.get("scriptData");
		String tcData = decodeData.get("tcData");
		String reversalData = decodeData.get("reversalData");
		ICUploadAction.Request uploadTCDataReq = new ICUploadAction.Request();
		uploadTCDataReq.boxId = boxId;
		uploadTCDataReq.tcIcData = tcData;
		uploadTCDataReq.scrRstIcData = scriptData;
		uploadTCDataReq.icCardDataKsn = pbocKsnValue;
		uploadTCDataReq.orderId = orderId;
		// Reversal data is sent only when the transaction supports reversal; otherwise an empty
		// string is sent in its place.
		if (transactionInfo.supportReversal) {
			uploadTCDataReq.reversalIcData = reversalData;
		} else {
			uploadTCDataReq.reversalIcData = "";
		}
		MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##supportReversal = " + transactionInfo.supportReversal);
		MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##orderId = " + transactionInfo.orderId);
		if (needReverse) {
			MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##二次授权失败，需要冲正#" + needReverse);
		} else {
			MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##二次授权成功，不需要冲正#" + needReverse);
		}
		NetManager.TIMEOUT timeout = NetManager.TIMEOUT.NORMAL;
		AbstractResponseCallback callback = new AbstractResponseCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse response) {
				MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
						"##刷卡页面->IC卡，需要上送TC数据：成功。" + MposUtils.elapsedText(startTime));
				// The reader is confirmed before the next page opens so it stops waiting for the
				// online result.
				swipeDriver.confirmTransaction();
				finishOnlineTransaction(needReverse, decodeData);
			}

			@Override
			public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
				MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
						"##刷卡页面->IC卡，需要上送TC数据：失败。errorCode=" + errorCode + " errorMsg=" + errorMsg
						+ MposUtils.elapsedText(startTime));
				swipeDriver.confirmTransaction();
				// This test reads the field needReversal, not the needReverse parameter. When it
				// holds and reversal is unsupported, the page goes straight to signing; otherwise
				// the same path as success follows.
				if (needReversal && !transactionInfo.supportReversal) {
					needReversal = false;
					resetDriverAndShowSign();
					return;
				}
				swipeDriver.confirmTransaction();
				finishOnlineTransaction(needReverse, decodeData);
			}

			@Override
			public void onTimeout(Context context) {
				MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
						"##刷卡页面->IC卡，需要上送TC数据：超时。" + MposUtils.elapsedText(startTime));
				swipeDriver.confirmTransaction();
				if (needReversal && !transactionInfo.supportReversal) {
					needReversal = false;
					resetDriverAndShowSign();
					return;
				}
				swipeDriver.confirmTransaction();
				finishOnlineTransaction(needReverse, decodeData);
			}
		};
		requestServerFromPage(uploadTCDataReq, timeout, ICUploadAction.Response.class, true, callback);
	}

	// TC数据上送后结束交易：需要冲正且支持冲正时以失败结束，否则进入电子签名
	private void finishOnlineTransaction(boolean needReverse, Hashtable<String, String> decodeData) {
		if (needReverse) {
			if (transactionInfo.supportReversal) {
				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
						Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_reverseOk));
			} else {
				resetDriverAndShowSign();
			}
		} else {
			resetDriverAndShowSign();
		}
	}

	// 保存备注信息，以及电子签名
	private void saveIcRemarks(Hashtable<String, String> decodeData) {
		List<SignRemarkInfo> remarks = new ArrayList<SignRemarkInfo>();
		MposLogger.debug("umsActivity saveICRemarks " + decodeData.get("mark"));
		HashMap<String, String> markMap = parseMarkMap(decodeData.get("mark"));
		Iterator<String> iter = markMap.keySet().iterator();
		while (iter.hasNext()) {
			SignRemarkInfo signRemark = new SignRemarkInfo();
			String key = iter.next();
			if ("TC".equals(key)) {
				signRemark.id = "ARQC";
				signRemark.name = "ARQC";
			} else if ("UNPR".equals(key)) {
				signRemark.id = "UnprNo";
				signRemark.name = "UnprNo";
			} else if ("CVR".equals(key)) {
				signRemark.id = "CVMR";
				signRemark.name = "CVMR";
			} else if ("Term Capa".equalsIgnoreCase(key)) {
				signRemark.id = "Term Capa".replace(" ", "");
			} else {
				signRemark.id = key;
				signRemark.name = key;
			}
			signRemark.value = "null".equals(markMap.get(key)) ? "" : markMap.get(key);
			remarks.add(signRemark);
		}
		SessionManager.setRemarks(remarks);
		// 发送广播通知电子签名
		sendEleSignBroadcast();
	}

	/**
	 * Broadcasts a copy of the session remarks with the order id to the ELE_SIGN_ACTION receivers;
	 * getActivity must be non-null, so the fragment has to be attached.
	 */
	private void sendEleSignBroadcast() {
		UploadEleSignInfo uploadEleSignInfo = new UploadEleSignInfo(2);
		uploadEleSignInfo.orderId = transactionInfo.orderId;
		uploadEleSignInfo.remarks = new ArrayList<SignRemarkInfo>();
		uploadEleSignInfo.remarks.addAll(SessionManager.getRemarks());
		Intent intent = new Intent("ELE_SIGN_ACTION");
		intent.putExtra("UploadEleSignInfo", uploadEleSignInfo);
		getActivity().sendBroadcast(intent);
	}


	@Override
	public void onRequestOnlineProcess(Hashtable<String, String> data) {
		MySlf4jLog.debug(LOG, "##刷卡页面->发送交易请求。");
		MposLogger.debug("umsActivity onRequestOnlineProcess");

		pbocKsn = data.get("pbocKsn");
		cardSeqNum = data.get("cardSeqNum");
		icData = data.get("icData");
		trackKsn = data.get("trackKsn");
		track2DataKsn = data.get("encTrack2Ex");
		pinKsn = data.get("pinKsn");
		encPin = data.get("encPIN");

		if (transactionInfo.transactionType != 4
				&& transactionInfo.transactionType != 12
				&& transactionInfo.transactionType != 6) {
			saveIcRemarks(data);
		}
		if (transactionInfo.transactionType == 1
				|| transactionInfo.transactionType == 2
				|| transactionInfo.transactionType == 5
				|| transactionInfo.transactionType == 11
				|| transactionInfo.transactionType == 16) {
			// 无需处理
		} else if (transactionInfo.transactionType == 4
				|| transactionInfo.transactionType == 12) {
			refundTransaction();
		} else if (transactionInfo.transactionType == 10) {
			// 无需处理
		} else if (transactionInfo.transactionType == 17) {
			queryForeignRate();
		} else if (transactionInfo.transactionType == 14
				|| transactionInfo.transactionType == 7
				|| transactionInfo.transactionType == 6
				|| transactionInfo.transactionType == 8) {
			// 无需处理
		} else {
			finishWithFailure(Const.SUB_CODE_PLATFORM.DEVICE.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(),
					Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_N.getCode(),
					MyApplication.getAppString(R.string.umsmpospi_unknownRequest));
		}

	}

	/**
	 * Uploads chip data left over from a pending process. When script, TC and reversal data are
	 * all empty, nothing is uploaded, and the reader is confirmed and the order reloaded. An error
	 * that still has a response body is treated like success; without a body the transaction ends.
	 */
	private void uploadIcTransactionData(final TransactionResult transactionResult,
			Hashtable<String, String> decodeData) {
		String orderId = decodeData.get("orderId");
		final String pbocKsn = decodeData.get("pbocKsn");
		final String scriptData = decodeData.get("scriptData");// 代表平台返回的交易结果的脚本
		final String tcData = decodeData.get("tcData");
		final String reversalData = decodeData.get("reversalData");
		// 如果IC卡数据为空，则无需上传
		if (StringUtils.isEmpty(scriptData) && StringUtils.isEmpty(tcData)
				&& StringUtils.isEmpty(reversalData)) {
			swipeDriver.confirmTransaction();
			queryOrderInfoAndShow();
		} else {
			ICUploadAction.Request uploadTCDataReq = new ICUploadAction.Request();
			uploadTCDataReq.boxId = boxId;
			uploadTCDataReq.tcIcData = tcData;
			uploadTCDataReq.scrRstIcData = scriptData;
			uploadTCDataReq.icCardDataKsn = pbocKsn;
			uploadTCDataReq.orderId = orderId;
			if (transactionInfo.supportReversal) {
				uploadTCDataReq.reversalIcData = reversalData;
			} else {
				uploadTCDataReq.reversalIcData = "";
			}

			requestServerFromPage(uploadTCDataReq, NetManager.TIMEOUT.NORMAL, ICUploadAction.Response.class, true,
					new AbstractResponseCallback() {
						@Override
						public void onSuccess(Context context, BaseResponse response) {
							swipeDriver.confirmTransaction(); // 去除等待
							queryOrderInfoAndShow();
						}

						@Override
						public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
							// 有响应时继续流程，否则结束交易
							if (response != null) {
								swipeDriver.confirmTransaction();
								queryOrderInfoAndShow();
							} else {
								if (MposUtils.hasText(errorCode)) {
									finishWithFailure(Const.SUB_CODE_PLATFORM.REMOTE.getCode(),
											Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
											errorCode, MyApplication.getAppString(R.string.umsmpospi_ICPostError));
								} else {
									finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
											Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
											Const.SUB.FAIL_NETWORK_N.getCode(),
											MyApplication.getAppString(R.string.umsmpospi_ICPostError));
								}
							}
						}

						@Override
						public void onTimeout(Context context) {
							finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
									Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
									Const.SUB.FAIL_NETWORK_N.getCode(),
									MyApplication.getAppString(R.string.umsmpospi_ICPostTimeOut));
						}
					});
		}
	}

	// 获取订单信息，成功后开始刷卡
	@SuppressLint("SimpleDateFormat")
	private void queryOrderInfoAndShow() {
		MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG, "##刷卡页面->获取订单信息");
		final long startTime = System.currentTimeMillis();
		GetOrderInfoAction.Request getOrderReq = new GetOrderInfoAction.Request();
		getOrderReq.orderId = transactionInfo.orderId;
		getOrderReq.merOrderId = transactionInfo.merOrderId;
		requestServerFromPage(getOrderReq, NetManager.TIMEOUT.NORMAL, GetOrderInfoAction.Response.class, true,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						GetOrderInfoAction.Response orderResponse = (GetOrderInfoAction.Response) response;
						// 撤销、退款时订单状态必须为1
						if (transactionInfo.transactionType != 4 && transactionInfo.transactionType != 12
								|| "1".equals(orderResponse.orderState)) {
							// Only the first 14 characters of the server time are kept; a shorter
							// string throws StringIndexOutOfBoundsException.
							serverTime = orderResponse.serverTime.substring(0, 14);
							MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
									"##刷卡页面->获取订单信息：成功:服务器时间2=" + serverTime
									+ MposUtils.elapsedText(startTime));
							// orderAmount keeps orderAmt, while transactionInfo.amount is raised
							// to totalAmount when that is larger. For example, orderAmt "1000"
							// with totalAmount "1200" gives orderAmount 1000 and amount 1200.
							transactionInfo.amount = MposUtils.parseLongSafe(orderResponse.orderAmt);
							orderAmount = transactionInfo.amount;
							if (transactionInfo.amount < MposUtils.parseLongSafe(orderResponse.totalAmount)) {
								transactionInfo.amount = MposUtils.parseLongSafe(orderResponse.totalAmount);
							}
							// For cancellations the detail rows may replace
							// transactionInfo.orderId and supply the original card id; with
							// several matching rows, the last non-empty value wins. The card id is
							// shown in orange, grouped by four.
							if (transactionInfo.transactionType == 4 || transactionInfo.transactionType == 12) {
								String bankCardId = "";
								for (TransactionDetailResultInfo info : orderResponse.resultSet) {
									if ("orderId".equals(info.key) && !TextUtils.isEmpty(info.value)) {
										transactionInfo.orderId = info.value;
									}
									if ("bankcardid".equals(info.key) && !TextUtils.isEmpty(info.value)) {
										bankCardId = info.value;
									}
								}
								// 显示原交易卡号
								if (!TextUtils.isEmpty(bankCardId)) {
									// AppConfig.debug selects the pad text size instead of the
									// normal large size.
									if (AppConfig.debug) {
										numOrPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
												MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_pad_big_size));
									} else {
										numOrPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
												MyApplication.getAppContext().getResources().getDimension(R.dimen.umsmpospi_big_text_size));
									}
									numOrPrompt.setTextColor(MyApplication.getAppContext().getResources()
											.getColor(R.color.umsmpospi_orange));
									cardNumPrompt.setVisibility(View.VISIBLE);
									numOrPrompt.setVisibility(View.VISIBLE);
									numOrPrompt.setText(MposUtils.groupByFour(bankCardId));
								}
							}
							// The default hint is used unless the option is one of the five
							// *_ICCARD_MUST_QPASS values and the device supports RFID; in that
							// case the must-qpass hint string is shown on the reader.
							if (pbocOption != PbocOption.AUTHORIZATION_ICCARD_MUST_QPASS
									&& pbocOption != PbocOption.ONLINE_PAY_ICCARD_MUST_QPASS
									&& pbocOption != PbocOption.AUTHORIZATION_CANCEL_ICCARD_MUST_QPASS
									&& pbocOption != PbocOption.AUTHORIZATION_COMPLETE_ICCARD_MUST_QPASS
									&& pbocOption != PbocOption.AUTHORIZATION_COMPLETE_VOID_ICCARD_MUST_QPASS
									|| !AppSettings.getDriverInfo().isSupportedRFID) {
								startCardCheck(null);
							} else {
								startCardCheck(MyApplication.getAppString(R.string.umsmpospi_hintOnScreen));
							}
						} else {
							MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
									"##刷卡页面->获取订单信息：成功:但该笔订单已撤销，不能再进行撤销操作"
									+ MposUtils.elapsedText(startTime));
							finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
									Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
									Const.SUB.FAIL_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_notcancelorder));
						}
					}

					@Override
					public void onTimeout(Context context) {
						MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
								"##刷卡页面->获取订单信息：超时" + MposUtils.elapsedText(startTime));
						Bundle bundle = new Bundle();
						ResponseParam resp = new ResponseParam();
						resp.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
						bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(
								Const.Transaction.parseTransaction(transactionInfo.transactionType), resp, null,
								Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
								Const.SUB.FAIL_NETWORK_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_timeOut)));
						// The JSON carries the timeOut text, while finishWithBundleAndCode sets
						// resultDesc to the connect-timeout text.
						finishWithBundleAndCode(bundle, R.string.umsmpospi_connect_timeout);
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						MySlf4jLog.debug(BoxSwipeForeignCardFragment.LOG,
								"##刷卡页面->获取订单信息:失败:errorCode=" + errorCode + " errorMsg=" + errorMsg
								+ MposUtils.elapsedText(startTime));
						Bundle bundle = new Bundle();
						ResponseParam resp = new ResponseParam();
						resp.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
						bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(
								Const.Transaction.parseTransaction(transactionInfo.transactionType), resp, null,
								Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
								errorMsg));
						// Server errors are marked with the REMOTE sub code and pass the server's
						// code and message through unchanged.
						finishWithDesc(bundle, errorMsg);
					}
				});
	}

	@Override
	public void onReturnPrintInfoResult(PrintInfoResult printInfoResult) {
	}

	@Override
	public void onReturnUpgradeFirmwareProgress(UpgradeFirmwareInfo upgradeFirmwareInfo, String msg) {
	}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
	}

	@Override
	public void onReturnUpdateAIDResult(boolean update) {
		// 目前没用到

	}

	@Override
	public void onReturnUpdateRIDResult(boolean update) {
		// 目前没用到

	}

	@Override
	public void onReturnPowerOnIccResult(boolean success, String cardNo, String cardSerialNo, int cardType) {
		// 目前没用到

	}

	@Override
	public void onReturnPowerOffIccResult(boolean success) {
	}

	@Override
	public void onReturnApduResult(boolean success, String apdu, int apduLen) {
		// 目前没用到

	}

	@Override
	public void onStartPboc() {
		// 目前没用到

	}

	@Override
	public void onReturnPAN(String pan) {
	}

	@Override
	public void onReturnOfflineInquiry(Hashtable<String, Object> transactionResult) {
	}

	@Override
	public void onReturnGetOfflineTransactionsResult(int transactions,
			ArrayList<Hashtable<String, String>> transactionDatas) {
	}

	@Override
	public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> transactionInfo) {
	}


	/* 确认是否退出支付 */
	public void refreshAppearance() {
		showConfirmDialogFromPage(MyApplication.getAppString(R.string.umsmpospi_exit_pay), MyApplication.getAppString(R.string.umsmpospi_ok),
				MyApplication.getAppString(R.string.umsmpospi_no),

				new Runnable() {

					@Override
					public void run() {
						finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(),
								Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
								Const.SUB.CANCEL_BACK.getCode(),
								MyApplication.getAppString(R.string.umsmpospi_revokeSwipeCard));

						DialogUtil.dismissLoading(); // 如果此时loadingdialog显示，则关闭
					}
				},

				null, getPageName());

	}

	/**
	 * 刷卡设备返回码错误信息描述接口
	 * 
	 * @param decodeData
	 * @param errorPrompt
	 * @return
	 */
	private String buildErrorMessage(Hashtable<String, String> decodeData, int errorPrompt) {
		String errInfo = decodeData.get("errInfo");
		String errCodeStr = decodeData.get("errCode");
		int errCode = Integer.MAX_VALUE;
		try {
			errCode = Integer.parseInt(errCodeStr);
		} catch (NumberFormatException e) {
			// 不拦截
		}

		switch (errCode) {
		case 254:
			// fallback需要单独处理一下
			errInfo = MyApplication.getAppString(R.string.umsmpospi_fallback);
			break;
		case -1:
		case -2:
		case -3:
		case 249:
		case 248:
		case 250:
		case 251:
		case 252:
		case 253:
		case 255:
		case 245:
		case -8999:
			break;
		default:
			if (errCode >= -8025 && errCode <= -8000) {
				if (TextUtils.isEmpty(errInfo) || "null".equals(errInfo)) {
					errInfo = MposUtils.errorMessage(errCode);
				}
			} else {
				errInfo = MyApplication.getAppString(errorPrompt);
			}
		}

		return errInfo + "(" + errCode + ")";
	}

	/**
	 * 隐藏IC卡布局
	 */
	private void hideIcCardViews() {
		iccCardLayout.setVisibility(View.GONE);
		lineOne.setVisibility(View.GONE);
	}

	/**
	 * 切换刷卡界面布局
	 */
	private void showMagCardViews() {
		magCardLayout.setVisibility(View.GONE);
		spaceOne.setVisibility(View.VISIBLE);
		lineOne.setVisibility(View.GONE);
		iccCardLayout.setVisibility(View.VISIBLE);
		quickPassLayout.setVisibility(View.INVISIBLE);
		buttonLayout.setVisibility(View.GONE);
	}

	private void hideButtons() {
		buttonLayout.setVisibility(View.GONE);
	}

	/**
	 * 隐藏quickPass布局
	 */
	private void hideQuickPassViews() {
		// INVISIBLE keeps the quick-pass block's space in the layout, while the buttons and the
		// second divider are removed entirely.
		buttonLayout.setVisibility(View.GONE);
		quickPassLayout.setVisibility(View.INVISIBLE);
		lineTwo.setVisibility(View.GONE);
	}

	/**
	 * Parses "key:value|key:value" into a map. A piece without a colon gets an empty value, a
	 * value containing ':' keeps only the text before the second colon, and duplicate keys keep
	 * the last value. For example, "TC:AB|CVR" gives TC=AB and CVR="".
	 */
	private HashMap<String, String> parseMarkMap(String mark) {
		if (mark == null) {
			return new HashMap<String, String>();
		} else {
			HashMap<String, String> signRemarks = new HashMap<String, String>();
			String[] marks = mark.split("\\|");
			for (String m : marks) {
				String[] keyValues = m.split(":");
				// 保存信息时确保value不为null
				if (keyValues.length > 1) {
					signRemarks.put(keyValues[0], keyValues[1]);
				} else {
					signRemarks.put(keyValues[0], "");
				}

			}
			return signRemarks;
		}
	}

	


	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackAction();
			return true;
		}
		return super.handleKeyEvent(keyCode, event);
	}

	@Override
	public boolean handleBackPressed() {
		handleBackAction();
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 156) {
			relocateThenConnect();
		}
	}

	/**
	 * Keeps the first 6 and last 4 characters and stars the rest; null, empty or strings of 10
	 * characters or fewer come back unchanged. For example, "ABCDEF123456WXYZ" becomes
	 * "ABCDEF******WXYZ".
	 */
	private String maskAuthData(String authData) {// 只保留前6位和后4位
		
		 if ("".equals(authData) || authData == null) {
		        return authData;
		      }
		 
		    if (authData.length() <= 10) {
		        return authData;
		    }
	        String returnAuthData = null;
			int length = authData.length()-10;
			char[] ch = new char[length];
			for (int i = 0; i < ch.length; i++) {
				ch[i] = '*';
			}
			returnAuthData = authData.substring(0, 6) + new String(ch) + authData.substring(authData.length() - 4);
			return returnAuthData;
	}

	/**
	 * Every exit, success or failure, ends here, and the bundle goes back through
	 * BaseFragment.returnPayResult.
	 */
	private void finishWithBundle(Bundle bundle) {
		returnPayResult(bundle);
	}

	/**
	 * Blocks the cancel request when verbose is off, the request has no source location and the
	 * cached flag is "0". In that case it shows a hint, replaces the location listener, ends the
	 * transaction with CANCEL_OTHER, resets the reader and returns false; in every other case it
	 * returns true.
	 */
	private boolean checkLocationRequired(BaseRequest cancelTradeRequest) {
		String allowLocValue = (String) PreferenceHelper.getPreferenceDefault(MyApplication.getAppContext(), MyApplication.getLogTag(), "-1");
		MposLogger.debug("hasLocationInRequestParam：" + cancelTradeRequest.sourceLocation + " isAllowLocNull="
				+ allowLocValue);
		if (!AppConfig.verbose) {
			if ((cancelTradeRequest.sourceLocation == null || "".equals(cancelTradeRequest.sourceLocation.trim()))
					&& "0".equals(allowLocValue)) { // 没有定位信息，不能上送
				showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_box_swipe_relocation_fail), getPageName());
				LocationTracker.getInstance().replaceListener(new LocationReceiver());
				finishWithFailure(Const.SUB_CODE_PLATFORM.APP.getCode(), Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.CANCEL_OTHER.getCode(),
						MyApplication.getAppString(R.string.umsmpospi_noLocation));
				if (swipeDriver != null) { // 重置设备
					swipeDriver.resetUMSSwipe();
					swipeDriver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor(activity));
				}
				return false;
			}
		}
		return true;
	}
}
