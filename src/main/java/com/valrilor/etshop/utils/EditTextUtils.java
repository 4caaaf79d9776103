package com.valrilor.etshop.utils;

import android.widget.EditText;

public class EditTextUtils {

    /** Puts the cursor at the end of the text (e.g. after a password is shown or hidden). */
    public static void setSpan(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
