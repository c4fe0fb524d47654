/*
 * Thin logging wrappers under the tag "Socket" at error, info and warning levels; they log nothing
 * unless OkSocketOptions reports debug mode.
 */
package cn.ixtavel.diancaibao.socket.utils;

import android.util.Log;

import cn.ixtavel.diancaibao.socket.sdk.OkSocketOptions;

public class SL {

    public static void e(String message) {
        if (OkSocketOptions.isDebug()) {
            Log.e("Socket", message);
        }
    }

    public static void i(String message) {
        if (OkSocketOptions.isDebug()) {
            Log.i("Socket", message);
        }
    }

    public static void w(String message) {
        if (OkSocketOptions.isDebug()) {
            Log.w("Socket", message);
        }
    }
}
