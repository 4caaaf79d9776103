package com.valrilor.etshop.utils;

import android.text.InputFilter;

/** Limits a field to max characters. */
public class LengthFilter extends InputFilter.LengthFilter {

    public LengthFilter(int max) {
        super(max);
    }
}
