/*
 * Submits user feedback as a form POST carrying the enterprise id, a fixed product code, the
 * feedback text, the app version and the admin number from AppConfig. A loading message is shown
 * through loadingListener while the request runs.
 */
package cn.ixtavel.diancaibao.http;

import cn.ixtavel.diancaibao.bean.BaseInfo;
import cn.ixtavel.diancaibao.callback.DataCallback;
import cn.ixtavel.diancaibao.callback.SimpleCallback;
import cn.ixtavel.diancaibao.util.AppConfig;
import cn.ixtavel.diancaibao.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi {
	public static void submitFeedback(SimpleCallback loadingListener,
                                      final DataCallback callback, String feedback) {
		AppConfig appCfg = new AppConfig();
		Map<String, String> param = new HashMap<String, String>();
		param.put("entId", appCfg.getEntId());
		param.put("product", "ggsy");
		param.put("content", feedback);
		param.put("version", CommonUtils.getGlobalVersionName());
		param.put("phone", appCfg.getAdminNo());
        HttpHelper.post("/web/catering/addFeedBack.action", param,
                new ResponseCallback<BaseInfo>(loadingListener, "正在提交，请稍候...") {
                    @Override
                    public void onSuccess(BaseInfo result) {
                        // Only returnCode "00", compared case-insensitively, counts as success and
                        // yields true; any other code, or a transport or parse failure, yields
                        // null.
                        if ("00".equalsIgnoreCase(result.getReturnCode())) {
                            if (callback != null) callback.onValue(true);
                        } else {
                            callback.onValue(null);
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        callback.onValue(null);
                    }
                });
	}
}
