/*
 * Drives FilterActivity the way the results screen does. The test opens results for category 1,
 * taps the filter button to capture the started-for-result request, builds FilterActivity from
 * that intent, and feeds its result back through receiveResult. The expected ids are recomputed
 * from Db.seed.goods with the same conditions the test chose. The remaining tests cover the saved
 * brand and version positions and a non-numeric price.
 */
package com.valrilor.etshop.model.home.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filtering the results through FilterActivity: price range, brand and version tags, store type. */
@RunWith(ShopTestRunner.class)
public class FilterActivityTest {

    /**
     * Gives posted work 50 ms before tapping. The returned request's intent carries the filter
     * state the results screen hands over, so reopening shows earlier choices.
     */
    private static ShadowActivity.IntentForResult openFilter(SearchGoodResultActivity results) {
        Wait.settle(50);
        ScreenText.tap(results.findViewById(R.id.tv_filter));
        return shadowOf(results).getNextStartedActivityForResult();
    }

    /**
     * A tag's text view sits inside its clickable parent, so the parent is clicked. A tag that is
     * not shown makes find return null, and the cast then throws.
     */
    private static void tap(View flow, String tag) {
        ((View) ScreenText.find(flow, tag).getParent()).performClick();
    }

    @Test
    public void filterNarrowsTheResults() {
        SearchGoodResultActivity results = SearchGoodResultActivityTest.open("Search_c_id", "1");
        ShadowActivity.IntentForResult request = openFilter(results);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, request.intent).setup().get();

        ((EditText) filter.findViewById(R.id.et_min_price)).setText("500");
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("1500");
        tap(filter.findViewById(R.id.fl_brand), "星辰");
        tap(filter.findViewById(R.id.fl_version), "128G");
        ScreenText.tap(filter.findViewById(R.id.tv_store_self));
        Wait.settle(50);
        ScreenText.tap(filter.findViewById(R.id.btn_filter));
        assertTrue(filter.isFinishing());
        // The filter screen answers with result code 500, and the same code is passed back to the
        // results screen.
        assertEquals(500, shadowOf(filter).getResultCode());

        shadowOf(results).receiveResult(request.intent, 500, shadowOf(filter).getResultIntent());
        List<Integer> expected = new ArrayList<>();
        // A goods item is expected only if it is in category 1, its brand is named 星辰, any value
        // of any of its specs is named 128G, its price lies between 500 and 1500 inclusive, and
        // its store is in self_stores.
        for (Db.Goods g : Db.seed.goods) {
            boolean has128 = false;
            for (Db.Spec sp : g.specs) {
                for (Db.SpecValue v : sp.values) {
                    has128 |= v.name.equals("128G");
                }
            }
            if (g.cat.contains(1) && Db.brand(g.brand_id).name.equals("星辰") && has128
                    && g.price.compareTo(new BigDecimal(500)) >= 0 && g.price.compareTo(new BigDecimal(1500)) <= 0
                    && Db.seed.self_stores.contains(g.store_id)) {
                expected.add(g.id);
            }
        }
        // An empty expected list would let the wait below pass on an empty screen, so the seed
        // must hold at least one match.
        assertFalse(expected.isEmpty());
        // The list is compared in order, so the results must keep the seed's order of goods.
        Wait.until("filtered results", () -> SearchGoodResultActivityTest.ids(results).equals(expected));

        // the filter screen opens again with the chosen price and brand
        FilterActivity again = Robolectric.buildActivity(FilterActivity.class, openFilter(results).intent).setup().get();
        // The reopened screen must show the chosen minimum price and the chosen brand as selected.
        assertEquals("500", ((EditText) again.findViewById(R.id.et_min_price)).getText().toString());
        assertTrue(((View) ScreenText.find(again.findViewById(R.id.fl_brand), "星辰").getParent()).isSelected());
    }

    @Test
    public void withoutSavedPositionsNoTagIsChosen() {
        // Removing both position extras stands for a first opening, so no tag may start out
        // selected. After a tap on the first brand, the result must report position 0 instead of
        // the default -1.
        Intent intent = openFilter(SearchGoodResultActivityTest.open("Search_c_id", "1")).intent;
        intent.removeExtra(FilterActivity.NOWBRANDPOS);
        intent.removeExtra(FilterActivity.NOWVERSIONPOS);
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        ViewGroup brands = filter.findViewById(R.id.fl_brand);
        assertFalse(brands.getChildAt(0).isSelected());
        assertFalse(((ViewGroup) filter.findViewById(R.id.fl_version)).getChildAt(0).isSelected());
        // tapping the first brand chooses it
        brands.getChildAt(0).performClick();
        ScreenText.tap(filter.findViewById(R.id.btn_filter));
        assertEquals(0, shadowOf(filter).getResultIntent().getIntExtra(FilterActivity.NOWBRANDPOS, -1));
    }

    @Test
    public void nonNumericPriceIsRefused() {
        // An empty intent is enough here. A non-numeric maximum price must raise the toast and
        // keep the screen open.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, new Intent()).setup().get();
        ((EditText) filter.findViewById(R.id.et_max_price)).setText("abc");
        ScreenText.tap(filter.findViewById(R.id.btn_filter));
        assertEquals("价格请输入数字", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());
    }
}
