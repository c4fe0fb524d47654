/*
 * Static helpers that read identifiers and state from Android system services: phone IDs, the
 * Wi-Fi MAC, per-process memory and whether a package is installed. The only state is the
 * installed flag kept through PreferenceHelper. isUposInstalled either reads that flag or
 * refreshes it with a live isPackageInstalled check. Most failures are absorbed: the memory report
 * stops early, the package check returns false, and only the installed-flag path logs an error.
 */
package com.chinaums.mpos;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DeviceUtils {

    public static String getImei(Context ctx) {
		// Both return what TelephonyManager gives, which can be null and needs phone-state
		// permission.
		TelephonyManager telephonyManager =  (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
    }
    
    public static String getImsi(Context ctx) {
		TelephonyManager telephonyManager =  (TelephonyManager)ctx.getSystemService(Context.TELEPHONY_SERVICE);
    	return telephonyManager.getSubscriberId();
    }
    
    public static String getMacAddress(Context ctx){
    	String macAddress = "";
        WifiManager wifi = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE);
        // A missing WifiManager or connection info yields "", but a null returned by getMacAddress
        // passes through.
        WifiInfo info = ( wifi == null ) ? null : wifi.getConnectionInfo();
        if (info != null) 
            macAddress = info.getMacAddress();
        return macAddress;
    }
	
	/**
	 * Builds one text line per running process under a fixed header. The header is always appended
	 * first, so a failed lookup still returns it.
	 */
	public static String getMemoryInfo(Context context) {
		StringBuilder sb = new StringBuilder();// 返回内存信息
		sb.append("内存信息如下：\n");
		try {
			ActivityManager manager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			// Each process gets its own getProcessMemoryInfo call for a single pid, so [0] is the
			// only entry of the returned array.
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : manager
					.getRunningAppProcesses()) {
				int pid = runningAppProcessInfo.pid;
				int uid = runningAppProcessInfo.uid;
				String processName = runningAppProcessInfo.processName;
				// dalvikPrivateDirty is in kB, so dividing by 1024 gives MB, e.g. 2048 becomes
				// "2.00".
				double value = manager.getProcessMemoryInfo(new int[] { pid })[0]
						.dalvikPrivateDirty / 1024.0;
				// The double is turned to text and parsed back before formatting. If that fails,
				// memSize keeps the unformatted Double.toString text.
				String memSize = "" + value;
				try {
					// 保留两位小数
					DecimalFormat df = new DecimalFormat("#0.00");
					// A pattern-built DecimalFormat uses the default locale's symbols, so the
					// separator may be a comma. For example, 1.5 prints as "1.50".
					memSize = df.format(Double.parseDouble(memSize));
				} catch (Exception ex) {

				}
				// Each part is left-aligned and padded to widths 15, 15, 25 and 100, so "pid=42"
				// gets nine trailing spaces. Longer parts are not cut.
				sb.append(String.format("%-15s,%-15s,%-25s,%-100s", "pid="
						+ pid, "uid=" + uid, "memorySize=" + memSize + " MB",
						"processName=" + processName) + "\n");
			}
		} catch (Exception ex) {

		}

		return sb.toString();
	}

	/**
	 * With readCached the stored flag is returned without checking packages; otherwise the flag is
	 * first set false, then checked live.
	 */
	public static boolean isUposInstalled(Context ctx, boolean readCached) {
		boolean result = false;
		try {
			if (readCached) {
				// The cast needs the stored value to be a Boolean. Otherwise the
				// ClassCastException is logged, result stays false and the finally block stores
				// false.
				result = (Boolean) PreferenceHelper.getPreferenceDefault(ctx,
						"com.dorsaza.upos.uapi" + "IsInstalled", false);
			} else {
				PreferenceHelper.putPreferenceDefault(ctx,
						"com.dorsaza.upos.uapi" + "IsInstalled", false);
				result = isPackageInstalled(ctx, "com.dorsaza.upos.uapi");
			}
		} catch (Exception ex) {
			MposLogger.error(ex.getLocalizedMessage());
		} finally {
			// The finally block always writes back the result, so a failed lookup caches false.
			try {
				PreferenceHelper.putPreferenceDefault(ctx,
						"com.dorsaza.upos.uapi" + "IsInstalled", result);
			} catch (Exception ex2) {

			}
		}
		return result;
	}

	/**
	 * Scans every installed package, requested with flags 0, and compares names exactly and
	 * case-sensitively. A null list, no match or any exception gives false.
	 */
	public static boolean isPackageInstalled(Context ctx, String packagename) {
		try {
			List<PackageInfo> pinfo = ctx.getPackageManager()
					.getInstalledPackages(0);
			List<String> pName = new ArrayList<String>();
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					if (pn != null && pn.equals(packagename)) {
						// Logged at error level although a match is the success case.
						MposLogger.error("packageName = " + pn);
						return true;
					}
				}
			}

		} catch (Exception ex) {

		}
		return false;

	}
	
}
