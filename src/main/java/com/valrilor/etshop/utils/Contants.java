package com.valrilor.etshop.utils;

import com.valrilor.etshop.R;

public class Contants {

    /** Coloured dots put before the category titles (FindOtherAdapter picks one at random). */
    public static final int[] shapPoint = {R.drawable.shap_point_red, R.drawable.shap_point_orange,
            R.drawable.shap_point_green, R.drawable.shap_point_blue};
}
