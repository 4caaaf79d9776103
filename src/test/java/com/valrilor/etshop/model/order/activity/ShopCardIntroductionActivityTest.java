/*
 * Robolectric checks of the store introduction screen against data seeded in Db. One test opens
 * store 3 and compares each shown field, then taps the phone number and checks the dial intent.
 * The other test opens the screen with no store id and expects it to close with a toast. Loading
 * is asynchronous, so both tests poll with Wait.until before asserting.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Store introduction: the store's details from store_intro; its phone dials. */
@RunWith(ShopTestRunner.class)
public class ShopCardIntroductionActivityTest {

    /**
     * Reads a TextView's current text as a String; it throws ClassCastException if the id belongs
     * to another view type.
     */
    static String text(ShopCardIntroductionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoreDetailsAndDialsPhone() {
        Db.Store s = Db.store(3);
        Intent intent = new Intent().putExtra("store_id", "3");
        ShopCardIntroductionActivity a = Robolectric.buildActivity(ShopCardIntroductionActivity.class, intent).setup().get();
        // Polls on the title because the details arrive after setup returns; the other fields are
        // asserted straight after, so they must be filled no later than the title.
        Wait.until("store details", () -> s.name.equals(text(a, R.id.tv_shop_card_title)));
        assertEquals("店铺介绍", text(a, R.id.title));
        assertEquals(s.address, text(a, R.id.tv_company_address));
        assertEquals(s.phone, text(a, R.id.tv_company_tel));
        assertEquals("服务 " + s.score, text(a, R.id.tv_fuwu));
        // Only prefix and suffix are checked: the type line must start with the first class name,
        // and the fan count's number is not compared.
        assertTrue(text(a, R.id.tv_shop_card_type).startsWith("类型 " + s.classes.get(0).name));
        assertTrue(text(a, R.id.tv_num_fans).endsWith("位粉丝"));
        assertEquals("普通店铺", text(a, R.id.tv_shop_card_level));

        // Robolectric's package manager resolves nothing it was not told about, so a dialer is
        // registered for the exact tel: intent the click should build.
        ResolveInfo dialler = new ResolveInfo();
        dialler.activityInfo = new ActivityInfo();
        dialler.activityInfo.packageName = "com.android.dialer";
        dialler.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + s.phone)), dialler);
        a.findViewById(R.id.tv_company_tel).performClick();
        // getNextStartedActivity returns null when nothing was started, so a click that does not
        // dial fails with a NullPointerException on the next line.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + s.phone, dial.getData().toString());
    }

    @Test
    public void missingStoreClosesWithToast() {
        ShopCardIntroductionActivity a = Robolectric.buildActivity(ShopCardIntroductionActivity.class, new Intent()).setup().get();
        // With no store_id extra the screen must finish; polling isFinishing covers the
        // asynchronous reply.
        Wait.until("closed", a::isFinishing);
        assertEquals("没有找到此店铺信息", ShadowToast.getTextOfLatestToast());
    }
}
