/*
 * Base for request builders: the url and tag setters return this for chaining, and build turns the
 * stored values into a RequestCall.
 */
package cn.ixtavel.diancaibao.http.okHttp.builder;

import cn.ixtavel.diancaibao.http.okHttp.request.RequestCall;

/**
 * 请求的公共参数
 */
public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected int id;

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public OkHttpRequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public abstract RequestCall build();
}
