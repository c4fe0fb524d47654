/*
 * Collects form fields in insertion order and builds a POST request with them as a url-encoded
 * form body.
 */
package cn.ixtavel.diancaibao.http.okHttp.builder;

import cn.ixtavel.diancaibao.http.okHttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 表单POST请求
 */
public class PostFormBuilder extends OkHttpRequestBuilder {
    private Map<String, String> params = new LinkedHashMap<>();

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            // Merges into fields already set; repeated calls keep earlier keys, and a later value
            // replaces an earlier one for the same key.
            this.params.putAll(params);
        }
        return this;
    }

    @Override
    public RequestCall build() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key or value are dropped instead of being sent.
            if (entry.getKey() != null && entry.getValue() != null) {
                body.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body.build()).build();
        return new RequestCall(request, id);
    }
}
