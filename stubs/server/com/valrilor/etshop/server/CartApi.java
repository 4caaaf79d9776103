// Shop server replacement: the members' carts (addCart, cartList, cart_edit_quantity, cartDelete).
package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CartApi {
    /** Host the cart's pictures are given with (the cart screen shows pic_url as it comes). */
    static final String HOST = "http://api.shop.example";

    /** One cart line: a goods SKU (0 when the goods has no specs) and its number. */
    public static class Line {
        public int cartId;
        public int goodsId;
        public int skuId;
        public int number;
    }

    /** Cart lines by member id, oldest first. Guarded by Db.LOCK. */
    public static final Map<Integer, List<Line>> CARTS = new LinkedHashMap<>();
    private static int nextId = 1;

    public static void register() {
        Routes.post("/api/addCart", CartApi::addCart);
        Routes.post("/api/cartList", CartApi::cartList);
        Routes.post("/api/cart_edit_quantity", CartApi::editQuantity);
        Routes.post("/api/cartDelete", CartApi::delete);
    }

    /** The member's cart lines (a live list). */
    public static List<Line> lines(int memberId) {
        synchronized (Db.LOCK) {
            return CARTS.computeIfAbsent(memberId, k -> new ArrayList<>());
        }
    }

    /** Adds a new line to the member's cart. */
    public static Line add(int memberId, int goodsId, int skuId, int number) {
        synchronized (Db.LOCK) {
            Line line = new Line();
            line.cartId = nextId++;
            line.goodsId = goodsId;
            line.skuId = skuId;
            line.number = number;
            lines(memberId).add(line);
            return line;
        }
    }

    /** The member's cart line with this id, or null. */
    public static Line line(int memberId, int cartId) {
        for (Line l : lines(memberId)) {
            if (l.cartId == cartId) {
                return l;
            }
        }
        return null;
    }

    /**
     * The SKU chosen by the app's spec string "specId:valueId;specId:valueId" (empty for goods
     * without specs): the SKU holding every chosen value. Null when the goods has specs and none matches.
     */
    static Db.Sku sku(Db.Goods g, String specs) throws ApiError {
        if (g.skus.isEmpty()) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        for (String part : (specs == null ? "" : specs).split(";")) {
            if (part.contains(":")) {
                try {
                    values.add(Integer.parseInt(part.substring(part.indexOf(':') + 1).trim()));
                } catch (NumberFormatException e) {
                    throw new ApiError(1, "商品规格有误");
                }
            }
        }
        if (values.size() < g.specs.size()) {
            throw new ApiError(1, "请选择商品规格");
        }
        for (Db.Sku s : g.skus) {
            if (s.spec.containsAll(values)) {
                return s;
            }
        }
        throw new ApiError(1, "商品规格有误");
    }

    static BigDecimal price(Db.Goods g, Db.Sku s) {
        return s == null ? g.price : s.price;
    }

    static int stock(Db.Goods g, Db.Sku s) {
        return s == null ? g.stock : s.stock;
    }

    static String specName(Db.Goods g, Db.Sku s) {
        return s == null ? "" : g.specName(s);
    }

    /** addCart: goods_id, goods_number, data_str (the spec string); the same SKU again adds to its line. */
    static Object addCart(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Db.Goods g = Db.goods(req.intParam("goods_id", 0));
        if (g == null) {
            throw new ApiError(1, "商品不存在");
        }
        int number = req.intParam("goods_number", 1);
        if (number < 1) {
            throw new ApiError(1, "购买数量不能小于1");
        }
        Db.Sku s = sku(g, req.param("data_str"));
        Line line = null;
        for (Line l : lines(m.id)) {
            if (l.goodsId == g.id && l.skuId == (s == null ? 0 : s.id)) {
                line = l;
            }
        }
        int total = number + (line == null ? 0 : line.number);
        if (total > stock(g, s)) {
            throw new ApiError(1, "库存不足");
        }
        if (line == null) {
            add(m.id, g.id, s == null ? 0 : s.id, total);
        } else {
            line.number = total;
        }
        return Reply.ok("加入购物车成功", null);
    }

    /** cartList: the member's lines grouped by store, with goods_total the value of the whole cart. */
    static Object cartList(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Map<Integer, Map<String, Object>> shops = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Line l : lines(m.id)) {
            Db.Goods g = Db.goods(l.goodsId);
            Db.Sku s = g.sku(l.skuId);
            Map<String, Object> shop = shops.get(g.store_id);
            if (shop == null) {
                shop = new LinkedHashMap<>();
                shop.put("shop_name", Db.store(g.store_id).name);
                shop.put("goods_info", new ArrayList<Map<String, Object>>());
                shops.put(g.store_id, shop);
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("cart_id", l.cartId);
            info.put("goods_id", String.valueOf(g.id));
            info.put("goods_number", l.number);
            info.put("buy_price", price(g, s).toPlainString());
            info.put("title", g.name);
            info.put("goods_sku", specName(g, s));
            info.put("pic_url", g.pics.isEmpty() ? "" : HOST + g.pics.get(0));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> goods = (List<Map<String, Object>>) shop.get("goods_info");
            goods.add(info);
            total = total.add(price(g, s).multiply(BigDecimal.valueOf(l.number)));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_total", total.setScale(2).toPlainString());
        data.put("cart_list", new ArrayList<>(shops.values()));
        return data;
    }

    private static Line ownLine(Req req, Member m) throws ApiError {
        Line l = line(m.id, req.intParam("cart_id", 0));
        if (l == null) {
            throw new ApiError(1, "购物车中没有该商品");
        }
        return l;
    }

    /** cart_edit_quantity: cart_id, quantity (1 up to the stock). */
    static Object editQuantity(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Line l = ownLine(req, m);
        int q = req.intParam("quantity", 0);
        if (q < 1) {
            throw new ApiError(1, "购买数量不能小于1");
        }
        Db.Goods g = Db.goods(l.goodsId);
        if (q > stock(g, g.sku(l.skuId))) {
            throw new ApiError(1, "库存不足");
        }
        l.number = q;
        return Reply.ok("修改成功", null);
    }

    /** cartDelete: cart_id. */
    static Object delete(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        lines(m.id).remove(ownLine(req, m));
        return Reply.ok("删除成功", null);
    }
}
