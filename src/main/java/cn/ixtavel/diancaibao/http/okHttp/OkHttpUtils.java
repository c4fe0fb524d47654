/*
 * Wraps one OkHttpClient behind a lazily created singleton, hands out GET and form-POST builders,
 * and runs built requests asynchronously. execute enqueues the call and lets the callback parse
 * the response on OkHttp's worker thread. It then posts onResponse or onError to the main looper
 * through mDelivery. With hasProgress set, onBefore and onAfter bracket the result on the UI
 * thread.
 */
package cn.ixtavel.diancaibao.http.okHttp;

import android.os.Handler;
import android.os.Looper;

import cn.ixtavel.diancaibao.http.okHttp.builder.GetBuilder;
import cn.ixtavel.diancaibao.http.okHttp.builder.PostFormBuilder;
import cn.ixtavel.diancaibao.http.okHttp.callback.Callback;
import cn.ixtavel.diancaibao.http.okHttp.request.RequestCall;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * OkHttp请求入口：构建请求，异步执行，在主线程回调
 */
public class OkHttpUtils {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile OkHttpUtils mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Replaces any existing instance, so later getInstance calls use this client.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        synchronized (OkHttpUtils.class) {
            mInstance = new OkHttpUtils(okHttpClient);
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(null);
                }
            }
        }
        return mInstance;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /**
     * 异步执行；hasProgress为true时在请求前后回调onBefore/onAfter
     */
    public void execute(final RequestCall requestCall, final Callback callback, final boolean hasProgress) {
        final int id = requestCall.getId();
        if (hasProgress) {
            mDelivery.post(new Runnable() {
                @Override
                public void run() {
                    // Posted to the same main-thread queue as the result and before the call is
                    // enqueued, so it always runs before onResponse or onError.
                    callback.onBefore(requestCall.getRequest(), id);
                }
            });
        }
        Call call = mOkHttpClient.newCall(requestCall.getRequest());
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailResultCallback(call, e, callback, id, hasProgress);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A call canceled in flight is reported as an error with a "Canceled!"
                    // IOException, not as a response.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), callback, id, hasProgress);
                        return;
                    }
                    if (!response.isSuccessful()) {
                        // Non-2xx replies become errors whose message ends with the status code,
                        // such as 404.
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : "
                                + response.code()), callback, id, hasProgress);
                        return;
                    }
                    Object o = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, callback, id, hasProgress);
                } catch (Exception e) {
                    // Exceptions thrown by parseNetworkResponse land here too, so a parser failure
                    // reaches onError.
                    sendFailResultCallback(call, e, callback, id, hasProgress);
                } finally {
                    // The body is closed on every path after parsing, so a parser must have read
                    // what it needs before returning.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * 在主线程执行
     */
    public void runOnUi(Runnable runnable) {
        mDelivery.post(runnable);
    }

    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback,
                                        final int id, final boolean hasProgress) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                // onAfter runs in the same runnable right after the result callback, so it always
                // comes last.
                if (hasProgress) {
                    callback.onAfter(id);
                }
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback,
                                           final int id, final boolean hasProgress) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                if (hasProgress) {
                    callback.onAfter(id);
                }
            }
        });
    }
}
