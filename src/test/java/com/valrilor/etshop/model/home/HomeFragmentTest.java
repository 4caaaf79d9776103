/*
 * Opens HomeFragment in a plain FragmentActivity and takes the expected texts from the server's
 * seed data. It waits for the first category's name, scrolls the list so the hot goods row gets
 * bound, checks the first hot good's price label, and taps its row to open the goods detail page
 * with that id.
 */
package com.valrilor.etshop.model.home;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab is filled from the server's /api/index, computed from the catalogue. */
@RunWith(ShopTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeTabShowsCatalogueAndOpensHotGoods() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        View root = activity.findViewById(android.R.id.content);

        Db.Goods hot = Db.goods(Db.seed.home.hot_goods.get(0));
        String category = Db.category(Db.seed.home.categories.get(0).pic_id).name;
        Wait.until("categories", () -> ScreenText.find(root, category) != null);
        RecyclerView list = activity.findViewById(R.id.rv_head);
        // RecyclerView binds only rows near the visible area, so scrolling to position 1 makes it
        // create the row that holds the hot goods.
        list.scrollToPosition(1);
        Wait.until("hot goods", () -> ScreenText.find(list, hot.name) != null);

        View card = row(list, ScreenText.find(list, hot.name));
        TextView price = card.findViewById(R.id.iv_home_price);
        // toPlainString avoids exponent notation: a price held as 1E+2 prints as "100", where
        // toString would give "1E+2".
        assertEquals("¥" + hot.price.toPlainString(), price.getText().toString());

        // The click goes to the row itself, not to the name text, since the row carries the click
        // handler under test.
        card.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(GoodDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(hot.id), next.getExtras().getString("goods_id"));
    }

    /** The list row holding the view. */
    private static View row(RecyclerView list, View v) {
        // Climbs parents until the direct child of the list. v must lie inside the list, since
        // otherwise the climb runs out of parents and fails.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
