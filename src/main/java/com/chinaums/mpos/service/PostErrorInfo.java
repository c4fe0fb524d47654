/*
 * Uploads crash reports stored as ".cr" property files in the app's private files directory. Each
 * intent triggers a full scan on the IntentService worker thread. The matching names are sorted,
 * and each file is read into a request and sent asynchronously. A file is deleted only in the
 * success callback, so failed or timed-out reports stay on disk and are sent again by the next
 * intent.
 */
package com.chinaums.mpos.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.chinaums.dnyfrgm.base.BaseActivity;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.action.PostErrorInfoAction;
import com.chinaums.mpos.net.base.BaseResponse;
import com.chinaums.mpos.util.MySlf4jLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * <pre>
 * ClassName:             PostErrorInfo
 * Description            错误信息提交
 * </pre>
 */
public class PostErrorInfo extends IntentService {

    public PostErrorInfo() {
        // The name given to IntentService labels its single worker thread, where onHandleIntent
        // runs one intent at a time.
        super("PostErrorInfo");
    }

    // slf4j用log对象
    protected static final Logger log = LoggerFactory.getLogger(BaseActivity.class);

    @Override
    protected void onHandleIntent(Intent intent) {
        // The intent's contents are never read; every start rescans the whole directory.
        uploadErrorLogs(getApplicationContext());
    }

    
    /**
     * 
     * <pre>
     * uploadErrorLogs
     * 
     * 提交错误日志
     * 
     * @param context
     * </pre>
     */
    private void uploadErrorLogs(Context context) {
        // File.list returns null when the directory cannot be read, which is why null is checked
        // alongside an empty array.
        String[] fs = listCrashFiles(context);
        if (fs != null && fs.length > 0) {
            // TreeSet orders names lexicographically and drops duplicates, so "a.cr" is always
            // uploaded before "b.cr".
            TreeSet<String> sortedCrFiles = new TreeSet<String>();
            sortedCrFiles.addAll(Arrays.asList(fs));
            for (String fileName : sortedCrFiles) {
                // list() returns bare names, so each one is resolved against the files directory
                // again.
                File cr = new File(context.getFilesDir(), fileName);
                uploadLogFile(cr);
            }
        }
    }

    /**
     * 
     * <pre>
     * listCrashFiles
     * 
     * 搜索没有处理的错误日志
     * 
     * @param context
     * 
     * @return
     * </pre>
     */
    private String[] listCrashFiles(Context context) {
        String[] fs = context.getFilesDir().list(new FilenameFilter() {

            @Override
            public boolean accept(File dir, String filename) {
                // The suffix match is case-sensitive, so a file named "x.CR" is not picked up.
                return filename.endsWith(".cr");
            }
        });
        return fs;
    }

    /**
     * 
     * <pre>
     * uploadLogFile
     * 
     * 上传日志文件，发送错误日志通信
     * 
     * @param file
     * </pre>
     */
    private void uploadLogFile(final File file) {
        try {
            PostErrorInfoAction.PostErrorInfoRequest request = new PostErrorInfoAction.PostErrorInfoRequest();
            Properties p = new Properties();
            final FileInputStream fis = new FileInputStream(file);
            // Properties.load parses key=value lines; any key absent from the file falls back to
            // "" in the reads below.
            p.load(fis);
            request.phoneModel = p.getProperty("MODEL", "");// 机型
            request.manufacturer = p.getProperty("MANUFACTURER", "");// 厂商
            request.appVersion = p.getProperty("versionName", "");// 程序版本
            request.osVersion = p.getProperty("FINGERPRINT", "");// Android系统版本号
            // The IMEI comes from the current device, not from the stored report.
            request.imei = DeviceUtils.getImei(getApplicationContext());// IMEI
            // Newlines and tab-"at" prefixes are stripped, so "Ex\n\tat A.b" becomes "Ex A.b" and
            // the trace fits on one line.
            request.log = p.getProperty("STACK_TRACE", "").replace("\n", "").replace("\tat", "");// 异常堆栈
            
            // The stream is closed before sending because the request needs only the parsed
            // values.
            fis.close();

            final long start = System.currentTimeMillis();
            // send returns before the server answers; start is captured so each callback can log
            // the elapsed time.
            NetManager.send(getApplicationContext(), request,
                    NetManager.TIMEOUT.NORMAL, PostErrorInfoAction.PostErrorInfoResponse.class, false,
                    new AbstractResponseCallback() {

                        @Override
                        public void onSuccess(Context context,
                                BaseResponse responseBody) {
                            // 发送错误日志->发送错误报告到服务器:成功。
                            MySlf4jLog
                                    .debug(log,
                                            "错误日志上传Service->发送错误报告到服务器：成功。"
                                                    + MposUtils.elapsedText(start));
                            // 删除成功提交的日志
                            file.delete();
                        }

                        @Override
                        public void onError(Context context, String errorCode,
                                String errorMsg, BaseResponse responseBody) {
                            // Nothing is deleted on error, so this report is retried the next time
                            // the service is started.
                            MySlf4jLog.debug(log, "错误日志上传Service->发送错误报告到服务器："
                                    + "失败。" + " errorCode=" + errorCode
                                    + " errorMsg=" + errorMsg
                                    + MposUtils.elapsedText(start));

                        }

                        @Override
                        public void onTimeout(Context context) {
                            // 发送错误日志->发送错误报告到服务器：超时。

                            MySlf4jLog.debug(log, "错误日志上传Service->发送错误报告到服务器："
                                    + "超时。" + MposUtils.elapsedText(start));

                        }

                    });
        } catch (Exception e) {
            // Any failure for one file, such as a parse or read error, is logged and the loop
            // moves on to the next file.
            MposLogger.error(e.getLocalizedMessage());
        }
    }

}
