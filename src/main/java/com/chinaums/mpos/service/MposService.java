/*
 * Exposes the payment plugin to other apps as a bound Android service whose AIDL stub turns each
 * merchant call into a request bundle tagged with a functionType and then into a UmsMposActivity
 * launch, an immediate reply, or a background order query. DeviceStateMachine is the shared busy
 * flag: a request marks it working before any UI starts, and returnResult (or onBind) resets it,
 * so only one foreground operation runs at a time. Every caller gets its answer through its
 * ResultListener, or through the listener stored in MyApplication. onCreate runs initSettings
 * once, which fixes global AppConfig values and starts the modules that onDestroy later releases
 * in the same order.
 */
package com.chinaums.mpos.service;

import org.apache.commons.lang3.StringUtils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.CrashHandler;
import com.chinaums.mpos.SessionKeys;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.SwipeDriverHolder;
import com.chinaums.mpos.ResultListener;
import com.chinaums.mpos.UmsMposService;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.PageManager;
import com.chinaums.mpos.PageConfig;
import com.chinaums.mpos.TradeRequestChecker;
import com.chinaums.mpos.AppComponent;
import com.chinaums.mpos.R;
import com.chinaums.mpos.ResponseCallback;
import com.chinaums.mpos.BundleStatusHelper;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.AppSettings;
import com.chinaums.mpos.LocationTracker;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.ConfigManager;
import com.chinaums.mpos.DeviceStateMachine;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.TransactionDetailResultInfo;
import com.chinaums.mpos.model.param.ResponseParam;
import com.chinaums.mpos.net.action.ThirdPartyGetOrderInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.chinaums.umsswipe.drivers.UmsSwipeDriverFactory;
import com.wms.guanzi.EngineGuanzi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileDescriptor;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service lifecycle and binder stub share static AppConfig, MyApplication and DeviceStateMachine
 * state, so this class is one of several writers of that global state.
 */
public class MposService extends Service {
	protected static final Logger log = LoggerFactory.getLogger(MposService.class);

	/**
	 * AIDL实现
	 */
	private final UmsMposService.UmsMposServiceStub binder;

	private final int initCode = -1;
	private final int idleState = 0;

	/**
	 * Guards initSettings so the module setup runs at most once per instance; releaseModules
	 * clears it again so a later onCreate can redo the setup.
	 */
	private boolean initialized = false;

	/**
	 * Static, so it outlives this instance; initSettings fills it and releaseModules walks the
	 * same array, which makes release run in the same order as init.
	 */
	private static AppComponent[] modules;

	/**
	 * 构造函数
	 */
	public MposService() {
		// Every stub method follows one pattern: reply at once with an error code if
		// DeviceStateMachine is busy, otherwise stamp a functionType on the bundle and pass it to
		// dispatchFunction. The per-method error codes (1002 to 1017) are the same numbers
		// dispatchFunction later stores as functioncode for that operation; pay, for example,
		// rejects with 1012 and is launched with functioncode 1012.
		binder = new UmsMposService.UmsMposServiceStub() {
			@Override
			public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
					throws RemoteException {
				try {
					// Re-reads the DEL_GPS meta-data flag on every incoming transaction and copies
					// it into the global AppConfig.verbose; if the lookup throws (for example
					// because the package has no meta-data), the old value stays and the call
					// still goes through.
					boolean loc = MyApplication.getAppContext().getPackageManager().getApplicationInfo(MposService.this.getPackageName(),
							PackageManager.GET_META_DATA).metaData.getBoolean("com.chinaums.mpos.DEL_GPS", false);
					AppConfig.verbose = loc;
				} catch (Exception e) {
					MySlf4jLog.debug(log, "onTransact loc=" + e.getLocalizedMessage());
				}
				// Passing to super is what actually unmarshals the parcel and calls the matching
				// method below, so the flag above is set before any of them runs.
				return super.onTransact(code, data, reply, flags);
			}

			// Print request; a busy device yields error 1005 at once, otherwise it is dispatched
			// as the print function type and reaches the activity with functioncode 1005.
			@Override
			public void printBill(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了小票打印接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "printBill函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1005, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.device.print.cpuhqbfa");
					dispatchFunction(params, callback);
				}
			}

			// Version check; rejected with 1006 while busy, otherwise launched through
			// dispatchFunction with functioncode 1006.
			@Override
			public void checkVersionUpdate(Bundle params, final ResultListener callback) {
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "checkVersionUpdate函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1006, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.util.current.ver.check.lfgnek01");
					dispatchFunction(params, callback);
				}
			}

			// Device id request; rejected with 1009 while busy, otherwise launched with
			// functioncode 1009.
			@Override
			public void getDeviceId(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了获取设备号接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "getDeviceId函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1009, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.device.get.id.ounr0y6g");
					dispatchFunction(params, callback);
				}
			}

			// Environment check with two paths: a testnetwork key turns it into a network probe,
			// and any other call builds the environment reply directly here without going through
			// dispatchFunction.
			@Override
			@Deprecated
			public void checkCurrentEnv(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了环境检测接口。");

				/* 测试网络 */
				if (params != null && params.containsKey("testnetwork")) {
					// The probe path skips the busy check and never touches DeviceStateMachine, so
					// it can run while a payment is in progress.
					MySlf4jLog.debug(log, "请求数据->##测试网络状态##参数：\n{ " + MposUtils.bundleToString(params) + " }");

					MyApplication.setResultListener(callback);

					// Number of probe rounds; 100 is used only when the key exists but holds no
					// int value.
					final int count = params.getInt("testnetwork", 100);
					// The socket work must run off the binder thread because Android forbids
					// network I/O on the main thread and a long probe would block the caller; the
					// reply only carries the count, not any timing.
					new Thread() {
						@Override
						public void run() {
							super.run();
							Bundle bundle = new Bundle();
							bundle.putString("count", "" + count);

							testNetwork(0, count);
							MyApplication.returnResult(bundle, null);
						}
					}.start();

					return;
				}

				// From here on this is the normal environment check, guarded by the busy flag and
				// answered with error 1015 when busy.
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "checkCurrentEnv函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1015, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					// Marks the device busy before replying; the reply goes through
					// MyApplication.returnResult rather than the local returnResult, so the reset
					// here depends on that method.
					DeviceStateMachine.getInstance().startWorking();
					recordCaller();

					MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼p");
					MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");
					MySlf4jLog.info(log, "接口调用->检测环境参数接口");

					// Stores the listener globally because MyApplication.returnResult delivers to
					// the stored listener instead of taking one as a parameter.
					MyApplication.setResultListener(callback);

					Bundle resultBundle = new Bundle();
					ResponseParam responseParam = new ResponseParam();
					responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();

					// pluginType mirrors AppConfig.debug, which initSettings sets to true only
					// when the DeviceType meta-data is "Pad"; "1" therefore means the landscape
					// pad build and "0" the portrait one.
					if (AppConfig.debug) {
						resultBundle.putString("pluginType", "1");
						responseParam.data.pluginType = "1";
					} else {
						resultBundle.putString("pluginType", "0");
						responseParam.data.pluginType = "0";
					}
					// environment is "1" for either production app id, "2" for the UAT id and "0"
					// for every other id; initSettings always assigns appId before any binder call
					// can arrive.
					if (Const.EnvironmentNames.prodEnv.equals(AppConfig.appId) || Const.EnvironmentNames.ljfdProdEnv.equals(AppConfig.appId)) {
						resultBundle.putString("environment", "1");
						responseParam.data.environment = "1";
					} else if (Const.EnvironmentNames.uatEnv.equals(AppConfig.appId)) {
						resultBundle.putString("environment", "2");
						responseParam.data.environment = "2";
					} else {
						resultBundle.putString("environment", "0");
						responseParam.data.environment = "0";
					}

					resultBundle.putString("version", ConfigManager.getAppVersion());
					responseParam.data.version = ConfigManager.getAppVersion();

					// The same values go both into flat bundle keys and into the ums_response
					// JSON, so callers reading either form get the same environment data.
					resultBundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_UTIL_CURRENT_ENV_CHECK, responseParam, null,
							Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg(), Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));
					MyApplication.returnResult(resultBundle, null);
				}
			}

			// Card number request; unlike most wrappers it creates an empty bundle when params is
			// null, so a caller may send no arguments; busy yields 1016.
			@Override
			public void getCardNum(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了获取卡号接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "getCardNum函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1016, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					// Needed because the next line writes functionType into the bundle.
					if (params == null) {
						params = new Bundle();
					}
					params.putString("functionType", "ums.trade.card.num.get.o5ha1e8n");
					dispatchFunction(params, callback);
				}
			}

			// Online refund; rejected with 1017 while busy, otherwise launched with functioncode
			// 1017.
			@Override
			public void refund(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了联机退货接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "refund函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1017, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.refund.9sgcd6zo");
					dispatchFunction(params, callback);
				}
			}

			// Generic entry point: the caller chooses the operation by setting functionType
			// itself, and the returned int is dispatchFunction's, 0 when the request was accepted
			// or answered, -1 when it was refused.
			@Override
			public int umspay(Bundle params, final ResultListener callback) {
				String apiName = "未知";
				// A missing or malformed bundle only leaves apiName as its placeholder for the log
				// line; the exception is swallowed so dispatchFunction still gets the original
				// bundle.
				try {
					apiName = params.getString("functionType");
					MposUtils.parseRequestBundle(params);
				} catch (Exception e) {
				}
				MySlf4jLog.debug(log, "##服务->商户调用了umspay接口。functionType=" + apiName);
				// No busy check here because dispatchFunction repeats it; but a busy refusal then
				// returns -1 without calling the callback, so umspay callers must look at the
				// return value.
				return dispatchFunction(params, callback);
			}

			// Device binding; refused outright when DeviceUtils reports UPOS installed, so it is
			// offered only where that product is absent; busy yields 1007.
			@Override
			public void setDevice(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了易POS绑定接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "setDevice函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1007, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					// The refusal answers the callback directly and leaves DeviceStateMachine
					// untouched, because nothing has been started yet.
					if (DeviceUtils.isUposInstalled(MposService.this.getApplicationContext(), true)) {
						Bundle temp = new Bundle();
						temp.putString("resultStatus", "fail");
						temp.putString("resultInfo", MposService.this.getResources().getString(R.string.umsmpospi_invalid_api));

						callback.onResult(temp);
					} else {
						params.putString("functionType", "ums.device.connect.iertsl9s");
						dispatchFunction(params, callback);
					}
				}
			}

			// Always refused with the forbidden message; going through returnResult means the
			// state machine is reset afterwards, as the bundle has no isRequestOnBackground flag.
			@Override
			public void cancelPayment(Bundle params, final ResultListener callback) {
				Bundle temp = new Bundle();
				temp.putString("resultStatus", "fail");
				temp.putString("resultInfo", MposService.this.getResources().getString(R.string.umsmpospi_forbidden_api));
				returnResult(temp, callback);
			}

			// Also always refused; the reply sets print, pay and signature status to fail together
			// so callers checking any one of them see the failure.
			@Override
			public void payAndSign(Bundle params, final ResultListener callback) {
				Bundle temp = new Bundle();
				temp.putString("printStatus", "fail");
				temp.putString("payStatus", "fail");
				temp.putString("signatureStatus", "fail");
				temp.putString("resultInfo", MposService.this.getResources().getString(R.string.umsmpospi_forbidden_api));
				returnResult(temp, callback);

			}

			// Voucher reissue; rejected with 1003 while busy, otherwise launched with functioncode
			// 1003.
			@Override
			public void showTransactionInfoAndSign(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了补发签购单接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "showTransactionInfoAndSign函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1003, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.resupply.voucher.57pxfv4r");
					dispatchFunction(params, callback);
				}
			}

			// Order query with two modes chosen by isRequestOnBackground: "1" runs a network query
			// with no UI, anything else opens the activity like the other operations.
			@Override
			public void queryOrderInfo(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了订单查询接口。");
				// The background path is checked before the busy flag, so it is allowed while
				// another operation is working and never marks the device busy itself.
				if (params != null && "1".equals(params.getString("isRequestOnBackground"))) {
					params.putString("functionType", "ums.trade.query.order.x4o1jmkb");
					// Parameter problems are reported through returnResult with code 1002; since
					// that bundle lacks the background flag, the state machine is reset even on
					// this background path.
					if (!checkParams(1002, params, callback)) {
						return;
					}
					queryOrderAsync(params, callback);
					return;
				}
				// Foreground query; busy yields 1002, and dispatchFunction routes the same
				// function type to the activity because the background flag is absent.
				if (DeviceStateMachine.getInstance().isWorking()) {
					MposLogger.error("queryOrderInfo函数调用状态异常");
					MySlf4jLog.info(log, "queryOrderInfo函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1002, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.query.order.x4o1jmkb");
					dispatchFunction(params, callback);
				}
			}

			// Payment cancellation; rejected with 1004 while busy, otherwise launched with
			// functioncode 1004.
			@Override
			public void cancelTransaction(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了交易撤销接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "cancelTransaction函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1004, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.pay.cancel.3swpkouq");
					dispatchFunction(params, callback);
				}
			}

			// Goods return skips dispatchFunction and launches the activity itself with
			// functioncode 1008, doing the busy marking and caller recording inline.
			@Override
			public void returnGoods(Bundle params, final ResultListener callback) {
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "returnGoods函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1008, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					// Marked busy before parameter checking, so a failing checkParams inside
					// launchActivity relies on returnResult to clear the flag.
					DeviceStateMachine.getInstance().startWorking();
					recordCaller();

					MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼g");
					MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

					MyApplication.setResultListener(callback);

					// With a null bundle nothing is launched and no reply is sent, while the state
					// machine stays marked as working.
					if (params != null) {
						params.putInt("functioncode", 1008);
						launchActivity(params, callback);
					}
				}

			}

			// Card payment; rejected with 1012 while busy, otherwise launched with functioncode
			// 1012.
			@Override
			public void pay(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了消费接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "pay函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1012, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.pay.wo8y2lsu");
					dispatchFunction(params, callback);
				}
			}

			// Pre-authorisation; rejected with 1010 while busy, otherwise launched with
			// functioncode 1010.
			@Override
			public void preAuth(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了预授权接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "preAuth函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1010, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.preauth.z1r1inf1");
					dispatchFunction(params, callback);
				}
			}

			// Pre-authorisation completion; rejected with 1011 while busy, otherwise launched with
			// functioncode 1011.
			@Override
			public void preAuthFin(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了预授权完成接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "preAuthFin函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1011, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.preauth.complete.ogkg8cf2");
					dispatchFunction(params, callback);
				}
			}

			// Pre-authorisation cancellation; rejected with 1013 while busy, otherwise launched
			// with functioncode 1013.
			@Override
			public void preAuthCancel(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了预授权撤销接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "preAuthCancel函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1013, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.preauth.cancel.q4nro9ty");
					dispatchFunction(params, callback);
				}
			}

			// Cancellation of a completed pre-authorisation; rejected with 1014 while busy,
			// otherwise launched with functioncode 1014.
			@Override
			public void preAuthFinCancel(Bundle params, final ResultListener callback) {
				MySlf4jLog.debug(log, "##服务->商户调用了预授权完成撤销接口。");
				if (DeviceStateMachine.getInstance().isWorking()) {
					MySlf4jLog.info(log, "preAuthFinCancel函数调用状态异常 ");
					callback.onResult(BundleStatusHelper.setErrorStatus(new Bundle(),
							1014, MposService.this.getResources().getString(R.string.umsmpospi_illegal_request_in_shrot_time)));
				} else {
					params.putString("functionType", "ums.trade.preauth.complete.cancel.z2nhgt43");
					dispatchFunction(params, callback);
				}
			}
		};
	}

	/**
	 * Sets up global state once per instance, then puts the state machine into its starting state
	 * for every creation.
	 */
	@Override
	public void onCreate() {
		// Must come before initSettings, which reads package meta-data and initialises modules
		// through MyApplication.getAppContext().
		MyApplication.setAppContext(this);
		MposLogger.debug("MposService onCreate");
		MySlf4jLog.debug(log, "-->远程服务onCreate");

		super.onCreate();
		// super.onCreate runs first; initialisation is skipped when this instance already did it,
		// so a repeated onCreate does not init modules twice.
		if (!initialized) {
			MySlf4jLog.debug(log, "初始化一系列");
			initSettings();
			initialized = true;
		}

		// Runs after module setup on every create, even when initSettings was skipped.
		DeviceStateMachine.getInstance().init();
	}

	/**
	 * Each bind clears any busy state left from an earlier client, so a new caller is never
	 * blocked by an operation that was never finished.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		MySlf4jLog.debug(log, "##服务->onBind");
		MposLogger.debug("MposService onBind is null = " + (binder == null));

		// Reset before returning the binder, so the first call from the new client sees an idle
		// device.
		DeviceStateMachine.getInstance().reset();
		MyApplication.setPluginRunning(true);
		return binder;
	}

	/**
	 * Lets the state machine react to the client leaving; returning super's value keeps the
	 * default rebind behaviour.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		MySlf4jLog.debug(log, "##服务->onUnbind");
		MposLogger.debug("MposService onUnbind");

		DeviceStateMachine.getInstance().unbind();
		return super.onUnbind(intent);
	}

	/**
	 * Releases the modules started in initSettings before the service itself goes away.
	 */
	@Override
	public void onDestroy() {
		MySlf4jLog.debug(log, "##服务->onDestroy");
		MposLogger.debug("MposService onDestroy");
		releaseModules();
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		MySlf4jLog.debug(log, "##服务->onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		MySlf4jLog.debug(log, "##服务->onConfigurationChanged newConfig=" + newConfig.orientation);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {
		MySlf4jLog.debug(log, "##服务->onLowMemory");
		super.onLowMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		MySlf4jLog.debug(log, "##服务->onTrimMemory level=" + level
				+ " levelStr=" + MyApplication.trimLevelName(level));
		super.onTrimMemory(level);
	}

	@Override
	public void onRebind(Intent intent) {
		MySlf4jLog.debug(log, "##服务->onRebind");
		super.onRebind(intent);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {
		MySlf4jLog.debug(log, "##服务->onTaskRemoved");
		super.onTaskRemoved(rootIntent);
	}

	@Override
	protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		MySlf4jLog.debug(log, "##服务->dump");
		super.dump(fd, writer, args);
	}

	/**
	 * Shared last step for foreground operations: validate the bundle for its functioncode, then
	 * hand it to UmsMposActivity, which produces the result later through the stored listener.
	 */
	private void launchActivity(Bundle params, final ResultListener callback) {
		// Falls back to 1000 when no code was stamped; callers here always set one first.
		int curFunctionCode = params.getInt("functioncode", 1000);
		if (!checkParams(curFunctionCode, params, callback)) {
			return;
		}
		// Stored globally because the activity, not this service, delivers the final result.
		MyApplication.setResultListener(callback);

		Intent intent = new Intent(MposService.this, UmsMposActivity.class);
		intent.putExtra("extra_args", params);
		// Required since a Service is not an Activity context; starting an activity from it
		// without FLAG_ACTIVITY_NEW_TASK throws.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
	}


	/**
	 * Measures round trips to the front-end host on port 9128: each round opens a socket, writes
	 * one int, reads one int back and logs the elapsed milliseconds, then recurses with i + 1.
	 */
	private int testNetwork(int i, int count) {
		long ss = System.currentTimeMillis();
		try {
			Socket socket;
			// Production uses a fixed host; every other environment reads the host from the
			// front.host configuration value.
			if (Const.EnvironmentNames.prodEnv.equals(AppConfig.appId)) {
				socket = new Socket("gateway.example", 9128);
			} else {
				socket = new Socket(ConfigManager.getConfigValue("front.host"), 9128);
			}

			OutputStream os = socket.getOutputStream();
			DataOutputStream dos = new DataOutputStream(os);

			// The timer restarts after the connection is made, so the logged duration covers only
			// the write and the read, not the connect.
			ss = System.currentTimeMillis();
			dos.writeInt(0);
			dos.flush();

			DataInputStream dis = new DataInputStream(socket.getInputStream());
			int r = dis.readInt();

			// For a round that succeeds this is the pure exchange time; a thrown exception is
			// logged with the time since the last timer start instead.
			long tt = (System.currentTimeMillis() - ss);

			MySlf4jLog.debug(log, "-->测试网络状态： Thread."
					+ Thread.currentThread().getId() + "," + (i + 1)
					+ "/" + count + " Return: " + r + " duration: " + tt);

			dos.close();
			dis.close();
			socket.close();

		} catch (Exception e) {
			// Any failure (connect, write or read) is only logged, so one bad round does not stop
			// the remaining rounds.
			long tt = (System.currentTimeMillis() - ss);
			MySlf4jLog.debug(log, "-->测试网络状态： Thread."
					+ Thread.currentThread().getId() + "," + (i + 1)
					+ "/" + count + " Return: " + e.getLocalizedMessage() + " duration: " + tt);
		}

		// Recursion continues while i < count, so rounds run for i = 0 through count: with count
		// 100 that is 101 connections and a call stack 101 frames deep.
		if (i < count) {
			i++;
			testNetwork(i, count);
		} else {
			MySlf4jLog.debug(log, "-->测试网络状态：测试全部结束。");
		}
		return i;
	}

	/**
	 * Logs which app made the current binder call and starts a new sequence value for
	 * UmsMposActivity.
	 */
	private void recordCaller() {
		// Only meaningful while a binder call is being handled; outside one, getCallingUid returns
		// this process's own uid.
		String callingAPP = getPackageManager().getNameForUid(Binder.getCallingUid());
		// The current time in milliseconds, as a string, becomes the shared sequence id for the
		// operation about to start.
		UmsMposActivity.seq = "" + System.currentTimeMillis();
		MySlf4jLog.debug(log, "callingAPP=" + callingAPP);
	}

	/**
	 * 后台查询订单信息
	 * @param params
	 * @param callback
	 */
	private void queryOrderAsync(Bundle params, final ResultListener callback) {
		// Queries one order over the network without the activity and without touching
		// DeviceStateMachine; each of the three outcomes builds its own bundle and calls the
		// listener directly.
		MySlf4jLog.info(log, "接口调用->订单信息接口。后台查询");

		// Either id pair may be null; the request carries whatever the caller supplied, and
		// checkParams has already vetted the bundle.
		ThirdPartyGetOrderInfoAction.Request request = new ThirdPartyGetOrderInfoAction.Request();

		request.orderId = params.getString("orderId");
		request.merOrderId = params.getString("merOrderId");

		request.billsMID = params.getString("billsMID");
		request.billsTID = params.getString("billsTID");

		// An empty string is sent deliberately for noDetailInfo rather than leaving it null.
		request.noDetailInfo = "";

		// Captured before sending so all three callbacks can log the total elapsed time.
		final long startTime = System.currentTimeMillis();

		// Reply handling is asynchronous; this method returns as soon as the request is queued,
		// and the binder call ends before the listener is called.
		NetManager.send(MposService.this, request, NetManager.TIMEOUT.NORMAL, ThirdPartyGetOrderInfoAction.Response.class, true, true, new ResponseCallback() {
			@Override
			public void onSuccess(Context context, BaseResponse baseResponse) {
				MySlf4jLog.debug(log, "插件远程服务类->后台查询订单信息：成功。" + MposUtils.elapsedText(startTime));

				// The response type matches the class passed to NetManager.send, which is why the
				// cast holds.
				ThirdPartyGetOrderInfoAction.Response response = (ThirdPartyGetOrderInfoAction.Response) baseResponse;
				Bundle temp = new Bundle();
				temp.putString("resultStatus", "success");
				temp.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_result_for_success));

				// Flattens the key/value result set so missing top-level fields can be filled from
				// it; a repeated key keeps its last value.
				Map<String, String> detailResults = new HashMap<String, String>();
				for (TransactionDetailResultInfo resultInfo : response.resultSet) {
					detailResults.put(resultInfo.key, resultInfo.value);
				}

				// Pattern used for several fields: prefer the top-level response field, and fall
				// back to the result-set entry only when MposUtils.hasText says it is empty; with
				// payState absent and a result-set payState of "0", "0" is returned.
				String payState = response.payState;
				if (!MposUtils.hasText(payState)) {
					payState = detailResults.get("payState");
				}
				temp.putString("payState", payState);
				temp.putString("printState", detailResults.get("signState"));
				temp.putString("operator", response.Operator);

				String authNo = response.authNo;
				if (!MposUtils.hasText(authNo)) {
					authNo = detailResults.get("authNo");
				}
				temp.putString("authNo", authNo);

				temp.putString("acqNo", response.acqNo);
				temp.putString("issNo", response.issNo);

				String merOrderId = response.merOrderId;
				if (!MposUtils.hasText(merOrderId)) {
					merOrderId = detailResults.get("merOrderId");
				}
				temp.putString("merOrderId", merOrderId);

				String saleType = response.saleType;
				if (!MposUtils.hasText(saleType)) {
					saleType = detailResults.get("operType");
				}
				temp.putString("saleType", saleType);

				String orderId = response.orderId;
				if (!MposUtils.hasText(orderId)) {
					orderId = detailResults.get("orderId");
				}
				temp.putString("orderId", orderId);

				String bankCardId = response.bankCardId;
				if (!MposUtils.hasText(bankCardId)) {
					bankCardId = detailResults.get("bankCardId");
				}
				// Only the masked card number is returned under pAccount; the unmasked number
				// appears only when the server supplies fullPAccount below.
				temp.putString("pAccount", MposUtils.maskPan(bankCardId));

				temp.putString("processCode", response.processCode);
				temp.putString("Amount", detailResults.get("amount"));

				temp.putString("voucherNo", detailResults.get("posSeqId"));
				temp.putString("voucherDate", response.voucherDate);
				temp.putString("voucherTime", response.voucherTime);
				temp.putString("liqDate", response.liqDate);
				temp.putString("serviceCode", response.serviceCode);
				temp.putString("refId", detailResults.get("refId"));
				temp.putString("refersystemid", response.refersystemid);

				temp.putString("respCode", response.respCode);
				temp.putString("respInfo", response.orderErrInfo);

				temp.putString("termId", detailResults.get("termId"));
				temp.putString("cardOrgCode", response.cardOrgCode);
				temp.putString("merchantId", detailResults.get("merchantId"));
				temp.putString("batchNo", response.batchNo);

				temp.putString("billsMID", detailResults.get("billsMID"));
				temp.putString("billsMercName", response.billsMercName);
				temp.putString("billsTID", detailResults.get("billsTID"));

				String txnType = response.txnType;
				if (!MposUtils.hasText(txnType)) {
					txnType = detailResults.get("txnType");
				}
				temp.putString("txnType", txnType);

				temp.putString("batchNo", response.batchNo);
				String billsMercName = response.billsMercName;
				if (!MposUtils.hasText(billsMercName)) {
					billsMercName = detailResults.get("merchantName");
				}
				// The branch name key takes billsMercName, falling back to the merchantName entry
				// of the result set.
				temp.putString("billsMercBranchName", billsMercName);

				temp.putString("dealDate", detailResults.get("platTime"));
				temp.putString("orgId", detailResults.get("originId"));

				temp.putString("currencyCode", response.currencyCode);
				temp.putString("respCode", response.respCode);

				String memo = response.memo;
				if (!MposUtils.hasText(memo)) {
					memo = detailResults.get("memo");
				}
				temp.putString("memo", memo);

				temp.putString("cardType", response.cardType);
				temp.putString("issBankName", response.issBankName);
				temp.putString("deviceId", response.deviceId);

				temp.putString("balance", detailResults.get("balance"));

				temp.putString("cancelBalance", detailResults.get("cancelBalance"));
				temp.putString("discount", detailResults.get("discount"));
				temp.putString("totalMoney", detailResults.get("totalMoney"));

				// Added only when non-empty, so callers must expect the key to be absent.
				if (MposUtils.hasText(response.fullPAccount)) {
					temp.putString("fullPAccount", response.fullPAccount);
				}

				ResponseParam responseParam = new ResponseParam();
				// Set before building the JSON so the serialised response includes the merchant
				// name from the result set.
				response.merchantName = detailResults.get("merchantName");

				responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
				temp.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_ORDER, responseParam, response, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg()
						, Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));

				MySlf4jLog.info(log, "结果返回->开始尝试返回。");
				// A listener that throws is logged and ignored, so the network callback thread
				// never sees the exception.
				if (callback != null) {
					try {
						callback.onResult(temp);
						MySlf4jLog.info(log, "结果返回->已返回：\n" + MposUtils.bundleToString(temp));
					} catch (Exception e) {
						MySlf4jLog.info(log, "结果返回->回调错误。");
						MySlf4jLog.error(log, e);
					}
				}
			}

			// Timeout reply: status "timeout", main code NETWORK_ERROR and the localised timeout
			// text as both resultInfo and sub message.
			@Override
			public void onTimeout(Context context) {
				MySlf4jLog.debug(log, "插件远程服务类->后台查询订单信息：超时。" + MposUtils.elapsedText(startTime));
				Bundle temp = new Bundle();
				temp.putString("resultStatus", "timeout");
				temp.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_connect_timeout));

				ResponseParam responseParam = new ResponseParam();
				responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
				temp.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_ORDER, responseParam, null, Const.MAIN.NETWORK_ERROR.getCode(), Const.MAIN.NETWORK_ERROR.getMsg()
						, Const.SUB.FAIL_NETWORK_N.getCode(), MposService.this.getResources().getString(R.string.umsmpospi_connect_timeout)));

				MySlf4jLog.info(log, "结果返回->开始尝试返回。");
				if (callback != null) {
					try {
						callback.onResult(temp);
						MySlf4jLog.info(log, "结果返回->已返回：\n" + MposUtils.bundleToString(temp));
					} catch (Exception e) {
						MySlf4jLog.info(log, "结果返回->回调错误。");
						MySlf4jLog.error(log, e);
					}
				}
			}

			// Server or transport error: errorCode and errorMsg from NetManager are passed through
			// as sub code and message, marked as coming from the remote platform.
			@Override
			public void onError(Context context, String errorCode, String errorMsg, BaseResponse baseResponse) {
				MySlf4jLog.debug(log, "插件远程服务类->后台查询订单信息：失败。 errorCode=" + errorCode
						+ " errorMsg=" + errorMsg + MposUtils.elapsedText(startTime));
				Bundle temp = new Bundle();
				temp.putString("resultStatus", "fail");
				temp.putString("resultInfo", errorMsg);

				ResponseParam responseParam = new ResponseParam();
				// REMOTE rather than APP here, so callers can tell a server rejection from a local
				// check failure.
				responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.REMOTE.getCode();
				temp.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_TRADE_QUERY_ORDER, responseParam, null, Const.MAIN.BUSNESS_ERROR.getCode(), Const.MAIN.BUSNESS_ERROR.getMsg()
						, errorCode, errorMsg));

				MySlf4jLog.info(log, "结果返回->开始尝试返回。");
				if (callback != null) {
					try {
						callback.onResult(temp);
						MySlf4jLog.info(log, "结果返回->已返回：\n" + MposUtils.bundleToString(temp));
					} catch (Exception e) {
						MySlf4jLog.info(log, "结果返回->回调错误。");
						MySlf4jLog.error(log, e);
					}
				}
			}
		});
	}

	/**
	 * 入参校验
	 * @param func
	 * @param params
	 * @param callback
	 * @return
	 */
	private boolean checkParams(int func, Bundle params, final ResultListener callback) {
		// Returns true when the bundle may proceed; on failure it has already answered the
		// callback with a PARAM_ERROR response for the given function code.
		Bundle resultMsg = new Bundle();
		// Null params or a null callback count as failures before TradeRequestChecker runs, and
		// the checker writes its findings into resultMsg.
		boolean hasProblem = !(params != null && callback != null && TradeRequestChecker.checkRequest(params, resultMsg));
		if (hasProblem) {
			// The checker's own message wins; the generic parameter-fault text is used only when
			// it gave none.
			String info = resultMsg.getString("checkResultInfo", MyApplication.getAppString(R.string.umsmpospi_param_fault));
			Bundle result = BundleStatusHelper.setErrorStatus(resultMsg, func, info);
			// The checker's internal keys are removed so they are not sent back to the caller.
			result.remove("checkResultInfo");
			result.remove("checkResultStatus");

			ResponseParam responseParam = new ResponseParam();
			responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
			result.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(func), responseParam, null, Const.MAIN.PARAM_ERROR.getCode(), Const.MAIN.PARAM_ERROR.getMsg()
					, Const.SUB.PARAM_ERROR_F.getCode(), info));

			// Also resets DeviceStateMachine; with a null callback the onResult call there throws,
			// is caught, and still resets the state.
			returnResult(result, callback);
		}

		// Inverted once more so that true means the bundle passed every check.
		return !hasProblem;
	}

	/**
	 * 统一结果返回
	 * @param temp
	 * @param callback
	 */
	private void returnResult(Bundle temp, ResultListener callback) {
		// Common reply path: log a warning on contradictory status and info, deliver to the
		// listener, then clear the busy flag unless this was a background request.
		try {
			String tmpStatus = temp.getString("resultStatus");
			String tmpInfo = temp.getString("resultInfo");

			// Diagnostic only: it logs a stack trace when the status is not success yet the info
			// claims success, and never changes the bundle.
			if (tmpStatus != null && !"".equals(tmpStatus) && tmpInfo != null && !"".equals(tmpInfo)) {
				if (!"success".equals(tmpStatus) && "success".equals(tmpInfo)) {
					MySlf4jLog.debug(log, "请确认返回数据中的状态1!堆栈信息如下：");
					MySlf4jLog.error(log, new Exception("调试信息1"));
				} else {
					if (!"success".equals(tmpStatus) && MyApplication.getAppString(R.string.umsmpospi_result_for_success).equals(tmpInfo)) {
						MySlf4jLog.debug(log, "请确认返回数据中的状态2!堆栈信息如下：");
						MySlf4jLog.error(log, new Exception("调试信息2"));
					}
				}
			}

			// Must run before the reset below, so a listener that throws lands in the catch block,
			// which still resets the state.
			callback.onResult(temp);
			MySlf4jLog.info(log, "结果返回->已返回：\n" + MposUtils.bundleToString(temp));
			MySlf4jLog.debug(log, "##服务->结果已成功返回至商户程序。");

			// Background order queries never marked the device busy, so their replies must not
			// clear a flag that a foreground operation may hold.
			if (temp != null && !"1".equals(temp.getString("isRequestOnBackground"))) {
				DeviceStateMachine.getInstance().reset();
				MySlf4jLog.info(log, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
			}
		} catch (Exception e) {
			// Resets even on failure, so a dead or null listener cannot leave the device stuck in
			// the working state.
			DeviceStateMachine.getInstance().reset();
			MySlf4jLog.debug(log, "##服务->结果返回商户程序失败。");
			MySlf4jLog.info(log, "结果返回->回调错误。");
			MySlf4jLog.error(log, e);
		}
	}

	/**
	 * 分发业务功能。
	 * @param params
	 * @param callback
	 */
	private int dispatchFunction(Bundle params, final ResultListener callback) {
		// Routes a request by functionType: the background order query runs first, then the busy
		// check, then one branch per type that stamps a functioncode and either launches the
		// activity or replies at once.
		String function = params != null ? params.getString("functionType") : null;

		/* 查询业务 */
		if ("ums.trade.query.order.x4o1jmkb".equals(function)
				&& params != null && "1".equals(params.getString("isRequestOnBackground"))) {
			// Same background handling as queryOrderInfo, reached when umspay is used with the
			// query type and isRequestOnBackground "1"; it returns 0 once the query is queued.
			if (!checkParams(1002, params, callback)) {
				return -1;
			}
			queryOrderAsync(params, callback);
			return 0;
		}

		// A busy device returns -1 without calling the listener; the named stub methods check this
		// earlier and reply, but umspay callers only see the return value.
		if (DeviceStateMachine.getInstance().isWorking()) {
			MySlf4jLog.info(log, "函数调用状态异常 ");
			return -1;
		} else {
			// Recorded while the binder call is still active, before any branch can hand off to
			// another thread.
			recordCaller();

			// Marked working before branching, so every branch must either launch the activity or
			// reach a returnResult or reset that clears the flag again.
			DeviceStateMachine.getInstance().startWorking();

			// Example: the pay type sets functioncode 1012, and launchActivity validates the
			// bundle for 1012 before starting UmsMposActivity.
			if ("ums.trade.pay.wo8y2lsu".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A01");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1012);
				launchActivity(params, callback);
			} else if ("ums.trade.pay.cancel.3swpkouq".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A02");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1004);
				launchActivity(params, callback);
			} else if ("ums.trade.card.num.get.o5ha1e8n".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A03");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1016);
				launchActivity(params, callback);
			} else if ("ums.device.get.id.ounr0y6g".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A04");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1009);
				launchActivity(params, callback);
			} else if ("ums.util.current.env.check.qfk1ok98".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A05");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				MySlf4jLog.info(log, "接口调用->检测环境参数接口");

				// The environment check is answered here without the activity; storing 1015 first
				// lets checkParams and its error reply use the right transaction.
				params.putInt("functioncode", 1015);

				// When validation fails, checkParams has already replied and reset the state, so
				// nothing more is done in this branch.
				if (checkParams(params.getInt("functioncode", 1000), params, callback)) {
					Bundle resultBundle = new Bundle();

					ResponseParam responseParam = new ResponseParam();
					responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
					if (AppConfig.debug) {
						resultBundle.putString("pluginType", "1");
						responseParam.data.pluginType = "1";
					} else {
						resultBundle.putString("pluginType", "0");
						responseParam.data.pluginType = "0";
					}
					if (Const.EnvironmentNames.prodEnv.equals(AppConfig.appId) || Const.EnvironmentNames.ljfdProdEnv.equals(AppConfig.appId)) {
						resultBundle.putString("environment", "1");
						responseParam.data.environment = "1";
					} else if (Const.EnvironmentNames.uatEnv.equals(AppConfig.appId)) {
						resultBundle.putString("environment", "2");
						responseParam.data.environment = "2";
					} else {
						resultBundle.putString("environment", "0");
						responseParam.data.environment = "0";
					}

					resultBundle.putString("version", ConfigManager.getAppVersion());
					responseParam.data.version = ConfigManager.getAppVersion();

					resultBundle.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.UMS_UTIL_CURRENT_ENV_CHECK, responseParam, null, Const.MAIN.SUCCESS.getCode(), Const.MAIN.SUCCESS.getMsg()
							, Const.SUB.SUCCESS.getCode(), Const.SUB.SUCCESS.getMsg()));
					returnResult(resultBundle, callback);
				}
			} else if ("ums.trade.preauth.z1r1inf1".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A06");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1010);
				launchActivity(params, callback);
			} else if ("ums.trade.preauth.cancel.q4nro9ty".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A07");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1013);
				launchActivity(params, callback);
			} else if ("ums.trade.preauth.complete.cancel.z2nhgt43".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A08");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1014);
				launchActivity(params, callback);
			} else if ("ums.trade.preauth.complete.ogkg8cf2".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A09");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1011);
				launchActivity(params, callback);
			} else if ("ums.device.print.cpuhqbfa".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A10");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1005);
				launchActivity(params, callback);
			} else if ("ums.trade.query.order.x4o1jmkb".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A11");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1002);
				launchActivity(params, callback);
			} else if ("ums.trade.refund.9sgcd6zo".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A12");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1017);
				launchActivity(params, callback);
			} else if ("ums.trade.resupply.voucher.57pxfv4r".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A13");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1003);
				launchActivity(params, callback);
			} else if ("return_goods_nrvzo7em".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A14");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1008);
				launchActivity(params, callback);
			} else if ("ums.device.connect.iertsl9s".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A15");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				// Same UPOS refusal as setDevice, but sent through returnResult so the busy flag
				// set above is cleared.
				if (DeviceUtils.isUposInstalled(MposService.this.getApplicationContext(), true)) {
					Bundle temp = new Bundle();
					temp.putString("resultStatus", "fail");
					temp.putString("resultInfo", getResources().getString(R.string.umsmpospi_invalid_api));
					returnResult(temp, callback);
				} else {
					params.putInt("functioncode", 1007);
					launchActivity(params, callback);
				}
			} else if ("ums.util.current.ver.check.lfgnek01".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A16");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1006);
				launchActivity(params, callback);
			} else if ("ums.trade.query.balance.ow3rvadd3".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A17");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1018);
				launchActivity(params, callback);
			} else if ("ums.device.query.print.cpuhqbfa".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A18");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1019);
				launchActivity(params, callback);
			} else if ("ums.trade.foreign.card.acquire.wffbr8rg".equals(function)) {
				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A19");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1021);
				launchActivity(params, callback);
			} else if ("ums.trade.withdraw.ow3rvdfffd".equals(function)) {
				// Withdrawal is allowed only when the SupportWithdraw meta-data flag is true;
				// initSettings checks the same flag to start EngineGuanzi.
				try {
					boolean support = MyApplication.getAppContext().getPackageManager().getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA).metaData.getBoolean("SupportWithdraw", false);
					// Replies directly rather than through returnResult, so the reset just before
					// it is what clears the busy flag.
					if (!support) {
						Bundle temp = new Bundle();
						temp.putString("resultStatus", "fail");
						temp.putString("resultInfo", MyApplication.getAppString(R.string.umsmpospi_not_support));
						DeviceStateMachine.getInstance().reset();
						callback.onResult(temp);
						return -1;
					}
				} catch (Exception e) {
					// If the meta-data cannot be read, the exception is only logged and the
					// withdrawal proceeds to the activity.
					e.printStackTrace();
					MySlf4jLog.info(log, "withdraw:" + e.getLocalizedMessage());
				}

				MySlf4jLog.info(log, "▼▼▼▼▼▼▼▼▼▼A20");
				MySlf4jLog.info(log, "请求数据->参数：\n{ " + MposUtils.bundleToString(params) + " }");

				params.putInt("functioncode", 1020);
				launchActivity(params, callback);
			} else {
				// Unknown or missing functionType: the flag is cleared before replying, and the
				// error uses Integer.MAX_VALUE as its code.
				DeviceStateMachine.getInstance().reset();
				Bundle temp = BundleStatusHelper.setErrorStatus(new Bundle(),
						Integer.MAX_VALUE, MyApplication.getAppString(R.string.umsmpospi_invalid_api));
				// The functioncode entry is taken out of the reply bundle.
				temp.remove("functioncode");

				ResponseParam responseParam = new ResponseParam();
				responseParam.sub_code_platform = Const.SUB_CODE_PLATFORM.APP.getCode();
				// The transaction name comes from UmsMposActivity's static functionCode, not from
				// this request, since the request has no recognised code.
				temp.putString("ums_response", BundleStatusHelper.buildResponseJson(Const.Transaction.parseTransaction(UmsMposActivity.functionCode), responseParam, null, Const.MAIN.PARAM_ERROR.getCode(), Const.MAIN.PARAM_ERROR.getMsg()
						, Const.SUB.PARAM_ERROR_F.getCode(), temp.getString("resultInfo")));
				returnResult(temp, callback);
				// -1 tells umspay callers the type was rejected, in addition to the error already
				// sent to the listener.
				return -1;
			}
		}
		// 0 means accepted or already answered; a launched activity reports its own result later,
		// and a parameter failure inside launchActivity also ends here with 0.
		return 0;
	}

	/**
	 * Sets global configuration from package meta-data and fixed build values, picks the page set,
	 * then starts the shared modules, logging, the crash handler and the signature upload service.
	 */
	private void initSettings() {
		try {
			// Everything read from this object sits inside the try, so a missing meta-data bundle
			// skips the rest of the block but not the page and module setup after the catch.
			ApplicationInfo info = MyApplication.getAppContext().getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);

			// Each comparison here is between two literals, so the outcome is fixed: verbose is
			// left as it was, basePackage becomes the aar package and appId becomes aarProdEnv.
			if ("szzcpad".equals("aar")) {
				AppConfig.verbose = true;
			}

			MySlf4jLog.canPrint = true;

			if ("aar".equals("aar")) {
				AppConfig.basePackage = "com.chinaums.aar.mposplugin";
			} else {
				if (StringUtils.isNotEmpty("com.chinaums.mpos")) {
					AppConfig.basePackage = "com.chinaums.mpos";
				}
			}

			// appId chosen here decides the environment value reported by the environment check
			// and the host used by testNetwork.
			if ("release".equals("release")) {
				if ("aar".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.aarProdEnv;
				} else if ("ljfdpad".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.ljfdProdEnv;
				} else if ("gx".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.gxProdEnv;
				} else {
					AppConfig.appId = Const.EnvironmentNames.prodEnv;
				}
			} else if ("uat".equals("release")) {
				AppConfig.appId = Const.EnvironmentNames.uatEnv;
			} else {
				if ("aar".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.aarTestEnv;
				} else if ("ljfdpad".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.ljfdTestEnv;
				} else if ("gx".equals("aar")) {
					AppConfig.appId = Const.EnvironmentNames.gxTestEnv;
				} else {
					AppConfig.appId = Const.EnvironmentNames.testEnv;
				}
			}

			// Swipe driver logging is switched on only for testEnv; every other app id turns it
			// off.
			if (Const.EnvironmentNames.testEnv.equals(AppConfig.appId)) {
				MySlf4jLog.canPrint = true;
				UmsSwipeDriverFactory.canPrintLog = true;
			} else {
				UmsSwipeDriverFactory.canPrintLog = false;
			}

			// AppConfig.debug follows DeviceType only when that entry is present and non-empty;
			// "Pad", in any case, selects landscape pages below.
			String deviceType = info.metaData.getString("DeviceType");
			if (StringUtils.isNotEmpty(deviceType)) {
				AppConfig.debug = "Pad".equalsIgnoreCase(deviceType);
			}

			// The withdrawal engine is started only when the same flag that dispatchFunction
			// checks is set.
			final boolean withdrawSupport = info.metaData.getBoolean("SupportWithdraw", false);
			if (withdrawSupport) {
				EngineGuanzi.init(MposService.this, "com.chinaums.mpos");
			}
		} catch (Exception e) {
			// Failures are only logged; the settings already applied before the exception stay in
			// effect.
			MposLogger.debugFormat("Cannot get meta data", e);
		}

		// Must run after DeviceType is read, because AppConfig.debug decides between the portrait
		// and landscape page sets.
		if (!AppConfig.debug) {
			PageManager.getInstance().init(MyApplication.getAppContext(), PageConfig.portraitPages);
		} else {
			PageManager.getInstance().init(MyApplication.getAppContext(), PageConfig.landscapePages);
		}

		// Modules start in this array order, and releaseModules later releases them in the same
		// order.
		modules = new AppComponent[]{ConfigManager.getInstance(), SessionKeys.getInstance(), SwipeDriverHolder.getInstance(), NetManager.getInstance(), AppSettings.getInstance(), SessionManager.getInstance(), LocationTracker.getInstance()};
		for (AppComponent module : modules) {
			module.init(MyApplication.getAppContext());
		}
		MyApplication.initLogging();
		CrashHandler.getInstance().init(getApplicationContext());
		// Fetches the current swipe driver up front only when UPOS is installed; the returned
		// driver is not kept here.
		if (DeviceUtils.isUposInstalled(this, false)) {
			SwipeDriverHolder.getCurrentDriver();
		}

		// 启动电子签名上传服务
		MyApplication.getAppContext().startService(new Intent(MyApplication.getAppContext(),
				UploadEleSignatureService.class));
	}

	/**
	 * Releases each module once per initialisation; the initialized check stops a second onDestroy
	 * from releasing them again.
	 */
	private void releaseModules() {
		if (initialized && modules != null) {
			for (AppComponent module : modules) {
				MposLogger.debugFormat("Destroying {}", module.getClass().getName());
				module.release();
			}
			// Cleared so that a new onCreate on this instance runs initSettings and rebuilds the
			// modules.
			initialized = false;
		}
	}
}
