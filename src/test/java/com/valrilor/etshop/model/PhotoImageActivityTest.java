/*
 * Opens the photo viewer on three entries, two remote pictures and a local path with no file
 * behind it, starting at position 1. It checks the page and the label, moves to the third page,
 * and taps a page to close the viewer.
 */
package com.valrilor.etshop.model;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.ShopTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The photo viewer: the given photos from the given position; a tap closes it. */
@RunWith(ShopTestRunner.class)
public class PhotoImageActivityTest {

    @Test
    public void showsPhotosFromPositionAndTapCloses() {
        Intent intent = new Intent()
                .putStringArrayListExtra("imgs", new ArrayList<>(Arrays.asList("http://appapi.shop.example/uploads/goods/1_1.png", "/tmp/none.png", "http://appapi.shop.example/uploads/goods/1_2.png")))
                .putExtra("position", 1);
        PhotoImageActivity a = Robolectric.buildActivity(PhotoImageActivity.class, intent).setup().get();
        ViewPager pager = a.findViewById(R.id.vp_photo);
        assertEquals(1, pager.getCurrentItem());
        // The label is the position plus one, out of the list size: position 1 of 3 entries gives
        // "2/3".
        assertEquals("2/3", ((TextView) a.findViewById(R.id.tv_photo_index)).getText().toString());
        pager.setCurrentItem(2);
        assertEquals("3/3", ((TextView) a.findViewById(R.id.tv_photo_index)).getText().toString());
        // ViewPager keeps only pages near the current one as children, in no set order, so this
        // taps whichever page view is last.
        pager.getChildAt(pager.getChildCount() - 1).performClick();
        assertTrue(a.isFinishing());
    }
}
