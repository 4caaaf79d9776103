package com.valrilor.etshop.model.order;

import android.view.View;

import com.valrilor.etshop.server.CartApi;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;
import com.valrilor.etshop.server.UserApi;

import java.math.BigDecimal;

/** Test support of the cart and order tests: server-side cart lines, addresses and orders of a member. */
public final class CartOrders {

    private CartOrders() {
    }

    /** Puts goods (its first SKU) into the member's cart and returns the line. */
    public static CartApi.Line cart(Member m, int goodsId, int number) {
        Db.Goods g = Db.goods(goodsId);
        return CartApi.add(m.id, goodsId, g.skus.isEmpty() ? 0 : g.skus.get(0).id, number);
    }

    /** Gives the member a default address. */
    public static UserApi.Address address(Member m) {
        synchronized (Db.LOCK) {
            UserApi.Address a = new UserApi.Address();
            a.id = 900000 + m.id;
            a.name = "张三";
            a.phone = "13800000000";
            a.province = "上海市";
            a.city = "上海市";
            a.area = "浦东新区";
            a.street = "科技路1号";
            a.isDefault = true;
            UserApi.addresses(m.id).add(a);
            return a;
        }
    }

    /** An order of the member for one goods (first SKU) in the given state. */
    public static OrderApi.Order order(Member m, int goodsId, int num, int state) {
        synchronized (Db.LOCK) {
            Db.Goods g = Db.goods(goodsId);
            OrderApi.Order o = new OrderApi.Order();
            o.id = 500000 + OrderApi.ORDERS.size();
            o.orderNo = "T" + o.id;
            o.paySn = "S" + o.id;
            o.memberId = m.id;
            o.storeId = g.store_id;
            o.state = state;
            o.payName = "stationpay";
            o.consignee = "张三";
            o.phone = "13800000000";
            o.address = "上海市 上海市 浦东新区 科技路1号";
            OrderApi.Item it = new OrderApi.Item();
            it.id = o.id * 10;
            it.goodsId = goodsId;
            it.skuId = g.skus.isEmpty() ? 0 : g.skus.get(0).id;
            it.num = num;
            it.title = g.name;
            it.spec = g.skus.isEmpty() ? "" : g.specName(g.skus.get(0));
            it.pic = g.pics.get(0);
            it.price = g.skus.isEmpty() ? g.price : g.skus.get(0).price;
            o.items.add(it);
            o.goodsTotal = it.price.multiply(BigDecimal.valueOf(num));
            o.createTime = System.currentTimeMillis();
            o.payTime = state >= OrderApi.PAID ? o.createTime : 0;
            // the stock is taken as buyStepTwo takes it
            if (state != OrderApi.CANCELLED) {
                g.stock -= num;
                if (!g.skus.isEmpty()) {
                    g.skus.get(0).stock -= num;
                }
            }
            OrderApi.ORDERS.add(o);
            return o;
        }
    }

    /** Lays out a view tree at a phone's size, so that lists bind their rows. */
    public static <T extends View> T layout(T v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** A row of a list, laid out first. */
    public static View row(android.support.v7.widget.RecyclerView rv, int position) {
        layout(rv);
        return rv.getLayoutManager().findViewByPosition(position);
    }
}
