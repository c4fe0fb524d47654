/*
 * Appends bytes to robert_log/<fileName> under external storage; the static lock serializes
 * writers in this class.
 */
package com.dorsaza.robert.comm.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends debug data to a file in the external storage's log folder.
 */
public class LogFile {
	private static final String LOG_DIR = "robert_log";

	public static synchronized void writeLog(String fileName, byte[] data) {
		File dir = new File(Environment.getExternalStorageDirectory(), LOG_DIR);
		// If the folder is missing and cannot be made, the data is dropped without any report.
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		FileOutputStream out = null;
		try {
			// true opens for append, so earlier content stays.
			out = new FileOutputStream(new File(dir, fileName), true);
			out.write(data);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
