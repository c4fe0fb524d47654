/*
 * Started service that, for the update action, reads the apkUrl saved in PrefsStore and runs
 * ApkDownloader on a new thread, together with this app's own PackageInfo. Any other action, or an
 * empty URL, does nothing.
 */
package cn.ixtavel.diancaibao.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.http.ApkDownloader;
import cn.ixtavel.diancaibao.util.PrefsStore;

/**
 * 下载新版本安装包（地址为检查更新时保存的apkUrl）
 */
public class UpdateService extends Service {
    public static final String ACTION_UPDATE_APK = "cn.ixtavel.diancaibao.action.UPDATEAPK";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_UPDATE_APK.equals(intent.getAction())) {
            String apkUrl = new PrefsStore(this).getString("apkUrl");
            // Nothing is downloaded when no apkUrl has been saved.
            if (!TextUtils.isEmpty(apkUrl)) {
                try {
                    // Looks up this app's own package info, which ApkDownloader receives along
                    // with the URL; a lookup failure is only logged.
                    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    new Thread(new ApkDownloader(this, packageInfo, apkUrl)).start();
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // With START_NOT_STICKY, a service killed with its process is not restarted until a new
        // start request arrives.
        return START_NOT_STICKY;
    }
}
