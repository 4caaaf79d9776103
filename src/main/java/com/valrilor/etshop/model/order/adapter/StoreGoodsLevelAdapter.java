/*
 * Shows store goods categories, one per row, each titled with its class name. A category with
 * children also gets a nested two-column grid of subcategories, driven by StoreTvLevelAdapter. A
 * tap on a subcategory goes to the OnItenClickListener set on this adapter, with the child's
 * position and stc_id. Taps on the title area reach the host through the item-child click
 * listener.
 */
package com.valrilor.etshop.model.order.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.StoreGoodClassBean;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

public class StoreGoodsLevelAdapter extends BaseQuickAdapter<StoreGoodClassBean.DataBean.StoreGoodsClassBean, BaseViewHolder> {
    /**
     * This listener is optional; while it is null, subcategory taps do nothing.
     */
    private OnItenClickListener onItenClickListener;

    public void setOnItenClickListener(OnItenClickListener onItenClickListener) {
        this.onItenClickListener = onItenClickListener;
    }

    public StoreGoodsLevelAdapter(List<StoreGoodClassBean.DataBean.StoreGoodsClassBean> mList) {
        super(R.layout.item_store_search_level, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreGoodClassBean.DataBean.StoreGoodsClassBean item) {
        helper.setText(R.id.tv_title, item.getClass_name());
        RecyclerView rv_level = helper.getView(R.id.rv_level);
        // getStoreGoodsClassBeenList must not be null here, since its size is read for both the
        // log line and the branch below.
        KLog.e("sss   " + item.getStoreGoodsClassBeenList().size());
        if (item.getStoreGoodsClassBeenList().size() > 0) {
            rv_level.setVisibility(View.VISIBLE);
            // A new child adapter and layout manager are created on every bind, replacing whatever
            // a recycled row held, so the inner grid always shows this category's children. The
            // adapter is captured by the click listener below, which reads the tapped child from
            // it.
            StoreTvLevelAdapter storeTvLevelAdapter = new StoreTvLevelAdapter(new ArrayList<StoreGoodClassBean.DataBean.StoreGoodsClassBean>());
            rv_level.setHasFixedSize(true);
            rv_level.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_level.setAdapter(storeTvLevelAdapter);
            // The data is set after the adapter is attached, so the grid fills through the refresh
            // that setNewData triggers.
            storeTvLevelAdapter.setNewData(item.getStoreGoodsClassBeenList());
            storeTvLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (onItenClickListener != null) {
                        // position is the index within this category's child list, not in the
                        // outer list, and the class id is read from the same child data.
                        onItenClickListener.OnClick(position, storeTvLevelAdapter.getData().get(position).getStc_id() + "");
                    }
                }
            });
        } else {
            // Rows without children hide the grid, because a recycled row may still be showing
            // another category's subcategories.
            rv_level.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_title);
    }

    /**
     * Receives the tapped subcategory's position within its parent and its class id (stc_id).
     */
    public interface OnItenClickListener {
        void OnClick(int position, String stcId);
    }
}
