/*
 * Builds a GET request from the url, tag and id held by the base builder and wraps it in a
 * RequestCall.
 */
package cn.ixtavel.diancaibao.http.okHttp.builder;

import cn.ixtavel.diancaibao.http.okHttp.request.RequestCall;

import okhttp3.Request;

/**
 * GET请求
 */
public class GetBuilder extends OkHttpRequestBuilder {

    @Override
    public RequestCall build() {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        return new RequestCall(request, id);
    }
}
