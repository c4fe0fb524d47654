/*
 * Implements HttpRequester on OkHttp. The constructor builds a client with fixed timeouts and a
 * persistent cookie jar and installs it in OkHttpUtils, so it must run before any post. post sends
 * a form request, deserializes the body with Gson into the callback's entity type, and retries
 * failures using a per-request counter kept in HttpHelper.retryCounts. readBody and readStream are
 * helpers for reading a response whose charset is GBK.
 */
package cn.ixtavel.diancaibao.http;

import android.text.TextUtils;
import android.util.Log;

import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.http.okHttp.OkHttpUtils;
import cn.ixtavel.diancaibao.http.okHttp.builder.PostFormBuilder;
import cn.ixtavel.diancaibao.http.okHttp.callback.StringCallback;
import cn.ixtavel.diancaibao.http.okHttp.cookie.PersistentCookieJar;
import cn.ixtavel.diancaibao.http.okHttp.cookie.cache.SetCookieCache;
import cn.ixtavel.diancaibao.http.okHttp.cookie.persistence.SharedPrefsCookiePersistor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpRequester implements HttpRequester {


    public  OkHttpRequester() {
        // Cookies set by the server are stored in this jar and sent with later requests through
        // the installed client.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(GlobalContext.getContext()));
        // 使用系统默认的证书与主机名校验
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(60000L, TimeUnit.MILLISECONDS)
                .writeTimeout(60000L, TimeUnit.MILLISECONDS)
                .cookieJar(cookieJar)
                .build();

        OkHttpUtils.initClient(okHttpClient);

    }

    public static String readBody(Response response) throws IOException {
        String charset = "";
        if (!TextUtils.isEmpty(response.header("Content-Type"))) {
            String[] types = response.header("Content-Type").split(";");
            for (String type : types) {
                if (type.contains("charset")) {
                    // Splitting on ';' leaves a leading space, so substring(9) drops " charset=";
                    // for example, "text/html; charset=GBK" yields "GBK".
                    charset = type.substring(9);
                }
            }
        }
        if (!TextUtils.isEmpty(charset)) {
            // Only GBK is decoded by hand; every other charset, or none, falls back to OkHttp's
            // body().string().
            if ("gbk".equalsIgnoreCase(charset)) {
                return new String(readStream(response.body().byteStream()), "GBK");
            }
        }
        return response.body().string();
    }

    public static byte[] readStream(InputStream inStream) throws IOException {
        try {
            // Copies the stream in 8 KB chunks. An OutOfMemoryError returns null instead, and the
            // stream is closed in every case.
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();

            int bytesRead;
            while ((bytesRead = inStream.read(buffer)) != -1) {
                outStream.write(buffer, 0, bytesRead);
            }

            byte[] readBytes = outStream.toByteArray();
            return readBytes;
        } catch (OutOfMemoryError outofmemoryerror) {
            return null;
        } finally {
            okhttp3.internal.Util.closeQuietly(inStream);
        }
    }

    @Override
    public <T> void post(final String url, final Map<String, String> paramsMap, final ResponseCallback<T> callback, final Object tag, final String retryKey, final boolean hasProgress) {
        // A URL that OkHttp cannot parse is logged and dropped without calling the callback.
        if (HttpUrl.parse(url) == null) {
            Log.e("OkHttpRequest", "无法请求，url错误：  " + url);
            return;
        }

        PostFormBuilder builder = ((PostFormBuilder) OkHttpUtils.post().url(url)).params(paramsMap);
        // With no tag given, the URL itself becomes the request tag.
        builder.tag(tag == null ? url : tag).build().execute(new StringCallback() {
            public void handleResponse(String response, int id) {
                try {
                    // Any response ends the retry sequence for this key.
                    HttpHelper.retryCounts.remove(retryKey);

                    Log.e("request_retry", "onResponse=" + url + " count=" + String.valueOf(HttpHelper.retryCounts.get(retryKey)));

                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // A String entity type receives the raw body; otherwise Gson parses it into
                    // the type captured by ResponseCallback. A parse error, or an exception thrown
                    // from onSuccess, goes to onFailure.
                    if (callback.entityType == String.class) {
                        callback.onSuccess((T) response);
                    } else {
                        T result = gson.fromJson(response, callback.entityType);
                        callback.onSuccess(result);
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                }
            }

            @Override
            public void onResponse(Object response, int id) {
                handleResponse((String) response, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Retries only while the call was not cancelled and the key's count is above zero.
                // A timeout spends one retry, and any other error sets the count to zero, which
                // gives exactly one more attempt. For example, a count of 2 with repeated timeouts
                // allows three attempts before onFailure.
                if (!(call.isCanceled()) && HttpHelper.retryCounts.get(retryKey) != null && HttpHelper.retryCounts.get(retryKey) > 0) {
                    if (e.getClass().equals(SocketTimeoutException.class)) {
                        HttpHelper.retryCounts.put(retryKey, HttpHelper.retryCounts.get(retryKey) - 1);
                    }else {
                        HttpHelper.retryCounts.put(retryKey, 0);
                    }
                    // The retry re-enters post with identical arguments, reusing the same callback
                    // and retry key.
                    post(url, paramsMap, callback, tag, retryKey, hasProgress);
                }else {
                    if (callback != null)
                        callback.onFailure(e);

                    HttpHelper.retryCounts.remove(retryKey);
                }
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (callback != null)
                    callback.showLoading();
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (callback != null)
                    callback.hideLoading();
            }
        }, hasProgress);
    }
}
