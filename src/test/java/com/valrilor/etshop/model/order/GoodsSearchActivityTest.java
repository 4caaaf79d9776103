/*
 * Drives the category screen of store 3 and checks where each of its controls leads. The category
 * rows come from the seeded store data. Tapping a category row, the all-goods link or the search
 * button each starts the store results screen with store_id set, and stc_id is set only for a
 * category. For the search, the test builds the results activity from the captured intent and
 * compares its goods ids with the seeded goods whose names contain the typed word.
 */
package com.valrilor.etshop.model.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.order.fragment.StoreGoodsSearchResultActivity;
import com.valrilor.etshop.model.order.fragment.StoreGoodsSearchResultActivityTest;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Store categories: the store's classes from store_goods_class, each opening the store's results; search by a word. */
@RunWith(ShopTestRunner.class)
public class GoodsSearchActivityTest {

    @Test
    public void classesOpenStoreResults() {
        Db.Store s = Db.store(3);
        Intent intent = new Intent().putExtra("store_id", "3");
        GoodsSearchActivity a = Robolectric.buildActivity(GoodsSearchActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_my_level);
        // The adapter fills asynchronously, so the test waits until its count equals the seeded
        // category count; asserting earlier would see an empty list.
        Wait.until("classes", () -> rv.getAdapter().getItemCount() == s.classes.size());
        // Laying out the list creates its child views, which getChildAt needs.
        CartOrders.layout(rv);
        assertEquals(s.classes.get(1).name, ((TextView) rv.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());

        rv.getChildAt(1).findViewById(R.id.ll_title).performClick();
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(StoreGoodsSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("3", results.getStringExtra("store_id"));
        assertEquals(String.valueOf(s.classes.get(1).id), results.getStringExtra("stc_id"));

        a.findViewById(R.id.tv_all_goods).performClick();
        Intent all = shadowOf(a).getNextStartedActivity();
        assertEquals("3", all.getStringExtra("store_id"));
        // With no stc_id the results cover the whole store rather than one category.
        assertNull(all.getStringExtra("stc_id"));

        // a typed word: the results hold only the store's goods with it in the name
        List<Integer> matching = new ArrayList<>();
        // The final check compares lists with equals, so the ids must come in the same order that
        // Db.storeGoods returns them, not just be the same set.
        for (Db.Goods g : Db.storeGoods(3)) {
            if (g.name.contains("连衣裙")) {
                matching.add(g.id);
            }
        }
        ((EditText) a.findViewById(R.id.et_search_edit_text)).setText("连衣裙");
        Wait.settle(0);
        a.findViewById(R.id.tv_search).performClick();
        StoreGoodsSearchResultActivity found = Robolectric.buildActivity(StoreGoodsSearchResultActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Wait.until("matching goods", () -> StoreGoodsSearchResultActivityTest.ids(found).equals(matching));
    }
}
