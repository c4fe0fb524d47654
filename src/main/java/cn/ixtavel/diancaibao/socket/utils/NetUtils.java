package cn.ixtavel.diancaibao.socket.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reports whether the device has a usable network: true only when the connectivity service exists
 * and its active network reports available, otherwise false.
 */
public class NetUtils {
    public static final int NETWORN_NONE = 0;

    public static boolean netIsAvailable(Context context) {
        boolean flag = false;// 判断网络状态是否可用
        // Resolved through the application context, so any Context may be passed in.
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkinfo;
        if (conn != null) {
            networkinfo = conn.getActiveNetworkInfo();
            if (null != networkinfo && networkinfo.isAvailable()) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }
}
