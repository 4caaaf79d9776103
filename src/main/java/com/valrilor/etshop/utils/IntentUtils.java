package com.valrilor.etshop.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /** Calls the number straight away (needs CALL_PHONE). */
    public static Intent getCallIntent(String phone) {
        return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
    }

    /** Opens the dialler with the number filled in. */
    public static Intent getDialIntent(String phone) {
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
