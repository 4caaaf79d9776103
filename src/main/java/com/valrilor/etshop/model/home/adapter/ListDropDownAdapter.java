/*
 * Draws the rows of a drop-down list of strings. The row at checkItemPosition, which starts at 0,
 * gets red text and a visible tick; setCheckItem moves the mark and redraws every row.
 */
package com.valrilor.etshop.model.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilor.etshop.R;

import java.util.List;

/**
 * Rows of the sort drop-down; the checked row is red with a tick.
 */
public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they come; only a missing row is inflated, with attachToRoot
        // false because the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down, parent, false);
        }
        TextView text = convertView.findViewById(R.id.tv_drop_text);
        text.setText(list.get(position));
        boolean checked = position == checkItemPosition;
        // Colour and tick are set for both states on every call, since a recycled row may still
        // show the mark of another position.
        text.setTextColor(context.getResources().getColor(checked ? R.color.red : R.color.textColor));
        convertView.findViewById(R.id.tv_drop_check).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
