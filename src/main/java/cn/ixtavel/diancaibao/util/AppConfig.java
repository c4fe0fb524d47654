/*
 * Reads and writes the app's persistent settings through one PrefsStore built on the global
 * context, so every AppConfig instance sees the same stored values. Writes go through saveAll,
 * which hands a key-to-string map to the store. Each getter reads one fixed key and falls back to
 * "", null or a default when the store is missing. Some getters turn a missing value into a
 * default: the table-number flag becomes "1" and the money way becomes "0". clearConfig resets
 * session and login data by writing empty strings, which those defaulting getters then read as
 * unset.
 */
package cn.ixtavel.diancaibao.util;

import android.content.Context;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.application.GlobalContext;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

	/**
	 * Created when the AppConfig is constructed. Callers such as CommonUtils build a fresh
	 * AppConfig for each lookup, so no value is cached here between calls.
	 */
	private PrefsStore config = new PrefsStore(GlobalContext.getContext());

	/**
	 * 保存config
	 */
	public void saveAll(Map<String, String> map) {
		// A null or empty map writes nothing. Every map-based write in this class, including save
		// and clearConfig, passes through this guard.
		if (map != null && map.size() > 0 && config != null) {
			config.putAll(map);
		}
	}

	/**
	 * 保存config
	 */
	public void save(String key, String value) {
		// Wraps the single pair in a one-entry map so it goes through the same guarded batch write
		// as saveAll.
		Map<String, String> map = new HashMap<>();
		map.put(key, value);
		saveAll(map);
	}

	/**
	 * 第一次启动应用吗
	 */
	public boolean isFirstStart(Context context) {
		String lastVersionCode = "";

		if (config != null) {
			lastVersionCode = config.getString("is_start_first");
		}
		// A missing stored value counts as a first start. Otherwise the stored value is compared
		// as text with the current version code: stored "12" with code 12 gives false, while code
		// 13 gives true. If the version lookup fails the code is -1, so the comparison is against
		// "-1".
		if (TextUtils.isEmpty(lastVersionCode)) {
			return true;
		} else {
			if (lastVersionCode.equals(""
					+ CommonUtils.getGlobalVersionCode())) {
				return false;
			} else {
				return true;
			}
		}

	}

	/**
	 * 获取entId
	 */
	public String getEntId() {

		if (config != null) {
			return config.getString("entId");
		} else {
			return "";
		}
	}

	/**
	 * 获取短名name
	 */
	public String getEntShortName() {
		if (config != null) {
			return config.getString("entShortName");
		} else {
			return "";
		}
	}

	/**
	 * 获取appNodeUrl
	 */
	public String getAppNodeUrl() {
		if (config != null) {
			return config.getString("appNodeUrl");
		} else {
			return "";
		}
	}

	/**
	 * 获取NPS 地址
	 */
	public String getNpsUrl() {
		if (config != null) {
			return config.getString("npsUrl");
		} else {
			return "";
		}
	}


	/**
	 * 获取sessionid
	 */
	public String getSessionId() {
		if (config != null) {
			return config.getString("sessionId");
		} else {
			return "";
		}
	}

	/**
	 * 获取系统IP
	 */
	public String getSystemIp() {
		if (config != null) {
			return config.getString("systemIP");
		} else {
			return "";
		}
	}

	/**
	 * 流水号0：不区别桌号，1：区别桌号
	 */
	public String getDistinguishTableNum() {
		String distinguishTableNum = "";
		if (config != null) {
			distinguishTableNum = config.getString("is_distinguish_table_num");
		}
		// An unset flag defaults to "1", so after clearConfig blanks is_distinguish_table_num this
		// returns "1" again.
		if (TextUtils.isEmpty(distinguishTableNum)) {
			return "1";
		} else {
			return distinguishTableNum;
		}

	}

	/**
	 * 是否区分区分桌号
	 */
	public boolean isDistinguishTableNum() {
		String distinguishTableNum = "";
		if (config != null) {
			distinguishTableNum = config.getString("is_distinguish_table_num");
		}
		if (TextUtils.isEmpty(distinguishTableNum)) {
			//没设置默认是区分的
			return true;
		} else {
			// Only an exact "1" counts as distinguishing. A stored "0" or any other text gives
			// false, while an unset value gives true.
			return distinguishTableNum.equals("1");
		}
	}


	/**
	 * 是否是特殊的营业执照
	 */
	public boolean isSpecialTrade() {
		boolean istrue = false;
		if (getTradeId().equals("15")) {
			istrue = true;
		}

		return istrue;
	}

	/**
	 * 获取商家类型
	 */
	public String getMerchantType() {
		if (config != null) {
			// Reads through getStringValue rather than getString, unlike most getters here, and
			// returns null instead of "" when the store is absent.
			return config.getStringValue("merchantType");
		} else {
			return null;
		}
	}

	/**
	 * 获取营业执照 id
	 */
	public String getTradeId() {
		if (config != null) {
			return config.getStringValue("tradeId");
		} else {
			return null;
		}
	}

	/**
	 * 获取用户id
	 */
	public String getUserId() {
		if (config != null) {
			return config.getString("user_id");
		} else {
			return "";
		}
	}

	/**
	 * 获取登录名
	 */
	public String getLoginName() {
		if (config != null) {
			return config.getString("login_Name");
		} else {
			return "";
		}
	}

	/**
	 * 获取登录密码
	 */
	public String getLoginPassword() {
		if (config != null) {
			return config.getString("login_password");
		} else {
			return "";
		}
	}

	/**
	 * 获取用户姓名
	 */
	public String getUserName() {
		if (config != null) {
			return config.getString("user_name");
		} else {
			return "";
		}
	}

	/**
	 * 获取付款方式
	 */
	public String getMoneyWay() {
		if (config != null) {
			// An empty or null stored value becomes "0", so this getter never returns an empty
			// string. CommonUtils.hasMoneyWay tests this result.
			if (TextUtils.isEmpty(config.getStringValue("get_money_way"))) {
				return  "0";
			} else {
				return config.getStringValue("get_money_way");
			}
		} else {
			return "0";
		}
	}

	/*
    查询订单时长
     */
	public void setLeaveStoreTime(int time) {
		if (config != null) {
			// Stored as an int via putInt rather than through the string map used by saveAll.
			config.putInt("leave_store_time", time);
		}
	}

	/**
	 * 获取  b 扫 c 条码
	 */
	public String getBScanC() {
		if (config != null) {
			return config.getString("b_scan_C");
		} else {
			return "";
		}
	}

	/**
	 * 获取 c扫b支付渠道
	 */
	public String getCScanB() {
		if (config != null) {
			return config.getString("c_scan_b");
		} else {
			return "";
		}
	}

	/**
	 * 清空配置信息
	 */
	public void clearConfig(boolean clearEnt) {
		Map<String, String> map = new HashMap<String, String>();

		// With clearEnt false, the enterprise and server entries (entId, appNodeUrl, entShortName,
		// npsUrl, microwebUrl) keep their values, and only login and shop state is reset.
		if (clearEnt) { //是否清除区域信息
			map.put("entId", "");
			map.put("appNodeUrl", "");
			map.put("entShortName", "");
			map.put("npsUrl", "");
			map.put("microwebUrl", "");
		}
		// Keys are blanked to "" rather than removed. Keys not listed here, such as user_id,
		// user_name, tradeId, merchantType and the scan-channel settings, keep their values.
		map.put("tel", "");
		map.put("login_Name", "");
		map.put("login_password", "");
		map.put("isBossLogin", "");
		map.put("device_name", "");

		map.put("merchantAddress", "");
		map.put("merchantPhone", "");

		map.put("is_distinguish_table_num", "");
		map.put("business_open_time", "");// 营业时间
		map.put("business_close_time", "");// 营业时间
		map.put("business_time_bucket", "");// 营业时间
		map.put("check_out_mode", ""); // 结账方式
		map.put("sessionId", "");// sessionId
		map.put("systemIP", "");
		// All the blanks go out as one saveAll batch.
		saveAll(map);
	}

	/**
	 * 获取营业开始时间
	 */
	public String getBusinessOpenTime() {
		if (config != null) {
			return config.getString("business_open_time");
		} else {
			return "";
		}
	}


	/**
	 * 缓存购物车信息
	 */
	public void setNotCheckedDesk(String desk) {
		if (config != null) {
			// Written with putString directly, outside the saveAll path, and read back by
			// getNotCheckedDesk.
			config.putString("not_checked_desk", desk);
		}
	}

	/**
	 * 获取缓存的购物车
	 */

	public String getNotCheckedDesk() {
		if (config != null) {
			return config.getString("not_checked_desk");
		} else {
			return "";
		}
	}

	/**
	 * 获取营业结束时间
	 */
	public String getBusinessCloseTime() {
		if (config != null) {
			return config.getString("business_close_time");
		} else {
			return "";
		}
	}

	/**
	 * 获取账号
	 */
	public String getAdminNo() {
		if (config != null) {
			return config.getString("adminNo");
		} else {
			return "";
		}
	}

	/**
	 * 商户经营模式
	 */
	public String getBusinessMode() {
		if (config != null) {
			return config.getString("business_mode");
		} else {
			return "";
		}
	}
}
