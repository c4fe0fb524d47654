/*
 * Sends the entries of a directory over a Bluetooth socket in listing order, one LandiDownloader
 * per entry, and records the outcome in status and message. The constructor does all the work and
 * stops at the first failed download. After it returns, status is 0 only if the last attempted
 * file succeeded, and 1 if an argument, the directory listing or a download failed.
 */
package com.dorsaza.tms_for_noack;

import android.bluetooth.BluetoothSocket;

import java.io.File;

public class TmsFileSender {
	private static final String TAG = "L_tmsSend";

	public int status = 0;
	/**
	 * Accumulates one text per attempted file with no separator, so two successful files give that
	 * success text twice, joined together.
	 */
	public String message = "";

	public TmsFileSender(BluetoothSocket bluetoothSocket, String filePath) {
		if ((bluetoothSocket == null) || (filePath == null)) {
			TmsLog.error(TAG, "(bluetoothSocket==null)||(path==null)");
			status = 1;
			message += "bluetoothSocket=null||path=null";
			return;
		}
		TmsLog.debug(TAG, "bluetoothSocket=" + bluetoothSocket + ",path=" + filePath);
		File f = new File(filePath);
		// listFiles returns null when the path is not a readable directory, and that case is
		// reported as a path error.
		File[] files = f.listFiles();
		if (files == null) {
			message += "path error";
			status = 1;
			return;
		}
		for (int i = 0; i < files.length; i++) {
			TmsLog.debug(TAG, "i=" + i + ",file name=" + files[i].getName());
			String fileName = files[i].getAbsolutePath();
			TmsLog.debug(TAG, "i=" + i + ",filePath=" + fileName);
			LandiDownloader landi_download = new LandiDownloader(bluetoothSocket, fileName);
			// Each download is given its own absolute path and no callback; codes outside the
			// listed ones, including -6, fall to the unknown-error text.
			int ret = landi_download.download(fileName, null);
			if (ret != 0) {
				TmsLog.error(TAG, "landi_download.downLoad failed,ret=" + ret);
				switch (ret) {
				case -8:message += "unknown error";break;
				case -7:message += "it is downloading currently, it can not download now.";break;
				case -5:message += "file transmit error";break;
				case -4:message += "Failed to operate the file";break;
				case -3:message += "file path error";break;
				case -2:message += "handshark error";break;
				case -1:message += "unsurpported file error";break;
				default:message += "unknown error";break;
				}
				status = 1;
			} else {
				message += "tmsSend successful";
				status = 0;
			}
			// downloadEnd runs after both success and failure, before the loop decides whether to
			// stop.
			landi_download.downloadEnd();
			// 有一个文件下载失败,停止下载后面的文件,简化处理
			if (status != 0) {
				TmsLog.error(TAG, "i=" + i + ",download error happen");
				break;
			}
		}
	}
}
