/*
 * Adds nothing to ScrollView beyond the constructor used for XML inflation.
 */
package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView of the "my" page.
 */
public class ZoomInScrollView extends ScrollView {

    public ZoomInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
