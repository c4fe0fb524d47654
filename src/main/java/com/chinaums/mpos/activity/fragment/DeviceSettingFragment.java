/*
 * Lets the user pick a Bluetooth card-swipe device from a discovery list, connect to it,
 * authenticate and bind it on the server, and then hand control to the page or caller chosen by
 * the PLUGIN_TYPE argument. A broadcast receiver fills the list while discovery runs. The confirm
 * button, after a permission check, starts a chain: fetch the server time, start the driver over
 * Bluetooth, read device info, authenticate with the padded time, bind on the server, then
 * optionally rewrite the device's AID and RID key tables one key at a time. Driver callbacks and
 * server callbacks share fields such as driverInfo, deviceId, updateIndex and the key lists, so
 * each step relies on earlier steps having set them. Success ends in showBindSuccess; failure
 * removes the device from the session list and stops Bluetooth; back presses return a cancel
 * result unless binding has already succeeded.
 */
package com.chinaums.mpos.activity.fragment;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.dnyfrgm.fw.PageSwitcherConst;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.BluetoothDeviceItem;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceListAdapter;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.R;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.CardPublicKeyDetail;
import com.chinaums.mpos.model.DeviceInfo;
import com.chinaums.mpos.model.DriverInfo;
import com.chinaums.mpos.model.TransactionInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.GetServerTimeAction;
import com.chinaums.mpos.net.action.ThirdPartyBindDeviceAction;
import com.chinaums.mpos.net.action.UpdateDeviceRidOrAidAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.api.UMSSwipeBasic;
import com.chinaums.umsswipe.drivers.UMSSwipeDelegateAdaptor;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Both listener roles point at this fragment: item clicks select a device, and button clicks drive
 * search and confirm.
 */
public class DeviceSettingFragment extends BaseFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private LinearLayout searchingLayout;
	private Button searchButton, confirmButton;
	private ListView deviceListView;

	private DeviceListAdapter deviceAdapter;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothReceiver receiver;

	private DriverInfo driverInfo;
	private TransactionInfo transactionInfo;
	/**
	 * Both are read from the fragment arguments in onActivityCreated. pluginType is compared
	 * against literals such as "plugin" or "deviceConnect" to decide how results, failures and
	 * back presses are delivered.
	 */
	private String pluginType = "", titleText = "";
	/**
	 * Created with the fragment; showBindSuccess posts its delayed step on it.
	 */
	private Handler handler = new Handler();
	/**
	 * Set as soon as binding succeeds; from then on handleBackPress swallows every back press.
	 */
	private boolean bindDone = false;
	/**
	 * Extra attempts enableBluetooth may schedule when enable() returns false; reset to 10 only
	 * after a successful enable.
	 */
	private int enableRetries = 10;
	/**
	 * Full key list from the bind response, kept so sendUpdateRidAid can report it to the server.
	 */
	List<CardPublicKeyDetail> keyList = null;

	/**
	 * Keys whose type is "1"; written to the device in the RID phase, which runs after the AID
	 * phase.
	 */
	List<CardPublicKeyDetail> ridKeys = new ArrayList<CardPublicKeyDetail>();
	/**
	 * Keys of every other type; written in the AID phase, which runs first whenever this list is
	 * non-empty.
	 */
	List<CardPublicKeyDetail> aidKeys = new ArrayList<CardPublicKeyDetail>();
	/**
	 * Shared by the success and deviceConnect failure builders, so fields set on it persist from
	 * one build to the next.
	 */
	private ResponseParam responseParam = new ResponseParam();
	private String umsResponse = "";

	/**
	 * 循环index。
	 */
	private int updateIndex = 0;

	/**
	 * 异常重试次数，最多3次。
	 */
	private int retryCount = 0;

	/**
	 * Serial from onReturnAuthenticateDeviceResult; used as the box id in sendUpdateRidAid, in
	 * result bundles, and as the lookup key in removeBoundDevice.
	 */
	private String deviceId = "";

	@Override
	protected String getHeadTitle() {
		return MyApplication.getAppString(R.string.umsmpospi_brush_top_text);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The receiver is registered here, before the view is inflated, and unregistered in
		// onDestroyView, so each view lifecycle holds exactly one registration.
		initBluetoothReceiver();
		return inflater.inflate(R.layout.umsmpospi_fragment_device_setting, container, false);
	}

	@Override
	protected void initView(View view) {
		deviceListView = (ListView) view.findViewById(R.id.lv_devices);
		confirmButton = (Button) view.findViewById(R.id.confirm_button);
		searchingLayout = (LinearLayout) view.findViewById(R.id.searching);
		searchButton = (Button) view.findViewById(R.id.search_button);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// 设置设备列表
		deviceAdapter = new DeviceListAdapter(activity);
		deviceListView.setAdapter(deviceAdapter);
		deviceListView.setOnItemClickListener(this);

		// 搜索按钮
		searchButton.setOnClickListener(this);
		// 连接按钮
		confirmButton.setOnClickListener(this);

		// 获取交易信息
		pluginType = arguments.getString("PLUGIN_TYPE");
		titleText = arguments.getString("TITLE_TEXT");
		transactionInfo = (TransactionInfo) arguments.get("TransactionInfo");

		// 在启动搜索前检查是否有设备已经连接。如果有需要先停止。
		DriverInfo curDriverInfo = SwipeDriverHolder.getCurrentDriver();
		// Any negative driverId skips straight to searching. Otherwise the held driver's link is
		// stopped and discovery starts 100 ms later instead of in the same moment. If stopping
		// throws, discovery starts at once.
		if (curDriverInfo.driverId >= 0) {
			try {
				curDriverInfo.driver.stopBluetooth();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						checkAndStartSearch();
					}
				}, 100);
			} catch (Exception e) {
				checkAndStartSearch();
			}
		} else {
			checkAndStartSearch();
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// After each toggle the confirm button mirrors the adapter: it is enabled only while some
		// item is selected.
		if (R.id.lv_devices == parent.getId()) {
			deviceAdapter.toggleSelection(position);
		} else {
			MySlf4jLog.warn(LOG, "不存在此按钮 id=" + parent.getId());
		}
		if (deviceAdapter.getSelectedItem() == null) {
			confirmButton.setEnabled(false);
		} else {
			confirmButton.setEnabled(true);
		}
	}

	/**
	 * Handles each registered Bluetooth broadcast on the main thread, filling the device list and
	 * swapping the searching indicator with the search button.
	 */
	class BluetoothReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Each reported device is handed to the adapter. The confirm state is then recomputed
			// from the adapter's selection, and the searching indicator is kept visible.
			if (BluetoothDevice.ACTION_FOUND.equals(action) || BluetoothDevice.ACTION_NAME_CHANGED.equals(action)) {
				BluetoothDeviceItem item = BluetoothDeviceItem
						.fromBluetoothDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE));
				deviceAdapter.addDevice(item);
				if (deviceAdapter.getSelectedItem() == null) {
					confirmButton.setEnabled(false);
				} else {
					confirmButton.setEnabled(true);
				}
				searchingLayout.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.GONE);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
				searchingLayout.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.GONE);
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				searchingLayout.setVisibility(View.GONE);
				searchButton.setVisibility(View.VISIBLE);
			} else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {

				// A missing extra defaults to STATE_OFF, so only a real STATE_ON restarts
				// discovery. This completes the path that checkAndStartSearch starts through
				// enableBluetooth when the adapter was off.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
				MposLogger.debug("bluetooth state change=" + state);
				if (state == BluetoothAdapter.STATE_ON) {
					refreshAppearance();
				}

			} else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
				// Connection-state changes are only logged; they do not affect the list or the
				// buttons.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
				MposLogger.debug("bluetooth conn state=" + state);
			}
		}
	}

	/**
	 * The default adapter stays in bluetoothAdapter for every later call. The filter covers five
	 * actions: discovery start and finish, connection state, device found and adapter state.
	 */
	private void initBluetoothReceiver() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		receiver = new DeviceSettingFragment.BluetoothReceiver();
		IntentFilter discoveryFilter = new IntentFilter();
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
		discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
		discoveryFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		activity.registerReceiver(receiver, discoveryFilter);
	}

	/**
	 * With the adapter off, discovery begins later, either from enableBluetooth's success branch
	 * or from the STATE_ON broadcast. With it on, the searching state is shown and discovery
	 * starts directly.
	 */
	private void checkAndStartSearch() {
		if (!bluetoothAdapter.isEnabled()) {
			enableBluetooth();
		} else {
			searchingLayout.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.GONE);
			refreshAppearance();
		}
	}

	/**
	 * When enable() returns false, another try is scheduled 100 ms later while enableRetries is
	 * above zero, so a fresh count of 10 allows 11 attempts in all. Once the count reaches zero it
	 * stays there until a success resets it, so later calls make a single attempt. An exception is
	 * logged, and no retry is scheduled for it.
	 */
	private void enableBluetooth() {
		try {
			boolean enabled = bluetoothAdapter.enable();
			if (enabled) {
				enableRetries = 10;
				refreshAppearance();
			} else {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						if (enableRetries > 0) {
							enableRetries--;
							enableBluetooth();
						}
					}
				}, 100);
				MposLogger.error("open bluetooth failed");
			}
		} catch (Exception e) {
			MposLogger.errorThrowable("error to open bluetooth ", e);
		}
	}

	/**
	 * Swaps in a bare adaptor before stopping, so the stopping driver no longer reports to this
	 * page's callbacks. Nothing happens when no driver has been built.
	 */
	private void disconnectDriver() {

		if (driverInfo != null && driverInfo.driver != null) {
			UMSSwipeDelegateAdaptor onPayActionListener = new UMSSwipeDelegateAdaptor();
			driverInfo.driver.setUMSSwipeDelegate(onPayActionListener);
			driverInfo.driver.stopBluetooth();
		}

	}

	/**
	 * Only starts discovery; results arrive through BluetoothReceiver.
	 */
	public void refreshAppearance() {
		bluetoothAdapter.startDiscovery();
	}

	@Override
	public void onClick(View v) {
		if (R.id.search_button == v.getId()) {
			// Clearing the list also drops any selection, so confirm is disabled until a new
			// device is picked.
			deviceAdapter.clear();
			confirmButton.setEnabled(false);
			checkAndStartSearch();
		} else if (R.id.confirm_button == v.getId()) {
			if (!bluetoothAdapter.isEnabled()) {
				showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_bluetoothDisable), getPageName());
			} else {
				// 6.0版本需要动态获取权限
				if (Build.VERSION.SDK_INT >= 23) {
					// On API 23 and later READ_PHONE_STATE must be granted at run time. Request
					// code 1 routes the user's answer to onRequestPermissionsResult, which calls
					// connectDevice only on a grant.
					int checkExternalPermission = getContext()
							.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
					if (checkExternalPermission != PackageManager.PERMISSION_GRANTED) {
						requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, 1);
					} else {
						connectDevice();
					}
				} else {
					connectDevice();
				}
			}
		} else {
			MySlf4jLog.warn(LOG, "不存在此按钮 id=" + v.getId());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// An empty result array counts as a denial, as does any non-granted first entry.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				connectDevice();
			} else {
				Toast.makeText(getActivity(), "对不起，您没有权限读取", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Any exception from cancelling is ignored, so the listener swap and the unregister below
		// still run.
		try {
			bluetoothAdapter.cancelDiscovery();
		} catch (Exception e) {

		}

		// Only the listener is replaced here; the Bluetooth link itself is not stopped.
		if (driverInfo != null && driverInfo.driver != null) {
			UMSSwipeDelegateAdaptor onPayActionListener = new UMSSwipeDelegateAdaptor();
			driverInfo.driver.setUMSSwipeDelegate(onPayActionListener);
		}

		// Pairs with the registration made in onCreateView.
		activity.unregisterReceiver(receiver);
	}

	/**
	 * 连接设备。
	 */
	private void connectDevice() {

		MySlf4jLog.debug(LOG, "##设备连接页面->获取时间戳:开始");
		final long startTime = System.currentTimeMillis();
		// A device must be selected; without one only a hint is shown and no request is sent.
		final BluetoothDeviceItem selected = deviceAdapter.getSelectedItem();
		if (selected == null) {
			showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_please_select_a_device), getPageName());
			return;
		}

		// The previous driverInfo, which is null before any attempt, is passed to resetDriver
		// before a new one is built in onSuccess.
		MposUtils.resetDriver(driverInfo);

		final GetServerTimeAction.GetServerTimeRequest request = new GetServerTimeAction.GetServerTimeRequest();

		pluginType = arguments.getString("PLUGIN_TYPE");
		// The server time is fetched first because it becomes the authentication challenge. The
		// rest of the connection chain runs only in onSuccess; errors and timeouts just log
		// elapsed time and defer to the base callback.
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, GetServerTimeAction.GetServerTimeResponse.class, true,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->获取时间戳:成功。" + MposUtils.elapsedText(startTime));
						GetServerTimeAction.GetServerTimeResponse serverTimeResponse = (GetServerTimeAction.GetServerTimeResponse) response;
						// Four zeros are appended to the returned time text; a reply of "X" gives
						// "X0000". This one value is both the challenge passed to
						// authenticateDevice and the randNum sent by bindDevice, so the device and
						// the server see the same text.
						final String serverTime = serverTimeResponse.ServerTime + "0000";
						// Discovery is stopped before the driver starts its own connection.
						bluetoothAdapter.cancelDiscovery();
						searchingLayout.setVisibility(View.GONE);

						// 客户端校验设备密钥，认证设备
						showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_machineConnecting), false, getPageName());
						// A fresh DriverInfo with the fixed driverId 5 and the selected device's
						// name and address. The factory builds the driver from that id.
						driverInfo = new DriverInfo();
						driverInfo.driverId = 5;
						driverInfo.driverName = selected.name;
						driverInfo.driverIdentifier = selected.address;
						driverInfo.driver = UmsSwipeDriverFactory.newDriverInstance(driverInfo.driverId,
								MyApplication.getAppContext());

						// The callbacks form a chain. onDeviceConnected requests device info and
						// registers driverInfo as the current driver. onReturnDeviceInfo stores
						// the capability flags and starts authentication. The authentication
						// result leads to bindDevice, and the two update callbacks loop until both
						// key lists are written.
						UMSSwipeDelegateAdaptor onPayActionListener = new UMSSwipeDelegateAdaptor() {
							@Override
							public void onDeviceConnected() {
								driverInfo.driver.getDeviceInfo();
								MposLogger.debug("curDriverInfo.driver=" + driverInfo.driver);
								SwipeDriverHolder.setCurrentDriver(driverInfo);
							}

							@Override
							public void onDeviceDisconnected() {
								DialogUtil.dismissLoading();
								showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_connectedSwipeMachineFail),
										getPageName());
							}

							@Override
							public void onReturnDeviceInfo(Hashtable<String, String> deviceInfoData) {
								// Boolean.valueOf yields true only for "true" in any letter case,
								// so a missing key gives null and then false.
								driverInfo.driverSupportPrinter = Boolean
										.valueOf(deviceInfoData.get("isSupportedPrinter"));
								driverInfo.isSupportedRFID = Boolean
										.valueOf(deviceInfoData.get("isSupportedRFID"));
								driverInfo.driver.authenticateDevice(serverTime);
							}

							@Override
							public void onReturnAuthenticateDeviceResult(String authNum, String deviceSn) {
								// Set before binding so that the failure paths in
								// removeBoundDevice can find this device's session entry.
								deviceId = deviceSn;
								onAuthenticated(selected, serverTime, authNum, deviceSn);
							}

							@Override
							public void onReturnUpdateAIDResult(boolean flag) {
								// AID phase, where updateIndex counts keys already sent. With two
								// AIDs, a successful REMOVE_ALL at index 0 sends ADD of key 0 and
								// moves the index to 1. The next success sends key 1 and moves it
								// to 2, which equals the size. RID REMOVE_ALL is then sent, and
								// both counters are reset for the RID phase.
								if (flag) {
									if (updateIndex == aidKeys.size()) {
										driverInfo.driver.updateRID(UMSSwipeBasic.Operation.REMOVE_ALL, "");
										updateIndex = 0;
										retryCount = 0;
									} else {
										driverInfo.driver.updateAID(UMSSwipeBasic.Operation.ADD,
												aidKeys.get(updateIndex).value);
										updateIndex++;
									}
								} else {
									// Index 0 means the last command was REMOVE_ALL, and that
									// command is retried up to 3 times. A failed ADD, or a fourth
									// failure, ends the update: the loading dialog closes, a toast
									// shows, and the device is removed and disconnected.
									if (updateIndex == 0 && retryCount < 3) {
										driverInfo.driver.updateAID(UMSSwipeBasic.Operation.REMOVE_ALL, "");
										retryCount++;
									} else {
										DialogUtil.dismissLoading();
										DialogUtil.showToastRes(activity, R.string.umsmpospi_device_manager_update_fail);
										removeBoundDevice();
									}
								}
							}

							@Override
							public void onReturnUpdateRIDResult(boolean flag) {
								// RID phase, counted the same way. With one RID, a successful
								// REMOVE_ALL sends key 0 and moves the index to 1. The next
								// success finds the index equal to the size and reports the update
								// to the server.
								if (flag) {
									if (updateIndex == ridKeys.size()) {
										sendUpdateRidAid();
										updateIndex = 0;
									} else {
										driverInfo.driver.updateRID(UMSSwipeBasic.Operation.ADD,
												ridKeys.get(updateIndex).value);
										updateIndex++;
									}
								} else {
									// Same retry rule as the AID phase. retryCount was reset when
									// the AID phase ended, or in bindDevice when there were no
									// AIDs, so each phase gets its own 3 retries.
									if (updateIndex == 0 && retryCount < 3) {
										driverInfo.driver.updateRID(UMSSwipeBasic.Operation.REMOVE_ALL, "");
										retryCount++;
									} else {
										DialogUtil.dismissLoading();
										DialogUtil.showToastRes(activity, R.string.umsmpospi_device_manager_update_fail);
										removeBoundDevice();
									}
								}
							}

							// This callback and the error, text and low-battery callbacks below
							// close the loading dialog and show a hint; none of them retries the
							// connection.
							@Override
							public void onNoDeviceDetected() {
								DialogUtil.dismissLoading();
								showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_machineNotFound), getPageName());
							}

							@Override
							public void onError(UMSSwipeBasic.ErrorCode code, String msg) {
								MySlf4jLog.warn(LOG, "设备绑定页面msg=" + msg);
								DialogUtil.dismissLoading();
								// Only the first line of the driver's message is shown to the
								// user.
								showHintFromPage(MyApplication.trimToFirstLine(msg), getPageName());
							}

							@Override
							public void onDisplayText(String text) {
								DialogUtil.dismissLoading();
								showHintFromPage(text, getPageName());
							}

							@Override
							public void onBatteryLow(UMSSwipeBasic.BatteryStatus batteryStatus) {
								DialogUtil.dismissLoading();
								if (batteryStatus == null) {
									MySlf4jLog.debug(LOG, "DeviceSetting batteryStatus=" + batteryStatus);
									batteryStatus = UMSSwipeBasic.BatteryStatus.LOW;
								}
								showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_lessPower), getPageName());
							}
						};
						// The delegate is set before startBluetooth so the connection callbacks
						// reach it.
						driverInfo.driver.setUMSSwipeDelegate(onPayActionListener);
						driverInfo.driver.startBluetooth(driverInfo.driverName, driverInfo.driverIdentifier);
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->获取时间戳:失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg
								+ MposUtils.elapsedText(startTime));
						super.onError(context, errorCode, errorMsg, response);
					}

					@Override
					public void onTimeout(Context context) {
						MySlf4jLog.debug(LOG, "##设备连接页面->获取时间戳:超时。" + MposUtils.elapsedText(startTime));
						super.onTimeout(context);
					}
				});
	}

	/**
	 * 从已绑定列表中移除当前设备并断开连接。
	 */
	private void removeBoundDevice() {
		// Scans the session list for the stored deviceId; the last match is the one removed, and
		// the list is written back. A null list skips straight to stopping the driver. driverInfo
		// is dereferenced, and every caller runs after onSuccess in connectDevice has built it.
		List<DeviceInfo> list = SessionManager.getDeviceList();
		if (list != null) {
			DeviceInfo removeDevice = new DeviceInfo();
			for (DeviceInfo device : list) {
				if (deviceId.equals(device.deviceId)) {
					removeDevice = device;
				}
			}
			list.remove(removeDevice);
			SessionManager.setDeviceList(list);
		}
		// The listener is detached first so stopping does not report back into the update
		// callbacks above.
		UMSSwipeDelegateAdaptor onPayActionListener = new UMSSwipeDelegateAdaptor();
		driverInfo.driver.setUMSSwipeDelegate(onPayActionListener);
		driverInfo.driver.stopBluetooth();
	}

	private void sendUpdateRidAid() {
		// Reports the written keys under the device id with isUpdated "1". Success, error and
		// timeout all end in showBindSuccess, so a failed report never undoes the binding.
		MposLogger.debug("updateRidOrAidResult----->上送升级结果！");
		DialogUtil.dismissLoading();
		MySlf4jLog.debug(LOG, "##设备连接页面->更新RID，AID：开始。");
		final long startTime = System.currentTimeMillis();
		final UpdateDeviceRidOrAidAction.Request request = new UpdateDeviceRidOrAidAction.Request();
		request.boxId = deviceId;
		request.isUpdated = "1";
		request.keyList = keyList;
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ThirdPartyBindDeviceAction.Response.class, true,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->更新RID，AID：成功。" + MposUtils.elapsedText(startTime));
						showBindSuccess();
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->更新RID，AID：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg
								+ MposUtils.elapsedText(startTime));
						super.onError(context, errorCode, errorMsg, response);
						showBindSuccess();
					}

					@Override
					public void onTimeout(Context context) {
						MySlf4jLog.debug(LOG, "##设备连接页面->更新RID，AID：超时" + MposUtils.elapsedText(startTime));
						super.onTimeout(context);
						showBindSuccess();
					}
				});
	}

	private void removeCardKey(CardPublicKeyDetail key) {
		// Starts a phase by clearing its whole table: type "1" clears the RID table and any other
		// type clears the AID table. No other field of the key is used.
		if ("1".equals(key.type)) {
			driverInfo.driver.updateRID(UMSSwipeBasic.Operation.REMOVE_ALL, "");
		} else {
			driverInfo.driver.updateAID(UMSSwipeBasic.Operation.REMOVE_ALL, "");
		}
	}

	private void bindDevice(final String deviceId, final String randNum, String authNum) {
		// 向业务服务器提交设备认证，验证设备合法性
		DialogUtil.dismissLoading();
		// The activation dialog replaces the connecting dialog shown in connectDevice.
		showLoadingFromPage(MyApplication.getAppString(R.string.umsmpospi_pos_activing), false, getPageName());

		MySlf4jLog.debug(LOG, "##设备连接页面->设备认证：开始。");
		final long startTime = System.currentTimeMillis();
		// Sends the device serial, the padded server time and the device's authNum to the server
		// to verify the device.
		final ThirdPartyBindDeviceAction.Request request = new ThirdPartyBindDeviceAction.Request();
		request.deviceId = deviceId;
		request.randNum = randNum;
		request.authNum = authNum;
		requestServerFromPage(request, NetManager.TIMEOUT.NORMAL, ThirdPartyBindDeviceAction.Response.class, false,
				new AbstractResponseCallback() {
					@Override
					public void onSuccess(Context context, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->设备认证：成功。" + MposUtils.elapsedText(startTime));

						ThirdPartyBindDeviceAction.Response respData = (ThirdPartyBindDeviceAction.Response) response;

						// The device is saved to the session list and the driver to settings
						// before any key handling.
						applyOrientation(deviceId);
						MposLogger.debug("respData.keyList.size()=" + respData.keyList.size());
						// respData.keyList非空时，清空并更新设备中的安全密钥内容
						if (DeviceUtils.isUposInstalled(MyApplication.getAppContext(), true)) {
							showBindSuccess();
						} else {
							if (respData.keyList.size() > 0) {
								DialogUtil.showLoadingRes(context, R.string.umsmpospi_device_manager_update_ridaid_hint, false);
								keyList = respData.keyList;
								updateIndex = 0;
								retryCount = 0;
								ridKeys.clear();
								aidKeys.clear();
								for (CardPublicKeyDetail key : respData.keyList) {
									if ("1".equals(key.type)) {
										ridKeys.add(key);
									} else {
										aidKeys.add(key);
									}
								}

								if (aidKeys.size() > 0) {
									removeCardKey(aidKeys.get(0));
								} else {
									removeCardKey(ridKeys.get(0));
								}
							} else {
								showBindSuccess();
							}
						}
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						MySlf4jLog.debug(LOG, "##设备连接页面->设备认证：失败。 errorCode=" + errorCode + " errorMsg=" + errorMsg
								+ MposUtils.elapsedText(startTime));
						DialogUtil.dismissLoading();
						super.onError(context, errorCode, errorMsg, response);

						// A failed bind is undone locally: the session entry is removed and
						// Bluetooth is stopped.
						removeBoundDevice();

						// Only deviceConnect callers receive the failure as a result bundle,
						// carrying the server's own code and message under REMOTE. Other types
						// show the message and stay on this page.
						if ("deviceConnect".equals(pluginType)) {
							Bundle data = new Bundle();
							data.putString("resultStatus", "fail");
							data.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_device_bind_fail));
							data.putString("deviceId", deviceId);

							responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
							umsResponse = BundleStatusHelper.buildResponseJson(
									Const.Transaction.UMS_DEVICE_CONNECT, responseParam, null,
									Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(), errorCode,
									errorMsg);
							data.putString("ums_response", umsResponse);

							DialogUtil.dismissLoading();
							disconnectDriver();
							returnPayResult(data);
						} else {
							showHintFromPage(errorMsg, getPageName());
						}
					}

					@Override
					public void onTimeout(Context context) {
						MySlf4jLog.debug(LOG, "##设备连接页面->设备认证：超时。" + MposUtils.elapsedText(startTime));
						DialogUtil.dismissLoading();
						super.onTimeout(context);

						removeBoundDevice();

						// Same as the error path, but the bundle is marked APP and carries
						// network-error codes with the timeout text.
						if ("deviceConnect".equals(pluginType)) {
							Bundle data = new Bundle();
							data.putString("resultStatus", "fail");
							data.putString("resultInfo",
									MyApplication.getAppString(R.string.umsmpospi_device_bind_timeout));
							data.putString("deviceId", deviceId);

							responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
							umsResponse = BundleStatusHelper.buildResponseJson(
									Const.Transaction.UMS_DEVICE_CONNECT, responseParam, null,
									Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg(),
									Const.SUB.FAIL_NETWORK_N.getCode(),
									MyApplication.getAppString(R.string.umsmpospi_device_bind_timeout));
							data.putString("ums_response", umsResponse);

							disconnectDriver();
							returnPayResult(data);
						} else {
							showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_device_bind_timeout), getPageName());
						}

					}
				});
	}

	private void showBindSuccess() {
		// Set before the 3000 ms delay so back presses are already blocked while the success hint
		// is pending.
		bindDone = true;
		// 设备绑定成功
		handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showHintFromPage(MyApplication.getAppString(R.string.umsmpospi_pos_banding), getPageName());

						Bundle data = new Bundle();
						data.putString("resultStatus", "success");
						data.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_device_bind_success));

						data.putString("deviceId", deviceId);
						// Written on the shared responseParam, and transactionInfo from the
						// arguments must be non-null here, since its transactionType picks the
						// transaction code.
						responseParam.data.deviceId = deviceId;
						responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
						data.putString("ums_response", BundleStatusHelper.buildResponseJson(
								Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null,
								Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));

						DialogUtil.dismissLoading();
						navigateAfterConnect(data);
					}
				}, 3000);
	}

	private boolean handleBackPress() {

		// Returns true when handled. Every recognised pluginType resets the driver and either
		// returns a cancel result or opens a page with DEVICE_CONNECT_STATUS false. Any other type
		// returns false, leaving the back press to the caller.
		if (bindDone) { // 设备绑定成功，屏蔽返回动作
			return true;
		}

		Bundle data = new Bundle();
		if ("plugin".equals(pluginType)) {
			transactionInfo.resultDesc = MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans);
			MposUtils.resetDriver(driverInfo);

			// A local ResponseParam shadows the field, so cancel results do not carry values set
			// on the shared one.
			ResponseParam responseParam = new ResponseParam();
			responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
			umsResponse = BundleStatusHelper.buildResponseJson(
					Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null,
					Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
					Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));
			data.putString("ums_response", umsResponse);

			Bundle response = BundleStatusHelper.fillPayResponse(data, transactionInfo);
			returnPayResult(response);
			return true;
		} else if ("printTicket".equals(pluginType) || "deviceConnect".equals(pluginType)
				|| "getDeviceId".equals(pluginType)) {
			data.putString("resultStatus", "cancel");
			data.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_cancel));

			ResponseParam responseParam = new ResponseParam();
			responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
			umsResponse = BundleStatusHelper.buildResponseJson(
					Const.Transaction.parseTransaction(transactionInfo.transactionType), responseParam, null,
					Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg(),
					Const.SUB.CANCEL_BACK.getCode(), MyApplication.getAppString(R.string.umsmpospi_user_cancel_trans));
			data.putString("ums_response", umsResponse);

			MposUtils.resetDriver(driverInfo);
			returnPayResult(data);
			return true;
		} else if ("printSign".equals(pluginType)) {
			MposUtils.resetDriver(driverInfo);
			arguments.putString("PAGE_TAG", "DeviceSettingFragment");
			arguments.putBoolean("DEVICE_CONNECT_STATUS", false);
			openPage("page_electric_sign_msg", arguments, PageSwitcherConst.AnimType.NONE);
			return true;
		} else if ("transactInfo".equals(pluginType)) {
			MposUtils.resetDriver(driverInfo);
			arguments.putString("PAGE_TAG", "DeviceSettingFragment");
			arguments.putBoolean("DEVICE_CONNECT_STATUS", false);
			openPage("page_query_print_info", arguments, PageSwitcherConst.AnimType.NONE);
			return true;
		}

		return false;
	}

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		// Only the back key is intercepted; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return handleBackPress();
		} else {
			return super.handleKeyEvent(keyCode, event);
		}
	}

	@Override
	public boolean handleBackPressed() {
		return handleBackPress();
	}

	private void navigateAfterConnect(Bundle data) {
		// Routes by pluginType after resetting the driver. printSign and transactInfo mirror the
		// back path but pass DEVICE_CONNECT_STATUS true. getDeviceId and any unrecognised type
		// return the success bundle to the caller.
		MposUtils.resetDriver(driverInfo);

		if ("plugin".equals(pluginType)) {
			if (MposUtils.hasText(titleText)) {
				setHeadTitle(titleText);
			}
			openPage("page_swipe_card", arguments, PageSwitcherConst.AnimType.NONE);
		} else if ("printSign".equals(pluginType)) {
			arguments.putString("PAGE_TAG", "DeviceSettingFragment");
			arguments.putBoolean("DEVICE_CONNECT_STATUS", true);
			openPage("page_electric_sign_msg", arguments, PageSwitcherConst.AnimType.NONE);
		} else if ("transactInfo".equals(pluginType)) {
			arguments.putString("PAGE_TAG", "DeviceSettingFragment");
			arguments.putBoolean("DEVICE_CONNECT_STATUS", true);
			openPage("page_query_print_info", arguments, PageSwitcherConst.AnimType.NONE);
		} else if ("printTicket".equals(pluginType)) {
			openPage("page_print_bill", arguments, PageSwitcherConst.AnimType.NONE);
		} else if ("getDeviceId".equals(pluginType)) {
			returnPayResult(data);
		} else {
			returnPayResult(data);
		}
	}

	private void onAuthenticated(final BluetoothDeviceItem selected, String randNum, String authNum,
			String deviceSn) {
		// Stores the serial in settings before binding. randNum here is the padded server time
		// from connectDevice.
		AppSettings.setDeviceId(deviceSn);
		bindDevice(deviceSn, randNum, authNum);
	}

	private void applyOrientation(String deviceId) {
		// 保存设备到全局列表
		DeviceInfo device = new DeviceInfo();
		device.deviceId = deviceId;
		device.bindDate = MposUtils.currentTimestamp();
		device.state = "1";

		List<DeviceInfo> deviceList = SessionManager.getDeviceList();
		if (deviceList == null)
			deviceList = new ArrayList<DeviceInfo>();
		deviceList.add(device);
		SessionManager.setDeviceList(deviceList);

		// 保存驱动到设置中
		AppSettings.saveDriverInfo(driverInfo.driverId, driverInfo.driverName, driverInfo.driverIdentifier,
				String.valueOf(driverInfo.driverSupportPrinter), String.valueOf(driverInfo.isSupportedRFID));

	}
}
