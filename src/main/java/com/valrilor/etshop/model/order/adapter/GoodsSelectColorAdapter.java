/*
 * Lists the SKU values of one option group as chips, each showing the value's name. The chip whose
 * adapter position equals the static GoodDetailActivity.nowColorPosition gets white text on the
 * selected background, and the rest get black text on the normal one. Both branches set the color
 * and the background, so a recycled chip never keeps the other state's look.
 */
package com.valrilor.etshop.model.order.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.bean.GoodsDetailBean;

import java.util.List;

public class GoodsSelectColorAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean, BaseViewHolder> {
    public GoodsSelectColorAdapter(List<GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean> data) {
        super(R.layout.item_goods_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailBean.DataBean.GoodsSkusBean.ChildBean item) {
        TextView textView = helper.getView(R.id.tv_select);
        if (helper.getAdapterPosition() == GoodDetailActivity.nowColorPosition) {
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setBackgroundResource(R.drawable.shap_bg_goods_select_pre);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.black));
            textView.setBackgroundResource(R.drawable.shap_bg_goods_select);
        }
        helper.setText(R.id.tv_select, item.getVname());
    }

}
