package com.valrilor.etshop.model.order;

import android.content.Context;
import android.view.View;

import com.valrilor.etshop.Wait;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.Members;
import com.valrilor.etshop.server.Session;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Test support for the goods/store tests: a fresh member logged in on the app's server session. */
public final class GoodsLogin {

    private GoodsLogin() {
    }

    public static Member login() throws Exception {
        Member m = new Member();
        m.name = "goods" + System.nanoTime();
        m.phone = "139" + String.valueOf(System.nanoTime() % 100000000 + 100000000).substring(1);
        Members.add(m);
        // a request through the app's own HTTP client makes its session cookie; that session logs in
        String[] token = new String[1];
        HttpHelper.getInstance().request("http://appapi.shop.example/api/getToken", new HashMap<>(), new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                try {
                    token[0] = new JSONObject(result).getJSONObject("data").getString("_token");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onError(String error) {
            }
        });
        Wait.until("a session", () -> token[0] != null);
        Field all = Session.class.getDeclaredField("ALL");
        all.setAccessible(true);
        synchronized (Db.LOCK) {
            for (Session s : ((Map<String, Session>) all.get(null)).values()) {
                if (s.tokens.contains(token[0])) {
                    s.memberId = m.id;
                }
            }
        }
        Context c = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.saveToken(c, "t" + m.id);
        SharedPreferencesUtils.saveUser(c, "user_member_id", String.valueOf(m.id));
        return m;
    }

    /**
     * Re-arms ButterKnife's click guard (a static flag that a click clears and a post sets again): a
     * test that ended before that post ran leaves it cleared, and every bound click is then dropped.
     */
    public static void armClicks() throws Exception {
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Lays out a view that is not in the activity's window (a popup's content). */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
