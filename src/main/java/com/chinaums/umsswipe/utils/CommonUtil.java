/*
 * Static UI helpers shared across the app: a single spinner ProgressDialog held in dialogLoading,
 * which showLoading builds and cancelLoading tears down, plus an on-screen log that appends to
 * txtOutput and then scrolls scrollView to the bottom. Both log overloads need txtOutput and
 * scrollView assigned first, while formatHashtable and isNullOrEmpty are standalone string
 * helpers.
 */
package com.chinaums.umsswipe.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Hashtable;

public class CommonUtil {
	public static final String TAG = "CommonUtil";


	/**
	 * Callers set these before any log call; if either is null, log throws NullPointerException.
	 */
	public static TextView txtOutput;
	public static ScrollView scrollView;


    public final static String payfrontURL		 = "http://203.0.113.10:9132/ac_front/pay";
    public final static String orderfrontURL	 = "http://203.0.113.10:9132/ac_front/order";
    public final static String notifyfrontURL	 = "http://203.0.113.10:9132/ac_front/notify";
	public static String getServerURL() {
		return "http://203.0.113.10:9131/console-webapp/services/auth/authDevice";
    }


	public static ProgressDialog dialogLoading;
	public static void showLoading(Context context) {
		showLoading(context, "网络通讯中...");
	}

	/**
	 * Only one dialog exists at a time: while dialogLoading is non-null, later calls return
	 * without changing the message, until cancelLoading clears it.
	 */
	public static void showLoading(Context context, String message) {
		if (dialogLoading != null) {
			return;
		}
		// A null context or a finishing Activity leaves dialogLoading null, so nothing is shown
		// and a later call can try again.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			Log.e("showLoading(), Context Error:" + context);
			return;
		}
		dialogLoading = new ProgressDialog(context);
		dialogLoading.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		Window window = dialogLoading.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.alpha = 0.9f;
		window.setAttributes(layoutParams);
		// Together with alpha 0.9, this leaves the screen behind the spinner visible and undimmed.
		window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogLoading.setTitle(null);
        dialogLoading.setMessage(message);
        dialogLoading.setIndeterminate(false);
        // Back cannot close it, so it stays up until cancelLoading runs.
        dialogLoading.setCancelable(false);
        dialogLoading.setOnDismissListener(listenerDismissLoading);
        dialogLoading.show();
	}

	public static void cancelLoading() {
		if (dialogLoading != null && dialogLoading.isShowing()) {
			dialogLoading.cancel();
		}
		// Cleared even if the dialog was never shown or was already closed, so the next
		// showLoading can build a fresh one.
		dialogLoading = null;
	}

    static DialogInterface.OnDismissListener listenerDismissLoading = new DialogInterface.OnDismissListener() {

        public void onDismiss(DialogInterface dialog) {
        }
    };

    public static void log(String text) {
        ((TextView)txtOutput).append(text + "\n");
        scrollDown(scrollView);
    }

    public static void log(Hashtable<String, String> hash) {
        ((TextView)txtOutput).append(formatHashtable(hash));
        scrollDown(scrollView);
    }

    public static void scrollDown( final ScrollView scrollView) {
        // Posting defers the scroll to the view's message queue, so it runs after the appended
        // text has been laid out.
        scrollView.post(new Runnable() {
            
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN); 
            }
        });
    }

    public static String formatHashtable(Hashtable<String, String> hash) {
        StringBuffer sb = new StringBuffer();
        if (hash == null) {
            return "";
        }
        // Writes one "key#value" line per entry, in the Hashtable's unspecified order; a table
        // holding a=1 gives "a#1\n".
        for (String key : hash.keySet()) {
            sb.append(key);
			sb.append("#");
            sb.append(hash.get(key));
            sb.append("\n");
        }
		Log.e(sb.toString());
        return sb.toString();
    }

    /**
     * Also treats the literal "null" in any case as empty: "NULL" and "" return true, while "
     * null" returns false.
     */
    public static boolean isNullOrEmpty(String text) {
        if (TextUtils.isEmpty(text)) {
            return true;
        }
        if (text.toLowerCase().equals("null")) {
            return true;
        }
        return false;
    }
}
