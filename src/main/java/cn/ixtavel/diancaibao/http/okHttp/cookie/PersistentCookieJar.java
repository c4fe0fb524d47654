/*
 * Gives OkHttp a cookie jar that holds every cookie in a SetCookieCache and mirrors only the
 * persistent ones into SharedPrefsCookiePersistor. The constructor seeds the cache from storage,
 * each response adds to both, and each request prunes expired cookies from both before returning
 * the ones that match the URL.
 */
package cn.ixtavel.diancaibao.http.okHttp.cookie;

import cn.ixtavel.diancaibao.http.okHttp.cookie.cache.SetCookieCache;
import cn.ixtavel.diancaibao.http.okHttp.cookie.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * 内存中保存全部cookie，持久cookie同时写入SharedPreferences
 */
public class PersistentCookieJar implements CookieJar {
    private SetCookieCache cache;
    private SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Stored cookies are loaded first so that cookies saved in an earlier run are sent on the
        // first request.
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> persistent = new ArrayList<>();
        for (Cookie cookie : cookies) {
            if (cookie.persistent()) {
                persistent.add(cookie);
            }
        }
        // Session cookies stay in memory only, so they are gone once the process ends.
        persistor.saveAll(persistent);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> removed = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expired cookies are dropped whatever URL they belong to, and are deleted from
            // storage in one batch after the loop.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                removed.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        persistor.removeAll(removed);
        return valid;
    }
}
