/*
 * Wraps one private SharedPreferences file, "ggsj.preferences", and reads and writes string and
 * int values in it. Each method fetches the preferences from the held context, so every instance
 * sees the same data. Writes go through apply(), which commits to memory at once and to disk
 * asynchronously.
 */
package cn.ixtavel.diancaibao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class PrefsStore {

    private Context context;

    public PrefsStore(Context context) {
        this.context = context;
    }

    /**
     * Returns a new wrapper on each call; nothing is cached between calls.
     */
    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context);
    }

    public void putAll(Map<String, String> maps) {
        SharedPreferences sp = context.getSharedPreferences("ggsj.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // A null or empty map still reaches apply() with nothing staged. Entries whose key is
        // empty are skipped.
        if (maps != null && maps.size() > 0) {
            for (Map.Entry<String, String> entry : maps.entrySet()) {
                String key = entry.getKey().toString();
                String value = entry.getValue().toString();
                if (!TextUtils.isEmpty(key)) {
                    editor.putString(key, value);
                }
            }
        }
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("ggsj.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("ggsj.preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key gives "" rather than null; getStringValue below behaves the same.
     */
    public String getString(String key) {
        SharedPreferences sp = context.getSharedPreferences("ggsj.preferences", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public String getStringValue(String key) {
        SharedPreferences sp = context.getSharedPreferences("ggsj.preferences", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
