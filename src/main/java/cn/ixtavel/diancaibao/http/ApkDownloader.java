/*
 * Downloads an APK over HTTP to a fixed external-storage path, reports progress, completion and
 * failure through one status-bar notification, then launches installation. run() starts the
 * download, and the nested handler makes the notification changes for message codes 0 (create
 * notification), 1 (finished) and 2 (failed). The download callbacks share the counters, builder
 * and notification manager with the handler. initNotification must run, via message 0, before any
 * progress update touches notificationBuilder.
 */
package cn.ixtavel.diancaibao.http;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import cn.ixtavel.diancaibao.R;
import cn.ixtavel.diancaibao.application.GlobalContext;
import cn.ixtavel.diancaibao.util.CommonUtils;
import cn.ixtavel.diancaibao.util.DialogUtils;
import cn.ixtavel.diancaibao.http.okHttp.OkHttpUtils;
import cn.ixtavel.diancaibao.http.okHttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

@SuppressLint("HandlerLeak")
public class ApkDownloader implements Runnable {
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private PendingIntent pendingIntent = null;
	private File apkFile = null;
	private Context context;
	private int lastProgress = 0;
	private int downloadSpeed = 0;
	private int progressUpdates = 0;
	private long startTime;
	private PackageInfo packageInfo;
	private String downloadUrl;
	private NotificationCompat.Builder notificationBuilder;
	/**
	 * 应用程序名称
	 */
	private String appName;

	public ApkDownloader(Context context, PackageInfo packageInfo,
                         String downloadUrl) {
		this.context = context;
		this.packageInfo = packageInfo;
		this.downloadUrl = downloadUrl;
		// apkFile is set only when external storage is mounted; otherwise it stays null.
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			apkFile = new File("mnt/sdcard/ggdcb/download/ggdcb.apk");
		}
		appName = CommonUtils.getAppName(context);
	}

	private void initNotification() {
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		GlobalContext.getContext();
		// Every notify call in this class uses packageInfo.versionCode as the id, so each update
		// replaces this one notification.
		notificationBuilder = new NotificationCompat.Builder(context, "GGDCB_CHANNEL");
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			notificationBuilder.setSmallIcon(R.mipmap.ic_notify_icon).setColor(context.getResources().getColor(R.color.actionbar_bg_red));
		}else {
			notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
		}
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
				.setContentTitle(appName)
				.setContentText("0%           0kB/s")
				.setWhen(System.currentTimeMillis())
				.setSound(null);
		notification = notificationBuilder.build();
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notificationManager.notify(packageInfo.versionCode, notification);
	}



	@Override
	public void run() {
		// Message 0 asks the handler to build the notification. The handler is created during
		// construction, so it runs on the constructing thread's looper.
		handler.sendEmptyMessage(0);
		progressUpdates = 0;
		downloadSpeed = 0;
		startTime = System.currentTimeMillis();
		OkHttpUtils.get()
				.url(downloadUrl)
				.build()
				.execute(new FileCallBack("mnt/sdcard/ggdcb/download/ggdcb.apk"
						.substring(0, "mnt/sdcard/ggdcb/download/ggdcb.apk".lastIndexOf("/")),"ggdcb.apk") {

                    @Override
					public void onResponse(Object response, int id) {
						onDownloadComplete((File)response, id);
					}

					@Override
					public void onError(Call call, Exception e, int id) {
						handler.sendEmptyMessage(2);
					}

					public void onDownloadComplete(File response, int id) {
						handler.sendEmptyMessage(1);
					}

					@Override
					public void inProgress(float progress, long total, int id) {
						// progressUpdates counts refreshes, not percent. A refresh happens on the
						// first callback or whenever the whole percent minus one exceeds that
						// count, so after a jump the notification refreshes on each callback until
						// the count catches up.
						if ((progressUpdates == 0)
								|| ((int) (progress*100) - 1 > progressUpdates)) {
							progressUpdates++;
							long t = System.currentTimeMillis() - startTime;
							if (t != 0) {
								// Bytes received so far, times 1000, over 1024 times the elapsed
								// milliseconds gives kB/s. For example, total 2048000, progress
								// 0.5 and t 2000 give 1024000000 / 2048000 = 500.
								downloadSpeed = (int) (total * progress * 1000 / (1024 * t));
							} else {
								downloadSpeed = 0;
							}
							notificationBuilder.setContentText("正在下载:"
									+ (int) (progress * 100)
									+ "%"
									+ "           "
									+ downloadSpeed
									+ "kB/s")
									.setContentIntent(pendingIntent);
							notification = notificationBuilder.build();
							notificationManager.notify(packageInfo.versionCode, notification);
						}
					}
				}, true);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				initNotification();
				break;
			case 1:
				Uri uri = Uri.fromFile(apkFile);
				Intent install = new Intent(Intent.ACTION_VIEW);
				// API 24 and above get a FileProvider content URI plus a read grant, since a plain
				// file URI cannot be passed to another app there; older versions use the file URI
				// in a new task.
				if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
					install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
					install.setDataAndType(FileProvider.getUriForFile(context,"cn.ixtavel.diancaibao.fileProvider",apkFile), "application/vnd.android.package-archive");
				} else {
					install.setDataAndType(uri,
							"application/vnd.android.package-archive");
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				pendingIntent = PendingIntent.getActivity(context, 0, install,
						0);
				notificationBuilder.setContentText("下载完成").setContentIntent(pendingIntent);
				notification = notificationBuilder.build();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notification.defaults = Notification.DEFAULT_SOUND;
				notificationManager.notify(packageInfo.versionCode, notification);
				DialogUtils.showToast("下载完成");
				// Installation is started directly as well as being offered through the
				// notification's content intent.
				CommonUtils.installApk(context, apkFile);
				break;
			case 2:
				notificationBuilder.setContentText("下载失败").setContentIntent(pendingIntent);
				notification = notificationBuilder.build();
				notification.flags |= Notification.FLAG_AUTO_CANCEL;
				notificationManager.notify(packageInfo.versionCode, notification);
				if (apkFile != null) {
					// A failed download removes the file, so no partial APK remains at the fixed
					// path.
					apkFile.delete();
				}
				DialogUtils.showToast("下载失败");
				break;
			}
		}
	};
}
