/*
 * Sends a refund with three three-byte photos, named with .jpeg, upper-case .JPG and .png
 * extensions, for a paid one-item order of the logged-in member. A token is fetched first and
 * added to the form. Success means errcode 0 and three pictures stored on the member's first
 * refund, read directly from the server classes.
 */
package com.valrilor.etshop.http;

import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Photos sent with a request (a refund's or a review's) reach the server. */
@RunWith(ShopTestRunner.class)
public class HttpHelperTest {

    @Test
    public void jpegAndUppercaseNamedPhotosAreSent() throws Exception {
        Member m = UserLogin.loggedIn();
        OrderApi.Order o = CartOrders.order(m, 1, 1, OrderApi.PAID);
        // Insertion order is kept, and files.size() before each put gives the keys img0, img1 and
        // img2.
        Map<String, File> files = new LinkedHashMap<>();
        for (String name : new String[]{"a.jpeg", "b.JPG", "c.png"}) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(file.toPath(), new byte[]{1, 2, 3});
            files.put("img" + files.size(), file);
        }
        // A one-slot array lets the anonymous callback write a result. All three callbacks fill
        // it, so a failure also ends the wait, after which the JSON parse or the assert fails.
        final String[] reply = new String[1];
        HttpHelper.HttpCallBack keep = new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                reply[0] = result;
            }

            @Override
            public void onFailure(String t) {
                reply[0] = t;
            }

            @Override
            public void onError(String e) {
                reply[0] = e;
            }
        };
        HttpHelper.getInstance().request("https://appapi.shop.example/api/getToken", keep);
        Wait.until("a token", () -> reply[0] != null);
        Map<String, Object> params = new HashMap<>();
        params.put("order_id", o.id);
        params.put("id", o.items.get(0).id);
        params.put("return_type", 1);
        params.put("return_cause", 0);
        params.put("return_desc", "屏幕有划痕");
        // The token sits at data._token of the first reply.
        params.put("_token", new JSONObject(reply[0]).getJSONObject("data").getString("_token"));
        // The slot is cleared so that the next wait does not accept the token reply as the refund
        // reply.
        reply[0] = null;
        HttpHelper.getInstance().requestPostImgs("https://api.shop.example/api/refund_order_save", params, files, keep);
        Wait.until("the reply", () -> reply[0] != null);
        assertEquals(0, new JSONObject(reply[0]).getInt("errcode"));
        // 3 means that no file was dropped for its extension or its case.
        assertEquals(3, OrderApi.refunds(m.id).get(0).pics.size());
    }
}
