// Shop server replacement: search results (goods_list), the category tree and the promotions.
package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FindApi {

    /** The goods picture host the app shows search results with (SearchGoodAdapter takes pic_url as is). */
    static final String PIC_HOST = "http://appapi.shop.example";
    /** Attribute groups offered by the filter screen: group 0 is the brand, group 1 the version/size. */
    static final int PID_BRAND = 1;
    static final int PID_VERSION = 2;
    public static void register() {
        Routes.get("/api/goods_list", FindApi::goodsList);
        Routes.get("/api/product_first_categroy", FindApi::categories);
        Routes.get("/api/getActivityList", FindApi::activityList);
        Routes.get("/api/act_list", FindApi::actList);
    }

    // ---- search results ----

    /**
     * goods_list: keyword (in the goods or brand name) and/or cid (a category of any level) choose the
     * goods; the filter's price_from/price_to, owner (1 self-run, 2 joined stores) and p_v ("pid:vid"
     * pairs joined by ';') narrow them; sort is price-desc, price-asc, view-desc, sale-desc or none (by
     * id); curpage (from 1) and page (size) cut a page. product_attribute lists the filter's tags for the
     * keyword/cid goods, so a tag's position stays the same while the filter changes.
     */
    static Object goodsList(Req req) throws ApiError {
        String keyword = req.param("keyword", "").trim().toLowerCase();
        int cid = req.intParam("cid", 0);
        List<Db.Goods> base = new ArrayList<>();
        for (Db.Goods g : Db.seed.goods) {
            Db.Brand b = Db.brand(g.brand_id);
            boolean kw = keyword.isEmpty() || g.name.toLowerCase().contains(keyword)
                    || (b != null && b.name.toLowerCase().contains(keyword));
            if (kw && (cid == 0 || g.cat.contains(cid))) {
                base.add(g);
            }
        }
        BigDecimal from = decimal(req.param("price_from"));
        BigDecimal to = decimal(req.param("price_to"));
        int owner = req.intParam("owner", 0);
        Map<Integer, Integer> pv = new LinkedHashMap<>();
        for (String pair : req.param("p_v", "").split(";")) {
            String[] kv = pair.split(":");
            try {
                if (kv.length == 2) {
                    pv.put(Integer.parseInt(kv[0].trim()), Integer.parseInt(kv[1].trim()));
                }
            } catch (NumberFormatException e) {
                throw new ApiError(1, "筛选参数有误");
            }
        }
        List<Db.Goods> found = new ArrayList<>();
        for (Db.Goods g : base) {
            boolean self = Db.seed.self_stores.contains(g.store_id);
            if ((from != null && g.price.compareTo(from) < 0) || (to != null && g.price.compareTo(to) > 0)
                    || (owner == 1 && !self) || (owner == 2 && self)
                    || (pv.containsKey(PID_BRAND) && g.brand_id != pv.get(PID_BRAND))
                    || (pv.containsKey(PID_VERSION) && !versionIds(g).contains(pv.get(PID_VERSION)))) {
                continue;
            }
            found.add(g);
        }
        String sort = req.param("sort", "");
        if (sort.startsWith("price")) {
            found.sort(Comparator.comparing((Db.Goods g) -> g.price));
        } else if (sort.equals("view-desc")) {
            found.sort(Comparator.comparingInt((Db.Goods g) -> GoodsApi.views(g.id)));
        } else if (sort.equals("sale-desc")) {
            found.sort(Comparator.comparingInt((Db.Goods g) -> g.sales));
        }
        if (sort.endsWith("-desc")) {
            java.util.Collections.reverse(found);
        }
        int curpage = Math.max(1, req.intParam("curpage", 1));
        int size = Math.max(1, req.intParam("page", 20));
        int start = Math.min(found.size(), (curpage - 1) * size);
        int end = Math.min(found.size(), start + size);
        List<Object> list = new ArrayList<>();
        for (Db.Goods g : found.subList(start, end)) {
            Db.Store s = Db.store(g.store_id);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goods_id", g.id);
            m.put("shop_id", g.store_id);
            m.put("cid", g.cat.get(g.cat.size() - 1));
            m.put("title", g.name);
            m.put("pic_url", PIC_HOST + (g.pics.isEmpty() ? "/uploads/goods/0.png" : g.pics.get(0)));
            m.put("price", g.market_price.toPlainString());
            m.put("shop_price", g.price.toPlainString());
            m.put("sale_number", g.sales);
            m.put("shop_name", s == null ? "" : s.name);
            list.add(m);
        }
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("cid", cid == 0 ? "" : String.valueOf(cid));
        params.put("page", String.valueOf(size));
        params.put("curpage", String.valueOf(curpage));
        params.put("sort", sort);
        params.put("owner", String.valueOf(owner));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("cid", params.get("cid"));
        data.put("p_v", req.param("p_v", ""));
        data.put("params", params);
        data.put("hasmore", end < found.size());
        data.put("goods_list", list);
        data.put("product_attribute", attributes(base));
        return data;
    }

    private static BigDecimal decimal(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Ids of the goods' spec values other than colours (版本 or 尺码). */
    private static List<Integer> versionIds(Db.Goods g) {
        List<Integer> ids = new ArrayList<>();
        for (Db.Spec sp : g.specs) {
            if (!"颜色".equals(sp.name)) {
                for (Db.SpecValue v : sp.values) {
                    ids.add(v.id);
                }
            }
        }
        return ids;
    }

    /** [brand group, version group], each {id, pid, name, value [{pid, vid, name}]}, values in first-seen order. */
    private static List<Object> attributes(List<Db.Goods> goods) {
        Map<Integer, String> brands = new LinkedHashMap<>();
        Map<Integer, String> versions = new LinkedHashMap<>();
        for (Db.Goods g : goods) {
            Db.Brand b = Db.brand(g.brand_id);
            if (b != null) {
                brands.put(b.id, b.name);
            }
            for (Db.Spec sp : g.specs) {
                if (!"颜色".equals(sp.name)) {
                    for (Db.SpecValue v : sp.values) {
                        versions.put(v.id, v.name);
                    }
                }
            }
        }
        List<Object> groups = new ArrayList<>();
        groups.add(group(PID_BRAND, "品牌", brands));
        groups.add(group(PID_VERSION, "版本", versions));
        return groups;
    }

    private static Map<String, Object> group(int pid, String name, Map<Integer, String> values) {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<Integer, String> e : values.entrySet()) {
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("pid", pid);
            v.put("vid", e.getKey());
            v.put("name", e.getValue());
            list.add(v);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", pid);
        m.put("pid", pid);
        m.put("name", name);
        m.put("value", list);
        return m;
    }

    // ---- categories ----

    /** product_first_categroy: the tree under class_id (empty = the top level), as {class_id, class_name, child}. */
    static Object categories(Req req) {
        return tree(req.intParam("class_id", 0));
    }

    private static List<Object> tree(int parent) {
        List<Object> list = new ArrayList<>();
        for (Db.Category c : Db.children(parent)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("class_id", c.id);
            m.put("class_name", c.name);
            m.put("child", tree(c.id));
            list.add(m);
        }
        return list;
    }

    // ---- promotions ----

    static boolean running(Db.Promotion p) {
        String today = LocalDate.now().toString();
        return p.start_time.compareTo(today) <= 0 && p.end_time.compareTo(today) >= 0;
    }

    /** getActivityList: the running promotions {id, title, pic1}. */
    static Object activityList(Req req) {
        List<Object> list = new ArrayList<>();
        for (Db.Promotion p : Db.seed.promotions) {
            if (running(p)) {
                list.add(actInfo(p));
            }
        }
        return list;
    }

    private static Map<String, Object> actInfo(Db.Promotion p) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", p.id);
        m.put("title", p.title);
        m.put("pic1", p.pic1);
        return m;
    }

    /**
     * act_list: page nowPage (from 1, 20 a page) of a promotion's goods with its act_info. A promotion
     * that is not running answers errcode 1 with its picture only; an unknown one errcode 2.
     */
    static Object actList(Req req) {
        Db.Promotion p = Db.promotion(req.intParam("act_id", 0));
        if (p == null) {
            return Reply.err(2, "活动不存在");
        }
        if (!running(p)) {
            Map<String, Object> pic = new LinkedHashMap<>();
            pic.put("pic1", p.pic1);
            return Reply.of(1, "活动未开始或已结束", pic);
        }
        int page = Math.max(1, req.intParam("nowPage", 1));
        int start = Math.min(p.goods.size(), (page - 1) * 20);
        List<Object> goods = new ArrayList<>();
        for (int id : p.goods.subList(start, Math.min(p.goods.size(), start + 20))) {
            Db.Goods g = Db.goods(id);
            if (g != null) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("goods_id", g.id);
                m.put("goods_name", g.name);
                m.put("goods_price", g.price.toPlainString());
                m.put("goods_pic", g.pics.isEmpty() ? "" : g.pics.get(0));
                goods.add(m);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("act_info", actInfo(p));
        data.put("goods_list", goods);
        return data;
    }
}
