/*
 * Opens a refund request from a paid order's goods button via
 * OrderEvaluationActivityTest.goodsButton and checks what the form loads and what it stores.
 * choose opens a drop-down's popup and taps an entry by position. addPhoto goes through the add
 * cell and the camera. The test picks a service type and a reason, is refused with an empty
 * description, then submits. It checks the refund's type, cause, description, amount and photo in
 * OrderApi, and its link to the item.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.OrderApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static com.valrilor.etshop.model.order.CartOrders.layout;
import static com.valrilor.etshop.model.order.CartOrders.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund or return request: the goods and store address, service type, reason, description and photos. */
@RunWith(ShopTestRunner.class)
public class RefundRequestActivityTest {

    static String text(RefundRequestActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks an entry of a drop-down (CustomSinnper). */
    static void choose(View spinner, int position) {
        // The root is laid out first so the drop-down has a size when its popup opens.
        layout(spinner.getRootView());
        spinner.performClick();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's list must be laid out, or getChildAt(position) returns null.
        ListView list = layout((ListView) p.getContentView());
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void returnRequestNeedsADescriptionAndIsStored() {
        Member m = UserLogin.loggedIn();
        OrderApi.Order o = order(m, 13, 2, OrderApi.PAID); // 259 × 2, store 3
        // 259 × 2 = 518, less the 10 voucher, gives the 508 expected as the refund amount.
        o.coupon = new BigDecimal("10"); // paid 508 with a 10-off voucher
        Intent next = OrderEvaluationActivityTest.goodsButton(o, ToEvaluationActivity.REFUNDREQUEST_TYPE, "申请退款");
        assertEquals(RefundRequestActivity.class.getName(), next.getComponent().getClassName());
        RefundRequestActivity a = Robolectric.buildActivity(RefundRequestActivity.class, next).setup().get();
        Wait.until("refund info", () -> "¥508.00".equals(text(a, R.id.tv_goods_price)));
        assertEquals(o.items.get(0).title, text(a, R.id.item_tv_goods_name));
        assertEquals("杭州市西湖区服装城3楼", text(a, R.id.tv_member_address));
        assertEquals("2", text(a, R.id.tv_goods_num));

        // Position 1 of the service types is stored as type 2.
        choose(a.findViewById(R.id.service_type), 1);
        assertEquals("退货退款", text(a, R.id.service_type));
        // The reason at position 2 is stored as cause 2, the same index read from OrderApi.CAUSES.
        choose(a.findViewById(R.id.tv_select_reasons), 2);
        assertEquals(OrderApi.CAUSES.get(2), text(a, R.id.tv_select_reasons));

        // an empty description is refused
        a.findViewById(R.id.btn_submit).performClick();
        Wait.until("refused", () -> ShadowToast.getLatestToast() != null && "申请原因不能为空！".equals(OrderEvaluationActivityTest.toast()));
        // A refused request stores nothing.
        assertTrue(OrderApi.refunds(m.id).isEmpty());

        // a photo from the camera, a description, and the request is stored
        addPhoto(a);
        ((EditText) a.findViewById(R.id.ev_select_reasons)).setText("尺码不合适");
        Wait.settle(0);
        a.findViewById(R.id.btn_submit).performClick();
        Wait.until("stored", () -> OrderApi.refunds(m.id).size() == 1);
        OrderApi.Refund r = OrderApi.refunds(m.id).get(0);
        assertEquals(2, r.type);
        assertEquals(2, r.cause);
        assertEquals("尺码不合适", r.desc);
        // compareTo is used so that 508 matches whatever scale the stored amount has.
        assertEquals(0, new BigDecimal("508").compareTo(r.money));
        assertEquals(1, r.pics.size());
        // The request is linked to the order's first item through refundId.
        assertEquals(r.id, o.items.get(0).refundId);
        Wait.until("toast", () -> "申请已提交，等待商家审核".equals(OrderEvaluationActivityTest.toast()));
    }

    /** The photo grid's add cell, then the camera. */
    static void addPhoto(RefundRequestActivity a) {
        android.support.v7.widget.RecyclerView imgs = layout((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_imgs));
        imgs.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_evaluatuin).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_camera).performClick();
        // One camera photo brings the grid to two entries; the stored request holds one picture.
        Wait.until("photo", () -> imgs.getAdapter().getItemCount() == 2);
    }
}
