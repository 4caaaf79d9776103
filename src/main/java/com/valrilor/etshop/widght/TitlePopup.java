package com.valrilor.etshop.widght;

import android.widget.PopupWindow;

/**
 * Popup type declared by the order confirmation list; nothing shows it yet.
 */
public class TitlePopup extends PopupWindow {
}
