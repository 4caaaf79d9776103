/*
 * Robolectric test of the My tab fragment as the login state changes. Logged out, it shows the
 * login area and sends a tap on the address entry to LoginActivity. After UserLogin.loggedIn and a
 * pause and resume, it shows the member and the favourites count, and each entry opens its screen.
 * After the token is removed and another resume, the login area is back.
 */
package com.valrilor.etshop.model.user;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.ZxingActivity;
import com.valrilor.etshop.model.loginregister.LoginActivity;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.activity.MyOrderActivity;
import com.valrilor.etshop.model.user.activity.AddressManagementActivity;
import com.valrilor.etshop.model.user.activity.GoodsCollectionActivity;
import com.valrilor.etshop.model.user.activity.InformationActivity;
import com.valrilor.etshop.server.GoodsApi;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.valrilor.etshop.model.loginregister.UserLogin.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class UserFragmentTest {

    /**
     * Class name of the next activity started from the host; it throws NullPointerException if the
     * tap started nothing.
     */
    private static String next(FragmentActivity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void myTabFollowsTheLogin() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity a = c.get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserFragment()).commitNow();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_login).getVisibility());
        // While logged out, the address entry leads to login instead of the address screen.
        click(a.findViewById(R.id.ll_address));
        assertEquals(LoginActivity.class.getName(), next(a));

        Member m = UserLogin.loggedIn();
        GoodsApi.favGoods(m.id).add(1);
        // The fragment is taken through pause and resume so that it picks up the new login.
        c.pause().resume();
        TextView name = a.findViewById(R.id.txt_user_name);
        // The member's name arrives asynchronously; the other checks run once it is shown.
        Wait.until("the member", () -> m.name.contentEquals(name.getText()));
        assertEquals(View.GONE, a.findViewById(R.id.layout_login).getVisibility());
        // The one favourite added above shows as the count 1.
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_goods_collection)).getText().toString());
        click(a.findViewById(R.id.img_avatar));
        assertEquals(InformationActivity.class.getName(), next(a));
        click(a.findViewById(R.id.layout_following));
        assertEquals(GoodsCollectionActivity.class.getName(), next(a));
        click(a.findViewById(R.id.ll_address));
        assertEquals(AddressManagementActivity.class.getName(), next(a));
        // Camera and storage permissions are granted first so that the scan tap opens
        // ZxingActivity directly.
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.iv_scanning));
        assertEquals(ZxingActivity.class.getName(), next(a));
        click(a.findViewById(R.id.tv_order_state_send));
        Intent orders = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // The send-state entry opens the order list with state_type set to state_send.
        assertEquals("state_send", orders.getStringExtra("state_type"));

        // Removing the stored token logs the member out; the next resume must bring the login area
        // back.
        SharedPreferencesUtils.removeToken(a);
        c.pause().resume();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_login).getVisibility());
    }
}
