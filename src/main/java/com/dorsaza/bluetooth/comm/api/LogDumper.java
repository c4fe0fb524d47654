/*
 * Captures logcat output for one process id into a new file whose name holds the current time in
 * milliseconds. run() starts logcat as a child process and copies each line, with a newline added,
 * until the stream ends or stopLogs() clears running. stopLogs() also destroys the process so that
 * a blocked readLine returns. The finally block destroys it again, and IO failures are only
 * logged.
 */
package com.dorsaza.bluetooth.comm.api;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Copies this process's logcat lines into a file in the log directory until stopLogs().
 */
class LogDumper extends Thread {
	final LogcatHelper helper;
	private final String pid;
	private final String dir;
	private volatile boolean running = true;
	private Process logcatProcess;

	LogDumper(LogcatHelper helper, String pid, String dir) {
		this.helper = helper;
		this.pid = pid;
		this.dir = dir;
	}

	void stopLogs() {
		running = false;
		if (logcatProcess != null) {
			logcatProcess.destroy();
		}
	}

	@Override
	public void run() {
		File file = new File(dir, "logcat-" + System.currentTimeMillis() + ".log");
		try (FileOutputStream out = new FileOutputStream(file)) {
			logcatProcess = Runtime.getRuntime().exec("logcat -v time --pid=" + pid);
			BufferedReader reader = new BufferedReader(new InputStreamReader(logcatProcess.getInputStream()));
			String line;
			while (running && (line = reader.readLine()) != null) {
				out.write((line + "\n").getBytes());
			}
		} catch (IOException e) {
			Log.e("LogcatHelper", "log dump failed", e);
		} finally {
			if (logcatProcess != null) {
				logcatProcess.destroy();
			}
		}
	}
}
