/*
 * A ListView adapter that shows the text of each refund cause in a single TextView row. Row views
 * are recycled through a holder stored in each view's tag. getItem returns the cause's text rather
 * than the bean, and getDatas exposes the same list the adapter reads.
 */
package com.valrilor.etshop.model.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.RefundInfoBean;

import java.util.List;

public class StringListAdapter extends BaseAdapter {
    private Context mContext;
    private List<RefundInfoBean.DataBean.ReturnCauseBean> datas;

    public StringListAdapter(Context mContext, List<RefundInfoBean.DataBean.ReturnCauseBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * Returns the list reference the adapter reads from, so changes made through it affect what
     * the next getView shows.
     */
    public List<RefundInfoBean.DataBean.ReturnCauseBean> getDatas(){
        return this.datas;
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so a list can be shown before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the cause's text, not the bean, and indexes the list without the null check that
        // getCount has.
        return datas.get(position).getText();
    }

    @Override
    public long getItemId(int position) {
        // Returns the list size for every position, so all rows report the same id.
        return datas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StringViewHolder holder;
        // A new row is inflated and its TextView is looked up once, then the holder is stored in
        // the tag. Recycled rows take the holder back from the tag and skip the lookup.
        if (convertView == null) {
            holder = new StringViewHolder();
            convertView = View.inflate(mContext, R.layout.item_string, null);
            holder.textView = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (StringViewHolder) convertView.getTag();
        }
        holder.textView.setText(datas.get(position).getText());
        return convertView;
    }

    /**
     * Caches the row's TextView so findViewById runs only when a row view is first created.
     */
    static class StringViewHolder {
        private TextView textView;
    }
}
