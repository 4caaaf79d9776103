package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Notice line of the home page header.
 */
public class NoticeView extends TextView {

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
