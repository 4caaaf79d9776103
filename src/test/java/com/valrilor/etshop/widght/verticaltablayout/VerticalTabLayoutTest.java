/*
 * Checks that VerticalTabLayout builds one tab per adapter entry, shows the first fragment at once
 * and swaps to a tapped tab's fragment. It is set up with a fragment manager, a container id and
 * one fragment per tab. The main looper is idled after setup and after the tap so the fragment
 * transactions run. Tab views are read as TextViews in the layout's first child, and their colours
 * come from the TabTitle builder.
 */
package com.valrilor.etshop.widght.verticaltablayout;

import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.widght.verticaltablayout.adapter.TabAdapter;
import com.valrilor.etshop.widght.verticaltablayout.widget.TabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(ShopTestRunner.class)
public class VerticalTabLayoutTest {

    @Test
    public void tappedTabShowsItsFragmentInTheContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        VerticalTabLayout tabs = new VerticalTabLayout(activity, null);
        FrameLayout container = new FrameLayout(activity);
        // The fragments are placed by container id, so the container needs one.
        container.setId(View.generateViewId());
        root.addView(tabs);
        root.addView(container);
        activity.setContentView(root);
        String[] names = {"手机", "电脑", "家电"};
        List<Fragment> fragments = Arrays.asList(new Fragment(), new Fragment(), new Fragment());

        // The adapter supplies titles only, with null badge and icon and background 0 for every
        // tab.
        tabs.setupWithFragment(activity.getSupportFragmentManager(), container.getId(), fragments, new TabAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public TabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public TabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public TabView.TabTitle getTitle(int position) {
                // setTextColor takes the selected colour first and the normal one second, as the
                // assertions on the tapped tab and the first tab show.
                return new TabView.TabTitle.Builder().setContent(names[position])
                        .setTextColor(Color.RED, Color.GRAY).setTextSize(14, 15).build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
        // Fragment transactions run on the main looper, so isAdded is true only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getTabCount());
        assertTrue(fragments.get(0).isAdded());

        LinearLayout column = (LinearLayout) tabs.getChildAt(0);
        TextView third = (TextView) column.getChildAt(2);
        assertEquals("家电", third.getText().toString());
        third.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragments.get(2).isAdded());
        // The swap removes the first fragment instead of only hiding it, since its isAdded turns
        // false.
        assertFalse(fragments.get(0).isAdded());
        assertEquals(Color.RED, third.getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) column.getChildAt(0)).getCurrentTextColor());
    }
}
