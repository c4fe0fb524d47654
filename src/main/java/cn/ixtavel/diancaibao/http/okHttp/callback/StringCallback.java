/*
 * Turns a response into the whole body read as one String, which the callback then receives as its
 * parsed result.
 */
package cn.ixtavel.diancaibao.http.okHttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * 响应体按字符串返回
 */
public abstract class StringCallback extends Callback {

    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
