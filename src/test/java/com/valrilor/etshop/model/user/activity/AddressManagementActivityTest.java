/*
 * Robolectric tests drive the address list, the add/edit screen and the three-level city picker,
 * and check the stored result through UserApi. Each activity is built by hand from the intent that
 * the previous screen started, because Robolectric only records started activities. The add/edit
 * screen hands its result back to the list through receiveResult, which is what makes the list
 * reload. Some steps use ServerFaults to make one endpoint fail for the length of a try block,
 * then check that nothing was saved or that the screen stayed on the same level.
 */
package com.valrilor.etshop.model.user.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.loginregister.UserLogin;
import com.valrilor.etshop.model.order.CartOrders;
import com.valrilor.etshop.server.Member;
import com.valrilor.etshop.server.ServerFaults;
import com.valrilor.etshop.server.UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.valrilor.etshop.model.home.ScreenText.tap;
import static com.valrilor.etshop.model.loginregister.UserLogin.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test runs under ShopTestRunner; the member and addresses each test needs are set up by the
 * UserLogin and CartOrders helpers at its start.
 */
@RunWith(ShopTestRunner.class)
public class AddressManagementActivityTest {

    /** Picks province, city and district by index in the options picker that the area field opens. */
    private static void pickArea(AddAddressActivity a, int... index) {
        Wait.settle(1500); // the region tree loads and is parsed off the main thread
        tap(a.findViewById(R.id.tv_select_address));
        // A started activity here would mean the field fell back to the city list screen, and the
        // dialog lookup below would then find the wrong dialog.
        assertNull("the picker, not the city list", shadowOf(a).getNextStartedActivity());
        Dialog d = ShadowDialog.getLatestDialog();
        // This walks the picker's own view tree: the content frame's first child is the picker,
        // and its second child holds one NumberPicker per level in province, city, district order.
        // A layout change there breaks these casts with a ClassCastException.
        ViewGroup root = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        // Wheels are set in order, so a city index applies within the chosen province; a shorter
        // index array leaves the later wheels where they were.
        for (int i = 0; i < index.length; i++) {
            ((NumberPicker) wheels.getChildAt(i)).setValue(index[i]);
        }
        // The choice reaches the area field only when the confirm button is clicked, which is
        // found by its text.
        ScreenText.find(root, "确定").performClick();
    }

    /**
     * Lays the list out first so its rows exist, then collects the text of the given view id from
     * each row.
     */
    private static List<String> rows(AddressManagementActivity list, int id) {
        RecyclerView rv = list.findViewById(R.id.rv_address);
        return ScreenText.texts(CartOrders.layout(rv), id);
    }

    @Test
    public void addEditAndDeleteAnAddress() {
        Member m = UserLogin.loggedIn();
        // setup() runs create, start and resume, so the list's first load starts at once.
        AddressManagementActivity list = Robolectric.buildActivity(AddressManagementActivity.class).setup().get();
        Wait.until("the empty list", () -> ScreenText.find(list.getWindow().getDecorView(), "你的收货地址列表还是空的") != null);

        tap(list.findViewById(R.id.btn_add_address));
        // getNextStartedActivity also consumes the recorded intent, so each screen's intent can be
        // read only once.
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddAddressActivity.class.getName(), addIntent.getComponent().getClassName());
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, addIntent).setup().get();
        type(add, R.id.et_receiver_name, "李四");
        type(add, R.id.et_receiver_phone, "13911112222");
        // Indices 2, 0, 1 pick the third province, its first city and that city's second district;
        // the next line checks the text the picker wrote for that choice.
        pickArea(add, 2, 0, 1);
        assertEquals("广东省 广州市 越秀区", ((TextView) add.findViewById(R.id.tv_select_address)).getText().toString());
        type(add, R.id.et_receiver_detailed_address, "科技园8号");
        tap(add.findViewById(R.id.btn_save_address));
        // The save completes off the main thread, and the screen finishing is the sign that it
        // succeeded.
        Wait.until("saved", add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, UserApi.addresses(m.id).size());
        UserApi.Address saved = UserApi.addresses(m.id).get(0);
        assertEquals("李四", saved.name);
        assertEquals(30102, saved.areaId);
        // The member had no address before, so the first one saved is stored as the default.
        assertTrue(saved.isDefault);

        // Feeds the list the add screen's result with code 500 so that it reloads; without this
        // the new row never appears.
        shadowOf(list).receiveResult(addIntent, 500, new Intent());
        Wait.until("the new row", () -> rows(list, R.id.tv_name).contains("李四"));
        // A row's address line is the area text and the street joined by a space.
        assertEquals("广东省 广州市 越秀区 科技园8号", rows(list, R.id.tv_address_info).get(0));

        RecyclerView rv = list.findViewById(R.id.rv_address);
        CartOrders.row(rv, 0).findViewById(R.id.tv_edit).performClick();
        Intent editIntent = shadowOf(list).getNextStartedActivity();
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, editIntent).setup().get();
        assertEquals("编辑收货地址", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_receiver_name)).getText().toString());
        type(edit, R.id.et_receiver_detailed_address, "科技园9号");
        type(edit, R.id.et_receiver_phone, "13933334444");
        tap(edit.findViewById(R.id.btn_save_address));
        Wait.until("edited", edit::isFinishing);
        assertEquals(1, UserApi.addresses(m.id).size());
        // saved is the record fetched before the edit, and the count is still 1, so the edit
        // changed that record in place instead of adding a second one.
        assertEquals("科技园9号", saved.street);
        assertEquals("13933334444", saved.phone);
        // The area was not picked again, so the edit keeps the district chosen when the address
        // was added.
        assertEquals("越秀区", saved.area);

        shadowOf(list).receiveResult(editIntent, 500, new Intent());
        Wait.until("the edited row", () -> rows(list, R.id.tv_phone).contains("13933334444"));
        CartOrders.row(rv, 0).findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first; dialog_right is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        Wait.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(UserApi.addresses(m.id).isEmpty());
        Wait.until("the list emptied", () -> rows(list, R.id.tv_name).isEmpty());
    }

    /**
     * Deletes, then leaves and destroys the list while the request is still running; the late
     * response must not show a dialog on the dead screen.
     */
    @Test
    public void leavingBeforeTheDeleteIsDoneOpensNoDialog() {
        // Seeds one address for the member, shown under the name waited for below.
        CartOrders.address(UserLogin.loggedIn());
        ActivityController<AddressManagementActivity> c = Robolectric.buildActivity(AddressManagementActivity.class).setup();
        AddressManagementActivity list = c.get();
        Wait.until("the address", () -> rows(list, R.id.tv_name).contains("张三"));
        CartOrders.row(list.findViewById(R.id.rv_address), 0).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right).performClick();
        tap(list.findViewById(R.id.ll_left));
        // Takes the activity through the rest of its lifecycle before the delete's response is
        // handled.
        c.pause().stop().destroy();
        Wait.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        Wait.settle(300);
        // Any dialog shown after destroy would be the latest one and showing, so this checks that
        // the confirm dialog stays the last one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void badReceiverDataIsRefused() throws Exception {
        Member m = UserLogin.loggedIn();
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        // Each step fills one field (id name, text) and expects the toast that follows. Fields
        // accumulate, so each step clears the previous error and exposes the next check in the
        // screen's order.
        String[][] steps = {
                {"et_receiver_name", "", "用户名不能为空！"},
                {"et_receiver_name", "王五", "请输入手机号"},
                {"et_receiver_phone", "12345", "请输入正确的手机号"},
                {"et_receiver_phone", "13911112222", "地区不能为空！"},
        };
        for (String[] s : steps) {
            // getIdentifier turns the id name from the table into the resource id at run time.
            type(a, a.getResources().getIdentifier(s[0], "id", a.getPackageName()), s[1]);
            tap(a.findViewById(R.id.btn_save_address));
            assertEquals(s[2], ShadowToast.getTextOfLatestToast());
        }
        // With name, phone and area filled, only the detailed address is still missing.
        pickArea(a, 0, 0, 0);
        tap(a.findViewById(R.id.btn_save_address));
        assertEquals("详细地址不能为空！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_receiver_detailed_address, "科技园8号");
        // The token request fails, so the save stops after its progress dialog closes; closing f
        // restores the endpoint at the end of the block.
        try (AutoCloseable f = ServerFaults.failing("/api/getToken")) {
            tap(a.findViewById(R.id.btn_save_address));
            Wait.until("the failed save's dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        Wait.settle(300);
        // Neither the refused attempts nor the failed one stored an address.
        assertTrue(UserApi.addresses(m.id).isEmpty());
    }

    @Test
    public void citySelectWalksThreeLevelsAndBack() throws Exception {
        CitySelectActivity c = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        RecyclerView rv = c.findViewById(R.id.rv_list);
        TextView title = c.findViewById(R.id.title);
        Wait.until("provinces", () -> ScreenText.texts(CartOrders.layout(rv), R.id.city).contains("广东省"));
        assertEquals("省份选择", title.getText().toString());
        // The province tap fails, so the screen shows the network toast and stays on the province
        // level, as the title check after the block shows.
        try (AutoCloseable f = ServerFaults.failing("/wap/ajax_address")) {
            touch(rv, 2);
            Wait.until("the failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络错误"));
        }
        assertEquals("省份选择", title.getText().toString());
        // The same row is tapped again once the endpoint works, and this time it moves on to the
        // cities.
        touch(rv, 2);
        Wait.until("cities", () -> ScreenText.texts(CartOrders.layout(rv), R.id.city).contains("深圳市"));
        assertEquals("城市选择", title.getText().toString());
        touch(rv, 0);
        Wait.until("districts", () -> ScreenText.texts(CartOrders.layout(rv), R.id.city).contains("天河区"));
        assertEquals("地区选择", title.getText().toString());
        // Back moves up one level to the cities instead of finishing the screen.
        c.onBackPressed();
        assertEquals("城市选择", title.getText().toString());
        // The second city is the one whose districts include the district waited for.
        touch(rv, 1);
        Wait.until("districts of 深圳市", () -> ScreenText.texts(CartOrders.layout(rv), R.id.city).contains("南山区"));
        // A district tap is the last level, so it finishes the screen with result code 100 and the
        // whole choice in the extras read below.
        touch(rv, 1);
        assertTrue(c.isFinishing());
        assertEquals(100, shadowOf(c).getResultCode());
        Intent r = shadowOf(c).getResultIntent();
        assertEquals(3, r.getIntExtra("province", 0));
        assertEquals("深圳市", r.getStringExtra("city_Name"));
        assertEquals(30202, r.getIntExtra("area_id", 0));
        assertEquals("福田区", r.getStringExtra("area_Name"));
    }

    /** A tap (down, up) on a row: the city list listens through an item touch listener. */
    private static void touch(RecyclerView rv, int position) throws InterruptedException {
        Thread.sleep(510); // the screen's double-click guard
        View row = CartOrders.row(rv, position);
        // getLeft and getTop are relative to the RecyclerView, so this is the row's centre in the
        // coordinates that dispatchTouchEvent expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A DOWN and then an UP 50 ms later at the same point, with no MOVE between them, reads as
        // a tap to the list's item touch listener.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
