// Stand-in for the banknote serial-number (guanzi) scanner SDK: without a camera the serial
// numbers are typed in a dialog, one per line, at most maxTimes of them, and handed to the listener
// joined by a newline and a space, as the scanner reports them.
package com.wms.guanzi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class EngineGuanzi {
    private static int maxTimes = 1;
    private static String packageName;

    public static void init(Context context, String pkg) {
        packageName = pkg;
    }

    public static void setMaxTimes(int times) {
        maxTimes = times;
    }

    public static void start(Context context, final IMPRMBDetectFinishListener listener) {
        final EditText input = new EditText(context);
        new AlertDialog.Builder(context)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuilder sb = new StringBuilder();
                        int count = 0;
                        for (String line : input.getText().toString().split("\n")) {
                            if (line.trim().length() > 0 && count < maxTimes) {
                                sb.append(count > 0 ? "\n " : "").append(line.trim());
                                count++;
                            }
                        }
                        listener.onRMBDetectFinish(sb.toString());
                    }
                })
                .show();
    }
}
