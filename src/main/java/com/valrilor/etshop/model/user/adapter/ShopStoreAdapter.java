/*
 * Renders followed shops as rows showing the logo, the name, the goods count and the follower
 * count. The delete icon is registered so that taps on it reach the adapter's item child click
 * listener with the row position.
 */
package com.valrilor.etshop.model.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.user.bean.ShopStoreCollectionBean;

import java.util.List;

public class ShopStoreAdapter extends BaseQuickAdapter<ShopStoreCollectionBean.DataBean.ListBean,BaseViewHolder> {
    public ShopStoreAdapter(List<ShopStoreCollectionBean.DataBean.ListBean> data) {
        super(R.layout.item_shop_store,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopStoreCollectionBean.DataBean.ListBean item) {
        ImageView iv_store = helper.getView(R.id.iv_store);
        // The logo URL is passed as given, with no host prefix.
        new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder().imgView(iv_store).url(item.getShop_logo()).build());

        helper.setText(R.id.tv_store_name,item.getShop_name());
        // Each count follows its label directly, so a shop with 24 goods shows the goods label
        // followed by 24.
        helper.setText(R.id.tv_store_goods_num,"商品数："+item.getShop_goods_num());
        helper.setText(R.id.tv_store_fants,"粉丝数："+item.getShop_fants());
        helper.addOnClickListener(R.id.iv_delete);
    }
}
