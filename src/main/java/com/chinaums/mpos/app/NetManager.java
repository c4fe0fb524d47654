/*
 * Sends one encrypted request over TCP and routes the decoded reply to a ResponseCallback. Each
 * send overload forwards to executeRequest on the singleton, which checks the request, draws a
 * fresh 16-character key and starts an AsyncTask. In the background the task attaches risk data,
 * encrypts the JSON with that key, exchanges bytes through the shared transporter, and decrypts
 * the reply with the same key into the requested response class. Background failures are returned
 * as the task result instead of being thrown, and onPostExecute chooses the callback method by the
 * result's type. init must run before any send, because it creates the transporter.
 */
package com.chinaums.mpos.app;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.chinaums.mpos.AppComponent;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.PacketDecoder;
import com.chinaums.mpos.PacketEncoder;
import com.chinaums.mpos.R;
import com.chinaums.mpos.ResponseCallback;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.net.NoSessionException;
import com.chinaums.mpos.net.SystemException;
import com.chinaums.mpos.net.TcpTransporter;
import com.chinaums.mpos.net.TimeoutException;
import com.chinaums.mpos.net.base.BaseRequest;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.commons.lang3.RandomStringUtils;

/**
 * 网络管理器
 */
public class NetManager implements AppComponent {

    private static final Logger log = LoggerFactory.getLogger(NetManager.class);
    /**
     * Created in init and shared by every request. Until init runs it is null, and the resulting
     * NullPointerException in doInBackground is reported through the generic Exception branch of
     * onPostExecute.
     */
    private TcpTransporter transporter;

    /**
     * 发送超时
     */
    public enum TIMEOUT {
        /**
         * Each value is passed unchanged to transceive as its timeout argument: 10000, 30000,
         * 60000 and 90000.
         */
        FAST(10 * 1000), NORMAL(30 * 1000), SLOW(60 * 1000), VERY_SLOW(90*1000);

        private int value;

        TIMEOUT(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

     /* --------------------------------------------------------------------------------------------
     * singleton
     * ------------------------------------------------------------------------------------------*/

    private static NetManager instance;

    private NetManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. It does not call init,
     * so a caller must still do that before sending.
     */
    public static synchronized NetManager getInstance() {
        if (null == instance) {
            instance = new NetManager();
        }
        return instance;
    }

    /* --------------------------------------------------------------------------------------------
     * AppComponent
     * ------------------------------------------------------------------------------------------*/

    @Override
    public void init(Context context) {
        // Replaces any earlier transporter, so calling init again discards the previous one for
        // all later requests.
        transporter = new TcpTransporter();
    }

    /**
     * Nothing is released; the transporter stays in place.
     */
    @Override
    public void release() {
    }

    /* --------------------------------------------------------------------------------------------
     * Send
     * ------------------------------------------------------------------------------------------*/

    /**
     * 发送请求，默认显示进度提示，不忽略错误
     */
    public static void send(Context context, BaseRequest request, TIMEOUT timeout, Class<? extends BaseResponse> clazz, ResponseCallback callback) {
        // Shows the loading dialog and reports errors through the callback.
        getInstance().executeRequest(context, request, timeout, clazz, true, false, callback);
    }

    /**
     * 发送请求，可控制是否显示进度提示，不可忽略错误
     */
    public static void send(Context context, BaseRequest request, TIMEOUT timeout, Class<? extends BaseResponse> clazz, boolean withProgress, ResponseCallback callback) {
        getInstance().executeRequest(context, request, timeout, clazz, withProgress, false, callback);
    }

    /**
     * 发送请求，可控制是否显示进度提示，是否忽略错误
     */
    public static void send(Context context, BaseRequest request, TIMEOUT timeout, Class<? extends BaseResponse> clazz, boolean withProgress, boolean ignoreError, ResponseCallback callback) {
        getInstance().executeRequest(context, request, timeout, clazz, withProgress, ignoreError, callback);
    }

    /* --------------------------------------------------------------------------------------------
     * Process
     * ------------------------------------------------------------------------------------------*/

    /**
     * 开始请求（AsyncTask）
     */
    private void executeRequest(final Context context, final BaseRequest request, final TIMEOUT timeout, final Class<? extends BaseResponse> clazz, final boolean withProgress, final boolean ignoreError, final ResponseCallback callback) {
        // An invalid request is rejected with a toast only when errors are not ignored. With
        // ignoreError true it is encrypted and sent anyway.
        if (!request.validate() && !ignoreError) {
            DialogUtil.showToastRes(context, R.string.umsmpospi_netRequestError);
            return;
        }
        // Produces 16 ASCII letters and digits drawn with SecureRandom. Because the same key
        // encrypts this request and decrypts its reply, it is made per call and captured by the
        // task.
        final String aesKey = RandomStringUtils.random(16, 0, 0, true, true, null, new SecureRandom());
        // Used by index: 0 for the initial and sending text, 1 for any other direction, and 2 for
        // receiving.
        final int[] messageIds = request.getRequestingMsg();
        new AsyncTask<Void, TcpTransporter.ProgressInfo, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Forwards transporter progress to onProgressUpdate, which runs on the main
                    // thread.
                    TcpTransporter.ProgressListener listener = new TcpTransporter.ProgressListener() {
                        @Override
                        public void onProgress(TcpTransporter.ProgressInfo progressInfo) {
                            publishProgress(progressInfo);
                        }
                    };
                    // 构建并上送风控信息
                    request.riskInfo=request.buildRiskInfo(SessionManager.getChannelCode());

                    // riskInfo is assigned on the line above before serialization, so it is
                    // included in the encrypted body.
                    byte[] sendBytes = buildRequestBytes(request, aesKey);
                    // Runs on the background thread, so the network exchange never blocks the UI.
                    byte[] resultBytes = transporter.transceive(sendBytes, timeout.getValue(), listener);
                    return parseResponse(resultBytes, clazz, aesKey);

                } catch (Exception e) {
                    // The exception itself becomes the task result, so onPostExecute decides how
                    // the caller is told rather than this method.
                    String msg = "详细信息见下。"+e.getLocalizedMessage();
                    MySlf4jLog.exception(log, msg);
                    return e;
                }
            }

            @Override
            protected void onProgressUpdate(TcpTransporter.ProgressInfo... values) {
                // Progress text is updated only when errors are not ignored, regardless of
                // withProgress. From a batch of updates only the newest one is used.
                if (!ignoreError) {
                    // With fewer than three ids, index 2 would be out of range, so the update is
                    // skipped entirely.
                    if (messageIds.length < 3) return;
                    TcpTransporter.ProgressInfo lastProgress = values[values.length - 1];
                    String msg = lastProgress.percent + "%";
                    if (lastProgress.direction == TcpTransporter.Direction.SENDING) {
                        DialogUtil.updateLoadingMessageRes(context, messageIds[0], "");
                    } else if (lastProgress.direction == TcpTransporter.Direction.RECEIVING) {
                        DialogUtil.updateLoadingMessageRes(context, messageIds[2], "");
                    } else {
                        // Any direction other than sending or receiving falls back to the middle
                        // id.
                        DialogUtil.updateLoadingMessageRes(context, messageIds[1], "");
                    }
                }
            }

            @Override
            protected void onPreExecute() {
                // An empty messageIds array throws here and is only logged, so the request still
                // runs without a dialog.
                try {
                    if (withProgress && !ignoreError) {
                        DialogUtil.showLoadingRes(context, messageIds[0], false);
                    }
                }catch (Exception ex){
                    MySlf4jLog.error(log, ex);
                }
            }

            @Override
            protected void onPostExecute(final Object result) {
                try {
                    // Uses the same condition as onPreExecute, so the dialog is dismissed only
                    // when it was shown.
                    if (withProgress && !ignoreError) {
                        DialogUtil.dismissLoading();
                    }
                    if (result != null) {
                        if (result instanceof BaseResponse) {
                            final BaseResponse response = (BaseResponse) result;
                            boolean errs = false;
                            // hasError is guarded on its own. If it throws, onError receives a
                            // null code, the exception message and the parsed response, and no
                            // further dispatch happens.
                            try {
                                errs = ((BaseResponse) result).hasError();
                            }catch(Exception ex){
                                MySlf4jLog.error(log, ex);
                                MposLogger.errorThrowable("应答报文异常: ", ex);

                                // onPostExecute already runs on the main thread, where
                                // Activity.runOnUiThread executes the Runnable immediately. Both
                                // branches therefore call the callback synchronously, and only a
                                // non-Activity context skips the wrapper.
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(context, null, ex.getLocalizedMessage(), response);
                                        }
                                    });
                                } else {
                                    callback.onError(context, null, ex.getLocalizedMessage(), response);
                                }
                                return;
                            }
                            // A response flagged as an error goes to onError with its own code and
                            // message; any other response goes to onSuccess.
                            if (errs) {
                                MySlf4jLog.debug(log,"debug erromsg{ ["+"code="+response.getErrorCode()+"]"+"["+"msg="+response.getErrorMsg()+"] }");
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onError(context, response.getErrorCode(), response.getErrorMsg(), response);
                                        }
                                    });
                                } else {
                                    callback.onError(context, response.getErrorCode(), response.getErrorMsg(), response);
                                }
                            } else {
                                if (context instanceof Activity) {
                                    Activity activity = (Activity) context;
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            callback.onSuccess(context, response);
                                        }
                                    });
                                } else {
                                    callback.onSuccess(context, response);
                                }
                            }
                        } else if (result instanceof TimeoutException) {
                            // A timeout calls onTimeout only and passes no code or message.
                            final TimeoutException ex = (TimeoutException) result;
                            MySlf4jLog.error(log, ex);
                            MposLogger.errorThrowable("应答超时: ", ex);
                            if (context instanceof Activity) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onTimeout(context);
                                    }
                                });
                            } else {
                                callback.onTimeout(context);
                            }

                        } else if (result instanceof SystemException) {
                            // A system failure passes its own error code and message, with no
                            // response object.
                            final SystemException ex = (SystemException) result;
                            MySlf4jLog.error(log, ex);
                            MposLogger.errorThrowable("系统错误: ", ex);
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(context, ex.getErrorCode(), ex.getMessage(), null);
                                    }
                                });
                            } else {
                                callback.onError(context, ex.getErrorCode(), ex.getMessage(), null);
                            }

                        } else if (result instanceof NoSessionException) {
                            // A lost session never reaches the callback. With an Activity context,
                            // a prompt shows the message and is given a Runnable that clears the
                            // session. Otherwise the session is cleared at once.
                            final NoSessionException ex = (NoSessionException) result;
                            MySlf4jLog.error(log, ex);
                            MposLogger.errorThrowable("会话超时: ", ex);
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DialogUtil.showPromptDialog(context, ex.getLocalizedMessage(), new Runnable() {
                                            @Override
                                            public void run() {
                                                SessionManager.clear(context);
                                            }
                                        }
                                        );
                                    }
                                });
                            } else {
                                SessionManager.clear(context);
                            }
                        } else if (result instanceof Exception) {
                            // The specific exception types must be tested before this branch,
                            // because every failure returned from doInBackground is an Exception.
                            // That includes the one parseResponse throws for an empty reply, and
                            // all such failures report the empty-response string.
                            Exception ex = (Exception) result;
                            MySlf4jLog.error(log, ex);
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(context, null, MyApplication.getAppString(R.string.umsmpospi_empty_response), null);
                                    }
                                });
                            } else {
                                callback.onError(context, null, MyApplication.getAppString(R.string.umsmpospi_empty_response), null);
                            }
                        } else {
                            // A non-null result that is neither a response nor an exception is
                            // reported the same way as a generic failure.
                            MySlf4jLog.error(log, new Exception("网络数据错误a"));
                            if (context instanceof Activity) {
                                Activity activity = (Activity) context;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onError(context, null, MyApplication.getAppString(R.string.umsmpospi_empty_response), null);
                                    }
                                });
                            } else {
                                callback.onError(context, null, MyApplication.getAppString(R.string.umsmpospi_empty_response), null);
                            }
                        }
                    } else {
                        // A null result is reported as a communication error rather than as an
                        // empty response.
                        MposLogger.error("没有应答数据");
                        MySlf4jLog.error(log, new Exception("返回结果为空,通讯错误"));
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onError(context, null, context
                                            .getResources().getString(
                                                    R.string.umsmpospi_comunicationEorror),null);
                                }
                            });
                        } else {
                            callback.onError(context, null, context
                                    .getResources().getString(
                                            R.string.umsmpospi_comunicationEorror), null);
                        }
                    }
                }catch (Exception ex){
                    // Any exception while dispatching, including one thrown by a callback that ran
                    // synchronously above, ends the process through exitApp with doNotExit false.
                    MySlf4jLog.error(log, ex);
                    MyApplication.exitApp(0, false);
                }
            }
        }.execute();
    }

    private byte[] buildRequestBytes(BaseRequest request, String key) throws UnsupportedEncodingException {
        // Serialized after doInBackground has set riskInfo, so the body includes the risk data.
        String jsonString = request.toJsonString();
        MposLogger.debug("请求报文: " + jsonString);
        // An empty JSON object is sent as a zero-length payload, so PacketEncoder gets no body
        // bytes. Any other JSON is encoded as UTF-8.
        byte[] data = "{}".equals(jsonString) ? new byte[]{} : jsonString.getBytes("UTF-8");
        return PacketEncoder.encrypt(data, request.getFunctionCode(), key);
    }

    private <T extends BaseResponse> T parseResponse(byte[] data, Class<T> clazz, String key) throws Exception {
        // Decrypts with the same per-request key that buildRequestBytes used for this exchange.
        byte[] jsonData = PacketDecoder.decrypt(data, key);
        if (jsonData != null && jsonData.length != 0) {
            // Trimmed so that surrounding whitespace or line breaks do not reach the JSON parser.
            String json = new String(jsonData, "UTF-8").trim();
            MposLogger.debugFormat("应答报文: {}", new Object[]{json});
            T response = BaseResponse.fromJsonString(json, clazz);
            return response;
        } else {
            // Logs which of the two empty cases occurred, together with the current function code,
            // before both cases throw the same exception.
            if(jsonData==null){
                MySlf4jLog.debug(log, "functionCode="+UmsMposActivity.functionCode+" jsonData == null");
            }else{
                MySlf4jLog.debug(log, "functionCode="+UmsMposActivity.functionCode+" jsonData.length == 0");
            }
            // This Exception is caught in doInBackground, returned as the task result, and ends in
            // the generic Exception branch of onPostExecute.
            throw new Exception(MyApplication.getAppString(R.string.umsmpospi_empty_response));
        }
    }

}
