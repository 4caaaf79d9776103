/*
 * Supplies coupon choices to a spinner-style widget. Each row is inflated once, its text view is
 * cached in a SpinnerViewHolder stored as the view's tag, and both are reused when the widget
 * hands back a convertView. Item ids are simply the positions.
 */
package com.valrilor.etshop.model.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.BuyStepBean;

import java.util.List;

public class SpinnerAdapter extends BaseAdapter {
    private List<BuyStepBean.DataBean.StoreCartListBean.ShopInfoBean.CouponInfoBean> list;
    private Context mContext;

    public SpinnerAdapter(List<BuyStepBean.DataBean.StoreCartListBean.ShopInfoBean.CouponInfoBean> list, Context context) {
        this.list = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget asks for no rows. getItem and getView still
        // read the list directly.
        return list == null ? 0 : list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder viewHoldre;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_spinner, null);
            viewHoldre = new SpinnerViewHolder();
            viewHoldre.text1 = convertView.findViewById(R.id.tv_spinner);
            convertView.setTag(viewHoldre);
        } else {
            // 复用历史缓存View
            viewHoldre = (SpinnerViewHolder) convertView.getTag();
        }

        // Position 0 always shows the fixed prompt text, so the money of the first list entry is
        // never displayed. Money is shown only for entries from index 1 on; for example, a list of
        // three gives the prompt plus two money rows.
        if (position == 0) {
            viewHoldre.text1.setText("请选择      ");
        } else {
            viewHoldre.text1.setText("优惠券：" + list.get(position).getMoney());
        }

        return convertView;
    }

    static class SpinnerViewHolder {
        TextView text1;
    }

}
