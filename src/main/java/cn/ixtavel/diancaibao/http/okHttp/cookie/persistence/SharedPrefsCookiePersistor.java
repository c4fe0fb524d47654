/*
 * Saves cookies in a private SharedPreferences file, with SetCookieCache.key as the key and the
 * cookie's Set-Cookie text as the value. loadAll rebuilds cookies from those pairs, and saveAll
 * and removeAll write or delete them in one batched edit.
 */
package cn.ixtavel.diancaibao.http.okHttp.cookie.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import cn.ixtavel.diancaibao.http.okHttp.cookie.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 持久cookie保存在SharedPreferences中，值为Set-Cookie的文本
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
            String key = entry.getKey();
            // The key part before the last '|' holds the scheme, domain and path, and Cookie.parse
            // needs that URL to fill in the default domain and path. Keys written by saveAll
            // always have a '|' before the name.
            HttpUrl url = HttpUrl.parse(key.substring(0, key.lastIndexOf('|')));
            // An entry whose URL or cookie text does not parse is skipped, and the rest still
            // load.
            Cookie cookie = url == null ? null : Cookie.parse(url, String.valueOf(entry.getValue()));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(SetCookieCache.key(cookie), cookie.toString());
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following loadAll already sees the change.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(SetCookieCache.key(cookie));
        }
        editor.apply();
    }
}
