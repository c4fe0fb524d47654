/*
 * Groups shop-level calls to the cashier and the update server. syncShopInfo asks the cashier for
 * store info and saves selected fields into AppConfig. returnDish forwards a prebuilt return-dish
 * message and maps the cashier's return code onto a short code string for the caller. checkUpdate
 * posts device details to the update URL and records any download URL in PrefsStore under apkUrl.
 */
package cn.ixtavel.diancaibao.http;

import android.text.TextUtils;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.bean.CommonEvent;
import cn.ixtavel.diancaibao.bean.GetRefundResultResponse;
import cn.ixtavel.diancaibao.bean.ShopMessage;
import cn.ixtavel.diancaibao.bean.VersionInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.callback.TypedResultCallback;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.PrefsStore;
import cn.ixtavel.diancaibao.msg.GetStoreInfoRespMsg;
import cn.ixtavel.diancaibao.msg.ReturnDishRespMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShopApi {
	/**
	 * 同步商铺信息
	 */
	public static void syncShopInfo() {
		GGPMsg syncMsg = new GGPMsg(MsgType.GET_STORE_INFO);
        CashierClient.send(syncMsg, new TypedHandler<GetStoreInfoRespMsg.GetStoreInfoResp>(){

			@Override
			public void onSuccess(GetStoreInfoRespMsg.GetStoreInfoResp resp) {
				if (resp != null){
					ShopMessage shopMessage = new ShopMessage(resp);
					// Nothing is saved unless the cashier reports success, so a failed or null
					// response leaves the stored settings as they were.
					if ((ReturnCode.SUCCESS == resp.getReturnCode())) {
						Map<String, String> map = new HashMap<>();
						map.put("entShortName",
								shopMessage.getCompanyShortName());
						map.put("business_close_time",
								shopMessage.getBusinessCloseTime());
						map.put("business_open_time",
								shopMessage.getBusinessOpenTime());
						map.put("check_out_mode",
								shopMessage.getOrderPayMode());
						map.put("is_distinguish_table_num",
								shopMessage.getDeskSwitchStatus());
						map.put("leave_store_time",
								shopMessage.getLeaveTime());
						map.put("get_money_way",
								shopMessage.getMoneyWay());
						map.put("free_dish",
								shopMessage.getFreeDish());
						map.put("business_mode",
								shopMessage.getBusinessMode());
						map.put("appNodeUrl",
								shopMessage.getAppNodeUrl());
						// npsUrl enters the map only when it is non-empty.
						if (!TextUtils.isEmpty(shopMessage.getNPSUrls()))
							map.put("npsUrl", shopMessage.getNPSUrls());

						// 判断是否启用自定易记桌号
						AppConfig appConfig = new AppConfig();
						// The comparison runs before saveAll, so it sees the previously stored
						// table-number setting. A change posts a CommonEvent named update_home.
						if (!appConfig.getDistinguishTableNum().equals(
								shopMessage.getDeskSwitchStatus())) {
							EventBus.getDefault().post(
									new CommonEvent("update_home"));
						}
						appConfig.saveAll(map);
					}
				}
			}


			// Failures are ignored, and the previous settings remain.
			@Override
			public void onFailure(int code, String msg) {

			}
		});


	}

    /**
     * 退菜
     */
    public static void returnDish(GGPMsg msg, final TypedResultCallback callback) {		
		CashierClient.send(msg, new TypedHandler<ReturnDishRespMsg.ReturnDishResp>(){
			@Override
			public void onSuccess(ReturnDishRespMsg.ReturnDishResp resp) {
                CashierClient.log(resp.toString());
				// Return codes map to the callback's second argument. Success gives "00" with a
				// GetRefundResultResponse, a missing order id gives "20", a wrong order status
				// gives "03", and an amount error gives a "-2" string with text appended. An
				// unknown order shows a toast and gives null, as does any other code.
				if (ReturnCode.SUCCESS==resp.getReturnCode()){
					if (callback != null)
						callback.onValue(true, "00", new GetRefundResultResponse(resp));
				}else if (ReturnCode.REDUCE_DISH_ORDER_ID_NULL == resp.getReturnCode()){
					if (callback != null)
						callback.onValue(false, "20", null);
				} else if(ReturnCode.REDUCE_DISH_ORDER_IS_NULL == resp.getReturnCode()) {
                    DialogUtils.showToast("订单不存在");
                    if (callback != null)
                        callback.onValue(false, null, null);
                } else if(ReturnCode.REDUCE_DISH_ORDER_STATUS_ERROR == resp.getReturnCode()) {
                    if (callback != null)
                        callback.onValue(false, "03", null);
                } else if(ReturnCode.REDUCE_DISH_ORDER_MONEY_ERROR == resp.getReturnCode()){
					if (callback != null)
						callback.onValue(false, "-2订单金额不正确", null);
				}
				else {
					if (callback != null)
						callback.onValue(false, null, null);
				}
			}

			@Override
			public void onFailure(int code, String msg) {
                LogUtils.info("TAG", "退菜失败msg=" + msg);
				// A transport failure reports false with no code or result.
				if (callback != null)
					callback.onValue(false, null, null);
			}
		});
	}

	/**
	 * 检查版本更新
	 */
	public static void checkUpdate(final DataCallback callback, String versionName, String packageName, String deviceName, String systemVersion, String resolution, String mac) {
		String httpUrl = CommonUtils.getUpdateUrl();
		// The endpoint is the configured update base URL with apkversion/checkUpdate appended
		// directly, so the base must end with a slash.
		String url = httpUrl + "apkversion/checkUpdate";
		Map<String, String> param = new HashMap<String, String>();
		param.put("version", versionName);
		param.put("packageName", packageName);
		param.put("deviceName", deviceName);
		param.put("systemVersion", systemVersion);
		param.put("resolution", resolution);
		param.put("mac", mac);

		HttpHelper.post(url, param,
                new ResponseCallback<String>() {
					@Override
					public void onSuccess(String result) {
						com.google.gson.Gson gson = new com.google.gson.Gson();
						try {
							JSONObject robj = new JSONObject(result);
							// Only returnCode "01" stores the downLoadUrl and parses the whole
							// body into VersionInfo for the callback.
							if ("01".equalsIgnoreCase(robj
									.getString("returnCode"))) {
								String downLoadUrl = robj.optString("downLoadUrl");
								new PrefsStore(GlobalContext.getContext())
										.putString("apkUrl",
												downLoadUrl);
								VersionInfo info = gson.fromJson(
										result, VersionInfo.class);
								if (callback != null && info != null)
									callback.onValue(info);
							} else {
								// Every other outcome, including JSON errors and request failure,
								// sets apkUrl to an empty string and passes null.
								new PrefsStore(GlobalContext.getContext())
										.putString("apkUrl", "");
								callback.onValue(null);
							}
						} catch (Exception e) {
							new PrefsStore(GlobalContext.getContext())
									.putString("apkUrl", "");
							callback.onValue(null);
						}
					}

					@Override
					public void onFailure(Exception e) {
						new PrefsStore(GlobalContext.getContext()).putString("apkUrl",
								"");
						callback.onValue(null);
					}
				});
	}
}
