/*
 * Shows each string of an array as one row inflated from item_string, reusing the rows that the
 * ListView hands back.
 */
package com.valrilor.etshop.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilor.etshop.R;

/**
 * ListView adapter that shows an array of texts. getItem returns the text.
 */
public class StringAdapter extends BaseAdapter {
    private Context mContext;
    private String[] datas;

    public StringAdapter(Context mContext, String[] datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null array counts as empty, so the ListView never asks for a row or an item.
        return datas == null ? 0 : datas.length;
    }

    @Override
    public Object getItem(int position) {
        return datas[position];
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes if the array is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_string, null);
        }
        // A reused row already holds tv_text, so only its text is replaced.
        TextView textView = convertView.findViewById(R.id.tv_text);
        textView.setText(datas[position]);
        return convertView;
    }
}
