/*
 * Tells the server to refuse a coupon return for an order. It reports true only when the reply's
 * returnCode is "00", compared case-insensitively, and false for any other code or failure.
 */
package cn.ixtavel.diancaibao.http;

import cn.ixtavel.diancaibao.bean.BaseInfo;
import cn.ixtavel.diancaibao.callback.BooleanCallback;

import java.util.HashMap;
import java.util.Map;

public class RefundCouponApi {
	/**
	 * 拒绝退券
	 */
	public static void refuseReturnCoupon(String orderId,final BooleanCallback callback) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("orderId", orderId);
		// Sent through HttpHelper.postWithRetry with no loading listener, so no progress message
		// is shown.
		HttpHelper.postWithRetry("/web/catering/refuseReturnCoupon.action", param,
                new ResponseCallback<BaseInfo>() {
                    @Override
                    public void onSuccess(BaseInfo result) {
                        if ("00".equalsIgnoreCase(result.getReturnCode())) {
                            callback.onResult(true);
                        } else {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onResult(false);
                    }
                });
	}
}
