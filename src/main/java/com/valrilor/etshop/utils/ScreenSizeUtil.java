/*
 * Screen width in pixels and dp-to-pixel conversion.
 */
package com.valrilor.etshop.utils;

import android.content.Context;
import android.content.res.Resources;

public class ScreenSizeUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int Dp2Px(int dp) {
        // Uses system resources, so no Context is needed; it rounds the same way as
        // AppUtil.dip2px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
