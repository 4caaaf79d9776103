/*
 * Checks TagFlowLayout's tag choosing against the adapter's preChecked set. The set decides which
 * tags are drawn selected, taps change it within the max select count, and every tap is reported
 * to the click listener, whether it selects or clears. Each inflated tag sits inside a child of
 * the layout, so taps go to that wrapper and the selected look is read from the view inside it.
 */
package com.valrilor.etshop.widght;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.adapter.TagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(ShopTestRunner.class)
public class TagFlowLayoutTest {

    /**
     * Position 1 maps to getChildAt(1).getChildAt(0). That tag counts as shown selected when
     * state_selected is among its drawable states.
     */
    private static boolean shownSelected(TagFlowLayout layout, int position) {
        View tag = ((ViewGroup) layout.getChildAt(position)).getChildAt(0);
        for (int state : tag.getDrawableState()) {
            if (state == android.R.attr.state_selected) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tapsChooseWithinTheLimitAndResetClearsTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity, null);
        activity.setContentView(layout);
        // Each tag is inflated from layout_flow_tag_bg without being attached, so the layout adds
        // it itself.
        TagAdapter<String> adapter = new TagAdapter<String>(Arrays.asList("华为", "小米", "苹果")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_flow_tag_bg, parent, false);
                tv.setText(s);
                return tv;
            }
        };
        List<Integer> taps = new ArrayList<>();
        layout.setAdapter(adapter);
        layout.setMaxSelectCount(1);
        // Preselecting index 1 after setAdapter still reaches the view, as the assertion below
        // shows.
        adapter.setSelectedList(1);
        layout.setOnTagClickListener((view, position, parent) -> taps.add(position));
        assertEquals(3, layout.getChildCount());
        assertTrue(shownSelected(layout, 1));

        // single choice: a tap moves the choice, a second tap clears it
        layout.getChildAt(2).performClick();
        // With a limit of 1, tapping tag 2 replaces the choice of 1 rather than being refused.
        assertEquals(Collections.singleton(2), adapter.getPreCheckedList());
        assertFalse(shownSelected(layout, 1));
        assertTrue(shownSelected(layout, 2));
        layout.getChildAt(2).performClick();
        assertTrue(adapter.getPreCheckedList().isEmpty());
        // Both taps reach the listener, even though the second one clears the choice.
        assertEquals(Arrays.asList(2, 2), taps);

        // without a limit taps add up; clearing the adapter's set and notifying resets the view
        layout.setMaxSelectCount(-1);
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        assertEquals(new HashSet<>(Arrays.asList(0, 1)), adapter.getPreCheckedList());
        // getPreCheckedList hands back the adapter's own set, so clearing it in place and calling
        // notifyDataChanged redraws the tags as unselected.
        adapter.getPreCheckedList().clear();
        adapter.notifyDataChanged();
        assertFalse(shownSelected(layout, 0) || shownSelected(layout, 1));
    }
}
