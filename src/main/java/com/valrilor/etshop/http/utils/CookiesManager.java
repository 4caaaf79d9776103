/*
 * Bridges okhttp's CookieJar to PersistentCookieStore: cookies from responses are stored, and each
 * request gets every stored cookie, whatever its URL.
 */
package com.valrilor.etshop.http.utils;

import com.valrilor.etshop.application.BaseApplication;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** okhttp's cookie jar over the app's PersistentCookieStore (the session survives new clients). */
public class CookiesManager implements CookieJar {

    /**
     * Built from BaseApplication's instance, so this class can only be created after the
     * application's onCreate has run.
     */
    private final PersistentCookieStore cookieStore = new PersistentCookieStore(BaseApplication.getmInstance());

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // The url is ignored. The store keys cookies by name alone, so a cookie from one host
        // replaces one with the same name from another.
        for (Cookie cookie : cookies) {
            cookieStore.add(cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }
}
