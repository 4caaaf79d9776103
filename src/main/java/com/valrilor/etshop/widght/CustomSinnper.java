/*
 * Makes a TextView act as a drop-down picker over a BaseAdapter. A tap opens a PopupWindow that
 * holds a ListView of the same adapter, as wide as this view and anchored just below it. Choosing
 * a row writes String.valueOf of that item into the text, closes the popup and then calls the
 * listener. A new popup is built for each opening, and popupWindow always refers to the latest
 * one.
 */
package com.valrilor.etshop.widght;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Spinner-like text. A tap drops down a list of the adapter's items; choosing one shows its text
 * (adapter.getItem(position).toString()) and reports it to the listener. The first item is shown
 * when the adapter is set.
 */
public class CustomSinnper extends TextView {

    public interface OnItemSeletedListener {
        void onItemSeleted(AdapterView<?> parent, View view, int position, long id);
    }

    private BaseAdapter adapter;
    private OnItemSeletedListener listener;
    private PopupWindow popupWindow;

    public CustomSinnper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        // The adapter must not be null, because getCount is called on it at once.
        this.adapter = adapter;
        if (adapter.getCount() > 0) {
            // String.valueOf turns a null item into the text "null".
            setText(String.valueOf(adapter.getItem(0)));
        }
    }

    public void setOnItemSeletedListener(OnItemSeletedListener listener) {
        this.listener = listener;
    }

    private void showPopup() {
        // Nothing opens when there are no items, and a second tap while the list is showing does
        // not stack another popup.
        if (adapter == null || adapter.getCount() == 0 || isShowPopup()) {
            return;
        }
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setText(String.valueOf(adapter.getItem(position)));
                // The text is set and the popup closed before the listener runs, so the listener
                // already sees the new text.
                dismiss();
                if (listener != null) {
                    listener.onItemSeleted(parent, view, position, id);
                }
            }
        });
        // The last argument makes the popup focusable, and with setOutsideTouchable a touch
        // outside it closes it.
        popupWindow = new PopupWindow(listView, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is given a background drawable so it can close on outside touches.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(this);
    }

    public boolean isShowPopup() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
