/*
 * Reads the identifier of the currently selected card reader and returns it as the page's result.
 * refreshAppearance first checks that a driver has been chosen, then installs a delegate and
 * starts the Bluetooth connection. Once connected, the delegate requests the KSN, and the deviceId
 * from the returned table is packed into both plain result fields and a JSON response. If no
 * driver is selected or the device disconnects, a dialog offers device settings or returns a
 * cancel result.
 */
package com.chinaums.mpos.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;

import java.util.Hashtable;

/**
 * 获取设备ID
 * 
 */
public class GetDeviceIdFragment extends BaseFragment {

	@Override
	protected void initView(View rootView) {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_default, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		refreshAppearance();
	}

	private void refreshAppearance() {
		final DriverInfo driverInfo = SwipeDriverHolder.getCurrentDriver();
		// A negative driverId means no reader has been chosen, so the user is asked to pick one
		// instead of connecting.
		if (driverInfo.driverId < 0) {
			showSetupDialog(R.string.umsmpospi_selectMachineType);
			return;
		}

		// The delegate is installed before startBluetooth, so the connection callbacks that drive
		// the KSN request are handled by this page.
		driverInfo.driver.setUMSSwipeDelegate(new UMSSwipeDelegateAdaptor() {
			@Override
			public void onDeviceConnected() {
				// The KSN is requested only after the connection is up; its answer arrives in
				// onReturnKsn.
				driverInfo.driver.getKsn();
			}

			@Override
			public void onDeviceDisconnected() {
				DialogUtil.dismissLoading();
				showSetupDialog(R.string.umsmpospi_connectedSwipeMachineFail);
			}

			@Override
			public void onReturnKsn(Hashtable<String, String> table) {
				DialogUtil.dismissLoading();
				Bundle bundle = new Bundle();
				bundle.putString("resultStatus", "success");
				// deviceId is taken from the KSN table; if that key is absent, both result fields
				// carry null.
				bundle.putString("deviceId", table.get("deviceId"));
				bundle.putString("resultInfo", "success");
				// 成功返回结果
				ResponseParam responseParam = new ResponseParam();
				responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
				responseParam.data.deviceId = table.get("deviceId");
				bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_GET_ID,
						responseParam, null, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(),
						Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));
				returnPayResult(bundle);
			}

		});

		showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
		driverInfo.driver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
	}

	/**
	 * 显示配置选项
	 * 
	 * @param info
	 *            提示内容
	 */
	private void showSetupDialog(int info) {
		showConfirmDialogFromPage(MyApplication.getAppString(info), MyApplication.getAppString(R.string.umsmpospi_setup),
				MyApplication.getAppString(R.string.umsmpospi_cancel), new Runnable() {
					@Override
					public void run() {
						// The settings page gets this page's own arguments, marked with
						// PLUGIN_TYPE getDeviceId and a TransactionInfo of type 19.
						arguments.putString("PLUGIN_TYPE", "getDeviceId");
						TransactionInfo tranInfo = new TransactionInfo();
						tranInfo.transactionType = 19;
						arguments.putParcelable("TransactionInfo", tranInfo);
						openPage("page_device_setting", arguments, PageSwitcherConst.AnimType.NONE);
					}
				}, new Runnable() {
					@Override
					public void run() {
						// The cancel result pairs the BUSNESS_ERROR main code with the CANCEL_BACK
						// sub code.
						Bundle bundle = new Bundle();
						bundle.putString("resultStatus", "cancel");
						bundle.putString("resultInfo",
								MyApplication.getAppString(R.string.umsmpospi_oper_cancel));
						ResponseParam responseParam = new ResponseParam();
						responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
						bundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_DEVICE_GET_ID,
								responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
								Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_oper_cancel)));
						returnPayResult(bundle);
					}
				},getPageName());
	}

	@Override
	protected String getHeadTitle() {
		return "";
	}

}
