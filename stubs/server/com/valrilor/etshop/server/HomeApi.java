// Shop server replacement: home tab endpoints.
package com.valrilor.etshop.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HomeApi {

    public static void register() {
        Routes.get("/api/index", HomeApi::index);
        Routes.get("/api/search_key_list", HomeApi::searchKeyList);
    }

    // ---- home page (server helper) ----

    /** The home sections as a positional list, in the order HomeFragment reads them (HomeIndexBean). */
    static Object index(Req req) {
        Db.Home h = Db.seed.home;
        List<Object> data = new ArrayList<>();
        data.add(section("adv_list", items(h.banner)));
        data.add(section("category_list", items(h.categories)));
        data.add(section("home_1", h.home_1));
        data.add(section("home_2", h.home_2));
        data.add(section("home_3", h.home_3));
        data.add(section("home4", h.home4));
        data.add(section("home2", h.home2));
        data.add(section("home3", items(h.home3)));
        data.add(section("goods", items(goodsItems(h.goods))));
        data.add(section("hot_goods", items(goodsItems(h.hot_goods))));
        return data;
    }

    private static Map<String, Object> section(String key, Object value) {
        return Collections.singletonMap(key, value);
    }

    private static Map<String, Object> items(List<?> list) {
        return Collections.singletonMap("item", list);
    }

    /** Goods cards {goods_id, goods_pic, market_price, goods_name, goods_price} from the catalogue. */
    static List<Map<String, Object>> goodsItems(List<Integer> ids) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : ids) {
            Db.Goods g = Db.goods(id);
            if (g == null) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goods_id", String.valueOf(g.id));
            m.put("goods_pic", g.pics.isEmpty() ? "" : g.pics.get(0));
            m.put("market_price", g.market_price.toPlainString());
            m.put("goods_name", g.name);
            m.put("goods_price", g.price.toPlainString());
            list.add(m);
        }
        return list;
    }

    /** Hot search words: {list: [{object: word}]}. */
    static Object searchKeyList(Req req) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String w : Db.seed.search_words) {
            list.add(Collections.singletonMap("object", w));
        }
        return Collections.singletonMap("list", list);
    }
}
