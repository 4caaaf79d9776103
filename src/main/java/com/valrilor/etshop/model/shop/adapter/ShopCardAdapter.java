/*
 * Shows one row per shop in the cart, each with its own nested list of goods. Taps inside those
 * nested lists go to one listener, along with the shop row's position and the goods position.
 * Every bind creates a new ShopCardChildAdapter for the row's goods and attaches it to the row's
 * inner RecyclerView. Taps on the shop checkbox and title use the base adapter's own child-click
 * mechanism instead. Goods taps are ignored until a listener is set.
 */
package com.valrilor.etshop.model.shop.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.shop.bean.ShopCardBeans;

import java.util.List;

/**
 * Description 购物车父列表
 */

public class ShopCardAdapter extends BaseQuickAdapter<ShopCardBeans.DataBean.CartListBean, BaseViewHolder> {
    private ShopCardChildAdapter childAdapter;

    public ShopCardAdapter(List<ShopCardBeans.DataBean.CartListBean> data) {
        super(R.layout.item_shop_card, data);
    }

    /**
     * The only receiver for goods-level taps, and it may stay null.
     */
    private OnItenChildCliclitener onItenChildCliclitener;

    public void setOnItenChildCliclitener(OnItenChildCliclitener onItenChildCliclitener) {
        this.onItenChildCliclitener = onItenChildCliclitener;
    }

    /**
     * The parentPosition argument is the shop row's adapter position and childPosition is the
     * goods index inside that row. The id argument is the goods entry's cart id turned into a
     * string.
     */
    public interface OnItenChildCliclitener {
        void subClick(int parentPosition, int childPosition, String id);

        void addClick(int parentPosition, int childPosition, String id);

        void cxClick(View v, int parentPosition, int childPosition);

        void deleteClick(int parentPosition, int childPosition, String id);

        void onItemClick(View v, int parentPosition, int childPosition);
    }


    @Override
    protected void convert(final BaseViewHolder helper, ShopCardBeans.DataBean.CartListBean item) {
        // Only the first row shows item_shop_lint_top, and the else branch hides it again because
        // a recycled holder keeps the last row's visibility.
        if (helper.getAdapterPosition() == 0){
            helper.setVisible(R.id.item_shop_lint_top,true);
        }else {
            helper.setVisible(R.id.item_shop_lint_top,false);
        }
        CheckBox cb = helper.getView(R.id.cx_shopcard_item_all);
        helper.setText(R.id.tv_shopcard_item_title, item.getShop_name());
        RecyclerView rv = helper.getView(R.id.rv_shopcard_child);
        // This local shadows the field, so each row's click handler below refers to that row's own
        // child adapter.
        ShopCardChildAdapter childAdapter = new ShopCardChildAdapter(item.getGoods_info());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(childAdapter);
        // Registering these ids lets a listener set on this adapter through the base class receive
        // taps on the shop checkbox and title.
        helper.addOnClickListener(R.id.cx_shopcard_item_all);
        helper.addOnClickListener(R.id.ll_shopcard_title);
        // The check state is set both ways because a recycled checkbox would otherwise show the
        // previous row's state.
        if (item.isSelect()) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
         childAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cx_shop_child:
                        if (onItenChildCliclitener != null) {
                            // Skips a position that is past the end of the current goods list, for
                            // example a tap that arrives after an item was removed.
                            if (childAdapter.getData().size() > position) {
                                // The shop row's position is read when the tap happens rather than
                                // at bind time, so it follows the row if rows above it change.
                                onItenChildCliclitener.cxClick(view, helper.getAdapterPosition(), position);
                            }
                        }
                        break;
                    case R.id.iv_shop_child_delete:
                        if (onItenChildCliclitener != null) {
                            if (childAdapter.getData().size() > position) {
                                onItenChildCliclitener.deleteClick(helper.getAdapterPosition(), position, childAdapter.getData().get(position).getCart_id()+"");
                            }
                        }
                        break;
                    case R.id.iv_shop_child_sub:
                        if (onItenChildCliclitener != null) {
                            if (childAdapter.getData().size() > position) {
                                onItenChildCliclitener.subClick(helper.getAdapterPosition(), position, childAdapter.getData().get(position).getCart_id()+"");
                            }
                        }
                        break;
                    case R.id.iv_shop_child_add:
                        if (onItenChildCliclitener != null) {
                            if (childAdapter.getData().size() > position) {
                                onItenChildCliclitener.addClick(helper.getAdapterPosition(), position, childAdapter.getData().get(position).getCart_id()+"");
                            }
                        }
                        break;
                    // Any of these four views in a goods row counts as a tap on the item as a
                    // whole.
                    case R.id.iv_shop_child:
                    case R.id.tv_shop_child_title:
                    case R.id.tv_child_color:
                    case R.id.tv_child_price:
                        if (onItenChildCliclitener != null) {
                            if (childAdapter.getData().size() > position) {
                                onItenChildCliclitener.onItemClick(view, helper.getAdapterPosition(), position);
                            }
                        }
                        break;
                }
            }
        });
    }
}
