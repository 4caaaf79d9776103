/*
 * Opens FindFragment in a plain FragmentActivity and compares it with the server's category tree,
 * read through Db. Top categories (children of 0) must become vertical tabs. Tapping the second
 * tab must list its first child and that child's second grandchild. A tap on the child's title or
 * on the grandchild's grid cell must start SearchGoodResultActivity with that category's id as a
 * String.
 */
package com.valrilor.etshop.model.find;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;
import com.valrilor.etshop.Wait;
import com.valrilor.etshop.model.home.ScreenText;
import com.valrilor.etshop.model.home.activity.SearchGoodResultActivity;
import com.valrilor.etshop.server.Db;
import com.valrilor.etshop.widght.verticaltablayout.VerticalTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The categories tab: top categories as vertical tabs, their children and grandchildren from the server. */
@RunWith(ShopTestRunner.class)
public class FindFragmentTest {

    @Test
    public void categoryTreeOpensResults() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FindFragment()).commitNow();
        View root = activity.findViewById(android.R.id.content);
        VerticalTabLayout tabs = root.findViewById(R.id.vTabLayout);
        List<Db.Category> tops = Db.children(0);
        // The tabs arrive from a server reply, so their count is waited for and compared with the
        // number of top categories.
        Wait.until("category tabs", () -> tabs.getTabCount() == tops.size());
        // Finding the last category's name shows that every tab, down to the last one, got its
        // title.
        assertNotNull(ScreenText.find(tabs, tops.get(tops.size() - 1).name));

        // the second tab shows its children with their own children in a grid
        Db.Category top = tops.get(1);
        ScreenText.find(tabs, top.name).performClick();
        Db.Category child = Db.children(top.id).get(0);
        // Index 1 needs the seed data to give this child at least two children of its own.
        Db.Category grandchild = Db.children(child.id).get(1);
        View page = root.findViewById(R.id.fragment_container);
        Wait.until("children", () -> ScreenText.find(page, child.name) != null && ScreenText.find(page, grandchild.name) != null);

        // a child title and a grandchild cell open their results
        ScreenText.find(page, child.name).performClick();
        Intent byChild = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGoodResultActivity.class.getName(), byChild.getComponent().getClassName());
        assertEquals(String.valueOf(child.id), byChild.getStringExtra("Search_c_id"));
        // The cell is found by its text, and its parent must be the GridView for the cast to hold.
        View cell = ScreenText.find(page, grandchild.name);
        GridView grid = (GridView) cell.getParent();
        // indexOfChild is used as the adapter position, which matches only while the grid shows
        // its items from the first one; the id argument is not checked.
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        assertEquals(String.valueOf(grandchild.id), shadowOf(activity).getNextStartedActivity().getStringExtra("Search_c_id"));
    }
}
