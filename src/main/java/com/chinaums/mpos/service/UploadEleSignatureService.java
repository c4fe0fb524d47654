/*
 * Keeps a disk-backed queue of receipt-signature and IC-remark uploads and sends them one at a
 * time while the network is up. Records arrive through the ELE_SIGN_ACTION broadcast or are
 * reloaded from JSON files in the cache directory on creation. Every access to pendingInfos holds
 * the looperRunnable monitor. A background thread waits on that monitor until there is both a
 * network and a pending record, removes the head, and hands it to a main-thread Handler that sends
 * it. Callbacks delete the record on success or requeue it after retryDelay.
 */
package com.chinaums.mpos.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.Base64Util;
import com.chinaums.mpos.EmailRule;
import com.chinaums.mpos.ImageFileCache;
import com.chinaums.mpos.Md5Util;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.NetworkUtil;
import com.chinaums.mpos.NotEmptyRule;
import com.chinaums.mpos.PhoneNumberValidator;
import com.chinaums.mpos.R;
import com.chinaums.mpos.RuleChain;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.model.UploadEleSignInfo;
import com.chinaums.mpos.net.action.ReceiptSignStateUpdateAction;
import com.chinaums.mpos.net.action.SendReceiptSignAction;
import com.chinaums.mpos.net.action.UploadICRemarksAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UploadEleSignatureService extends Service {
    
    protected static final Logger log = LoggerFactory.getLogger(UploadEleSignatureService.class);
    /**
     * FIFO of records waiting to be sent; it is read and changed only while holding the
     * looperRunnable monitor.
     */
    private ArrayList<UploadEleSignInfo> pendingInfos = new ArrayList<UploadEleSignInfo>();
    /**
     * Keeps the looper thread running; onDestroy clears it so the thread leaves both of its loops.
     */
    private AtomicBoolean looping = new AtomicBoolean(false);
    /**
     * Last known connectivity, set in onCreate and on every connectivity broadcast; while false
     * the looper thread sends nothing.
     */
    private AtomicBoolean hasNetwork = new AtomicBoolean(false);

    /**
     * Both chains are applied to the same phoneNumber field in uploadEleSign, so one value may be
     * sent as a phone number, as an email, or not at all.
     */
    RuleChain<String> phoneValidator = new RuleChain<String>("consumerPhone")
        .addRule(new PhoneNumberValidator())
        .addRule(new NotEmptyRule());       //非空在最后；
    RuleChain<String> emailValidator = new RuleChain<String>("consumerPhone") 
            .addRule(new EmailRule())
            .addRule(new NotEmptyRule());   //非空在最后；

    
    /**
     * Runs on the thread started in onCreate and only hands records to the handler, never sending
     * them itself.
     */
    private Runnable looperRunnable = new Runnable() {
        @Override
        public void run() {
            while (looping.get()) {
                MposLogger.debug("UploadEleSignatureService::mLooperRunnable:out:mIsLooper:" + looping.get());
                // Inside the anonymous class, this is the Runnable itself, so this is the same
                // monitor that other methods lock and notify as looperRunnable.
                synchronized (this) { 
                    // The condition is rechecked after every wake-up, so a notify that changes
                    // nothing useful, such as losing the network, just leads to another wait.
                    while (looping.get()) {
                        if (hasNetwork.get()
                                && !pendingInfos.isEmpty()) { 
                            break;
                        } else {
                            MposLogger.debug("UploadEleSignatureService::mLooperRunnable:inner:mIsLooper:" + looping.get());
                            try {
                                // wait releases the monitor, letting enqueue and the receiver take
                                // it and call notifyAll.
                                this.wait();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Reached when onDestroy has cleared looping; continue returns to the outer
                    // test, which then ends the thread.
                    if (!looping.get()) continue;
                    
                    // Removal happens under the lock. The record's file is deleted here and
                    // written again by the upload method once requestCount is raised.
                    final UploadEleSignInfo uploadEleSignInfo = dequeueInfo();
                    // The upload itself runs on the main looper, one record per pass; the thread
                    // may dequeue the next record before the previous response arrives.
                    Message.obtain(handler, 0, uploadEleSignInfo).sendToTarget();
                }
            }
        }
    };

    /**
     * Dispatches by type: 0 is a signature upload and 2 is an IC-remark upload; any other type is
     * ignored here.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            UploadEleSignInfo uploadEleSignInfo = (UploadEleSignInfo) msg.obj;
            if (uploadEleSignInfo.type == 0) {
                uploadEleSign(uploadEleSignInfo);
            } else if (uploadEleSignInfo.type == 2) {
                uploadICRemarks(uploadEleSignInfo);
            }
        }

    };

     private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                //连接上有新的消息;
                boolean hasNetwork = NetworkUtil.isNetworkAvailable(getBaseContext());
                MposLogger.debug("UploadEleSignatureService::mReceiver;hasNetwork:" + hasNetwork);
                // Updates the shared flag, then wakes the looper so a restored connection
                // immediately drains the queue.
                UploadEleSignatureService.this.hasNetwork.set(hasNetwork);
                synchronized (looperRunnable) {
                    looperRunnable.notifyAll();
                }
            } else if ("ELE_SIGN_ACTION".equals(action)) {

                UploadEleSignInfo uploadEleSignInfo = (UploadEleSignInfo) intent
                        .getSerializableExtra("UploadEleSignInfo");

                // Types 0 and 2 are queued and saved to disk first, so they survive a restart. Any
                // other type only triggers a one-shot sign-state update that is never saved or
                // retried.
                if (uploadEleSignInfo.type == 0
                        || uploadEleSignInfo.type == 2) {
                    UploadEleSignatureService.this.enqueue(uploadEleSignInfo, true);
                } else {
                    scheduleRetryOrState(uploadEleSignInfo);
                }
            }
        }

    };

    private void uploadEleSign(final UploadEleSignInfo uploadEleSignInfo) {
        MposLogger.debug("UploadEleSignatureService::uploadEleSign;uploadEleSignInfo:" + new Gson().toJson(uploadEleSignInfo));
        // The record was already removed from disk by dequeueInfo, so returning here for a
        // disabled record drops it for good.
        if (uploadEleSignInfo.isDisable) {
            return;
        }
        
        // A record that claims a picture whose image file is missing is dropped the same way, with
        // no request sent.
        if (uploadEleSignInfo.hasSignPic) {
            if (uploadEleSignInfo.signFile == null) {
                return;
            }
            File sFile = new File(ImageFileCache.getBaseDir() + uploadEleSignInfo.signFile);
            if (!sFile.exists()) {
                return;
            }
        }
        
        SendReceiptSignAction.Request request = new SendReceiptSignAction.Request();
        if (uploadEleSignInfo.hasSignPic) {
            // In this branch signData is the stored image as Base64 PNG, and
            // signAndRandomNumMD5Data is sent exactly as already held in the record.
            uploadEleSignInfo.signData = Base64Util.encode(readSignBytes(uploadEleSignInfo.signFile));
        } else {
            //上传的是空白文件signData=""，signAndRandomNumMD5Data=MD5(MD5("")+verifySignNumber);
            uploadEleSignInfo.signData = ""; 
            // Without a verifySignNumber, the check field is sent as null rather than as a hash.
            if (uploadEleSignInfo.verifySignNumber == null) {
                uploadEleSignInfo.signAndRandomNumMD5Data = null;
            } else {
                uploadEleSignInfo.signAndRandomNumMD5Data = 
                        Md5Util.md5(Md5Util.md5(uploadEleSignInfo.signData) + uploadEleSignInfo.verifySignNumber);
            }
        }
        
        request.signAndRandomNumMD5Data = uploadEleSignInfo.signAndRandomNumMD5Data;
        request.orderId = uploadEleSignInfo.orderId;
        request.signData = uploadEleSignInfo.signData;
        request.salesSlip = uploadEleSignInfo.salesSlip;
        request.remarks = uploadEleSignInfo.remarks;
        request.needSendSms = uploadEleSignInfo.needSendSms;
        request.notUpdateSignState = uploadEleSignInfo.notUpdateSignState;
        // A value passing the phone chain fills phoneNumber, and one passing the email chain fills
        // email, both read from the same field.
        if (phoneValidator.validate(uploadEleSignInfo.phoneNumber)) {
            MySlf4jLog.error(log, uploadEleSignInfo.phoneNumber);
            request.phoneNumber = uploadEleSignInfo.phoneNumber;
        }
        if (emailValidator.validate(uploadEleSignInfo.phoneNumber)) {
            MySlf4jLog.error(log, uploadEleSignInfo.phoneNumber);
            request.email = uploadEleSignInfo.phoneNumber;
        }

        // Counting and saving before the send rewrites the file that dequeueInfo removed, so an
        // in-flight record is still on disk if the process dies. scheduleRetry reads this count.
        uploadEleSignInfo.requestCount++;
        saveInfo(uploadEleSignInfo);

        final long start = System.currentTimeMillis();
        
        // The callbacks capture this same record object, so any change they make to it is what
        // gets saved or requeued.
        NetManager.send(this, request, NetManager.TIMEOUT.NORMAL, SendReceiptSignAction.Response.class, false, true,
                        new AbstractResponseCallback() {

                            @Override
                            public void onSuccess(Context context, BaseResponse body) {
                                MySlf4jLog.debug(log, "上传签名文件服务类->上传签名文件："
                                                + "成功。"
                                                + MposUtils
                                                        .elapsedText(start));

                                // 删除缓存的签名数据
                                deleteInfo(uploadEleSignInfo);
                                // The signature image is removed only after the server accepts the
                                // upload; a null signFile means there is no image to remove.
                                String signFile = uploadEleSignInfo.signFile;
                                if (signFile != null) {
                                    File file = new File(ImageFileCache.getBaseDir() + signFile);
                                    if (file.exists()) {
                                        file.delete();
                                    }
                                }
                            }

                            @Override
                            public void onError(Context context, String errorCode,
                                    String errorMsg, BaseResponse body) {
                                MySlf4jLog.debug(log, "上传签名文件服务类->上传签名文件："
                                        + "失败。" + " errorCode=" + errorCode
                                        + " errorMsg=" + errorMsg
                                        + MposUtils.elapsedText(start));

                                // 4001、4002：标记为不可用，不再上传；其他错误加入重试队列
                                if("4001".equals(errorCode) || "4002".equals(errorCode)){
                                    // The disabled flag is persisted, so after a reload the record
                                    // is skipped in uploadEleSign instead of being sent again.
                                    uploadEleSignInfo.isDisable = true;
                                    saveInfo(uploadEleSignInfo);
                                }else{
                                	scheduleRetry(uploadEleSignInfo);
                                }
                            }

                            @Override
                            public void onTimeout(Context context) {
                                MySlf4jLog.debug(log, "上传签名文件服务类->上传签名文件："
                                        + "超时。"
                                        + MposUtils
                                                .elapsedText(start));

                                // 加入重试队列
                                scheduleRetry(uploadEleSignInfo);
                            }

                        });
    }

    /**
     * Sends only orderId and remarks. There is no disabled state here: every error or timeout goes
     * to scheduleRetry, which limits this type to three attempts.
     */
    private void uploadICRemarks(final UploadEleSignInfo uploadEleSignInfo) {
        MposLogger.debug("UploadEleSignatureService::uploadICRemarks;uploadEleSignInfo:" + new Gson().toJson(uploadEleSignInfo));
        UploadICRemarksAction.Request request = new UploadICRemarksAction.Request();
        request.orderId = uploadEleSignInfo.orderId;
        request.remarks = uploadEleSignInfo.remarks;

        // This is the same count-and-save step as the signature upload and drives the
        // three-attempt limit.
        uploadEleSignInfo.requestCount++;
        saveInfo(uploadEleSignInfo);

        final long start = System.currentTimeMillis();

        NetManager.send(this, request, NetManager.TIMEOUT.NORMAL, UploadICRemarksAction.Response.class, false, true,
                        new AbstractResponseCallback() {

                            @Override
                            public void onSuccess(Context context, BaseResponse body) {
                                MySlf4jLog.debug(log, "上传签名文件服务类->上传IC卡相关字段："
                                                + "成功。"
                                                + MposUtils.elapsedText(start));

                                // 删除缓存的签名数据
                                deleteInfo(uploadEleSignInfo);
                            }

                            @Override
                            public void onError(Context context, String errorCode,
                                    String errorMsg, BaseResponse body) {
                                MySlf4jLog
                                        .debug(log, "上传签名文件服务类->上传IC卡相关字段："
                                                + "失败。" + " errorCode="
                                                + errorCode + " errorMsg="
                                                + errorMsg
                                                + MposUtils.elapsedText(start));

                                // 加入重试队列
                                scheduleRetry(uploadEleSignInfo);
                            }

                            @Override
                            public void onTimeout(Context context) {
                                MySlf4jLog.debug(log, "上传签名文件服务类->上传IC卡相关字段："
                                        + "超时。" + MposUtils.elapsedText(start));
                                // 加入重试队列
                                scheduleRetry(uploadEleSignInfo);
                            }

                        });
    }

    /**
     * Type 2: requestCount already includes the failed attempt, so counts 1 and 2 are requeued and
     * count 3 deletes the file. Type 0 without a picture is deleted at its first failure.
     * Everything else, such as type 0 with a picture, retries without limit.
     */
    private void scheduleRetry(UploadEleSignInfo uploadEleSignInfo) {
        if (uploadEleSignInfo.type == 2) {
            if (uploadEleSignInfo.requestCount >= 3) {
                deleteInfo(uploadEleSignInfo);
                return;
            }
        } else if (uploadEleSignInfo.type == 0
                && !uploadEleSignInfo.hasSignPic) {
            deleteInfo(uploadEleSignInfo);
            return;
        }
        // postDelayed runs RetryTask on the main looper after retryDelay milliseconds; until then
        // the record exists in memory and as the file saved before sending.
        handler.postDelayed(new RetryTask(uploadEleSignInfo),
                uploadEleSignInfo.retryDelay);
    }

    /**
     * Re-enqueues without saving, because the record's file already holds the current
     * requestCount.
     */
    class RetryTask implements Runnable {

        private UploadEleSignInfo uploadEleSignInfo;

        public RetryTask(UploadEleSignInfo uploadEleSignInfo) {
            this.uploadEleSignInfo = uploadEleSignInfo;
        }

        @Override
        public void run() {
            UploadEleSignatureService.this.enqueue(uploadEleSignInfo, false);
        }

    }
/**
 * 发起修改签名状态的请求
 * @param uploadEleSignInfo 标记信息
 */
    private void scheduleRetryOrState(final UploadEleSignInfo uploadEleSignInfo) {
        MposLogger.debug("UploadEleSignatureService::sendPaperReceiptSignStateUpdate;uploadEleSignInfo:" + new Gson().toJson(uploadEleSignInfo));
        ReceiptSignStateUpdateAction.Request request = new ReceiptSignStateUpdateAction.Request();
        request.orderId = uploadEleSignInfo.orderId;
        request.signState = "2";

        final long start = System.currentTimeMillis();
        
        NetManager.send(this, request, NetManager.TIMEOUT.NORMAL, SendReceiptSignAction.Response.class, false, true,
            new AbstractResponseCallback() {

                        @Override
                        public void onSuccess(Context context, BaseResponse body) {
                            MySlf4jLog.debug(log, "上传签名文件服务类->修改签名打印状态："
                                    + "成功。"
                                    + MposUtils
                                            .elapsedText(start));
                        }

                        @Override
                        public void onError(Context context, String errorCode,
                                String errorMsg, BaseResponse body) {
                            MySlf4jLog.debug(log, "上传签名文件服务类->修改签名打印状态："
                                    + "失败。" + " errorCode=" + errorCode
                                    + " errorMsg=" + errorMsg
                                    + MposUtils.elapsedText(start));
                        }

                        @Override
                        public void onTimeout(Context context) {
                            MySlf4jLog.debug(log, "上传签名文件服务类->修改签名打印状态："
                                    + "超时。"
                                    + MposUtils
                                            .elapsedText(start));
                        }

                    });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved records are queued before the thread starts, so its first pass can already send
        // them.
        loadPendingInfos();
        hasNetwork.set(NetworkUtil.isNetworkAvailable(this));
        looping.set(true);
        // looping must be true before the thread starts, or its outer loop would exit at once.
        new Thread(looperRunnable).start();

        IntentFilter iFilter = new IntentFilter("ELE_SIGN_ACTION");
        iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From Android 13 a runtime receiver must declare whether it is exported. NOT_EXPORTED
        // keeps ELE_SIGN_ACTION to this app's own senders while system connectivity broadcasts
        // still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, iFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, iFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag and then notifying wakes a waiting looper thread so it can exit.
        looping.set(false);
        synchronized (looperRunnable) {
            looperRunnable.notifyAll();
        }
        // After unregistering, the service calls startService on itself, so a fresh instance
        // reloads the saved files in onCreate.
        unregisterReceiver(receiver);
        // 手动启动service
        startService(new Intent(this, UploadEleSignatureService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed; the intent is not
        // needed because work comes from broadcasts and saved files.
        return START_STICKY; // run until explicitly stopped.
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null; // can't bind to this service.
    }

    /**
     * Rebuilds the queue from every regular file in signDataList. Files that fail to read or parse
     * yield null and are skipped; any other exception abandons the remaining files.
     */
    private synchronized void loadPendingInfos() {
        try {
            // 获取需要上传的信息文件
            final File signDir = getSignDataDir(this);
            if (!signDir.exists()) {
                return;
            }
            File[] signFiles = signDir.listFiles(new FileFilter() {

                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }

            });

            synchronized (looperRunnable) {
                for (File signFile : signFiles) {
                    UploadEleSignInfo uploadEleSignInfo = readInfoFile(signFile);
                    if (uploadEleSignInfo != null) {
                        pendingInfos.add(uploadEleSignInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the file as UTF-8 and joins its lines without separators, which restores the single
     * JSON line that saveInfo writes. Returns null on any read or parse failure.
     */
    private synchronized static UploadEleSignInfo readInfoFile(File signFile) {
        InputStream is = null;
        try {
            is = new FileInputStream(signFile);
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    is, "utf-8"));
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            String jsonText = sb.toString();
            UploadEleSignInfo uploadEleSignInfo = new Gson().fromJson(jsonText, UploadEleSignInfo.class);
            return uploadEleSignInfo;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * saveFirst is true for new broadcasts and false for retries, whose file already exists.
     * Adding, saving and notifying all happen under the monitor the looper waits on.
     */
    private void enqueue(UploadEleSignInfo uploadEleSignInfo, boolean saveFirst) {
        synchronized (looperRunnable) {
            pendingInfos.add(uploadEleSignInfo);

            if (saveFirst) {
                saveInfo(uploadEleSignInfo);
            }
            looperRunnable.notifyAll();
        }
    }

    /**
     * The caller must hold the looperRunnable lock and have checked that the list is not empty;
     * remove(0) keeps FIFO order.
     */
    private UploadEleSignInfo dequeueInfo() {
        UploadEleSignInfo uploadEleSignInfo = pendingInfos.remove(0);
        deleteInfo(uploadEleSignInfo);
        return uploadEleSignInfo;
    }

    private byte[] readSignBytes(String signFile) {
        // Falls back to the bundled empty-sign drawable when the cached image cannot be loaded, so
        // a signature upload always carries image bytes.
        Bitmap bitmap = ImageFileCache.getInstance().loadBitmap(signFile);
        if (bitmap == null) {
            return emptySignBytes();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] ret = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
        }
        return ret;
    }

    private byte[] emptySignBytes() {
        Bitmap bitmap = BitmapFactory.decodeResource(MyApplication.getAppContext()
                .getResources(), R.drawable.umsmpospi_ecash_voucher_empty_sign);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] ret = baos.toByteArray();
        try {
            baos.close();
        } catch (IOException e) {
        }
        return ret;
    }

    /**
     * Type 2 files are named orderId alone, other types orderId_orderState; for example, order
     * "A1" in state "S" gives "A1_S". Each save overwrites that file, and static synchronized
     * serializes saves and deletes on the class lock.
     */
    private synchronized static void saveInfo(UploadEleSignInfo uploadEleSignInfo) {
        PrintWriter writer = null;
        try {
            String fileName = null;
            if(uploadEleSignInfo.type == 2)
                fileName = uploadEleSignInfo.orderId;
            else
                fileName = uploadEleSignInfo.orderId + "_" + uploadEleSignInfo.orderState;
            File signFile = new File(getSignDataDir(MyApplication.getAppContext()),
                    fileName);

            if (!signFile.getParentFile().exists()) {
                // Creates signDataList on the first save, since getSignDataDir only builds the
                // path.
                signFile.getParentFile().mkdirs();
            }
            writer = new PrintWriter(signFile, "utf-8");
            String jsonText = new Gson().toJson(uploadEleSignInfo);
            writer.println(jsonText);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Uses the same naming rule as saveInfo; the two must change together or deletes miss their
     * files. A file that is already gone is not an error.
     */
    private synchronized static void deleteInfo(UploadEleSignInfo uploadEleSignInfo) {
        try {
            String fileName = null;
            if(uploadEleSignInfo.type == 2)
                fileName = uploadEleSignInfo.orderId;
            else
                fileName = uploadEleSignInfo.orderId + "_" + uploadEleSignInfo.orderState;
            File signFile = new File(getSignDataDir(MyApplication.getAppContext()),
                    fileName);
            if (signFile.exists()) {
                signFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The directory sits under the app cache directory, which the system may clear, taking pending
     * records with it.
     */
    public synchronized static File getSignDataDir(Context context) {
        File cloudCache = context.getCacheDir();
        File eleSignDir = new File(cloudCache, "signDataList");
        return eleSignDir;
    }
    
    /**
     * Returns the stored image name only when the record exists, has a picture and the image is
     * still on disk; otherwise it returns null.
     */
    public synchronized static String getSignFileIfExists(String orderId, String orderState) {
        UploadEleSignInfo eleSignInfo = loadInfo(orderId, orderState);
        if (eleSignInfo == null) {
            return null;
        }
        if (eleSignInfo.hasSignPic && eleSignInfo.signFile != null) {
            File sFile = new File(ImageFileCache.getBaseDir() + eleSignInfo.signFile);
            if (sFile.exists()) {
                return eleSignInfo.signFile;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
    
    /**
     * Looks up only the orderId_orderState name, so type 2 records saved under orderId alone are
     * not found this way.
     */
    public synchronized static UploadEleSignInfo loadInfo(String orderId,
            String orderState) {
        File signFile = new File(getSignDataDir(MyApplication.getAppContext()),
                orderId + "_" + orderState);
        if (signFile.exists()) {
            return readInfoFile(signFile);
        } else {
            return null;
        }
    }

}
