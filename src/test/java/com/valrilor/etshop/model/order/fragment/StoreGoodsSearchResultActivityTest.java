/*
 * Drives the store goods result screen for store 4 through class, sort, keyword and price-range
 * changes and compares the list's goods ids with ids computed from the seed in Db. The price range
 * is set by building GoodsFilterActivity from the intent the result screen started and feeding its
 * result back with receiveResult, so both screens must agree on the extras. A second test passes
 * an unknown class name and expects an empty list after a fixed wait.
 */
package com.valrilor.etshop.model.order.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.order.activity.GoodsFilterActivity;
import com.valrilor.etshop.model.order.adapter.StoreAllGoodsAdapter;
import com.valrilor.etshop.model.order.bean.StoreAllGoodsBean;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Store goods results: by class or keyword, sorted, filtered by a price range from GoodsFilterActivity. */
@RunWith(ShopTestRunner.class)
public class StoreGoodsSearchResultActivityTest {

    /**
     * Reads goods ids in adapter order, so comparing against a list checks both membership and
     * order.
     */
    public static List<Integer> ids(StoreGoodsSearchResultActivity a) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.rv_shop_card_allgoods);
        for (StoreAllGoodsBean.DataBean.GoodsListBean g : ((StoreAllGoodsAdapter) rv.getAdapter()).getData()) {
            ids.add(g.getGoods_id());
        }
        return ids;
    }

    /** The seed's goods of store 4 that pass the test, in id order. */
    static List<Integer> expected(java.util.function.Predicate<Db.Goods> p) {
        List<Integer> ids = new ArrayList<>();
        for (Db.Goods g : Db.storeGoods(4)) {
            if (p.test(g)) {
                ids.add(g.id);
            }
        }
        return ids;
    }

    @Test
    public void classKeywordSortAndPriceFilter() {
        Db.StoreClass cls = Db.store(4).classes.get(0);
        // The stc_id extra is given the class's name rather than its numeric id.
        Intent intent = new Intent().putExtra("store_id", "4").putExtra("stc_id", cls.name);
        StoreGoodsSearchResultActivity a = Robolectric.buildActivity(StoreGoodsSearchResultActivity.class, intent).setup().get();
        List<Integer> inClass = expected(g -> g.store_class == cls.id);
        // Before any sort, the rows must equal the seed's goods of this class in id order.
        Wait.until("class goods", () -> ids(a).equals(inClass));

        // 价格从高到低
        a.findViewById(R.id.tv_sorting).performClick();
        // The sort menu opens as a popup window whose content view is cast to ListView; item 1 is
        // the high-to-low entry.
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sorts.performItemClick(null, 1, 1);
        List<Integer> dear = new ArrayList<>(inClass);
        // Sorts a copy of the class ids by price, highest first; for example prices 59, 29.9 and
        // 99 give the order 99, 59, 29.9. List.sort is stable, so equal prices keep id order.
        dear.sort((x, y) -> Db.goods(y).price.compareTo(Db.goods(x).price));
        Wait.until("dearest first", () -> ids(a).equals(dear));

        // a keyword inside the class
        ((EditText) a.findViewById(R.id.et_searchEditText)).setText("松果");
        a.findViewById(R.id.tv_search).performClick();
        // Only the size is compared, so the check holds whatever order the earlier sort leaves the
        // rows in.
        Wait.until("keyword", () -> ids(a).size() == expected(g -> g.store_class == cls.id && g.name.contains("松果")).size());

        // a price range chosen on the filter screen replaces the sort
        a.findViewById(R.id.tv_filter).performClick();
        // The filter screen is started for a result; its intent is used both to build
        // GoodsFilterActivity and as the request handed back with receiveResult.
        Intent toFilter = shadowOf(a).getNextStartedActivityForResult().intent;
        GoodsFilterActivity f = Robolectric.buildActivity(GoodsFilterActivity.class, toFilter).setup().get();
        ((EditText) f.findViewById(R.id.et_min_price)).setText("40");
        ((EditText) f.findViewById(R.id.et_max_price)).setText("60");
        f.findViewById(R.id.tv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        // Delivers the filter's result intent to the waiting result screen as if the filter
        // activity had finished.
        shadowOf(a).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        // Both bounds are inclusive, so a price of exactly 40 or 60 must be listed; the rows are
        // compared in id order because the range replaces the sort.
        List<Integer> ranged = expected(g -> g.store_class == cls.id && g.name.contains("松果")
                && g.price.compareTo(new BigDecimal("40")) >= 0 && g.price.compareTo(new BigDecimal("60")) <= 0);
        Wait.until("price range", () -> ids(a).equals(ranged));

        // an empty range clears the filter
        a.findViewById(R.id.tv_filter).performClick();
        Intent again = shadowOf(a).getNextStartedActivityForResult().intent;
        // The next filter request carries the previous minimum back as a String extra, and the
        // filter screen shows the previous maximum in its field.
        assertEquals("40", again.getStringExtra("minPrice"));
        GoodsFilterActivity f2 = Robolectric.buildActivity(GoodsFilterActivity.class, again).setup().get();
        assertEquals("60", ((EditText) f2.findViewById(R.id.et_max_price)).getText().toString());
        // Reset then confirm returns an empty range, which must drop the price filter.
        f2.findViewById(R.id.tv_reset).performClick();
        f2.findViewById(R.id.tv_confirm).performClick();
        shadowOf(a).receiveResult(again, Activity.RESULT_OK, shadowOf(f2).getResultIntent());
        // Size-only again: the class and keyword still apply while the price range is gone.
        Wait.until("no range", () -> ids(a).size() == expected(g -> g.store_class == cls.id && g.name.contains("松果")).size());
    }

    @Test
    public void unknownClassShowsNothing() {
        Intent intent = new Intent().putExtra("store_id", "4").putExtra("stc_id", "没有这个分类");
        StoreGoodsSearchResultActivity a = Robolectric.buildActivity(StoreGoodsSearchResultActivity.class, intent).setup().get();
        // An empty answer gives nothing to poll for, so the test waits a fixed 1.5 s before
        // asserting that no rows arrived.
        Wait.settle(1500);
        assertEquals(0, ids(a).size());
    }
}
