/*
 * Keeps a single helper per process: on first use it picks a log directory, external storage when
 * mounted and otherwise the app files directory, creates it, and records the process id. start
 * passes both to a LogDumper and reuses it until stop.
 */
package com.dorsaza.bluetooth.comm.api;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class LogcatHelper {
       
    private static final String TAG = "LogcatHelper";
	private static final String LOG_DIR_NAME = "ExampleSdkBluetoothLog";
    private static LogcatHelper INSTANCE = null;
    private static String PATH_LOGCAT;
    private LogDumper logDumper = null;
    private int pid;
   
    public void init(Context context){
    	Log.d(TAG,"init");
    	String dirName = null;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.d("LogcatHelper", "has ExternalStorage");
			dirName = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ File.separator + LOG_DIR_NAME;
		} else {
			Log.d("LogcatHelper", "not ExternalStorage");
			dirName = context.getFilesDir().getAbsolutePath()
					+ File.separator + LOG_DIR_NAME;
		}

		// PATH_LOGCAT is static, so a later init call changes the directory for the next dumper
		// that start creates.
		PATH_LOGCAT = dirName;
		
		File logFileDir = new File(PATH_LOGCAT);
		if (!logFileDir.exists()) {
			Log.d("LogcatHelper", "creat file");
			logFileDir.mkdirs();
		}
    }
    /**
     * The context matters only on the first call; later calls return the existing instance and
     * ignore it.
     */
    public static LogcatHelper getInstance(Context context) {
    	if (INSTANCE == null) {
    		Log.d(TAG,"INSTANCE == null");
    		INSTANCE = new LogcatHelper(context);
    	}
    	
    	Log.d(TAG,"INSTANCE != null");
        return INSTANCE;
    }
    
    private LogcatHelper(Context context) {
    	init(context);
        pid = android.os.Process.myPid();
    }
    
    public void start() {
  	  if (logDumper == null)
  	  {
  		  Log.d(TAG,"mLogDumper == null");
  		  logDumper = new LogDumper(this, String.valueOf(pid), PATH_LOGCAT);
  	  }
  	  logDumper.start();
    }
    
    
    public void stop() {
  	  if (logDumper != null) {
  		  logDumper.stopLogs();
  		  // Clearing the reference makes the next start build a new LogDumper.
  		  logDumper = null;
  	  }
    }
}
