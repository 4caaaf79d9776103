/*
 * Shows a goods-class name in each row and sets two views based on whether the row's adapter
 * position is even or odd.
 */
package com.valrilor.etshop.model.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.StoreGoodClassBean;

import java.util.List;

public class StoreTvLevelAdapter extends BaseQuickAdapter<StoreGoodClassBean.DataBean.StoreGoodsClassBean,BaseViewHolder> {
    public StoreTvLevelAdapter(List<StoreGoodClassBean.DataBean.StoreGoodsClassBean> data) {
        super(R.layout.item_tv_level,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodClassBean.DataBean.StoreGoodsClassBean item) {
        helper.setText(R.id.tv_level,item.getClass_name());

        // view1 is hidden on every row. view2 is shown only at even positions, so positions 0 and
        // 2 show it and 1 and 3 do not. Both views are set in each branch so recycled holders
        // never keep a stale state.
        if (helper.getAdapterPosition() % 2 == 0){
            helper.setVisible(R.id.view1,false);
            helper.setVisible(R.id.view2,true);
        } else {
            helper.setVisible(R.id.view1,false);
            helper.setVisible(R.id.view2,false);
        }
    }
}
