package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.order.fragment.StoreGoodsSearchResultActivity;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Store categories: the store's classes from store_goods_class, each opening the store's results. */
@RunWith(ShopTestRunner.class)
public class GoodsSearchActivityTest {

    @Test
    public void classesOpenStoreResults() {
        Db.Store s = Db.store(3);
        Intent intent = new Intent().putExtra("store_id", "3");
        GoodsSearchActivity a = Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_my_level);
        Wait.until("classes", () -> rv.getAdapter().getItemCount() == s.classes.size());
        CartOrders.layout(rv);
        assertEquals(s.classes.get(1).name, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.ll_title).performClick();
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreGoodsSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("3", results.getStringExtra("store_id"));
        assertEquals(s.classes.get(1).name, results.getStringExtra("stc_id"));

        a.findViewById(R.id.tv_all_goods).performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals("3", all.getStringExtra("store_id"));
        assertNull(all.getStringExtra("stc_id"));
    }
}
