// Shop server replacement: store pages, store goods lists, store favourites and store vouchers.
package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StoreApi {

    /** A voucher a member took from a store template. */
    public static class Voucher {
        public int id, tplId, storeId, memberId;
        public BigDecimal money, fullMoney;
        public String endTime;
        /** 0 unused, 1 used. */
        public int state;
    }

    /** member id -> favourite store ids, oldest first. */
    static final Map<Integer, Set<Integer>> FAV_STORES = new HashMap<>();
    /** member id -> vouchers taken, oldest first. */
    static final Map<Integer, List<Voucher>> VOUCHERS = new HashMap<>();
    private static int nextVoucherId = 1;

    public static void register() {
        Routes.post("/api/store_info", StoreApi::storeInfo);
        Routes.post("/api/store_intro", StoreApi::storeIntro);
        Routes.post("/api/voucher_tpl_list", StoreApi::voucherTplList);
        Routes.post("/api/voucher_free", StoreApi::voucherFree);
        Routes.post("/api/store_goods_class", StoreApi::goodsClass);
        Routes.post("/api/store_goods_rank", StoreApi::goodsRank);
        Routes.get("/api/store_goods", StoreApi::storeGoods);
        Routes.get("/api/store_new_goods", StoreApi::newGoods);
        Routes.post("/api/store_promotion", StoreApi::promotion);
    }

    // ---- state for other areas (call under Db.LOCK, as handlers run) ----

    /** The member's favourite store ids (live set: removing from it un-favourites). */
    public static Set<Integer> favStores(int memberId) {
        return FAV_STORES.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** The vouchers the member took (live list). */
    public static List<Voucher> vouchers(int memberId) {
        return VOUCHERS.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    /** How many members keep the store as a favourite (its fans). */
    static int fans(int storeId) {
        int n = 0;
        for (Set<Integer> s : FAV_STORES.values()) {
            n += s.contains(storeId) ? 1 : 0;
        }
        return n;
    }

    /** How many vouchers of the template all members took. */
    static int taken(int tplId) {
        int n = 0;
        for (List<Voucher> list : VOUCHERS.values()) {
            for (Voucher v : list) {
                n += v.tplId == tplId ? 1 : 0;
            }
        }
        return n;
    }

    // ---- endpoints ----

    static Db.Store store(Req req) throws ApiError {
        Db.Store s = Db.store(req.intParam("store_id", 0));
        if (s == null) {
            throw new ApiError(1, "店铺不存在");
        }
        return s;
    }

    /** The shop block shared by store_info and store_intro. */
    private static Map<String, Object> shopInfo(Db.Store s, Member m) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("shop_id", s.id);
        info.put("shop_name", s.name);
        info.put("shop_logo", s.logo);
        info.put("shop_top_image", s.banner);
        info.put("member_phone", s.phone);
        info.put("shop_desc", "描述 " + s.score);
        info.put("shop_service", "服务 " + s.score);
        info.put("shop_delivery", "物流 " + s.score);
        info.put("is_favorate", m != null && favStores(m.id).contains(s.id) ? 1 : 0);
        info.put("shop_collect", fans(s.id));
        return info;
    }

    static Object storeInfo(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        Map<String, Object> info = shopInfo(s, req.member());
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("link", "");
        banner.put("imgUrl", s.banner);
        info.put("banner", Collections.singletonList(banner));
        List<Object> rec = new ArrayList<>();
        for (int id : s.recommend) {
            Db.Goods g = Db.goods(id);
            if (g != null) {
                Map<String, Object> c = card(g);
                c.put("shop_id", g.store_id);
                c.put("price", g.market_price.toPlainString());
                c.put("sale_number", g.sales);
                rec.add(c);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("shop_info", info);
        data.put("rec_goods_list", rec);
        return data;
    }

    static Object storeIntro(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        Map<String, Object> info = shopInfo(s, req.member());
        StringBuilder cate = new StringBuilder();
        for (Db.StoreClass c : s.classes) {
            cate.append(cate.length() > 0 ? "、" : "").append(c.name);
        }
        info.put("shop_cate", cate.toString());
        info.put("is_own_shop", Db.seed.self_stores.contains(s.id) ? 1 : 0);
        info.put("area_info", s.address);
        long open = Long.MAX_VALUE;
        for (Db.Goods g : Db.storeGoods(s.id)) {
            open = Math.min(open, g.add_time);
        }
        // opening day: the day its first goods went on sale
        info.put("shop_create_time", open == Long.MAX_VALUE ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(open * 1000)));
        return Collections.singletonMap("shop_info", info);
    }

    /** The store's voucher templates that still have vouchers left. */
    static Object voucherTplList(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        List<Object> list = new ArrayList<>();
        for (Db.VoucherTpl t : Db.seed.vouchers) {
            if (t.store_id == s.id && taken(t.id) < t.total) {
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", t.id);
                v.put("reduce_price", t.money.toPlainString());
                v.put("small_price", t.full_money.toPlainString());
                v.put("end_time", t.end_time);
                list.add(v);
            }
        }
        return Collections.singletonMap("voucher_list", list);
    }

    /** The logged-in member takes one voucher of a template (coupon_id), once per template. */
    static Object voucherFree(Req req) throws ApiError {
        req.requireToken();
        Member m = req.requireMember();
        Db.VoucherTpl t = Db.voucherTpl(req.intParam("coupon_id", 0));
        if (t == null) {
            throw new ApiError(1, "代金券不存在");
        }
        for (Voucher v : vouchers(m.id)) {
            if (v.tplId == t.id) {
                throw new ApiError(1, "您已经领取过该代金券");
            }
        }
        if (taken(t.id) >= t.total) {
            throw new ApiError(1, "代金券已领完");
        }
        Voucher v = new Voucher();
        v.id = nextVoucherId++;
        v.tplId = t.id;
        v.storeId = t.store_id;
        v.memberId = m.id;
        v.money = t.money;
        v.fullMoney = t.full_money;
        v.endTime = t.end_time;
        vouchers(m.id).add(v);
        return Reply.ok("领取成功", null);
    }

    /** The store's own classes, all level 1 (the seed has one level). */
    static Object goodsClass(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        List<Object> list = new ArrayList<>();
        for (Db.StoreClass c : s.classes) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("stc_id", c.id);
            e.put("class_name", c.name);
            e.put("level", 1);
            list.add(e);
        }
        return Collections.singletonMap("store_goods_class", list);
    }

    /** The store's top num goods by favourites (collectdesc) or by sales (salenumdesc). */
    static Object goodsRank(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        List<Db.Goods> goods = Db.storeGoods(s.id);
        Comparator<Db.Goods> bySales = Comparator.comparingInt(g -> -g.sales);
        goods.sort("salenumdesc".equals(req.param("ordertype")) ? bySales
                : Comparator.<Db.Goods>comparingInt(g -> -GoodsApi.favCount(g.id)).thenComparing(bySales));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < goods.size() && i < req.intParam("num", 3); i++) {
            Db.Goods g = goods.get(i);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("goods_id", g.id);
            e.put("pic_url", g.pics.isEmpty() ? "" : g.pics.get(0));
            e.put("sale_number", g.sales);
            e.put("shop_price", g.price.toPlainString());
            list.add(e);
        }
        return Collections.singletonMap("goods_list", list);
    }

    /** {goods_id, title, shop_price, pic_url (a path)}. */
    private static Map<String, Object> card(Db.Goods g) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("goods_id", g.id);
        c.put("title", g.name);
        c.put("shop_price", g.price.toPlainString());
        c.put("pic_url", g.pics.isEmpty() ? "" : g.pics.get(0));
        return c;
    }

    /** One page of a list: curpage (from 1) and page (size). */
    private static <T> List<T> page(Req req, List<T> all, int defSize) {
        int size = Math.max(1, req.intParam("page", defSize));
        int from = (Math.max(1, req.intParam("curpage", 1)) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    private static BigDecimal money(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The store's goods: keyword (in the name), stc_id (a store class id or name), sort
     * (price-desc, price-asc, view-desc, sale-desc) or a price range price_from/price_to.
     */
    static Object storeGoods(Req req) throws ApiError {
        Db.Store s = store(req);
        String keyword = req.param("keyword", "").trim();
        String stc = req.param("stc_id", "").trim();
        Integer classId = null;
        for (Db.StoreClass c : s.classes) {
            if (stc.equals(c.name) || stc.equals(String.valueOf(c.id))) {
                classId = c.id;
            }
        }
        if (!stc.isEmpty() && classId == null) {
            throw new ApiError(1, "店铺分类不存在");
        }
        BigDecimal from = money(req.param("price_from"));
        BigDecimal to = money(req.param("price_to"));
        List<Db.Goods> goods = new ArrayList<>();
        for (Db.Goods g : Db.storeGoods(s.id)) {
            if ((keyword.isEmpty() || g.name.contains(keyword)) && (classId == null || g.store_class == classId)
                    && (from == null || g.price.compareTo(from) >= 0) && (to == null || g.price.compareTo(to) <= 0)) {
                goods.add(g);
            }
        }
        String sort = req.param("sort", "");
        if (sort.equals("price-desc")) {
            goods.sort((a, b) -> b.price.compareTo(a.price));
        } else if (sort.equals("price-asc")) {
            goods.sort((a, b) -> a.price.compareTo(b.price));
        } else if (sort.equals("view-desc")) {
            goods.sort(Comparator.comparingInt(g -> -GoodsApi.views(g.id)));
        } else if (sort.equals("sale-desc")) {
            goods.sort(Comparator.comparingInt(g -> -g.sales));
        }
        List<Db.Goods> page = page(req, goods, 20);
        List<Object> list = new ArrayList<>();
        for (Db.Goods g : page) {
            Map<String, Object> c = card(g);
            c.put("pic_url", GoodsApi.HOST + c.get("pic_url"));
            c.put("price", g.market_price.toPlainString());
            c.put("sale_number", g.sales);
            list.add(c);
        }
        int size = Math.max(1, req.intParam("page", 20));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("hasmore", req.intParam("curpage", 1) * size < goods.size());
        data.put("goods_list", list);
        return data;
    }

    /** The store's goods, newest first. */
    static Object newGoods(Req req) throws ApiError {
        Db.Store s = store(req);
        List<Db.Goods> goods = Db.storeGoods(s.id);
        goods.sort(Comparator.comparingLong(g -> -g.add_time));
        List<Object> list = new ArrayList<>();
        for (Db.Goods g : page(req, goods, 20)) {
            list.add(card(g));
        }
        return Collections.singletonMap("goods_list", list);
    }

    /** The running promotions that hold goods of this store. */
    static Object promotion(Req req) throws ApiError {
        req.requireToken();
        Db.Store s = store(req);
        List<Object> list = new ArrayList<>();
        for (Db.Promotion p : Db.seed.promotions) {
            StringBuilder names = new StringBuilder();
            for (int id : p.goods) {
                Db.Goods g = Db.goods(id);
                if (g != null && g.store_id == s.id) {
                    names.append(names.length() > 0 ? "、" : "").append(g.name);
                }
            }
            if (names.length() > 0 && FindApi.running(p)) {
                Map<String, Object> x = new LinkedHashMap<>();
                x.put("xianshi_name", p.title);
                x.put("start_time", p.start_time);
                x.put("end_time", p.end_time);
                x.put("lower_limit", 1);
                x.put("xianshi_explain", "活动商品：" + names);
                list.add(x);
            }
        }
        Map<String, Object> promotion = new LinkedHashMap<>();
        promotion.put("xianshi", list);
        return Collections.singletonMap("promotion", promotion);
    }
}
