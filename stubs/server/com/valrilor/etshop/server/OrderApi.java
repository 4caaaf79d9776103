// Shop server replacement: checkout (buyStep, buyStepTwo, buyStepThree), balance payment, orders,
// reviews and refunds/returns.
package com.valrilor.etshop.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderApi {
    /** Order states. A paid order waits for the member to confirm receipt (the seller side is not rebuilt). */
    public static final int CANCELLED = 0, UNPAID = 10, PAID = 20, RECEIVED = 40;
    /** Refund reasons offered by refund_order_info; a request sends the index. */
    public static final List<String> CAUSES = Arrays.asList("不想要了", "商品与描述不符", "质量问题", "发错货", "其他");

    public static class Item {
        public int id, goodsId, skuId, num;
        public String title, spec, pic;
        public BigDecimal price;
        public boolean evaluated;
        /** Id of the refund asked for this item, 0 if none. */
        public int refundId;
    }

    public static class Order {
        public int id, memberId, storeId, voucherId, state;
        public String orderNo, paySn, payName, message, consignee, phone, address;
        public BigDecimal goodsTotal, coupon = BigDecimal.ZERO;
        public List<Item> items = new ArrayList<>();
        public boolean deleted;
        public long createTime, payTime, receiveTime;

        public BigDecimal realMoney() {
            return goodsTotal.subtract(coupon).max(BigDecimal.ZERO);
        }
    }

    public static class PayLog {
        public int id, memberId;
        public List<Integer> orderIds = new ArrayList<>();
        public BigDecimal amount;
        public boolean paid;
    }

    public static class Refund {
        /** type 1 = refund only (member_refund), 2 = return and refund (member_return). */
        public int id, memberId, orderId, itemId, type, cause, num;
        public String desc, status = "待审核", failreason = "";
        public BigDecimal money;
        public List<String> pics = new ArrayList<>();
        public long addTime;
    }

    /** All orders, pay logs and refunds, oldest first. Guarded by Db.LOCK. */
    public static final List<Order> ORDERS = new ArrayList<>();
    public static final List<PayLog> PAY_LOGS = new ArrayList<>();
    public static final List<Refund> REFUNDS = new ArrayList<>();
    /** Session key prefix (plus the goods id) of the spec string a buy-now buyStep chose. */
    static final String BUY_NOW_SKUS = "buy_now_skus_";
    private static int nextOrder = 1, nextItem = 1, nextSn = 1, nextPay = 1, nextRefund = 1, nextPic = 1;

    public static void register() {
        Routes.post("/api/buyStep", OrderApi::buyStep);
        Routes.post("/api/buyStepTwo", OrderApi::buyStepTwo);
        Routes.post("/api/buyStepThree", OrderApi::buyStepThree);
        Routes.post("/api/checkPayPassword", OrderApi::checkPayPassword);
        Routes.post("/api/confirmPay", OrderApi::confirmPay);
        Routes.post("/api/order_list", OrderApi::orderList);
        Routes.get("/api/order_detail", OrderApi::orderDetail);
        Routes.post("/api/order_cancel", r -> changeOrder(r, UNPAID, CANCELLED, "订单已取消"));
        Routes.post("/api/order_confirm", r -> changeOrder(r, PAID, RECEIVED, "已确认收货"));
        Routes.post("/api/order_delete", OrderApi::orderDelete);
        Routes.get("/api/member_refund_order", OrderApi::orderGoods);
        Routes.post("/api/member_evaluate_save", OrderApi::evaluate);
        Routes.get("/api/refund_order_info", OrderApi::refundInfo);
        Routes.post("/api/refund_order_save", OrderApi::refundSave);
        Routes.get("/api/member_refund", r -> refundList(r, 1));
        Routes.get("/api/member_return", r -> refundList(r, 2));
        Routes.get("/api/member_return_info", OrderApi::refundDetail);
    }

    // ---- reads used by other areas and tests ----

    public static Order order(int id) {
        for (Order o : ORDERS) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    public static List<Order> orders(int memberId) {
        List<Order> list = new ArrayList<>();
        for (Order o : ORDERS) {
            if (o.memberId == memberId && !o.deleted) {
                list.add(o);
            }
        }
        return list;
    }

    public static List<Refund> refunds(int memberId) {
        List<Refund> list = new ArrayList<>();
        for (Refund r : REFUNDS) {
            if (r.memberId == memberId) {
                list.add(r);
            }
        }
        return list;
    }

    // ---- checkout ----

    /** A line to buy: a cart line (cartId > 0) or buy-now goods. */
    private static class Pick {
        int cartId, num;
        Db.Goods goods;
        Db.Sku sku;

        BigDecimal total() {
            return CartApi.price(goods, sku).multiply(BigDecimal.valueOf(num));
        }
    }

    /**
     * The lines of a checkout: from the cart (ifcart=1, cart_id "cartId|qty,...") or buy-now
     * (cart_id "goodsId|qty" with the spec string in goods_skus, sent to buyStep only).
     */
    private static List<Pick> picks(Req req, Member m) throws ApiError {
        List<Pick> picks = new ArrayList<>();
        boolean fromCart = "1".equals(req.param("ifcart"));
        for (String part : req.param("cart_id", "").split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            String[] kv = part.split("\\|");
            Pick p = new Pick();
            try {
                p.num = kv.length > 1 ? Integer.parseInt(kv[1].trim()) : 1;
                if (fromCart) {
                    CartApi.Line l = CartApi.line(m.id, Integer.parseInt(kv[0].trim()));
                    if (l == null) {
                        throw new ApiError(1, "购物车中没有该商品");
                    }
                    p.cartId = l.cartId;
                    p.goods = Db.goods(l.goodsId);
                    p.sku = p.goods.sku(l.skuId);
                } else {
                    p.goods = Db.goods(Integer.parseInt(kv[0].trim()));
                    if (p.goods == null) {
                        throw new ApiError(1, "商品不存在");
                    }
                    // buyStepTwo sends no goods_skus: the spec string buyStep got is kept in the session
                    String specs = req.param("goods_skus", (String) req.session().attrs.get(BUY_NOW_SKUS + p.goods.id));
                    p.sku = CartApi.sku(p.goods, specs);
                    req.session().attrs.put(BUY_NOW_SKUS + p.goods.id, specs);
                }
            } catch (NumberFormatException e) {
                throw new ApiError(1, "参数错误");
            }
            if (p.num < 1) {
                throw new ApiError(1, "购买数量不能小于1");
            }
            if (p.num > CartApi.stock(p.goods, p.sku)) {
                throw new ApiError(1, p.goods.name + " 库存不足");
            }
            picks.add(p);
        }
        if (picks.isEmpty()) {
            throw new ApiError(1, "请选择商品");
        }
        return picks;
    }

    /** The picks grouped by store, in order of first appearance. */
    private static Map<Integer, List<Pick>> byStore(List<Pick> picks) {
        Map<Integer, List<Pick>> map = new LinkedHashMap<>();
        for (Pick p : picks) {
            map.computeIfAbsent(p.goods.store_id, k -> new ArrayList<>()).add(p);
        }
        return map;
    }

    private static BigDecimal total(List<Pick> picks) {
        BigDecimal t = BigDecimal.ZERO;
        for (Pick p : picks) {
            t = t.add(p.total());
        }
        return t;
    }

    /** buyStep: stores with their goods, usable vouchers and totals, the amount to pay and the default address. */
    static Object buyStep(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        List<Map<String, Object>> stores = new ArrayList<>();
        BigDecimal all = BigDecimal.ZERO;
        for (Map.Entry<Integer, List<Pick>> e : byStore(picks(req, m)).entrySet()) {
            BigDecimal storeTotal = total(e.getValue());
            all = all.add(storeTotal);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Pick p : e.getValue()) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("shop_id", e.getKey());
                g.put("pic_url", p.goods.pics.isEmpty() ? "" : p.goods.pics.get(0));
                g.put("goods_number", p.num);
                g.put("title", p.goods.name);
                g.put("goods_sku", CartApi.specName(p.goods, p.sku));
                g.put("price", CartApi.price(p.goods, p.sku).toPlainString());
                goods.add(g);
            }
            List<Map<String, Object>> coupons = new ArrayList<>();
            for (StoreApi.Voucher v : usableVouchers(m.id, e.getKey(), storeTotal)) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("money", v.money);
                c.put("shop_id", e.getKey());
                c.put("id", v.id);
                coupons.add(c);
            }
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("shop_name", Db.store(e.getKey()).name);
            shop.put("coupon_info", coupons);
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("shop_info", shop);
            store.put("goods_list", goods);
            store.put("all_price", storeTotal);
            store.put("coupon", 0);
            stores.add(store);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all_pay", all);
        data.put("store_cart_list", stores);
        data.put("address_info", UserApi.defaultAddress(m.id));
        return data;
    }

    /** "shopId|value,shopId|value," as a map; "undefined" and empty values are left out. */
    private static Map<Integer, String> perShop(String s) {
        Map<Integer, String> map = new LinkedHashMap<>();
        for (String part : (s == null ? "" : s).split(",")) {
            int bar = part.indexOf('|');
            if (bar > 0) {
                String v = part.substring(bar + 1).trim();
                try {
                    if (!v.isEmpty() && !"undefined".equals(v) && !"null".equals(v)) {
                        map.put(Integer.parseInt(part.substring(0, bar).trim()), v);
                    }
                } catch (NumberFormatException ignored) {
                    // not a shop id: skipped
                }
            }
        }
        return map;
    }

    /** buyStepTwo: makes one unpaid order per store (one pay_sn for all), takes the lines out of the cart. */
    static Object buyStepTwo(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        String[] address = address(m.id, req.intParam("address_id", 0));
        if (address == null) {
            throw new ApiError(1, "请选择收货地址");
        }
        List<Pick> picks = picks(req, m);
        Map<Integer, String> vouchers = perShop(req.param("voucher"));
        Map<Integer, String> messages = perShop(req.param("pay_message"));
        String payName = "online".equals(req.param("pay_name")) ? "online" : "stationpay";
        String paySn = String.format("9%09d", nextSn++);
        List<Order> made = new ArrayList<>();
        List<StoreApi.Voucher> used = new ArrayList<>();
        for (Map.Entry<Integer, List<Pick>> e : byStore(picks).entrySet()) {
            Order o = new Order();
            o.id = nextOrder + made.size();
            o.orderNo = String.format("1%09d", o.id);
            o.paySn = paySn;
            o.memberId = m.id;
            o.storeId = e.getKey();
            o.state = UNPAID;
            o.payName = payName;
            o.message = messages.getOrDefault(e.getKey(), "");
            o.consignee = address[0];
            o.phone = address[1];
            o.address = address[2];
            o.goodsTotal = total(e.getValue());
            o.createTime = System.currentTimeMillis();
            if (vouchers.containsKey(e.getKey())) {
                int vid;
                try {
                    vid = Integer.parseInt(vouchers.get(e.getKey()));
                } catch (NumberFormatException ex) {
                    throw new ApiError(1, "优惠券不可用");
                }
                StoreApi.Voucher v = null;
                for (StoreApi.Voucher x : usableVouchers(m.id, e.getKey(), o.goodsTotal)) {
                    v = x.id == vid ? x : v;
                }
                if (v == null) {
                    throw new ApiError(1, "优惠券不可用");
                }
                used.add(v);
                o.coupon = v.money;
                o.voucherId = vid;
            }
            for (Pick p : e.getValue()) {
                Item it = new Item();
                it.id = nextItem++;
                it.goodsId = p.goods.id;
                it.skuId = p.sku == null ? 0 : p.sku.id;
                it.num = p.num;
                it.title = p.goods.name;
                it.spec = CartApi.specName(p.goods, p.sku);
                it.pic = p.goods.pics.isEmpty() ? "" : p.goods.pics.get(0);
                it.price = CartApi.price(p.goods, p.sku);
                o.items.add(it);
            }
            made.add(o);
        }
        // nothing changes until every store's order is valid
        for (StoreApi.Voucher v : used) {
            v.state = 1;
        }
        for (Pick p : picks) {
            CartApi.lines(m.id).remove(CartApi.line(m.id, p.cartId));
            stock(p.goods.id, p.sku == null ? 0 : p.sku.id, -p.num);
        }
        ORDERS.addAll(made);
        nextOrder += made.size();
        for (Order o : made) {
            notice(o, "订单已提交，请尽快付款");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pay_sn", paySn);
        data.put("order_id", made.get(0).id);
        data.put("pay_type", payName);
        return data;
    }

    /** buyStepThree: a pay log for the unpaid orders of pay_sn (a checkout's pay_sn or one order's order_no). */
    static Object buyStepThree(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        String sn = req.param("pay_sn", "");
        PayLog log = new PayLog();
        log.memberId = m.id;
        log.amount = BigDecimal.ZERO;
        for (Order o : orders(m.id)) {
            if (o.state == UNPAID && (sn.equals(o.paySn) || sn.equals(o.orderNo))) {
                log.orderIds.add(o.id);
                log.amount = log.amount.add(o.realMoney());
            }
        }
        if (log.orderIds.isEmpty()) {
            throw new ApiError(1, "没有待支付的订单");
        }
        log.id = nextPay++;
        PAY_LOGS.add(log);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("pay_log_id", log.id);
        info.put("order_id", log.orderIds.get(0));
        info.put("pay_amount", money(log.amount));
        info.put("member_available_pd", m.predeposit.stripTrailingZeros().toPlainString());
        return Map.of("pay_info", info);
    }

    /** Checks the pay password sent as the lower-case hex MD5 of what the member typed. */
    private static void checkPassword(Req req, Member m) throws ApiError {
        if (m.payPassword == null || m.payPassword.isEmpty()) {
            throw new ApiError(1, "您还没有设置支付密码");
        }
        String sent = req.param("password", "");
        if (!sent.equalsIgnoreCase(md5(m.payPassword))) {
            throw new ApiError(1, "支付密码错误");
        }
    }

    static Object checkPayPassword(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        checkPassword(req, m);
        return Reply.ok("支付密码正确", null);
    }

    /** confirmPay: pays a pay log's orders from the member's balance (payment_code stationpay). */
    static Object confirmPay(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        checkPassword(req, m);
        if (!"stationpay".equals(req.param("payment_code"))) {
            throw new ApiError(1, "不支持的支付方式");
        }
        PayLog log = null;
        for (PayLog l : PAY_LOGS) {
            if (l.id == req.intParam("pay_log_id", 0) && l.memberId == m.id) {
                log = l;
            }
        }
        if (log == null || log.paid) {
            throw new ApiError(1, "支付单不存在或已支付");
        }
        BigDecimal due = BigDecimal.ZERO;
        for (int id : log.orderIds) {
            Order o = order(id);
            if (o.state != UNPAID) {
                throw new ApiError(1, "订单状态已改变，请重新支付");
            }
            due = due.add(o.realMoney());
        }
        if (m.predeposit.compareTo(due) < 0) {
            throw new ApiError(1, "余额不足");
        }
        WalletApi.change(m, due.negate(), "支付订单");
        log.paid = true;
        for (int id : log.orderIds) {
            Order o = order(id);
            o.state = PAID;
            o.payName = "stationpay";
            o.payTime = System.currentTimeMillis();
            for (Item it : o.items) {
                Db.Goods g = Db.goods(it.goodsId);
                g.sales += it.num;
            }
            notice(o, "订单已支付，等待商家发货");
        }
        return Reply.ok("支付成功", null);
    }

    // ---- orders ----

    private static String money(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static String time(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static boolean allEvaluated(Order o) {
        for (Item it : o.items) {
            if (!it.evaluated) {
                return false;
            }
        }
        return true;
    }

    private static boolean canRefund(Order o) {
        if (o.state != PAID && o.state != RECEIVED) {
            return false;
        }
        for (Item it : o.items) {
            if (it.refundId == 0) {
                return true;
            }
        }
        return false;
    }

    static String stateDesc(Order o) {
        switch (o.state) {
            case UNPAID:
                return "待付款";
            case PAID:
                return "待发货";
            case RECEIVED:
                return allEvaluated(o) ? "已完成" : "待评价";
            default:
                return "已取消";
        }
    }

    /** The if_* flags that tell the app which buttons an order shows. */
    private static void flags(Order o, Map<String, Object> m) {
        m.put("if_cancel", o.state == UNPAID ? 1 : 0);
        m.put("if_refund_cancel", 0);
        m.put("if_receive", o.state == PAID ? 1 : 0);
        m.put("if_lock", 0);
        m.put("if_evaluation", o.state == RECEIVED && !allEvaluated(o) ? 1 : 0);
        m.put("if_delete", o.state == CANCELLED || o.state == RECEIVED ? 1 : 0);
        m.put("if_return", canRefund(o) ? 1 : 0);
    }

    private static String ownshop(int storeId) {
        return Db.seed.self_stores.contains(storeId) ? "1" : "0";
    }

    private static boolean matches(Order o, String state, String key) {
        if ("state_new".equals(state) && o.state != UNPAID
                || "state_send".equals(state) && o.state != PAID
                || "state_noeval".equals(state) && !(o.state == RECEIVED && !allEvaluated(o))) {
            return false;
        }
        if (key == null || key.trim().isEmpty() || o.orderNo.contains(key.trim())) {
            return true;
        }
        for (Item it : o.items) {
            if (it.title.contains(key.trim())) {
                return true;
            }
        }
        return false;
    }

    /** The order_list envelope: the app reads "hasmore" beside errcode, of an error too. */
    private static Reply listReply(int errcode, String message, int hasmore, Object data) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("errcode", errcode);
        env.put("message", message);
        env.put("hasmore", hasmore);
        env.put("data", data);
        return Reply.raw("application/json; charset=utf-8", ShopServer.GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
    }

    /** order_list?page=N&nowPage=P: the member's orders newest first, with "hasmore" beside data. */
    static Object orderList(Req req) {
        Member m;
        try {
            m = req.requireMember();
            req.requireToken();
        } catch (ApiError e) {
            return listReply(e.errcode, e.getMessage(), 0, null);
        }
        int size = Math.max(1, req.intParam("page", 10));
        int page = Math.max(1, req.intParam("nowPage", 1));
        List<Order> found = new ArrayList<>();
        for (Order o : orders(m.id)) {
            if (matches(o, req.param("state_type"), req.param("order_key"))) {
                found.add(0, o);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Order o = found.get(i);
            Map<String, Object> ol = new LinkedHashMap<>();
            ol.put("order_id", o.id);
            ol.put("order_no", o.orderNo);
            ol.put("member_id", o.memberId);
            ol.put("shop_id", o.storeId);
            ol.put("shop_name", Db.store(o.storeId).name);
            ol.put("ownshop", ownshop(o.storeId));
            ol.put("state_desc", stateDesc(o));
            ol.put("express_money", "0.00");
            flags(o, ol);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Item it : o.items) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("pic_url", it.pic);
                g.put("title", it.title);
                g.put("goods_spec", it.spec);
                g.put("goods_price", money(it.price));
                g.put("goods_nums", it.num);
                goods.add(g);
            }
            ol.put("goods_list", goods);
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("pay_amount", o.state == UNPAID ? money(o.realMoney()) : "0");
            group.put("add_time", time(o.createTime));
            group.put("order_list", ol);
            groups.add(group);
        }
        return listReply(0, "success", found.size() > page * size ? 1 : 0, Map.of("order_group_list", groups));
    }

    private static Order ownOrder(Req req, Member m) throws ApiError {
        Order o = order(req.intParam("order_id", 0));
        if (o == null || o.memberId != m.id || o.deleted) {
            throw new ApiError(1, "订单不存在");
        }
        return o;
    }

    /** order_detail: order_info as OrderDetailBean reads it. */
    static Object orderDetail(Req req) throws ApiError {
        Member m = req.requireMember();
        Order o = ownOrder(req, m);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("order_id", o.id);
        info.put("order_no", o.orderNo);
        info.put("member_id", o.memberId);
        info.put("shop_id", o.storeId);
        info.put("shop_name", Db.store(o.storeId).name);
        info.put("ownshop", ownshop(o.storeId));
        info.put("username", o.consignee);
        info.put("user_phone", o.phone);
        info.put("user_address", o.address);
        info.put("total_money", money(o.goodsTotal));
        info.put("express_money", "0.00");
        info.put("coupon_money", money(o.coupon));
        info.put("real_money", money(o.realMoney()));
        info.put("coupon_id", o.voucherId);
        info.put("order_status", o.state);
        info.put("pay_state", o.state == UNPAID ? 1 : 0);
        info.put("is_refund", 0);
        info.put("payment_name", "online".equals(o.payName) ? "在线支付" : "余额支付");
        info.put("state_desc", stateDesc(o));
        info.put("order_remarks", o.message);
        info.put("create_time", time(o.createTime));
        info.put("pay_time", time(o.payTime));
        info.put("receive_time", time(o.receiveTime));
        flags(o, info);
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Item it : o.items) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", it.id);
            g.put("goods_id", it.goodsId);
            g.put("title", it.title);
            g.put("goods_price", money(it.price));
            g.put("goods_nums", it.num);
            g.put("pic_url", it.pic);
            g.put("goods_spec", it.spec);
            goods.add(g);
        }
        info.put("goods_list", goods);
        return Map.of("order_info", info);
    }

    /** order_cancel / order_confirm: moves an order from one state to the next. */
    static Object changeOrder(Req req, int from, int to, String done) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Order o = ownOrder(req, m);
        if (o.state != from) {
            throw new ApiError(1, "订单状态不允许该操作");
        }
        o.state = to;
        if (to == RECEIVED) {
            o.receiveTime = System.currentTimeMillis();
        }
        for (StoreApi.Voucher v : StoreApi.vouchers(m.id)) {
            if (to == CANCELLED && v.id == o.voucherId) {
                v.state = 0;
            }
        }
        for (Item it : o.items) {
            if (to == CANCELLED) {
                stock(it.goodsId, it.skuId, it.num);
            }
        }
        notice(o, done);
        return Reply.ok(done, null);
    }

    /** Changes the stock of the goods and of its SKU (if any) by n. */
    private static void stock(int goodsId, int skuId, int n) {
        Db.Goods g = Db.goods(goodsId);
        g.stock += n;
        if (g.sku(skuId) != null) {
            g.sku(skuId).stock += n;
        }
    }

    /** order_delete: a cancelled or finished order leaves the member's lists. */
    static Object orderDelete(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Order o = ownOrder(req, m);
        if (o.state != CANCELLED && o.state != RECEIVED) {
            throw new ApiError(1, "订单状态不允许删除");
        }
        o.deleted = true;
        return Reply.ok("订单已删除", null);
    }

    /** member_refund_order: the goods of an order (to review or to refund). */
    static Object orderGoods(Req req) throws ApiError {
        Order o = ownOrder(req, req.requireMember());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Item it : o.items) {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("id", it.id);
            g.put("goods_id", it.goodsId);
            g.put("title", it.title);
            g.put("goods_spec", it.spec);
            g.put("pic_url", it.pic);
            g.put("goods_price", money(it.price));
            g.put("goods_nums", it.num);
            list.add(g);
        }
        return Map.of("order_goods", list);
    }

    private static Item item(Order o, int id) throws ApiError {
        for (Item it : o.items) {
            if (it.id == id) {
                return it;
            }
        }
        throw new ApiError(1, "订单中没有该商品");
    }

    /** Keeps the uploaded pictures (served as they came) and gives their names. */
    private static List<String> pictures(Req req, String dir) {
        List<String> pics = new ArrayList<>();
        for (Req.Upload u : req.files()) {
            String name = "/uploads/" + dir + "/" + (nextPic++) + ".png";
            ShopServer.putImage(name, u.bytes);
            pics.add(name);
        }
        return pics;
    }

    private static int score(Req req, String name, String what) throws ApiError {
        try {
            int s = (int) Math.round(Double.parseDouble(req.param(name, "0")));
            if (s >= 1 && s <= 5) {
                return s;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        throw new ApiError(1, "请为" + what + "打分");
    }

    /** member_evaluate_save: one item's review (score, comment, pictures) plus the store's three scores. */
    static Object evaluate(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Order o = ownOrder(req, m);
        Item it = item(o, req.intParam("id", 0));
        if (o.state != RECEIVED) {
            throw new ApiError(1, "确认收货后才能评价");
        }
        if (it.evaluated) {
            throw new ApiError(1, "该商品已评价");
        }
        int score = score(req, "goods_" + it.id + "_score", "商品");
        score(req, "store_desccredit", "描述相符");
        score(req, "store_servicecredit", "服务态度");
        score(req, "store_deliverycredit", "发货速度");
        String comment = req.param("goods_" + it.id + "_comment", "").trim();
        if (comment.isEmpty()) {
            throw new ApiError(1, "请填写评价内容");
        }
        GoodsApi.addReview(m.id, it.goodsId, score, comment, pictures(req, "evaluate"));
        it.evaluated = true;
        notice(o, "评价成功");
        return Reply.ok("评价成功", null);
    }

    /** The item's share of what the order was paid: its line total less its part of the voucher. */
    private static BigDecimal paidShare(Order o, Item it) {
        return it.price.multiply(BigDecimal.valueOf(it.num)).multiply(o.realMoney())
                .divide(o.goodsTotal, 2, BigDecimal.ROUND_HALF_UP);
    }

    /** refund_order_info: the item to refund, the store's return address and the reasons. */
    static Object refundInfo(Req req) throws ApiError {
        Order o = ownOrder(req, req.requireMember());
        Item it = item(o, req.intParam("id", 0));
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", it.id);
        g.put("goods_id", it.goodsId);
        g.put("goods_name", it.title);
        g.put("goods_price", money(it.price));
        g.put("real_price", money(paidShare(o, it)));
        g.put("goods_nums", it.num);
        g.put("goods_sku", it.spec);
        g.put("pic_url", it.pic);
        List<Map<String, Object>> causes = new ArrayList<>();
        for (String c : CAUSES) {
            causes.add(Map.of("text", c));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_info", g);
        data.put("shop_address", Db.store(o.storeId).address);
        data.put("return_cause", causes);
        return data;
    }

    /** refund_order_save: a refund (return_type 1) or return (2) request for one paid item. */
    static Object refundSave(Req req) throws ApiError {
        Member m = req.requireMember();
        req.requireToken();
        Order o = ownOrder(req, m);
        Item it = item(o, req.intParam("id", 0));
        if (o.state != PAID && o.state != RECEIVED) {
            throw new ApiError(1, "该订单不能申请退款");
        }
        if (it.refundId != 0) {
            throw new ApiError(1, "该商品已申请过退款");
        }
        int type = req.intParam("return_type", 1);
        int cause = req.intParam("return_cause", 0);
        String desc = req.param("return_desc", "").trim();
        int num = req.intParam("return_num", it.num);
        BigDecimal share = paidShare(o, it);
        BigDecimal money;
        try {
            money = new BigDecimal(req.param("return_price", share.toPlainString()).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "退款金额有误");
        }
        if (type != 1 && type != 2 || cause < 0 || cause >= CAUSES.size()) {
            throw new ApiError(1, "请选择服务类型和退款原因");
        }
        if (desc.isEmpty()) {
            throw new ApiError(1, "申请原因不能为空！");
        }
        if (num < 1 || num > it.num || money.signum() < 0 || money.compareTo(share) > 0) {
            throw new ApiError(1, "退款数量或金额有误");
        }
        Refund r = new Refund();
        r.id = nextRefund++;
        r.memberId = m.id;
        r.orderId = o.id;
        r.itemId = it.id;
        r.type = type;
        r.cause = cause;
        r.num = num;
        r.desc = desc;
        r.money = money;
        r.pics = pictures(req, "refund");
        r.addTime = System.currentTimeMillis();
        REFUNDS.add(r);
        it.refundId = r.id;
        Messages.add(m.id, "退款消息", (type == 1 ? "退款" : "退货") + "申请已提交，等待商家审核",
                "/refund_detail?refund_id=" + r.id);
        return Reply.ok("申请已提交，等待商家审核", null);
    }

    /** member_refund / member_return: the member's requests of one type, newest first, curpage/page paging. */
    static Object refundList(Req req, int type) throws ApiError {
        Member m = req.requireMember();
        int size = Math.max(1, req.intParam("page", 10));
        int page = Math.max(1, req.intParam("curpage", 1));
        List<Refund> found = new ArrayList<>();
        for (Refund r : refunds(m.id)) {
            if (r.type == type) {
                found.add(0, r);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Refund r = found.get(i);
            Order o = order(r.orderId);
            Item it = item(o, r.itemId);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", r.id);
            row.put("shop_id", String.valueOf(o.storeId));
            row.put("shop_name", Db.store(o.storeId).name);
            row.put("result_show", r.status);
            row.put("pic_url", it.pic);
            row.put("title", it.title);
            row.put("goods_spec", it.spec);
            row.put("goods_nums", r.num);
            row.put("return_money", money(r.money));
            row.put("addtime", time(r.addTime));
            list.add(row);
        }
        return Map.of("refund_list", list);
    }

    /** member_return_info: one request (refund or return) with its pictures. */
    static Object refundDetail(Req req) throws ApiError {
        Member m = req.requireMember();
        Refund r = null;
        for (Refund x : refunds(m.id)) {
            if (x.id == req.intParam("refund_id", 0)) {
                r = x;
            }
        }
        if (r == null) {
            throw new ApiError(1, "退款记录不存在");
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("return_cause", CAUSES.get(r.cause));
        info.put("explain", r.desc);
        info.put("return_money", money(r.money));
        info.put("return_status", r.status);
        info.put("failreason", r.failreason);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("pay_type", "退回余额");
        detail.put("return_money", money(r.money));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("return_info", info);
        data.put("pic_list", r.pics);
        data.put("detail_array", detail);
        return data;
    }

    /** The member's unused, unexpired vouchers of the store whose threshold the amount reaches. */
    static List<StoreApi.Voucher> usableVouchers(int memberId, int storeId, BigDecimal amount) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<StoreApi.Voucher> list = new ArrayList<>();
        for (StoreApi.Voucher v : StoreApi.vouchers(memberId)) {
            if (v.storeId == storeId && v.state == 0 && (v.endTime == null || v.endTime.compareTo(today) >= 0)
                    && (v.fullMoney == null || v.fullMoney.compareTo(amount) <= 0)) {
                list.add(v);
            }
        }
        return list;
    }

    /** The member's address as {name, phone, full address}, or null. */
    static String[] address(int memberId, int addressId) {
        UserApi.Address a = UserApi.address(memberId, addressId);
        return a == null ? null : new String[]{a.name, a.phone,
                a.province + " " + a.city + " " + a.area + " " + a.street};
    }

    /** Tells the member about an order change (a member message linking the order). */
    static void notice(Order o, String text) {
        Messages.add(o.memberId, "订单消息", "订单" + o.orderNo + "：" + text, "/order_detail?order_id=" + o.id);
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
