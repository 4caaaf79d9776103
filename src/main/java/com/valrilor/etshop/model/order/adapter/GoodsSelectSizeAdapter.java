/*
 * Renders each size option of a goods SKU as a selectable chip in a list, with one chip marked as
 * chosen. The choice is not held here: each bind compares the row's adapter position with the
 * static GoodDetailActivity.nowSizePosition, so that field has to change and the adapter be
 * refreshed before the highlight moves.
 */
package com.valrilor.etshop.model.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.bean.GoodsDetailBean;

import java.util.List;

public class GoodsSelectSizeAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean, BaseViewHolder> {
    public GoodsSelectSizeAdapter(List<GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean> mList) {
        super(R.layout.item_goods_select, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean item) {
        TextView tvSelect = helper.getView(R.id.tv_select);
        // Only rows that are rebound after nowSizePosition changes pick up the new state. For
        // example, with nowSizePosition 2, row 2 gets white text on the selected background and
        // every other row gets black text on the plain one.
        if (helper.getAdapterPosition() == GoodDetailActivity.nowSizePosition) {
            tvSelect.setTextColor(mContext.getResources().getColor(R.color.white));
            tvSelect.setBackgroundResource(R.drawable.shap_bg_goods_select_pre);
        } else {
            tvSelect.setTextColor(mContext.getResources().getColor(R.color.black));
            tvSelect.setBackgroundResource(R.drawable.shap_bg_goods_select);
        }
        helper.setText(R.id.tv_select, item.getVname());
    }
}
