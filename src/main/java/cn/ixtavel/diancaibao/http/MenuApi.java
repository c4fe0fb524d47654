/*
 * Fetches menu and special-dish data from the cashier over the socket protocol. getMenu sends a
 * bare GET_MENU message through SocketService, parses the raw bytes itself and turns them into a
 * MenuBean via OrderHelper. getSpecialDishCoupon sends an order id through CashierClient, whose
 * typed handler delivers an already-parsed response.
 */
package cn.ixtavel.diancaibao.http;

import cn.ixtavel.diancaibao.bean.MenuBean;
import cn.ixtavel.diancaibao.bean.SpecialDishInOrderInfo;
import cn.ixtavel.diancaibao.callback.ByteResponseCallback;
import cn.ixtavel.diancaibao.callback.MenuCallback;
import cn.ixtavel.diancaibao.callback.TextCallback;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.msg.GetMenuRespMsg;
import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponMsg;
import cn.ixtavel.diancaibao.msg.GetSpecialdishCouponRespMsg;
import cn.ixtavel.diancaibao.socket.MsgType;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.util.LogUtils;
import cn.ixtavel.diancaibao.util.OrderHelper;

public class MenuApi {
	public static void getMenu(final MenuCallback callback) {
        LogUtils.info("TAG", "获取菜品开始");
		GGPMsg msg = new GGPMsg(MsgType.GET_MENU);
		SocketService.getInstance().sendMsg(msg, new ByteResponseCallback(){
			@Override
			public void onResponse(byte[] result) {
				GetMenuRespMsg.GetMenuResp resp = null;
				// A protobuf parse failure is only printed, leaving resp null, so the caller gets
				// onMenu(false, null) and a toast below.
				try {
					resp = GetMenuRespMsg.GetMenuResp.parseFrom(result);
				} catch (com.google.protobuf.InvalidProtocolBufferException e) {
					e.printStackTrace();
				}

				if (resp != null){

                    CashierClient.log(resp.toString());

					MenuBean menuBean = OrderHelper.buildMenuBean(resp);

					callback.onMenu(true, menuBean);
				}else {
					callback.onMenu(false, null);
					DialogUtils.showToast("收银机返回数据为null");
				}

			}

			@Override
			public void onError(int code, String msg) {
                LogUtils.info("TAG", "获取菜品错误=" + msg);
				callback.onMenu(false, null);
				DialogUtils.showToast("获取数据失败");
			}
		});
	}

    public static void getSpecialDishCoupon(String orderId, final TextCallback<SpecialDishInOrderInfo> callback){
		// The request body is the serialized protobuf holding just the order id.
		GetSpecialdishCouponMsg.GetSpecialdishCoupon msg = GetSpecialdishCouponMsg.GetSpecialdishCoupon.newBuilder()
				.setOrderId(orderId).build();
		CashierClient.send(new GGPMsg(MsgType.GET_SPECIALDISH_COUPON, msg.toByteArray()), new TypedHandler<GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp>() {
			@Override
			public void onSuccess(GetSpecialdishCouponRespMsg.GetSpecialdishCouponResp resp) {
				try {
					// There are three outcomes. A null response reports a message, a non-success
					// return code yields onValue(null), and success wraps the response in
					// SpecialDishInOrderInfo. Any exception while building it becomes a
					// parse-error message.
					if (resp != null){
						if (ReturnCode.SUCCESS==resp.getReturnCode()){
							SpecialDishInOrderInfo specialDishInOrderInfo = new SpecialDishInOrderInfo(resp);
							callback.onValue(specialDishInOrderInfo);
						}else {
							callback.onValue(null);
						}
					}else {
						callback.onMessage("specialDishInOrderInfo==null");
					}

				}catch (Exception e){
					if (callback != null){
						callback.onMessage("解析错误");
					}
				}
			}

			@Override
			public void onFailure(int code, String msg) {
				callback.onMessage(msg);
				LogUtils.info("TAG", "获取特价菜及优惠失败=" + msg);
			}
		});
	}
}
