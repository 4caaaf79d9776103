/*
 * Checks the session cookie store behind CookiesManager. A cookie saved from one host is loaded
 * for another host and scheme, even through fresh manager instances. An expired copy sent by any
 * host removes it, and PersistentCookieStore.removeAll empties the store.
 */
package com.valrilor.etshop.http.utils;

import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class CookiesManagerTest {

    @Test
    public void sessionCookieOfOneHostGoesToAllHostsUntilRemoved() {
        HttpUrl login = HttpUrl.get("https://appapi.shop.example/api/login");
        HttpUrl other = HttpUrl.get("http://api.mall.example/api/cart");
        // The cookie is bound to appapi.shop.example with path /api and no Secure flag, so sending
        // it over plain http is allowed.
        Cookie session = Cookie.parse(login, "SESSID=abc123; Path=/api; HttpOnly");
        new CookiesManager().saveFromResponse(login, Collections.singletonList(session));

        // HttpHelper makes a new CookiesManager for each request: the cookie must still be there.
        List<Cookie> sent = new CookiesManager().loadForRequest(other);
        assertEquals(1, sent.size());
        assertEquals("SESSID", sent.get(0).name());
        assertEquals("abc123", sent.get(0).value());
        // matches() compares domain and path with the URL, so the cookie handed back must carry
        // the other host as its domain, not just the same name and value.
        assertTrue(sent.get(0).matches(HttpUrl.get("http://api.mall.example/api/goods/list")));

        // The server expiring the cookie removes it.
        new CookiesManager().saveFromResponse(other,
                Collections.singletonList(Cookie.parse(other, "SESSID=deleted; Max-Age=0; Path=/")));
        assertTrue(new CookiesManager().loadForRequest(login).isEmpty());

        // Logout clears the store.
        new CookiesManager().saveFromResponse(login, Collections.singletonList(session));
        new PersistentCookieStore(BaseApplication.getmInstance()).removeAll();
        assertTrue(new CookiesManager().loadForRequest(other).isEmpty());
    }
}
