/*
 * Sends a GGPMsg through the shared SocketService and turns the raw reply bytes into the handler's
 * entity type. It does this by calling that class's static parseFrom(byte[]) through reflection.
 * Parsing runs on whatever thread delivers the reply, while success and failure are both posted to
 * the main looper, so handler callbacks always run on the UI thread.
 */
package cn.ixtavel.diancaibao.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.ixtavel.diancaibao.callback.ByteResponseCallback;
import cn.ixtavel.diancaibao.callback.TypedHandler;
import cn.ixtavel.diancaibao.socket.ReturnCode;
import cn.ixtavel.diancaibao.socket.SocketService;
import cn.ixtavel.diancaibao.socket.sdk.protocol.GGPMsg;

import java.lang.reflect.Method;

/**
 * 通过SocketService向收银发送GGPMsg，把回应解析为TypedHandler的类型，在主线程回调
 */
public class CashierClient {
    private static final String TAG = "CashierClient";
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 发送业务请求
     */
    public static <T> void send(GGPMsg msg, TypedHandler<T> handler) {
        request(msg, handler);
    }

    /**
     * 发送请求（连接校验、登录与业务请求共用）
     */
    public static <T> void request(final GGPMsg msg, final TypedHandler<T> handler) {
        log("request type=" + msg.getType() + " id=" + msg.getIdentifier());
        SocketService.getInstance().sendMsg(msg, new ByteResponseCallback() {
            @Override
            public void onResponse(byte[] object) {
                final T result;
                try {
                    // The entity class must expose a public static parseFrom(byte[]); a class
                    // without one ends in the parsing error below.
                    Method parseFrom = handler.entityClass.getMethod("parseFrom", byte[].class);
                    // A null reply is passed to parseFrom as an empty array rather than null.
                    result = (T) parseFrom.invoke(null, (Object) (object == null ? new byte[0] : object));
                } catch (Exception e) {
                    log("parse reply of type " + msg.getType() + " failed: " + e);
                    // Calls this callback's own onError, so a parse failure reaches
                    // handler.onFailure on the main thread just like a transport error.
                    onError(ReturnCode.PARSING_EXCEPTION, "数据解析异常");
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final int err, final String errMsg) {
                log("request type=" + msg.getType() + " failed: " + err + " " + errMsg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(err, errMsg);
                    }
                });
            }
        });
    }

    public static void log(String content) {
        Log.d(TAG, content);
    }
}
