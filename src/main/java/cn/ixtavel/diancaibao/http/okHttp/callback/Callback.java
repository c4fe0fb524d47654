/*
 * Base for request callbacks run by OkHttpUtils.execute. parseNetworkResponse turns the response
 * into the object later passed to onResponse. onBefore, onAfter and inProgress are optional hooks.
 */
package cn.ixtavel.diancaibao.http.okHttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求回调；parseNetworkResponse在子线程，其余在主线程
 */
public abstract class Callback {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /**
     * 下载进度（0到1）
     */
    public void inProgress(float progress, long total, int id) {
    }

    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
