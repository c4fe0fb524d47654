/*
 * Installs itself as the process-wide uncaught-exception handler and logs each crash. It then
 * either hands the crash to the previously installed handler or waits five seconds and exits the
 * app. init must run once to install it; handle lets callers log a caught throwable the same way
 * without exiting.
 */
package com.chinaums.mpos;

import android.content.Context;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.util.MySlf4jLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
  private static final Logger logger = LoggerFactory.getLogger(BaseFragment.class);
  private static CrashHandler instance;
  private Context context;
  private Thread.UncaughtExceptionHandler defaultHandler;

  private CrashHandler() {
  }

  public synchronized static CrashHandler getInstance() {
    if (instance == null) {
      instance = new CrashHandler();
    }
    return instance;
  }

  public void init(Context ctx) {
    context = ctx;
    // Saved before replacing so crashes can still be chained to the earlier handler.
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    MposLogger.errorThrowable("uncaughtException", ex);
    
    // handleException returns false only for a non-null throwable without a localized message;
    // only then, and with a saved handler, is the crash delegated, otherwise the app exits.
    if (!handleException(ex) && defaultHandler != null) {
      MySlf4jLog.debug(logger, "92 catch error");
      defaultHandler.uncaughtException(thread, ex);
    } else {
      MySlf4jLog.debug(logger, "96 catch error");
      try {
        Thread.sleep(5000);
      } catch (InterruptedException e) {
        MposLogger.debugThrowable("Error : ", e);
      }
      MyApplication.exitApp(0, false);
    }
  }

  /**
   * Logs through handleException; the boolean result is ignored and nothing exits.
   */
  public static void handle(Throwable ex) {
    getInstance().handleException(ex);
  }

  private boolean handleException(Throwable ex) {
    try {
      if (ex == null) {
        MposLogger.debug("handleException --- ex==null");
        MySlf4jLog.debug(logger, "handleException --- ex = null");
        return true;
      }
      String msg = ex.getLocalizedMessage();
      if (msg == null) {
        MySlf4jLog.debug(logger, "handleException --- msg = null");
        return false;
      }
      MySlf4jLog.error(logger, ex);
    } catch (Exception e) {
      MposLogger.error(e.getLocalizedMessage());
    }
    return true;
  }
}
