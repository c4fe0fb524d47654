// Stand-in for the banknote serial-number (guanzi) recognition SDK's EngineGuanzi (com.wms.guanzi):
// instead of reading notes with the camera, start() asks for the serial numbers, one a line, and
// hands at most maxTimes of them, newline-separated, to the listener ("" when none).
package com.wms.guanzi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public final class EngineGuanzi {
    private static String packageName;
    private static int maxTimes;

    private EngineGuanzi() {
    }

    public static void init(Context context, String appPackage) {
        packageName = appPackage;
    }

    public static void setMaxTimes(int times) {
        maxTimes = times;
    }

    public static void start(Context context, final IMPRMBDetectFinishListener listener) {
        final EditText input = new EditText(context);
        input.setMinLines(3);
        new AlertDialog.Builder(context)
                .setTitle("冠字号")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onRMBDetectFinish(collect(input.getText().toString()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    static String collect(String typed) {
        StringBuilder result = new StringBuilder();
        int count = 0;
        for (String line : typed.split("\n")) {
            String serial = line.trim();
            if (serial.length() == 0 || (maxTimes > 0 && count >= maxTimes)) {
                continue;
            }
            if (count > 0) {
                result.append("\n");
            }
            result.append(serial);
            count++;
        }
        return result.toString();
    }
}
