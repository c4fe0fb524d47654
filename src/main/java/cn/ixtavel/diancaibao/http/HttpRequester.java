/*
 * Abstraction for an asynchronous form POST that reports its outcome to a ResponseCallback.
 */
package cn.ixtavel.diancaibao.http;

import java.util.Map;

public interface HttpRequester {
    //异步POST请求
    <T> void post(final String url, final Map<String, String> paramsMap, final ResponseCallback<T> callback, Object tag, String retryKey, boolean hasProgress);
}
