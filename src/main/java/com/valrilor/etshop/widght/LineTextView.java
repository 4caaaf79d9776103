package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Label text of a form line.
 */
public class LineTextView extends TextView {

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text size in sp.
     */
    public void setTestSize(int size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
