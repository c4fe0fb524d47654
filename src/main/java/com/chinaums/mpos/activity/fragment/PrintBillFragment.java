/*
 * Drives a card-reader device to print a text slip and reports the outcome to the caller as a
 * result bundle. On start it either asks the user to pick a device model or connects over
 * Bluetooth with this fragment as the device delegate. Once connected, it asks for the device id,
 * and that callback starts printing the "message" argument. The print result callback resets the
 * driver and builds a bundle with resultStatus, resultInfo and a ums_response JSON string before
 * calling returnPayResult. A disconnect flag, shared between the disconnect callback and the
 * delayed failure path, decides whether a print failure is reported or the setup dialog takes
 * over.
 */
package com.chinaums.mpos.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.api.UMSSwipeICCDelegate;

import java.util.ArrayList;
import java.util.Hashtable;

public class PrintBillFragment extends BaseFragment implements
		UMSSwipeICCDelegate {

	private TextView warmHintView;

	/**
	 * Bound to the looper of the thread that constructs the fragment; used only to delay the
	 * print-failure result by 200 ms.
	 */
	private Handler handler = new Handler();

    // 断开连接后置为true，打印失败的延迟处理据此跳过
    private boolean disconnected = false;

	/**
	 * Created by startSwipeAnimation; once it is non-null, later connects do not start a second
	 * animation.
	 */
	private TranslateAnimation swipeAnimation;

    private ImageView swipeAnimImage;

    private ImageView pluginEposAboveImage;
	
	/**
	 * Read from SwipeDriverHolder once, when the fragment object is constructed, and every later
	 * step uses this same DriverInfo; a driverId below zero is treated as no device model chosen
	 * yet.
	 */
	final DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();

    /**
     * Device id from onReturnKsn; it is saved to AppSettings and put into the response only when
     * printing succeeds.
     */
    private String ksn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_printbill, container, false);
	}

	@Override
	public void initView(View rootView) {
		swipeAnimImage = (ImageView) rootView.findViewById(R.id.iv_swipe_anim);
        warmHintView = (TextView) rootView.findViewById(R.id.tv_warm_hint);
        pluginEposAboveImage = (ImageView) rootView.findViewById(R.id.iv_plugin_epos_above);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshAppearance();
	}
	
	private void refreshAppearance(){
		// With no device model chosen, the user is sent to the setup dialog. Otherwise the
		// delegate is registered before startBluetooth, so the connect callback and everything
		// after it arrive at this fragment.
		if(driverInfo.driverId < 0){
			showSetupDialog(R.string.umsmpospi_selectMachineType);
		}else{
			showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
			driverInfo.driver.setUMSSwipeDelegate(this);
			driverInfo.driver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
		}
	}
	
	/**
	 * Shared by the no-device path and the disconnect path, with resId choosing the message.
	 * Confirm goes to device settings, and cancel ends the flow with a cancel result.
	 */
	private void showSetupDialog(int resId){
		showConfirmDialogFromPage(
                MyApplication.getAppString(resId),
                MyApplication.getAppString(R.string.umsmpospi_setup),
                MyApplication.getAppString(R.string.umsmpospi_cancel),
				new Runnable() {
					@Override
					public void run() {
                        // 选择设备型号
                        arguments.putString("PLUGIN_TYPE", "printTicket");
                        TransactionInfo transactionInfo = new TransactionInfo();
                        transactionInfo.transactionType = 20;
                        arguments.putParcelable("TransactionInfo", transactionInfo);

                        openPage("page_device_setting", arguments, PageSwitcherConst.AnimType.NONE);
					}
				}, new Runnable() {
					@Override
					public void run() {
						final Bundle returnBundle = new Bundle();
						returnBundle.putString("resultStatus", "cancel");
						returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_oper_cancel));

                        ResponseParam responseParam = new ResponseParam();
                        // Cancelling is reported as a business error with the CANCEL_BACK sub
                        // code, attributed to the APP platform.
                        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                        String umsResponse = BundleStatusHelper.buildResponseJson(
                                Const.Transaction.UMS_DEVICE_PRINT, responseParam, null,
                                Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_oper_cancel));
                        returnBundle.putString("ums_response", umsResponse);

						returnPayResult(returnBundle);
					}}, getPageName());
	}
	
	private void startSwipeAnimation() {
		if (swipeAnimation != null)
			return;

		// 动画，图片垂直移动
		swipeAnimation = new TranslateAnimation(0.0f, 0.0f, 110.0f, -45.0f);
		swipeAnimation.setDuration(3000);
		swipeAnimation.setRepeatCount(Animation.INFINITE);
		swipeAnimImage.startAnimation(swipeAnimation);
		swipeAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}
		});
		// The listener does nothing, so the animation runs purely for display.
		swipeAnimation.start();
	}

	@Override
	public Context getDriverContext() {
		// The driver is given the hosting activity as its Context.
		return activity;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		MposLogger.debug("PrintBillFragment=>>onDestroyView()。。。");
	}
	
	@Override
	public void onReturnKsn(Hashtable<String, String> orderInfo) {
        // The device reports its id under "deviceId". Printing starts only here, after the id is
        // stored, and sends the "message" argument unchanged; a missing key yields null.
        ksn = orderInfo.get("deviceId");
		String data = arguments.getString("message");
		driverInfo.driver.printInfo(1, data);
	}

	@Override
	public void onReturnPrintInfoResult(UMSSwipeBasic.PrintInfoResult printInfoResult) {
		// 日志
        String logMsg = "PBF printInfoResult=" + printInfoResult;
        // A switch on a null enum would throw NullPointerException, so a null result is logged and
        // handled as FAIL.
        if (printInfoResult == null) {
            MySlf4jLog.debug(LOG, logMsg);
            printInfoResult = UMSSwipeBasic.PrintInfoResult.FAIL;
        }

        // 反注册
        MposUtils.resetDriver(driverInfo);

        final Bundle returnBundle = new Bundle();
        final ResponseParam responseParam = new ResponseParam();
        // OK, NOT_SUPPORTED and NO_PAPER report at once and dismiss the loading dialog; FAIL is
        // deferred.
        switch (printInfoResult){
            case OK:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_print_success), getPageName());
                returnBundle.putString("resultStatus", "success");
                returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_print_success));

                AppSettings.setDeviceId(ksn);
                responseParam.data.deviceId = ksn;
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
                String umsResponse = BundleStatusHelper.buildResponseJson(
                        Const.Transaction.UMS_DEVICE_PRINT, responseParam, null,
                        Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(),
                            Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg());
                returnBundle.putString("ums_response", umsResponse);

                DialogUtil.dismissLoading();
                returnPayResult(returnBundle);
                break;
            case NOT_SUPPORTED:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_notsupport), getPageName());
                returnBundle.putString("resultStatus", "fail");
                returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_notsupport));
                // Device-side failures use the DEVICE platform and the FAIL_POS_N sub code; only
                // the message text differs between cases.
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                umsResponse = BundleStatusHelper.buildResponseJson(
                        Const.Transaction.UMS_DEVICE_PRINT, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(),
                        Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
                        MyApplication.getAppString(R.string.umsmpospi_notsupport));
                returnBundle.putString("ums_response", umsResponse);

                DialogUtil.dismissLoading();
                returnPayResult(returnBundle);
                break;
            case NO_PAPER:
                showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_nopaper), getPageName());
                returnBundle.putString("resultStatus", "fail");
                returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_nopaper));
                responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                umsResponse = BundleStatusHelper.buildResponseJson(
                        Const.Transaction.UMS_DEVICE_PRINT, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(),
                        Const.MAIN.BUSNESS_ERROR.getMsg(), Const.SUB.FAIL_POS_N.getCode(),
                        MyApplication.getAppString(R.string.umsmpospi_nopaper));
                returnBundle.putString("ums_response", umsResponse);

                DialogUtil.dismissLoading();
                returnPayResult(returnBundle);
                break;
            case FAIL:
                // Waits 200 ms before reporting. If onDeviceDisconnected runs in that window, it
                // sets disconnected and shows the setup dialog, and this runnable returns without
                // a result. The bundle and param are final so the runnable can capture them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 如果已经断开连接了，就直接退出
                        if (disconnected) return;

                        returnBundle.putString("resultStatus", "fail");
                        returnBundle.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_printfail));
                        responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.DEVICE.getCode();
                        String umsResponse = BundleStatusHelper.buildResponseJson(
                                Const.Transaction.UMS_DEVICE_PRINT, responseParam, null,
                                Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
                                Const.SUB.FAIL_POS_N.getCode(), MyApplication.getAppString(R.string.umsmpospi_printfail));
                        returnBundle.putString("ums_response", umsResponse);

                        DialogUtil.dismissLoading();
                        returnPayResult(returnBundle);
                    }
                }, 200);

                break;
        }
	}

	/**
	 * This callback and the other empty ones below are not used by the print flow. The flow relies
	 * only on connect, disconnect, device id and print result.
	 */
	@Override
	public void onWaitingForCard() {
	}

	@Override
	public void onDisplayText(String message) {
	}

	@Override
	public void onRequestSelectApplication(ArrayList<String> appList) {
	}

	@Override
	public void onRequestOnlineProcess(
			Hashtable<String, String> tlv) {
	}

	@Override
	public void onReturnTransactionResult(
			UMSSwipeBasic.TransactionResult transactionResult, Hashtable<String, String> decodeData) {
	}

	@Override
	public void onDeviceConnected() {
        // 重置断开连接标志
        disconnected = false;

        // Swaps the connecting message for the printing message and starts the animation.
        DialogUtil.dismissLoading();
        showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_printbill_printing), false, getPageName());
        startSwipeAnimation();

		// Continues the chain: the answer arrives in onReturnKsn, which starts printing.
		driverInfo.driver.getKsn();
	}

	@Override
	public void onDeviceDisconnected() {
        // Read by the delayed FAIL runnable so that a failure followed by a disconnect is not
        // reported.
        disconnected = true;

        DialogUtil.dismissLoading();
        // Lets the user pick a device again or cancel, and the cancel path returns the result.
        showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
    }

	@Override
	public void onError(UMSSwipeBasic.ErrorCode errorCode, String message) {
	}

	@Override
	public void onPowerDown() {
	}

	@Override
	public void onNoDeviceDetected() {
	}

	@Override
	protected String getHeadTitle() {
		return "打印";
	}

	@Override
	public void onReturnUpdateRIDResult(boolean success) {
	}

	@Override
	public void onReturnUpdateAIDResult(boolean success) {
	}

	@Override
	public void onReturnPINResult(UMSSwipeBasic.PINResult pinResult, String pinBlock, String pinKsn) {
	}

	@Override
	public void onReturnCheckDeviceResult(boolean success) {
	}

	@Override
	public void onReturnAuthenticateDeviceResult(String result, String message) {
	}

	@Override
	public void onReturnPowerOnIccResult(boolean success, String ksnValue, String atr, int atrLength) {
	}

	@Override
	public void onReturnPowerOffIccResult(boolean success) {
	}

	@Override
	public void onReturnApduResult(boolean success, String apdu, int apduLength) {
	}

	@Override
	public void onReturnCheckCardResult(UMSSwipeBasic.CheckCardResult checkCardResult, Hashtable<String, String> decodeData) {
	}

	@Override
	public void onReturnGetOfflineTransactionsResult(int count,
			ArrayList<Hashtable<String, String>> transactions) {
	}

	@Override
	public void onReturnGetOfflineTransactionInfoResult(Hashtable<String, String> transactionInfo) {
	}

	@Override
	public void onReturnOfflineInquiry(Hashtable<String, Object> inquiryData) {
	}

	@Override
	public void onReturnUpgradeFirmwareProgress(UMSSwipeBasic.UpgradeFirmwareInfo upgradeInfo, String message) {
	}

	@Override
	public void onReturnPAN(String pan) {
	}

	@Override
	public void onReturnDeviceInfo(Hashtable<String, String> deviceInfo) {
	}

	@Override
	public void onDevicePlugged() {
	}

	@Override
	public void onDeviceUnplugged() {
	}

	@Override
	public void onStartPboc() {
	}

	@Override
	public void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus) {
	}
}
