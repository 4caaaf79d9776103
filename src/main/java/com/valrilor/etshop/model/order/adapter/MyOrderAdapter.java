/*
 * Binds one order group per row: store name, status text, a price summary, the creation time, a
 * nested block of the order's goods and a set of action buttons. Buttons are shown from per-order
 * flags and registered as child-click targets. Their taps, like taps on the store title, the goods
 * block and the detail link, reach the host through BaseQuickAdapter's item-child click listener
 * and are not handled here. setGoodsGroup rebuilds the goods block from scratch on every bind.
 */
package com.valrilor.etshop.model.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.MyOrderBean;

import java.util.List;

public class MyOrderAdapter extends BaseQuickAdapter<MyOrderBean.DataBean.OrderGroupListBean, BaseViewHolder> {
    public MyOrderAdapter(List<MyOrderBean.DataBean.OrderGroupListBean> mList) {
        super(R.layout.item_my_order, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOrderBean.DataBean.OrderGroupListBean item) {
        if (item.getOrder_list().getOwnshop().equals("1")) {
            helper.setText(R.id.item_store_title, item.getOrder_list().getShop_name());
        } else {
            helper.setText(R.id.item_store_title, item.getOrder_list().getShop_name());
        }
        helper.setText(R.id.item_tv_state_desc, item.getOrder_list().getState_desc());
        // The count is the number of entries in goods_list, not the sum of their quantities: two
        // lines of x3 and x1 give a count of 2. Pay amount and freight are inserted as the strings
        // the bean holds, with no formatting.
        helper.setText(R.id.item_tv_all_price, "共" + item.getOrder_list().getGoods_list().size()
                + "件商品  合计：¥" + item.getPay_amount() + "(含运费¥" + item.getOrder_list().getExpress_money() + ")");
        // When add_time is empty, the time view is not written at all.
        if (!TextUtils.isEmpty(item.getAdd_time()))
            helper.setText(R.id.item_tv_creat_time, "下单时间：" + item.getAdd_time());
        setGoodsGroup(helper, item);
        helper.addOnClickListener(R.id.item_store_title);
        LinearLayout llBottom = helper.getView(R.id.ll_topay);
        TextView btnLeft = helper.getView(R.id.item_tv_order_to_pay);
        // This is an exact string comparison with "0", so a value such as "0.00" still shows the
        // pay bar. btnLeft is hidden in both branches, so only the ll_topay bar carries the
        // amount.
        if (item.getPay_amount().equals("0")) {
            llBottom.setVisibility(View.GONE);
            btnLeft.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.tv_topay, "订单支付（¥" + item.getPay_amount() + "）");
            llBottom.setVisibility(View.VISIBLE);
            btnLeft.setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.ll_topay);
        helper.addOnClickListener(R.id.item_tv_order_to_pay);
        helper.addOnClickListener(R.id.ll_goods_group);
        helper.addOnClickListener(R.id.item_tv_order_detail);
        TextView itemCancel = helper.getView(R.id.item_tv_order_cancel);//取消订单
        // Each action button below follows the same rule. It is shown and registered for child
        // clicks only when its flag is exactly 1, and any other value hides it. The hide branch
        // runs on every bind because rows are recycled and may still show a button from an earlier
        // order.
        if (item.getOrder_list().getIf_cancel() == 1) {
            itemCancel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_cancel);
        } else {
            itemCancel.setVisibility(View.GONE);
        }
        TextView tvRefundCancel = helper.getView(R.id.item_tv_order_refund_cancel);//取消退款
        if (item.getOrder_list().getIf_refund_cancel() == 1) {
            tvRefundCancel.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_refund_cancel);
        } else {
            tvRefundCancel.setVisibility(View.GONE);
        }
        TextView itemConfirm = helper.getView(R.id.item_tv_order_confirm);//确认收货
        if (item.getOrder_list().getIf_receive() == 1) {
            itemConfirm.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_confirm);
        } else {
            itemConfirm.setVisibility(View.GONE);
        }
        TextView itemTvOrderToEvaluate = helper.getView(R.id.item_tv_order_toevaluate);//评价
        if (item.getOrder_list().getIf_evaluation() == 1) {
            itemTvOrderToEvaluate.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_toevaluate);
        } else {
            itemTvOrderToEvaluate.setVisibility(View.GONE);
        }
        TextView itemTvOrderDelete = helper.getView(R.id.item_tv_order_delete);//删除订单
        if (item.getOrder_list().getIf_delete() == 1) {
            itemTvOrderDelete.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_delete);
        } else {
            itemTvOrderDelete.setVisibility(View.GONE);
        }

        TextView itemTvOrderRefundReturn = helper.getView(R.id.item_tv_order_refund_return);//申请退货
        if (item.getOrder_list().getIf_return() == 1) {
            itemTvOrderRefundReturn.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.item_tv_order_refund_return);
        } else {
            itemTvOrderRefundReturn.setVisibility(View.GONE);
        }
    }

    /**
     *  * 设置订单商品列表 *
     *
     * @param helper
     * @param item
     */
    private void setGoodsGroup(final BaseViewHolder helper, MyOrderBean.DataBean.OrderGroupListBean item) {
        LinearLayout ll_good_views = helper.getView(R.id.ll_goods_group);
        // Recycled rows still hold the previous order's goods views, so they are cleared before
        // one row is inflated per goods entry. Without this, the block would grow with every
        // rebind.
        ll_good_views.removeAllViews();
        for (MyOrderBean.DataBean.OrderGroupListBean.OrderListBean.GoodsListBean goodsDeatil : item.getOrder_list().getGoods_list()) {
            View view = View.inflate(mContext, R.layout.order_goods_item, null);
            ImageView iv_good = view.findViewById(R.id.iv_order_goods);
            ImageLoaderUtil imageLoaderUtil = new ImageLoaderUtil();
            // The relative pic_url is trimmed before being appended to the fixed host prefix, so
            // stray whitespace does not end up in the request path.
            ImageLoader.Builder builder = new ImageLoader.Builder()
                    .url("https://api.shop.example" + goodsDeatil.getPic_url().trim())
                    .imgView(iv_good);
            imageLoaderUtil.loadImage(mContext, builder.build());
            TextView tv_good_price = view.findViewById(R.id.item_tv_shop_price);
            tv_good_price.setText("¥" + goodsDeatil.getGoods_price());
            TextView item_tv_price = view.findViewById(R.id.item_tv_price);
            // This second price view is hidden in every goods row, leaving only the goods price
            // visible.
            item_tv_price.setVisibility(View.GONE);
            TextView tv_cout_num = view.findViewById(R.id.item_tv_sale_num);
            tv_cout_num.setText("x" + goodsDeatil.getGoods_nums());
            TextView tvGoodsName = view.findViewById(R.id.item_tv_goods_name);
            tvGoodsName.setText(goodsDeatil.getTitle());
            TextView tvGoodsStatue = view.findViewById(R.id.item_tv_goods_statue);
            tvGoodsStatue.setText(goodsDeatil.getGoods_spec());
            ll_good_views.addView(view);
        }
    }
}
