// Shop server replacement: the member centre (memberInfo, profile, avatar), addresses and regions, footprints,
// shop and goods collections, feedback; registers the member messages (Messages).
package com.valrilor.etshop.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UserApi {
    public static class Address {
        public int id, provinceId, cityId, areaId;
        public String name, phone, province, city, area, street;
        public boolean isDefault;
    }

    private static final Map<Integer, List<Address>> ADDRESSES = new HashMap<>();
    /** Each member's feedback texts, oldest first. */
    public static final Map<Integer, List<String>> FEEDBACK = new HashMap<>();
    private static int nextAddressId = 1;

    public static void register() {
        Routes.get("/api/memberInfo", UserApi::memberInfo);
        Routes.post("/api/member_info", UserApi::profile);
        Routes.post("/api/update_info", UserApi::updateProfile);
        Routes.post("/api/upUserImg", UserApi::avatar);
        Routes.get("/wap/address_list", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Address a : addresses(r.requireMember().id)) {
                rows.add(addressRow(a));
            }
            return Collections.singletonMap("address_list", rows);
        });
        Routes.get("/wap/member/addressdetele", r -> {
            List<Address> list = addresses(r.requireMember().id);
            Address a = own(list, r.intParam("address_id", 0));
            list.remove(a);
            if (a.isDefault && !list.isEmpty()) {
                list.get(0).isDefault = true;
            }
            return Reply.ok("删除成功", null);
        });
        Routes.post("/wap/member/address_add", UserApi::saveAddress);
        Routes.get("/api/all_address_list", r -> tree(Db.seed.areas, 0));
        Routes.get("/wap/ajax_address", r -> {
            int id = r.intParam("city_id", 0);
            Db.Area parent = id == 0 ? null : Db.area(id);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Db.Area a : parent == null ? Db.seed.areas : parent.children) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("area_id", a.id);
                row.put("area_name", a.name);
                rows.add(row);
            }
            return Collections.singletonMap("area_list", rows);
        });
        Routes.get("/api/browse_list", UserApi::footprints);
        Routes.post("/api/browse_clearall", r -> {
            r.requireToken();
            GoodsApi.clearFootprints(r.requireMember().id);
            return Reply.ok("清空成功", null);
        });
        Routes.post("/api/feedback", r -> {
            r.requireToken();
            FEEDBACK.computeIfAbsent(r.requireMember().id, k -> new ArrayList<>()).add(r.param("content"));
            return Reply.ok("感谢您的反馈", null);
        });
        Routes.get("/api/shop_collection_list", UserApi::shopCollection);
        Routes.get("/api/goods_collection_list", UserApi::goodsCollection);
        Messages.register();
    }

    // ---- for other areas (call under Db.LOCK, as handlers run) ----

    /** The member's addresses, oldest first (live list). */
    public static List<Address> addresses(int memberId) {
        return ADDRESSES.computeIfAbsent(memberId, k -> new ArrayList<>());
    }

    /** One of the member's addresses, or null. */
    public static Address address(int memberId, int id) {
        for (Address a : addresses(memberId)) {
            if (a.id == id) {
                return a;
            }
        }
        return null;
    }

    /** The member's default address shaped as an address_list row (buyStep's address_info), or null. */
    public static Map<String, Object> defaultAddress(int memberId) {
        for (Address a : addresses(memberId)) {
            if (a.isDefault) {
                return addressRow(a);
            }
        }
        return null;
    }

    // ---- helpers ----

    /** Page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> listData(Object rows) {
        return Collections.singletonMap("list", rows);
    }

    static Map<String, Object> addressRow(Address a) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("address_id", a.id);
        row.put("address_name", a.name);
        row.put("address_phone", a.phone);
        row.put("pre", a.province);
        row.put("city", a.city);
        row.put("country", a.area);
        row.put("address_street", a.street);
        row.put("address_preid", a.provinceId);
        row.put("address_cityid", a.cityId);
        row.put("address_countryid", a.areaId);
        row.put("address_default", a.isDefault ? 1 : 2);
        return row;
    }

    private static Address own(List<Address> list, int id) throws ApiError {
        for (Address a : list) {
            if (a.id == id) {
                return a;
            }
        }
        throw new ApiError(1, "地址不存在");
    }

    private static String areaName(int id) {
        Db.Area a = Db.area(id);
        return a == null ? "" : a.name;
    }

    /** Adds an address, or edits the one named by address_id; is_default 1 makes it the default. */
    static Object saveAddress(Req r) throws ApiError {
        r.requireToken();
        List<Address> list = addresses(r.requireMember().id);
        String name = r.param("true_name", "").trim();
        String phone = r.param("mob_phone", "").trim();
        String street = r.param("address", "").trim();
        if (name.isEmpty() || !AccountApi.PHONE.matcher(phone).matches() || street.isEmpty()
                || Db.area(r.intParam("province", 0)) == null) {
            throw new ApiError(1, "请填写完整正确的收货信息");
        }
        Address a = r.param("address_id") == null ? new Address() : own(list, r.intParam("address_id", 0));
        a.name = name;
        a.phone = phone;
        a.street = street;
        a.provinceId = r.intParam("province", 0);
        a.cityId = r.intParam("city_id", 0);
        a.areaId = r.intParam("area_id", 0);
        a.province = areaName(a.provinceId);
        a.city = areaName(a.cityId);
        a.area = areaName(a.areaId);
        if (a.id == 0) {
            a.id = nextAddressId++;
            list.add(a);
        }
        if ("1".equals(r.param("is_default")) || list.size() == 1) {
            for (Address o : list) {
                o.isDefault = o == a;
            }
        } else if (a.isDefault && list.size() > 1) {
            a.isDefault = false;
            list.get(list.get(0) == a ? 1 : 0).isDefault = true;
        }
        return Reply.ok("保存成功", null);
    }

    /** all_address_list: provinces with cities with districts, as name + cityid. */
    private static List<Map<String, Object>> tree(List<Db.Area> areas, int depth) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Db.Area a : areas) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", a.name);
            m.put("cityid", a.id);
            if (depth < 2) {
                m.put(depth == 0 ? "city" : "country", tree(a.children, depth + 1));
            }
            out.add(m);
        }
        return out;
    }

    /** For the "my" tab: name, avatar, collection counts and the number of orders per state. */
    static Object memberInfo(Req r) throws ApiError {
        Member m = r.requireMember();
        int unpaid = 0, paid = 0, noeval = 0, refund = 0;
        for (OrderApi.Order o : OrderApi.orders(m.id)) {
            if (o.deleted) {
                continue;
            }
            if (o.state == OrderApi.UNPAID) {
                unpaid++;
            } else if (o.state == OrderApi.PAID) {
                paid++;
            } else if (o.state == OrderApi.RECEIVED && o.items.stream().anyMatch(i -> !i.evaluated)) {
                noeval++;
            }
        }
        for (OrderApi.Refund f : OrderApi.refunds(m.id)) {
            refund += "待审核".equals(f.status) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("member_id", m.id);
        data.put("username", m.nickname != null && !m.nickname.isEmpty() ? m.nickname : m.name);
        data.put("headpic", m.avatar == null ? "" : m.avatar);
        data.put("goods_collection", GoodsApi.favGoods(m.id).size());
        data.put("store_collection", StoreApi.favStores(m.id).size());
        data.put("order_new", unpaid);
        data.put("order_send", paid);
        data.put("order_noeval", noeval);
        data.put("order_refund", refund);
        return data;
    }

    static Object profile(Req r) throws ApiError {
        r.requireToken();
        Member m = r.requireMember();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("phone", m.phone == null ? "" : m.phone);
        data.put("headpic", m.avatar == null ? "/uploads/avatar/default.png" : m.avatar);
        data.put("username", m.name);
        data.put("nickname", m.nickname == null ? "" : m.nickname);
        data.put("birthday", m.birthday == null ? "0000-00-00" : m.birthday);
        data.put("sex", m.sex == null ? 3 : Integer.parseInt(m.sex));
        data.put("realname", m.truename == null ? "" : m.truename);
        data.put("alipay_number", m.alipay == null ? "" : m.alipay);
        data.put("email", m.email == null ? "" : m.email);
        return data;
    }

    static Object updateProfile(Req r) throws ApiError {
        r.requireToken();
        Member m = r.requireMember();
        String name = r.param("username", "").trim();
        String phone = r.param("phone", "").trim();
        String email = r.param("email", "").trim();
        String sex = r.param("sex", "3");
        if (name.isEmpty() || r.param("nickname", "").trim().isEmpty() || r.param("realname", "").trim().isEmpty()
                || r.param("alipay_number", "").trim().isEmpty() || !r.param("birthday", "").matches("\\d{4}-\\d{2}-\\d{2}")
                || !AccountApi.EMAIL.matcher(email).matches() || !AccountApi.PHONE.matcher(phone).matches()
                || !sex.matches("[123]")) {
            throw new ApiError(1, "请填写完整正确的资料");
        }
        Member byName = Members.byName(name);
        Member byPhone = Members.byPhone(phone);
        if (byName != null && byName != m || byPhone != null && byPhone != m) {
            throw new ApiError(2, "用户名或手机号已被使用");
        }
        m.name = name;
        m.phone = phone;
        m.email = email;
        m.sex = sex;
        m.nickname = r.param("nickname").trim();
        m.truename = r.param("realname").trim();
        m.alipay = r.param("alipay_number").trim();
        m.birthday = r.param("birthday");
        return Reply.ok("修改成功", null);
    }

    /** The avatar as a data URI (data:image/png;base64,...); the app reads "msg" of this reply. */
    static Object avatar(Req r) {
        String error = null;
        try {
            r.requireToken();
            r.requireMember();
        } catch (ApiError e) {
            error = e.getMessage();
        }
        Member m = r.member();
        String image = r.param("image", "");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        Map<String, Object> env = new LinkedHashMap<>();
        if (error == null && (!image.startsWith("data:image/") || bytes.length == 0)) {
            error = "图片格式不正确";
        }
        if (error != null) {
            env.put("errcode", 1);
            env.put("message", error);
            env.put("msg", error);
        } else {
            m.avatar = "/uploads/avatar/" + m.id + "_" + System.currentTimeMillis() + ".png";
            ShopServer.putImage(m.avatar, bytes);
            env.put("errcode", 0);
            env.put("message", "头像上传成功");
            env.put("msg", "头像上传成功");
            env.put("data", m.avatar);
        }
        return Reply.raw("application/json; charset=utf-8", ShopServer.GSON.toJson(env).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** browse_list: the goods the member viewed, newest first, "page" a page. */
    static Object footprints(Req r) throws ApiError {
        Member m = r.requireMember();
        List<Integer> ids = new ArrayList<>(GoodsApi.footprints(m.id).keySet());
        Collections.reverse(ids);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : page(ids, r.intParam("curpage", 1), r.intParam("page", 10))) {
            Db.Goods g = Db.goods(id);
            if (g == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goods_id", g.id);
            row.put("goods_url", g.pics.isEmpty() ? "" : g.pics.get(0));
            row.put("goods_name", g.name);
            row.put("goods_price", g.price.toPlainString());
            rows.add(row);
        }
        return listData(rows);
    }

    /** shop_collection_list: 15 a page (NowPage). */
    static Object shopCollection(Req r) throws ApiError {
        Member m = r.requireMember();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : page(new ArrayList<>(StoreApi.favStores(m.id)), r.intParam("NowPage", 1), 15)) {
            Db.Store s = Db.store(id);
            if (s == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("shop_id", s.id);
            row.put("object_id", s.id);
            row.put("member_id", m.id);
            row.put("shop_logo", "http://api.shop.example" + s.logo);
            row.put("shop_name", s.name);
            row.put("shop_goods_num", String.valueOf(Db.storeGoods(s.id).size()));
            row.put("shop_fants", String.valueOf(StoreApi.fans(s.id)));
            rows.add(row);
        }
        return listData(rows);
    }

    /** goods_collection_list: 15 a page (NowPage). */
    static Object goodsCollection(Req r) throws ApiError {
        Member m = r.requireMember();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int id : page(new ArrayList<>(GoodsApi.favGoods(m.id)), r.intParam("NowPage", 1), 15)) {
            Db.Goods g = Db.goods(id);
            if (g == null) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("goods_id", g.id);
            row.put("pic_url", "http://api.shop.example" + (g.pics.isEmpty() ? "" : g.pics.get(0)));
            row.put("title", g.name);
            row.put("shop_price", g.price.toPlainString());
            rows.add(row);
        }
        return listData(rows);
    }
}
