/*
 * Pairs a built OkHttp Request with an int id and runs the pair through the shared OkHttpUtils
 * instance.
 */
package cn.ixtavel.diancaibao.http.okHttp.request;

import cn.ixtavel.diancaibao.http.okHttp.OkHttpUtils;
import cn.ixtavel.diancaibao.http.okHttp.callback.Callback;

import okhttp3.Request;

/**
 * 一次构建好的请求
 */
public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public void execute(Callback callback, boolean hasProgress) {
        // Passes this whole object, so OkHttpUtils can read both the request and the id through
        // the getters below.
        OkHttpUtils.getInstance().execute(this, callback, hasProgress);
    }

    public Request getRequest() {
        return request;
    }

    public int getId() {
        return id;
    }
}
