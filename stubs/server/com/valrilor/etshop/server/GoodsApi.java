// Shop server replacement: goods detail, reviews, goods favourites (and the favourite toggle), footprints.
package com.valrilor.etshop.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoodsApi {
    /** Host the app loads images from where it uses an image URL as given. */
    static final String HOST = "http://appapi.shop.example";

    /** One review of a goods. */
    public static class Review {
        public int memberId, goodsId, score;
        public String content, reply;
        public List<String> pics = new ArrayList<>();
        public long createTime = System.currentTimeMillis() / 1000;
    }

    /** goods id -> reviews, newest last. */
    static final Map<Integer, List<Review>> REVIEWS = new HashMap<>();
    /** member id -> favourite goods ids, oldest first. */
    static final Map<Integer, Set<Integer>> FAV_GOODS = new HashMap<>();
    /** member id -> goods id -> last view time (unix s), oldest first. */
    static final Map<Integer, LinkedHashMap<Integer, Long>> FOOTPRINTS = new HashMap<>();
    /** goods id -> times its detail was opened ("人气"). */
    static final Map<Integer, Integer> VIEWS = new HashMap<>();

    public static void register() {
        Routes.get("/api/productDetail", GoodsApi::productDetail);
        Routes.get("/api/product_eval_list", GoodsApi::evalList);
        Routes.post("/api/favorites_add", GoodsApi::favoritesAdd);
    }

    // ---- state for other areas (call under Db.LOCK, as handlers run) ----

    /** The member's favourite goods ids (live set: removing from it un-favourites). */
    public static Set<Integer> favGoods(int memberId) {
        return FAV_GOODS.computeIfAbsent(memberId, k -> new LinkedHashSet<>());
    }

    /** The member's viewed goods: goods id -> last view time, oldest first (live map). */
    public static LinkedHashMap<Integer, Long> footprints(int memberId) {
        return FOOTPRINTS.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
    }

    public static void clearFootprints(int memberId) {
        FOOTPRINTS.remove(memberId);
    }

    /** Adds a review (score 1-5) by the member to the goods; OrderApi calls it for an evaluated order. */
    public static Review addReview(int memberId, int goodsId, int score, String content, List<String> pics) {
        Review r = new Review();
        r.memberId = memberId;
        r.goodsId = goodsId;
        r.score = score;
        r.content = content;
        if (pics != null) {
            r.pics.addAll(pics);
        }
        reviews(goodsId).add(r);
        return r;
    }

    public static List<Review> reviews(int goodsId) {
        return REVIEWS.computeIfAbsent(goodsId, k -> new ArrayList<>());
    }

    static int views(int goodsId) {
        return VIEWS.getOrDefault(goodsId, 0);
    }

    /** How many members keep the goods as a favourite. */
    static int favCount(int goodsId) {
        int n = 0;
        for (Set<Integer> s : FAV_GOODS.values()) {
            n += s.contains(goodsId) ? 1 : 0;
        }
        return n;
    }

    // ---- endpoints ----

    static Db.Goods goods(Req req) throws ApiError {
        Db.Goods g = Db.goods(req.intParam("goods_id", 0));
        if (g == null) {
            throw new ApiError(1, "商品不存在");
        }
        return g;
    }

    static Object productDetail(Req req) throws ApiError {
        Db.Goods g = goods(req);
        Member m = req.member();
        VIEWS.merge(g.id, 1, Integer::sum);
        if (m != null) {
            LinkedHashMap<Integer, Long> fp = footprints(m.id);
            fp.remove(g.id);
            fp.put(g.id, System.currentTimeMillis() / 1000);
        }
        List<String> images = new ArrayList<>();
        for (String p : g.pics) {
            images.add(HOST + p);
        }
        List<Review> rs = reviews(g.id);
        int good = 0;
        for (Review r : rs) {
            good += r.score >= 4 ? 1 : 0;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("goods_id", g.id);
        info.put("shop_id", g.store_id);
        info.put("collect", m != null && favGoods(m.id).contains(g.id) ? 1 : 0);
        info.put("title", g.name);
        info.put("price", g.market_price.toPlainString());
        info.put("shop_price", g.price.toPlainString());
        info.put("sale_number", g.sales);
        info.put("goods_eval_num", rs.size());
        info.put("assess_score", (rs.isEmpty() ? 100 : good * 100 / rs.size()) + "%");
        List<Object> evals = new ArrayList<>();
        for (int i = rs.size() - 1; i >= 0 && evals.size() < 3; i--) {
            Map<String, Object> e = review(rs.get(i));
            e.put("create_time", rs.get(i).createTime);
            evals.add(e);
        }
        Db.Store s = Db.store(g.store_id);
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("shop_name", s == null ? "" : s.name);
        shop.put("shop_desc", "描述 " + (s == null ? "" : s.score));
        shop.put("shop_service", "服务 " + (s == null ? "" : s.score));
        shop.put("shop_delivery", "物流 " + (s == null ? "" : s.score));
        List<Object> recommend = new ArrayList<>();
        for (Db.Goods o : Db.storeGoods(g.store_id)) {
            if (o.id != g.id && recommend.size() < 8) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("goods_id", o.id);
                c.put("title", o.name);
                c.put("shop_price", o.price.toPlainString());
                c.put("pic_url", o.pics.isEmpty() ? "" : o.pics.get(0));
                recommend.add(c);
            }
        }
        List<Object> skus = new ArrayList<>();
        for (Db.Spec sp : g.specs) {
            List<Object> child = new ArrayList<>();
            for (Db.SpecValue v : sp.values) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("vid", v.id);
                c.put("vname", v.name);
                child.add(c);
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("pid", sp.id);
            group.put("pname", sp.name);
            group.put("child", child);
            skus.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_image", images);
        data.put("goods_info", info);
        data.put("goods_eval_list", evals);
        data.put("shop_info", shop);
        data.put("goods_list", recommend);
        data.put("goods_skus", skus);
        return data;
    }

    /** A review's author and text (headpic is a path here; the review list gives full URLs). */
    private static Map<String, Object> review(Review r) {
        Member a = Members.byId(r.memberId);
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("headpic", a != null && a.avatar != null ? a.avatar : "/uploads/avatar/default.png");
        String phone = a == null ? "" : a.phone != null && a.phone.length() == 11
                ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : a.name;
        e.put("member_phone", phone);
        e.put("content", r.content);
        return e;
    }

    /** One page (curpage, page = size) of the goods' reviews, newest first. */
    static Object evalList(Req req) throws ApiError {
        Db.Goods g = goods(req);
        List<Review> rs = new ArrayList<>(reviews(g.id));
        Collections.reverse(rs);
        int size = Math.max(1, req.intParam("page", 10));
        int from = (Math.max(1, req.intParam("curpage", 1)) - 1) * size;
        List<Object> list = new ArrayList<>();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        for (int i = from; i < rs.size() && i < from + size; i++) {
            Review r = rs.get(i);
            Map<String, Object> e = review(r);
            e.put("headpic", HOST + e.get("headpic"));
            e.put("create_time", f.format(new Date(r.createTime * 1000)));
            e.put("reply_comment", r.reply == null ? "" : r.reply);
            List<String> pics = new ArrayList<>();
            for (String p : r.pics) {
                pics.add(p.startsWith("http") ? p : HOST + p);
            }
            e.put("pic_url", pics);
            list.add(e);
        }
        return Collections.singletonMap("goods_eval_list", list);
    }

    /** Toggles a favourite of the logged-in member: type 1 goods, 2 store (object_id). */
    static Object favoritesAdd(Req req) throws ApiError {
        req.requireToken();
        Member m = req.requireMember();
        int id = req.intParam("object_id", 0);
        Set<Integer> set;
        if ("1".equals(req.param("type"))) {
            if (Db.goods(id) == null) {
                throw new ApiError(1, "商品不存在");
            }
            set = favGoods(m.id);
        } else if ("2".equals(req.param("type"))) {
            if (Db.store(id) == null) {
                throw new ApiError(1, "店铺不存在");
            }
            set = StoreApi.favStores(m.id);
        } else {
            throw new ApiError(1, "收藏类型错误");
        }
        if (set.remove(id)) {
            return Reply.ok("取消收藏", null);
        }
        set.add(id);
        return Reply.ok("收藏成功", null);
    }
}
