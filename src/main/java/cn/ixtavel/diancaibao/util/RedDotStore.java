/*
 * Keeps per-key red-dot markers as string values in one private preferences file,
 * ggsj_new_msg_red_dot.preferences. Instance methods use the context passed to the constructor.
 * clearRedDots is static and uses the global context, so it can wipe every marker without an
 * instance. Writes use apply, so a true result means the edit was queued; any thrown exception
 * turns into false.
 */
package cn.ixtavel.diancaibao.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixtavel.diancaibao.application.GlobalContext;

import java.util.List;
import java.util.Map;

public class RedDotStore {

    private Context context;

    public RedDotStore(Context context){
        this.context = context;
    }

    public static boolean clearRedDots() {
        try {
            SharedPreferences.Editor editor = GlobalContext.getContext().getSharedPreferences("ggsj_new_msg_red_dot.preferences", Context.MODE_PRIVATE).edit();
            editor.clear();
            editor.apply();
        } catch (Exception e) {
            return false;
        }
        return true;
    }
    public String getRedDot(String stringKey) {
       return readRedDot(stringKey);
    }

    public boolean removeRedDot(String stringKey){
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences("ggsj_new_msg_red_dot.preferences", Context.MODE_PRIVATE).edit();
            editor.remove(stringKey);
            editor.apply();
        } catch (Exception e1) {
            return false;
        }
        return true;
    }

    public boolean removeRedDots(List<String> stringKeys){
        try {
            // A null or empty list changes nothing and still reports true.
            if(stringKeys != null && stringKeys.size() > 0){
                SharedPreferences.Editor editor = context.getSharedPreferences("ggsj_new_msg_red_dot.preferences", Context.MODE_PRIVATE).edit();
                for (String key : stringKeys) {
                    editor.remove(key);
                }
                editor.apply();
            }

        } catch (Exception e1) {
            return false;
        }
        return true;
    }


    private String readRedDot(String stringKey) {

        // A missing key reads as "".
        return context.getSharedPreferences("ggsj_new_msg_red_dot.preferences", Context.MODE_PRIVATE).getString(stringKey, "");
    }

    public Map<String, String> getAllRedDots(){

        SharedPreferences sharedPreferences = context.getSharedPreferences("ggsj_new_msg_red_dot.preferences", Context.MODE_PRIVATE);


        // Returns every stored entry; the cast assumes all values are strings.
        Map<String, String> map = (Map<String, String>) sharedPreferences.getAll();

        return map;
    }
}
