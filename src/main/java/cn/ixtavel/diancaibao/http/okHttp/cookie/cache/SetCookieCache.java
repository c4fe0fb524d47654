/*
 * Keeps cookies in insertion order, keyed by scheme, domain, path and name, so a newer cookie
 * replaces an older one with the same key.
 */
package cn.ixtavel.diancaibao.http.okHttp.cookie.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/**
 * cookie集合：同名、同域、同路径的cookie只保留最新的
 */
public class SetCookieCache implements Iterable<Cookie> {
    private Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie cookie) {
        // The part before the last '|' has URL form, and SharedPrefsCookiePersistor parses it back
        // when loading.
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            // Removing before putting moves a replaced cookie to the end of the order, because put
            // on a key that already exists keeps its old position in a LinkedHashMap.
            cookies.remove(key(cookie));
            cookies.put(key(cookie), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        return cookies.values().iterator();
    }
}
