/*
 * Static entry for form POSTs through one lazily created OkHttpRequester. Relative paths get the
 * saved app node URL prepended, while absolute http or https URLs pass through unchanged.
 */
package cn.ixtavel.diancaibao.http;

import cn.ixtavel.diancaibao.util.AppConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 表单POST入口：相对路径接在保存的appNodeUrl之后
 */
public class HttpHelper {
    /**
     * 重试key -> 剩余的超时重试次数
     */
    public static Map<String, Integer> retryCounts = new HashMap<>();

    private static final int RETRY_COUNT = 3;

    private static HttpRequester requester;

    private static HttpRequester getRequester() {
        if (requester == null) {
            requester = new OkHttpRequester();
        }
        return requester;
    }

    private static String getFullUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // Example: "/order/list" becomes appNodeUrl + "/order/list", with no slash added or
        // removed.
        return new AppConfig().getAppNodeUrl() + url;
    }

    public static <T> void post(String url, Map<String, String> params, ResponseCallback<T> callback) {
        getRequester().post(getFullUrl(url), params, callback, null, null, true);
    }

    /**
     * 超时时最多重试RETRY_COUNT次
     */
    public static <T> void postWithRetry(String url, Map<String, String> params, ResponseCallback<T> callback) {
        // The nanoTime suffix makes each call's key distinct even for the same URL, so parallel
        // retries of one endpoint keep separate counters.
        String retryKey = url + "#" + System.nanoTime();
        retryCounts.put(retryKey, RETRY_COUNT);
        getRequester().post(getFullUrl(url), params, callback, null, retryKey, true);
    }
}
