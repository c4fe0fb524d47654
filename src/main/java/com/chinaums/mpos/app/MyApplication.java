/*
 * Holds process-wide static state for the plugin: the application context, the plugin running and
 * visible flags, and the listener that receives the final result Bundle. returnResult is the exit
 * path of a transaction. Under a shared lock it closes the calling activity, resets the device
 * state machine and the sequence, and hands the Bundle to the listener. setAppContext must run
 * before initLogging, getAppString, getAppResources or getLogDirectory, because each of them
 * dereferences the stored context and onCreate does not set it. The lifecycle overrides only log
 * and delegate to the framework.
 */
package com.chinaums.mpos.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.chinaums.mpos.AppConfig;
import com.chinaums.mpos.Const;
import com.chinaums.mpos.DeviceUtils;
import com.chinaums.mpos.DeviceStateMachine;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.MposUtils;
import com.chinaums.mpos.ResultListener;
import com.chinaums.mpos.SessionManager;
import com.chinaums.mpos.activity.UmsMposActivity;
import com.chinaums.mpos.model.SignRemarkInfo;
import com.chinaums.mpos.util.MySlf4jLog;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.log4j.Level;

public class MyApplication extends Application {
    /**
     * Set only through setAppContext and null until then, so the resource and log-path helpers
     * throw NullPointerException if they are called earlier.
     */
    private static Context appContext;
    protected static final Logger log = LoggerFactory.getLogger(MyApplication.class);

    private static ResultListener resultListener;
    private static boolean pluginRunning;
    private static boolean pluginVisible;

    /**
     * Static and never cleared, so onTrimMemory writes the memory dump at most once per process.
     */
    private static boolean memoryInfoLogged;

    @Override
    public void onCreate() {
        MposLogger.debug("MyApplication OnCreate start");
        super.onCreate();

        MposLogger.debug("MyApplication OnCreate end");
    }

    /**
     * Passes true for doNotExit, so this form returns at once and by itself never ends the
     * process.
     */
    public static void exitApp(final int code) {
        exitApp(code, true);
    }

    /**
     * Returns immediately when doNotExit is true. Only with false does it kill the current process
     * by its pid and then call System.exit with the code.
     */
    public static void exitApp(final int code, boolean doNotExit) {
        if (doNotExit) {
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(code);
    }

    /**
     * Stores the application context rather than the one passed in, so an Activity handed here is
     * not held by this static field. A null argument is ignored and the previous value remains.
     */
    public static void setAppContext(Context appContext) {
        if (appContext != null) {
            MyApplication.appContext = appContext.getApplicationContext();
        }
    }

    public static Context getAppContext() {
        return MyApplication.appContext;
    }

    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * Fails with NullPointerException if the context is unset, and the resource lookup throws for
     * an unknown resId.
     */
    public static String getAppString(int resId) {
        return getAppResources().getString(resId).toString();
    }

    public static void setPluginRunning(boolean flag) {
        MyApplication.pluginRunning = flag;
    }

    public static void setPluginVisible(boolean flag) {
        MyApplication.pluginVisible = flag;
    }

    /**
     * True only when both flags are set. For example, running=true and visible=false gives false.
     */
    public static boolean isPluginReady() {
        return pluginRunning && pluginVisible;
    }

    public static void setResultListener(ResultListener resultListener) {
        com.chinaums.mpos.app.MyApplication.resultListener = resultListener;
    }

    /**
     * A zero-length array used only as a monitor, so that concurrent returnResult calls deliver
     * their results one at a time.
     */
    public static final Byte[] lock = new Byte[0];

    /**
     * The remarks list is replaced with an empty one before the lock is taken, so it is cleared
     * even when no listener is registered. Every branch below ends with the sequence set to "0"
     * and the device state machine reset.
     */
    public static void returnResult(Bundle data, Activity appActivity2) {

        SessionManager.setRemarks(new ArrayList<SignRemarkInfo>());

        //用空对象锁定，同步
        synchronized (lock) {
            MySlf4jLog.info(log, "结果返回->开始尝试返回。");
            // With no listener registered the result is dropped after logging, but state is still
            // reset so the next transaction starts from a clean state.
            if (resultListener == null) {
                MySlf4jLog.info(log, "结果返回->回调实例为空。");
                MySlf4jLog.error(log, new Exception("callResultListener为空。"));
                UmsMposActivity.seq = "0";
                DeviceStateMachine.getInstance().reset();
            } else {
                try {
                    if (appActivity2 != null && appActivity2.isFinishing() == false) {
                        appActivity2.finish();
                    }
                    DeviceStateMachine.getInstance().reset();
                    // The function code entry is removed before the Bundle leaves the plugin, so
                    // the listener never sees it. A null data throws here and is handled by the
                    // catch block.
                    data.remove("functioncode");
                    resultListener.onResult(data);
                    MySlf4jLog.info(log, "结果返回->已返回：\n" + MposUtils.bundleToString(data));
                    MySlf4jLog.info(log, "结果返回->结果处理完毕，关闭插件页面。\n▲▲▲▲▲▲▲▲▲▲ ");
                    UmsMposActivity.seq = "0";
                    // Uses the one-argument form, which returns without ending the process.
                    exitApp(0);
                } catch (Exception ex) {
                    MySlf4jLog.info(log, "结果返回->回调错误。");
                    MySlf4jLog.error(log, ex);
                    UmsMposActivity.seq = "0";
                    DeviceStateMachine.getInstance().reset();
                }
            }
        }
    }

    /**
     * Writes to <files dir>/logs/log.cr with the root level at DEBUG and org.apache at ERROR. The
     * test environment uses a shorter line pattern and smaller files: 1024*15 = 15360 bytes, or
     * 20480 when verbose. Other environments allow 20480 bytes, or 35840 when verbose, and add the
     * logger name and line number to each line.
     */
    public static void initLogging() {
        LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setFileName(getLogDirectory() + getLogFileBaseName() + ".cr");
        logConfigurator.setRootLevel(Level.DEBUG);
        logConfigurator.setLevel("org.apache", Level.ERROR);
        if (Const.EnvironmentNames.testEnv.equals(AppConfig.appId)) {
            logConfigurator.setFilePattern("%d %-5p %m%n");
            if (AppConfig.verbose == true) {
                logConfigurator.setMaxFileSize(1024 * 20);
            } else {
                logConfigurator.setMaxFileSize(1024 * 15);
            }
        } else {
            logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
            if (AppConfig.verbose == true) {
                logConfigurator.setMaxFileSize(1024 * 35);
            } else
                logConfigurator.setMaxFileSize(1024 * 20);
        }
        // 构建环境为 uat 或 debug 时才输出到 logcat
        if ("uat".equals("release") || "debug".equals("release")) {
            logConfigurator.setUseLogCatAppender(true);
        } else {
            logConfigurator.setUseLogCatAppender(false);
        }
        // Applies the collected settings to log4j, so it has to follow every setter above.
        logConfigurator.configure();
    }

    public static String getLogDirectory() {
        // Ends with a separator so that a base file name can be appended directly, as initLogging
        // does.
        return getAppContext().getFilesDir().toString() + File.separator + "logs" + File.separator;
    }

    @Override
    public void onTerminate() {
        MySlf4jLog.debug(log, "插件application onTerminate");
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        MySlf4jLog.debug(log, "插件application newConfig=" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        MySlf4jLog.debug(log, "插件application onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_MODERATE is 60, so among the named constants only TRIM_MEMORY_COMPLETE (80)
        // takes this branch and adds the one-time memory dump.
        if(level>TRIM_MEMORY_MODERATE) {
            MySlf4jLog.debug(log, "插件application onTrimMemory level=" + level + " levelStr=" + trimLevelName(level) + "。调试信息：");
            if (!memoryInfoLogged) {
                MySlf4jLog.debug(log, DeviceUtils.getMemoryInfo(MyApplication.getAppContext()));
                memoryInfoLogged = true;
            }
        }else{
            MySlf4jLog.debug(log, "插件application onTrimMemory level=" + level + " levelStr=" + trimLevelName(level));
        }
    }

    /**
     * Returns the text before the first newline, e.g. "a\nb" gives "a". Null or single-line input
     * is returned unchanged.
     */
    public static String trimToFirstLine(String s) {
        try {
            if (s != null && s.contains("\n")) {
                s = s.substring(0, s.indexOf("\n"));
            }
        } catch (Exception ex) {
        }
        return s;
    }

    public static String getLogTag() {
        // Calls getMerchantInfo twice and reads its fields directly, so it throws if that call
        // returns null.
        return "M" + SessionManager.getMerchantInfo().merchantId
                + "T" + SessionManager.getMerchantInfo().termId + "isAllowLocNull";
    }

    public static String getLogFileBaseName(){
        return "log";
    }

    /**
     * Maps the platform trim-level constants to their names. Any other value yields an empty
     * string.
     */
    public static String trimLevelName(int level){
        String levelStr = "";
        switch (level){
            case TRIM_MEMORY_BACKGROUND:
                levelStr = "TRIM_MEMORY_BACKGROUND";
                break;
            case TRIM_MEMORY_COMPLETE:
                levelStr = "TRIM_MEMORY_COMPLETE";
                break;
            case TRIM_MEMORY_MODERATE:
                levelStr = "TRIM_MEMORY_MODERATE";
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                levelStr = "TRIM_MEMORY_RUNNING_CRITICAL";
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                levelStr = "TRIM_MEMORY_RUNNING_LOW";
                break;
            case TRIM_MEMORY_UI_HIDDEN:
                levelStr = "TRIM_MEMORY_UI_HIDDEN";
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                levelStr = "TRIM_MEMORY_RUNNING_MODERATE";
        }
        return levelStr;
    }
}
