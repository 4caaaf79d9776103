package com.valrilor.etshop.http.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The shop's cookies, kept in SharedPreferences "cookies" as name -> value. The app has one
 * backend under several host names, so a cookie that any of them sets is sent to all of them.
 */
public class PersistentCookieStore {

    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("cookies", Context.MODE_PRIVATE);
    }

    /** Keeps the cookie, or forgets it when the server expires it. */
    public void add(Cookie cookie) {
        SharedPreferences.Editor editor = prefs.edit();
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            editor.remove(cookie.name());
        } else {
            editor.putString(cookie.name(), cookie.value());
        }
        editor.commit();
    }

    /** The kept cookies, made out for the host of url. */
    public List<Cookie> get(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            cookies.add(new Cookie.Builder().name(entry.getKey()).value(String.valueOf(entry.getValue()))
                    .domain(url.host()).path("/").build());
        }
        return cookies;
    }

    public boolean removeAll() {
        return prefs.edit().clear().commit();
    }
}
