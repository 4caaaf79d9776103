/*
 * Fills one promotion row with its name, time range, minimum-quantity rule and explanation. Each
 * text is built by joining fixed Chinese labels with the item's getter values.
 */
package com.valrilor.etshop.model.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.StorePromotionBean;

import java.util.List;

public class StorePromotionAdapter extends BaseQuickAdapter<StorePromotionBean.DataBean.PromotionBean.XianshiBean,BaseViewHolder> {
    public StorePromotionAdapter(List<StorePromotionBean.DataBean.PromotionBean.XianshiBean> data) {
        super(R.layout.item_store_promotion,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StorePromotionBean.DataBean.PromotionBean.XianshiBean item) {
        helper.setText(R.id.tv_store_promotion_name,item.getXianshi_name());
        // The start and end values are joined around "至" as they are. String concatenation prints
        // a null value as "null".
        helper.setText(R.id.tv_store_promotion_data,"活动时间："
                +item.getStart_time() + " 至 " +
                item.getEnd_time()
        );
        // The lower limit is placed inside the rule sentence. For example, a limit of 3 reads
        // "单件活动商品满3件即可享受折扣价".
        helper.setText(R.id.tv_store_promotion_rules,"单件活动商品满"+item.getLower_limit()+"件即可享受折扣价");
        helper.setText(R.id.tv_store_promotion_ramark,"活动说明："+item.getXianshi_explain());
    }
}
