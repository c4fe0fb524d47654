/*
 * Returns a device id that stays the same across calls by caching it in the DEVICE_SHARED
 * preferences under EMULATOR_DEVICE_ID. Only the first call, or one after the cached value is
 * cleared, asks the telephony service.
 */
package cn.ixtavel.diancaibao.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ixtavel.diancaibao.application.GlobalContext;

import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceId(){
        SharedPreferences sharedPreferences = GlobalContext.getContext().getSharedPreferences("DEVICE_SHARED", Context.MODE_PRIVATE);
        String key = "EMULATOR_DEVICE_ID";
        String device_id = "";
        if(sharedPreferences.contains(key)){
            device_id = sharedPreferences.getString(key, "");
        }

        if(TextUtils.isEmpty(device_id)){
            TelephonyManager phoneMgr=(TelephonyManager)GlobalContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            device_id = phoneMgr.getDeviceId();

            // A null, blank or all-zero telephony id is replaced by a random UUID with its hyphens
            // removed, giving 32 hex characters.
            if (device_id == null || device_id.trim().length() == 0 || device_id.matches("0+")){
                UUID uuid = UUID.randomUUID();
                device_id = uuid.toString().replace("-", "");
            }

            // Whichever id was chosen is saved with apply, so later calls read it back instead of
            // generating a new UUID.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, device_id);
            editor.apply();
        }

        return device_id;
    }
}
