/*
 * Asks the server whether a newer app version exists and reports the outcome to the caller through
 * returnPayResult. Each result is a Bundle with a status under "resultStatus" and a message under
 * "resultInfo". refreshAppearance sends the check as soon as the activity is created, and any
 * status other than "0" leads to showUpdateDialog, which starts startDownload when accepted.
 * startDownload shows a progress dialog and starts DownloadThread, which writes the package into
 * the image cache directory and then hands it to installApk on the UI thread. The progressDialog
 * and downloadThread fields are shared by the UI thread and the download thread, so the dialog is
 * created before the thread starts.
 */
package com.chinaums.mpos.activity.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chinaums.dnyfrgm.base.BaseFragment;
import com.chinaums.mpos.AbstractResponseCallback;
import com.chinaums.mpos.DialogUtil;
import com.chinaums.mpos.ImageFileCache;
import com.chinaums.mpos.MposLogger;
import com.chinaums.mpos.R;
import com.chinaums.mpos.app.MyApplication;
import com.chinaums.mpos.app.NetManager;
import com.chinaums.mpos.net.action.CheckVersionUpdateAction;
import com.chinaums.mpos.net.base.BaseResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;

public class CheckVersionUpdateFragment extends BaseFragment {

	/**
	 * Created in startDownload before the download thread starts. That thread sets its maximum and
	 * progress, and the UI thread dismisses it when the download ends.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Assigned only in startDownload, right after the dialog whose stop button writes its
	 * cancelled flag is shown.
	 */
	private DownloadThread downloadThread;

	/**
	 * Keys shared by every result this fragment returns; the status values used are "success",
	 * "fail", "timeout" and "cancel".
	 */
	private String statusKey = "resultStatus";
	private String infoKey = "resultInfo";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.umsmpospi_fragment_default, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The version check starts automatically once the activity exists, with no user action.
		refreshAppearance();
	}

	@Override
	protected void initView(View view) {

	}

	private void refreshAppearance() {

		final CheckVersionUpdateAction.Request request = new CheckVersionUpdateAction.Request();

		// Every callback branch ends the flow by returning a result, except the update branch,
		// which leaves that to the dialog and the download.
		requestServerFromPage(request, NetManager.TIMEOUT.FAST, CheckVersionUpdateAction.Response.class, true,
				new AbstractResponseCallback() {

					@Override
					public void onSuccess(Context context, BaseResponse response) {
						CheckVersionUpdateAction.Response resp = (CheckVersionUpdateAction.Response) response;

						// Any status other than "0", including null, goes to the update dialog;
						// only "0" returns success with the no-update message.
						if (!"0".equals(resp.status)) {
							showUpdateDialog(resp);
						} else {
							Bundle bundle = new Bundle();
							bundle.putString(statusKey, "success");
							bundle.putString(infoKey, MyApplication.getAppString(R.string.umsmpospi_noneed_update));
							returnPayResult(bundle);
						}
					}

					@Override
					public void onError(Context context, String errorCode, String errorMsg, BaseResponse response) {
						Bundle bundle = new Bundle();
						bundle.putString(statusKey, "fail");
						// The server's error message is passed through unchanged as resultInfo.
						bundle.putString(infoKey, errorMsg);
						returnPayResult(bundle);
					}

					@Override
					public void onTimeout(Context context) {
						Bundle bundle = new Bundle();
						bundle.putString(statusKey, "timeout");
						bundle.putString(infoKey, MyApplication.getAppString(R.string.umsmpospi_connect_timeout));
						returnPayResult(bundle);
					}

				});
	}

	private void showUpdateDialog(final CheckVersionUpdateAction.Response response) {
		// The text is the new-version heading, the version label and major.sub.min followed by a
		// blank line, e.g. 2, 1, 0 gives "2.1.0"; the update notes are appended only when
		// non-blank.
		String msg = MyApplication.getAppString(R.string.umsmpospi_findNewVersion)
				+ MyApplication.getAppString(R.string.umsmpospi_label_version) + response.majorVersion + "."
				+ response.subVersion + "." + response.minVersion + "\n\n";
		if (StringUtils.isNotBlank(response.versionInfo)) {
			msg = msg + MyApplication.getAppString(R.string.umsmpospi_updateContent);
			msg = msg + response.versionInfo;
		}

		// Status "1" offers upgrade and cancel, and cancel returns "cancel" with empty info. Any
		// other status shows a single-button prompt whose only action starts the download, so the
		// user cannot decline.
		if ("1".equals(response.status)) {
			showConfirmDialogFromPage(msg, MyApplication.getAppString(R.string.umsmpospi_upGrade),
					MyApplication.getAppString(R.string.umsmpospi_cancel), new Runnable() {
						@Override
						public void run() {
							startDownload(response);
						}
					}, new Runnable() {
						@Override
						public void run() {
							Bundle bundle = new Bundle();
							bundle.putString(statusKey, "cancel");
							bundle.putString(infoKey, "");
							returnPayResult(bundle);
						}
					}, getPageName());
		} else {
			DialogUtil.showScrollPromptDialog(activity, msg, MyApplication.getAppString(R.string.umsmpospi_upGrade),
					new Runnable() {
						@Override
						public void run() {
							startDownload(response);
						}
					});
		}
	}

	@SuppressLint("NewApi")
	private void startDownload(CheckVersionUpdateAction.Response response) {
		// Not cancelable by back or outside touch, so only the stop button closes it while
		// downloading; the null number format hides the count text.
		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(MyApplication.getAppString(R.string.umsmpospi_loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setProgressNumberFormat(null);
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
				MyApplication.getAppString(R.string.umsmpospi_stopUpGrade), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The read loop sees this flag at its next check, then still closes the
						// file and posts to the UI thread, where the flag stops installation.
						downloadThread.cancelled = true;
						dialog.dismiss();

						Bundle bundle = new Bundle();
						bundle.putString(statusKey, "cancel");
						bundle.putString(infoKey, "");
						returnPayResult(bundle);
					}
				});
		progressDialog.show();

		downloadThread = new DownloadThread(response.downloadPath);
		downloadThread.start();
	}

	class DownloadThread extends Thread {
		public volatile boolean cancelled = false;
		private String url;

		public DownloadThread(String url) {
			// Trimming keeps stray whitespace in the server path out of both the URL and the
			// derived file name.
			this.url = url.trim();
		}

		@Override
		public void run() {
			String path = null;
			try {
				// The file name is the text after the last slash, e.g. ".../apk/pos.apk" gives
				// "pos.apk"; with no slash, lastIndexOf gives -1 and the whole URL is used.
				String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

				path = ImageFileCache.getDir();
				File file2 = new File(path);
				if (!file2.exists()) {
					file2.mkdirs();
				}

				// The directory path is joined straight to the file name, so it must end with a
				// separator; an existing file is truncated by FileOutputStream.
				final File defaultFile = new File(path + fileName);
				if (!defaultFile.exists()) {
					defaultFile.createNewFile();
				}

				URL url = new URL(this.url);
				FileOutputStream fos = new FileOutputStream(defaultFile.getAbsolutePath());
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("GET");
				conn.setConnectTimeout(( int ) (1000 * 10));

				// getContentLength returns -1 when the server sends no length, and that value
				// becomes the progress maximum.
				progressDialog.setMax(conn.getContentLength());
				int total = 0;
				InputStream in = conn.getInputStream();
				byte[] array = new byte[1024];
				int len;
				// cancelled is checked before each read of up to 1024 bytes; read returns -1 at
				// end of stream, which ends the loop.
				while (!cancelled && (len = in.read(array)) >= 0) {
					fos.write(array, 0, len);
					total += len;
					progressDialog.setProgress(total);
				}
				fos.flush();
				fos.close();
				in.close();

				// Dismissal and installation run on the UI thread; installation is skipped if the
				// user stopped the download.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
						if (!cancelled) {
							installApk(defaultFile);
						}
					}
				});
			} catch (Exception e) {
				// Failures in creating the directory or file, connecting or reading all end here,
				// and "fail" is returned only after the user acknowledges the error prompt.
				MposLogger.errorThrowable("下载出错!", e);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						DialogUtil.showPromptDialogRes(activity, R.string.umsmpospi_loadingError, new Runnable() {
							@Override
							public void run() {
								Bundle bundle = new Bundle();
								bundle.putString(statusKey, "fail");
								bundle.putString(infoKey, MyApplication.getAppString(R.string.umsmpospi_loadingError));
								returnPayResult(bundle);
							}
						});
					}
				});
			}

		}
	}

	/**
	 * Opens the system installer with ACTION_VIEW and the APK MIME type on a file URI, then
	 * returns "success" at once without waiting for the install.
	 */
	private void installApk(File file) {
		Intent installIntent = new Intent();
		installIntent.setAction(Intent.ACTION_VIEW);
		installIntent.addCategory(Intent.CATEGORY_DEFAULT);
		installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		startActivity(installIntent);

		Bundle bundle = new Bundle();
		bundle.putString(statusKey, "success");
		returnPayResult(bundle);
	}

	@Override
	protected String getHeadTitle() {
		return "";
	}

}
