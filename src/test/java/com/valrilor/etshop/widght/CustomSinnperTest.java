/*
 * Checks that CustomSinnper acts as a dropdown. It shows the adapter's first item, opens a popup
 * list on click, and on a pick shows that item, closes the popup and reports the position. The
 * popup is found through Robolectric's record of the latest PopupWindow on the application.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.adapter.StringAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class CustomSinnperTest {

    @Test
    public void tapOpensTheListAndAChoiceIsShownAndReported() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomSinnper spinner = new CustomSinnper(activity, null);
        // Putting the spinner in the activity's window gives the popup something to anchor to.
        activity.setContentView(spinner);
        spinner.setAdapter(new StringAdapter(activity, new String[]{"仅退款", "退货退款"}));
        List<Integer> chosen = new ArrayList<>();
        spinner.setOnItemSeletedListener((parent, view, position, id) -> chosen.add(position));
        // Before any pick, the text is the adapter's first entry.
        assertEquals("仅退款", spinner.getText().toString());

        spinner.performClick();
        assertTrue(spinner.isShowPopup());
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        // Clicking position 1 of the popup list picks 退货退款. A null item view is enough, and the
        // listener receives position 1.
        list.performItemClick(null, 1, 1);

        assertFalse(spinner.isShowPopup());
        assertEquals("退货退款", spinner.getText().toString());
        assertEquals(1, (int) chosen.get(0));
    }
}
