/*
 * Tests the results screen. open builds it from an intent holding either Search_Value or
 * Search_c_id and waits for the first rows; adapter and ids read back what is shown, and
 * FilterActivityTest uses them too. A keyword must match goods by name or brand name in seed
 * order. The sort menu and sales button must reorder the list, the layout button must toggle the
 * grid, and rows and store names must open their pages. A category must filter the goods, and an
 * empty keyword must page through every goods item.
 */
package com.valrilor.etshop.model.home.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.home.adapter.SearchGoodAdapter;
import com.valrilor.etshop.model.home.bean.SearchGoodsListBean.DataBean.GoodsListBean;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.ShopCardDetailActivity;
import com.valrilor.etshop.server.Db;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search results from goods_list: keyword and category, sorting, list/grid, paging, links. */
@RunWith(ShopTestRunner.class)
public class SearchGoodResultActivityTest {

    /**
     * The wait needs at least one row, so opening a search that matches nothing would time out.
     */
    static SearchGoodResultActivity open(String key, String value) {
        Intent intent = new Intent().putExtra(key, value);
        SearchGoodResultActivity activity = Robolectric.buildActivity(SearchGoodResultActivity.class, intent).setup().get();
        Wait.until("results", () -> adapter(activity).getData().size() > 0);
        return activity;
    }

    static SearchGoodAdapter adapter(SearchGoodResultActivity activity) {
        return (SearchGoodAdapter) ((RecyclerView) activity.findViewById(R.id.rv_search)).getAdapter();
    }

    /**
     * Goods ids in the order the adapter shows them.
     */
    static List<Integer> ids(SearchGoodResultActivity activity) {
        List<Integer> ids = new ArrayList<>();
        for (GoodsListBean g : adapter(activity).getData()) {
            ids.add(g.getGoods_id());
        }
        return ids;
    }

    @Test
    public void keywordResultsSortToggleAndLinks() {
        SearchGoodResultActivity activity = open("Search_Value", "星辰");
        List<Integer> expected = new ArrayList<>();
        for (Db.Goods g : Db.seed.goods) {
            // A goods item is expected when its name or its brand's name contains the keyword,
            // kept in seed order.
            if (g.name.contains("星辰") || Db.brand(g.brand_id).name.contains("星辰")) {
                expected.add(g.id);
            }
        }
        assertEquals(expected, ids(activity));
        assertNotNull(ScreenText.find(activity.findViewById(R.id.rv_search), Db.goods(expected.get(0)).name));

        // the drop-down: 价格从低到高
        ScreenText.tap(activity.findViewById(R.id.tv_sorting));
        // The sort menu is the latest popup window, and item 2 is the one whose label the wait
        // expects as cheapest-first.
        ListView sorts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sorts.performItemClick(null, 2, 2);
        // Requiring the order to differ from the keyword order keeps the wait from passing before
        // the sorted list has replaced the old one.
        Wait.until("cheapest first", () -> "价格从低到高".equals(((android.widget.TextView) activity.findViewById(R.id.tv_sorting)).getText().toString())
                && !ids(activity).equals(expected));
        List<GoodsListBean> byPrice = adapter(activity).getData();
        for (int i = 1; i < byPrice.size(); i++) {
            // Prices are compared as BigDecimal so that, for example, "9.5" sorts before "10" as
            // the numbers do, not as the strings do.
            assertTrue(new BigDecimal(byPrice.get(i - 1).getShop_price()).compareTo(new BigDecimal(byPrice.get(i).getShop_price())) <= 0);
        }

        // by sales, most sold first
        Wait.settle(50);
        ScreenText.tap(activity.findViewById(R.id.tv_sales));
        // Sale numbers must never rise from one row to the next; a list of zero or one rows
        // passes.
        Wait.until("most sold first", () -> {
            List<GoodsListBean> list = adapter(activity).getData();
            for (int i = 1; i < list.size(); i++) {
                if (list.get(i - 1).getSale_number() < list.get(i).getSale_number()) {
                    return false;
                }
            }
            return true;
        });

        // grid and back
        Wait.settle(50);
        // The layout button switches to the grid, where the adapter type is 1 and the manager is a
        // GridLayoutManager.
        ScreenText.tap(activity.findViewById(R.id.iv_more));
        RecyclerView list = activity.findViewById(R.id.rv_search);
        assertEquals(1, adapter(activity).getType());
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        // a row opens its goods, the store name its store
        Wait.settle(50);
        // The first row is captured before the click, so its goods_id and shop_id can be compared
        // with both started intents.
        GoodsListBean first = adapter(activity).getData().get(0);
        list.getChildAt(0).performClick();
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(String.valueOf(first.getGoods_id()), goods.getStringExtra("goods_id"));
        Wait.settle(50);
        // A second tap on the layout button toggles the layout back before the store name in the
        // first row is clicked.
        ScreenText.tap(activity.findViewById(R.id.iv_more));
        Wait.settle(50);
        list.getChildAt(0).findViewById(R.id.tv_search_good_store_name).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopCardDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(String.valueOf(first.getShop_id()), store.getStringExtra("store_id"));
    }

    @Test
    public void categoryResultsAndNextPages() {
        // Category 5 must give exactly the seed goods tagged with 5, in seed order.
        SearchGoodResultActivity category = open("Search_c_id", "5");
        List<Integer> expected = new ArrayList<>();
        for (Db.Goods g : Db.seed.goods) {
            if (g.cat.contains(5)) {
                expected.add(g.id);
            }
        }
        assertEquals(expected, ids(category));

        // no keyword: every goods, 20 a page; reaching the end loads the next page
        SearchGoodResultActivity all = open("Search_Value", "");
        // The first page holds 20 goods, which needs more than 20 goods in the seed. Scrolling to
        // the last row asks for the next page until all goods are shown. The final 300 ms settle
        // checks that no further page gets appended.
        assertEquals(20, adapter(all).getData().size());
        RecyclerView list = all.findViewById(R.id.rv_search);
        Wait.until("second page", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return adapter(all).getData().size() == Db.seed.goods.size();
        });
        Wait.settle(300);
        assertEquals(Db.seed.goods.size(), adapter(all).getData().size());
    }
}
