/*
 * Static helpers shared across the app: click debouncing, order weight checks, text formatting,
 * cache measuring and clearing, version and network lookups, and the update prompt.
 * getGlobalVersionCode feeds AppConfig.isFirstStart, getAppDir and getFolderSize serve
 * getCacheSize, and deleteRecursively serves clearCache. checkUpdate uses getGlobalVersionName and
 * getNetworkType before starting UpdateService. The only shared state is lastClickTime, guarded by
 * the class lock in isFastClick. Settings-based helpers build a new AppConfig on each call, so
 * they read the current stored values.
 */
package cn.ixtavel.diancaibao.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.OrderDetailDishList;
import cn.ixtavel.diancaibao.bean.OrderInfo;
import cn.ixtavel.diancaibao.bean.PayWayInfo;
import cn.ixtavel.diancaibao.bean.VersionInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.dialog.MessageDialog;
import cn.ixtavel.diancaibao.http.ShopApi;
import cn.ixtavel.diancaibao.service.UpdateService;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CommonUtils {

	/**
	 * Time in milliseconds of the last click that was let through. It starts at 0, so the first
	 * click passes.
	 */
	private static long lastClickTime = 0;

	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// A click less than 500 ms after the last accepted one is rejected and does not move the
		// timestamp. For example, with a click accepted at 1000, a tap at 1400 is rejected and a
		// tap at 1600 is accepted, making the timestamp 1600.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static void callPhone(String phonenumber, Context context) {
		Intent intent = new Intent();
		// ACTION_DIAL only opens the dialer with the number filled in; the user still places the
		// call.
		intent.setAction(Intent.ACTION_DIAL);
		intent.setData(Uri.parse("tel:" + phonenumber));
		context.startActivity(intent);
	}

	public static boolean hasZeroWeightDish(OrderInfo order) {

		// Collects the dishes of the order and of each direct sub-order into one list; sub-orders
		// nested inside sub-orders are not visited.
		List<OrderDetailDishList> allDishList = new ArrayList<>();
		if (order.getDishList() != null) {
			allDishList.addAll(order.getDishList());
		}
		if ((order.getSubOrderList() != null && order.getSubOrderList().size() > 0)) {
			for (OrderInfo subOrder : order.getSubOrderList()) {
				allDishList.addAll(subOrder.getDishList());
			}
		}

		// Stops at the first dish that must be weighed (weighable 1) but still has weight 0.
		for (OrderDetailDishList dish : allDishList) {
			// 是否需要称重 0 不需要 1 需要
			if (dish.getWeighable()== 1 && dish.getWeight()== 0) {
				return true;
			}
		}

		return false;

	}

	public static int sumZeroWeightSubPrice(OrderInfo order) {

		List<OrderDetailDishList> allDishList = new ArrayList<OrderDetailDishList>();
		// The main order's dish list is added without a null check here, so order.getDishList()
		// must be non-null.
		allDishList.addAll(order.getDishList());
		if ((order.getSubOrderList() != null) && (order.getSubOrderList().size() > 0)) {
			for (OrderInfo subOrder : order.getSubOrderList()) {
				allDishList.addAll(subOrder.getDishList());
			}
		}

		int sumZeroWeightSubPrice = 0;
		for (OrderDetailDishList dish : allDishList) {
			// 是否需要称重 0 不需要 1 需要
			if (dish.getWeighable() == 1 && dish.getWeight() == 0) {

				// A zero-weight dish without sub-dishes adds nothing. Only its sub-dishes' prices
				// are summed, never the dish's own price.
				if (dish.getSubDishList() == null || dish.getSubDishList().size() <= 0) {
					continue;
				}

				for (OrderDetailDishList subDish : dish.getSubDishList()) {

					// For example, a zero-weight dish with two sub-dishes priced 300 and 200 adds
					// 500 to the total.
					sumZeroWeightSubPrice += subDish.getMainAndCurrentSubPrice();

				}
			}
		}

		return sumZeroWeightSubPrice;

	}



	public static boolean deleteFile(String path) {
		File m_file = new File(path);
		// Returns false without deleting anything when the path is missing or is a directory.
		if (m_file.isFile() && m_file.exists()) {
			return m_file.delete();
		}
		return false;
	}

	//将11位手机号用-分隔
	public static String formatPhoneNumber(String num) {
		// Only exactly 11 characters are split 3-4-4, so "12345678901" becomes "123-4567-8901".
		// Null and other lengths come back unchanged.
		return ((null != num) && (num.length() == 11)) ?
				(new StringBuilder(num.substring(0, 3))
						.append("-")
						.append(num.substring(3, 7))
						.append("-")
						.append(num.substring(7, 11))).toString()
				: num;
	}

	public static String joinPayWayDescs(List<PayWayInfo> payWays) {
		StringBuffer res = new StringBuffer();
		if (payWays == null) {
			return res.toString();
		}

		for (PayWayInfo payway : payWays) {
			String payWayDesc = payway.getPayWayDesc();
			// The first description is appended as is. Later ones are skipped when their text
			// already appears anywhere in the result, so ["现金","微信","现金"] gives "现金、微信", and a
			// description contained in an earlier one is also dropped.
			if (TextUtils.isEmpty(res)) {
				res.append(payWayDesc);
			} else {
				if (!res.toString().contains(payWayDesc)) {
					res.append("、");
					res.append(payWayDesc);
				}
			}
		}

		return res.toString();
	}

	/**
	 * 隐藏软键盘
	 */
	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		// The focused view's window token identifies which window's keyboard to hide; with no
		// focused view nothing happens.
		if (inputMethodManager.isActive() && activity.getCurrentFocus() != null) {
			inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}


	/**
	 * 获取当前应用的版本名
	 */
	public static String getVersionName(Context contex) {
		String version = "";
		try {
			// ---get the package info---
			PackageManager pm = contex.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(contex.getPackageName(), 0);
			// Returns "" when the package lookup fails, unlike getGlobalVersionName, which returns
			// null.
			version = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return version;
	}

	//遍历
	public static long getFolderSize(File file) {
		File[] fileList = file.listFiles();
		long size = 0;
		// Recurses into subdirectories and adds file lengths in bytes.
		for (int i = 0; i < fileList.length; i++) {
			if (fileList[i].isDirectory()) {
				size = size + getFolderSize(fileList[i]);
			} else {
				size = size + fileList[i].length();
			}
		}
		return size;
	}

	public static String getCacheSize(Context context) {
		// getAppDir creates the ggdcb directory if it is missing, so measuring can create it.
		// downloadDir is the parent folder of the downloaded apk path.
		File cacheDir = new File(getAppDir() + "/cache");
		File webviewDir = new File("/data/data/cn.ixtavel.diancaibao/app_webview");
		File databaseDir = new File("/data/data/cn.ixtavel.diancaibao/app_database");
		File downloadDir = new File("mnt/sdcard/ggdcb/download/ggdcb.apk".substring(0, "mnt/sdcard/ggdcb/download/ggdcb.apk".lastIndexOf("/")));
		File dataCacheDir = new File("/data/data/cn.ixtavel.diancaibao/cache");
		String sizeString = "";
		long size = 0;
		// Any exception stops the scan but keeps the bytes counted so far.
		try {
			if (cacheDir.exists()) {
				size = getFolderSize(cacheDir);
			}
			if (webviewDir.exists()) {
				size += getFolderSize(webviewDir);
			}
			if (databaseDir.exists()) {
				size += getFolderSize(databaseDir);
			}
			if (downloadDir.exists()) {
				size += getFolderSize(downloadDir);
			}
			if (dataCacheDir.exists()) {
				size += getFolderSize(dataCacheDir);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		DecimalFormat format = new DecimalFormat("0.0");
		// Zero bytes shows as an empty string. Otherwise the size is scaled by powers of 1024 with
		// one decimal, so 1536 gives "1.5KB" and 3145728 gives "3.0MB".
		if (size == 0) {
			sizeString = "";
		} else if (size < 1024) {
			sizeString = format.format((double) size) + "B";
		} else if (size < 1048576) {
			sizeString = format.format((double) size / 1024) + "KB";
		} else if (size < 1073741824) {
			sizeString = format.format((double) size / 1048576) + "MB";
		} else {
			sizeString = format.format((double) size / 1073741824) + "GB";
		}
		LogUtils.debug("CommonUtils", "sizeString===" + sizeString);
		return sizeString;
	}

	//获取ggdcb目录的File
	public static File getAppDir() {
		File fs = new File("mnt/sdcard/ggdcb");
		if (!fs.exists()) {
			fs.mkdirs();
		}
		return fs;
	}




	/**
	 * Deletes the locations measured by getCacheSize, plus the context cache directory and the app
	 * files directory, which getCacheSize does not count.
	 */
	public static void clearCache(Context context) {

		deleteRecursively(new File(getAppDir() + "/cache"));
		deleteRecursively(context.getCacheDir());
		//webView缓存目录
		deleteRecursively(new File("/data/data/cn.ixtavel.diancaibao/app_webview"));
		//webview db目录
		deleteRecursively(new File("/data/data/cn.ixtavel.diancaibao/app_database"));
		deleteRecursively(new File("/data/data/cn.ixtavel.diancaibao/cache"));
		deleteRecursively(new File("mnt/sdcard/ggdcb/download/ggdcb.apk".substring(0, "mnt/sdcard/ggdcb/download/ggdcb.apk".lastIndexOf("/"))));
		deleteRecursively(new File("/data/data/cn.ixtavel.diancaibao/files"));
	}


	/**
	 * 递归删除文件和文件夹
	 */
	public static void deleteRecursively(File file) {
		LogUtils.info("CommonUtils", "delete file path=" + file.getAbsolutePath());
		// Children are deleted first so each directory is empty when its own delete runs. The
		// boolean results of delete are not checked.
		if (file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else if (file.isDirectory()) {
				File[] files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			file.delete();
		} else {
			LogUtils.error("CommonUtils", "delete file no exists " + file.getAbsolutePath());
		}
	}


	/**
	 * 得到版本名
	 */
	public static String getGlobalVersionName() {
		try {
			// Uses the global context so it can be called without a Context; returns null when the
			// lookup fails.
			String pkName = GlobalContext.getContext().getPackageName();
			String versionName =
					GlobalContext.getContext().getPackageManager().getPackageInfo(
							pkName, 0).versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当前网络类型 参数值不是0就是1或2
	 */
	public static int getNetworkType(Context context) {
		try {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mMobileNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

			NetworkInfo wifi = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			// 1: wifi, 2: mobile
			if (wifi.isConnected()) {
				return 1;
			} else if (mMobileNetworkInfo.isConnected()) {
				return 2;
			}

		} catch (Exception e) {
			LogUtils.verbose("CommonUtils", e.toString());
		}
		return 0;

	}

	/**
	 * 判断当前网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager == null)
				return false;
			NetworkInfo networkinfo = connectivityManager
					.getActiveNetworkInfo();
			// Counts as connected only when there is an active network that reports both
			// isConnected and the CONNECTED state.
			return (networkinfo != null && networkinfo.isConnected() && networkinfo
					.getState() == NetworkInfo.State.CONNECTED);
		} catch (Exception e) {
			LogUtils.verbose("network", e.toString());
		}
		return false;
	}

	/**
	 * 获取软件版本号
	 */
	public static int getGlobalVersionCode() {
		try {
			String pkName = GlobalContext.getContext().getPackageName();
			int versionCode = GlobalContext.getContext()
					.getPackageManager().getPackageInfo(pkName, 0).versionCode;
			return versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		// -1 marks a failed lookup; AppConfig.isFirstStart then compares the stored value against
		// "-1".
		return -1;
	}

	/**
	 * 安装应用程序
	 */
	public static void installApk(Context context, File f) {

		LogUtils.error("CommonUtils", "开始安装apk :" + f.getName());
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as a service, start the
		// installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(f),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

	}

	/**
	 * 获取应用程序名称
	 */
	public static String getAppName(Context context) {
		try {
			String pkName = context.getPackageName();
			int appNameId = context.getPackageManager().getPackageInfo(pkName,
					0).applicationInfo.labelRes;
			// Looks up the application's label resource id and resolves it to text; returns null
			// when the package lookup fails.
			return context.getResources().getString(appNameId);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 元转分
	 */
	public static int yuanToFen(String price) {
		// A malformed string makes BigDecimal throw NumberFormatException. intValue drops any
		// fraction past cents, so "12.345" gives 1234, and beyond the int range only the low 32
		// bits are kept.
		BigDecimal db = new BigDecimal(price);
		return db.multiply(BigDecimal.valueOf(100)).intValue();
	}

	public static void checkUpdate(final Activity activity) {
		final String versionName = getGlobalVersionName();
		// 手机型号 Build.MODEL
		// 手机操作系统版本号 Build.VERSION.RELEASE
		String model = Build.MODEL;
		String update = Build.VERSION.RELEASE;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Sent as height*width, so a 1080 by 1920 portrait screen gives "1920*1080".
		String screenParameters = screenHeight + "*" + screenWidth;

		WifiManager wifi = (WifiManager) activity.getApplicationContext()
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifi.getConnectionInfo(); // 当前连接的wifi对象
		String mac = wifiInfo.getMacAddress();

		// The version name, the "GGDCB" tag, model, OS release, screen size and Wi-Fi MAC address
		// are passed to ShopApi.checkUpdate in that order.
		ShopApi.checkUpdate(new DataCallback() {
			@Override
			public void onValue(Object object) {
				if (object != null) {
					VersionInfo versionInfo = (VersionInfo) object;
					// No dialog is shown when the server gives no version, or one equal to the
					// running version name. Any other text, older or newer, prompts.
					if ((versionInfo.getNewVersion() == null)
							|| (versionName
							.equals(versionInfo.getNewVersion()))) {
						return;
					} else {
						final PrefsStore settingStore = new PrefsStore(
								GlobalContext.getContext());

						MessageDialog messageDialog = new MessageDialog(
								activity, new MessageDialog.ChoiceListener() {
							@Override
							public void onChoice(String result) {
								// Only the "1" result starts the download, and only when
								// getNetworkType reports Wi-Fi (1) or mobile (2). With no network,
								// a toast asks the user to check the connection.
								if (result.equals("1")) {
									int net = CommonUtils.getNetworkType(activity);
									if ((net == 2) || (net == 1)) {
										DialogUtils.showToast("开始下载");
										Intent intent = new Intent(activity, UpdateService.class);
										intent.setAction("cn.ixtavel.diancaibao.action.UPDATEAPK");
										activity.startService(intent);
									} else if (net == 0) {
										DialogUtils.showToast("请检查网络连接");
									}
								}
							}
						}, versionInfo.getUpdateTitle(),
								versionInfo.getUpdatePrompt(), "取消", "马上升级");
						messageDialog.show();
					}
				}
			}
		}, versionName, "GGDCB", model, update, screenParameters,
				mac);
	}

	/**
	 * 获取检查升级地址 优先使用sp里面的
	 */
	public static String getUpdateUrl() {
		// A stored npsUrl takes priority; an empty or unset value falls back to the built-in
		// address.
		AppConfig appConfig = new AppConfig();
		if (!TextUtils.isEmpty(appConfig.getNpsUrl())) {
			return appConfig.getNpsUrl();
		}

		return "http://www.update-server.example/npsV2/";
	}

	public static boolean isBusinessModeNotOne() {
		AppConfig appConfig = new AppConfig();
		// TextUtils.equals accepts null, so an unset business mode counts as not "1" and gives
		// true.
		boolean isNotAdvance = !TextUtils.equals("1", appConfig.getBusinessMode());
		return isNotAdvance;
	}

	public static boolean hasMoneyWay() {
		// getMoneyWay already turns an empty value into "0", so this checks that defaulted result.
		return !TextUtils.isEmpty(new AppConfig().getMoneyWay());
	}

}
