/*
 * Backs a grid of child category names, with one TextView cell per entry in the list it receives.
 * Views are recycled through a ViewHolder kept in the view's tag.
 */
package com.valrilor.etshop.model.find.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.model.find.bean.FindBean;

import java.util.List;

public class FindOtherGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Stored as passed in, and it must not be null because getCount calls size() on it.
     */
    private List<FindBean.DataBean.ChildBean> childBeanList;

    public FindOtherGridAdapter(List<FindBean.DataBean.ChildBean> childBeanList, Context mContext) {
        this.childBeanList = childBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return childBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return childBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow list order rather than the data.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new cell inflates the layout and looks up its TextView. A recycled cell takes the
        // holder from its tag, so the lookup happens once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_find_other_grid, null);
            viewHolder.textView = convertView.findViewById(R.id.tv_find_other_grid_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Always rewrites the text, because a recycled cell still shows the name from its previous
        // position.
        viewHolder.textView.setText(childBeanList.get(position).getClass_name());

        return convertView;
    }


    static class ViewHolder {
        TextView textView;
    }
}
