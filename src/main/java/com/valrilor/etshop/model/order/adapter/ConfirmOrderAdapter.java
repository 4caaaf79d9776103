/*
 * Binds one card per store on the order confirmation list: the shop name, a total equal to the
 * store's all price minus its coupon, an optional coupon spinner, a remark field and a nested
 * goods list. Per-row results live in maps keyed by adapter position and are read by the caller
 * through getters: remarks as "shopId|text", coupons as "shopId|couponId" or "shopId|undefined",
 * and totals as "shopId|total". A fourth map holds the chosen spinner index, and setNewData must
 * seed it before rows bind. A touch on a spinner marks the next selection as the user's, and only
 * such a selection redraws the list and notifies OnPriceChangeListener.
 */
package com.valrilor.etshop.model.order.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.order.bean.BuyStepBean;
import com.valrilor.etshop.utils.EmojiFilter;
import com.valrilor.etshop.utils.LengthFilter;
import com.valrilor.etshop.widght.TitlePopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderAdapter extends BaseQuickAdapter<BuyStepBean.DataBean.StoreCartListBean, BaseViewHolder> {
    private OnPriceChangeListener onPriceChangeListener;

    public Map<Integer, String> getEt_maps() {
        return et_maps;
    }

    public void setOnPriceChangeListener(OnPriceChangeListener onPriceChangeListener) {
        this.onPriceChangeListener = onPriceChangeListener;
    }

    /**
     * Store total for the row being bound; convert overwrites it on every bind, so it only holds
     * the last bound row's value.
     */
    double Allprice = 0;
    private TitlePopup titlePopup;
    /**
     * Values are "shopId|remark"; convert creates the key and MytTextWatcher only updates it.
     */
    public Map<Integer, String> et_maps = new HashMap<>();//用于存储备注信息的map
    /**
     * Values are "shopId|couponId", or "shopId|undefined" when no coupon is picked; each bind
     * resets the entry to the latter before the spinner listener writes a choice.
     */
    public Map<Integer, String> coupos = new HashMap<>();//用于存储选择优惠券的map
    /**
     * Spinner index per row, restored on bind, where 0 means no coupon. convert unboxes this
     * value, so every bound position needs an entry.
     */
    private Map<Integer, Integer> selectCoupons = new HashMap<>();//用于存每个Adapter的position对应的选中的值

    public Map<Integer, String> getTotal_prices() {
        return total_prices;
    }

    /**
     * Values are "shopId|" followed by all price minus coupon; the entry is rewritten on every
     * bind and after a user's coupon pick.
     */
    private Map<Integer, String> total_prices = new HashMap<>();//用于存储每个店铺合计金额的map

    public Map<Integer, String> getCoupos() {
        return coupos;
    }

    /**
     * Set on spinner touch-down and cleared after one handled selection, so selections made by
     * setSelection during binding neither redraw nor notify.
     */
    private boolean isCheck;


    public ConfirmOrderAdapter(List<BuyStepBean.DataBean.StoreCartListBean> data) {
        super(R.layout.item_confirm_card, data);
    }

    /**
     * Seeds index 0 (no coupon) for each row so the spinner restore in convert finds a value; the
     * remark, coupon and total maps are left as they are.
     */
    @Override
    public void setNewData(List<BuyStepBean.DataBean.StoreCartListBean> data) {
        super.setNewData(data);
        for (int i = 0; i < data.size(); i++) {
            selectCoupons.put(i, 0);
        }
    }


    @Override
    protected void convert(final BaseViewHolder helper, final BuyStepBean.DataBean.StoreCartListBean item) {

        helper.setText(R.id.tv_shopcard_item_title, item.getShop_info().getShop_name());
        RecyclerView recyclerView = helper.getView(R.id.rv_shopcard_child);


        //合计
        Allprice = item.getAll_price() - item.getCoupon();
        // E.g. all price 100.5 and coupon 10 show "合计：¥90.50"; if formatting throws, the bare
        // number is shown instead.
        try {
            helper.setText(R.id.tv_store_price, "合计：¥" + String.format("%.2f", Allprice));
        } catch (Exception e) {
            helper.setText(R.id.tv_store_price, Allprice + "");
        }
        LinearLayout voucher = helper.getView(R.id.ll_select_voucher);
        // shopid|undefined
        coupos.put(helper.getAdapterPosition(), item.getGoods_list().get(0).getShop_id() + "|undefined");
        final Spinner spinner = helper.getView(R.id.tv_please_select);
        // Only stores with coupons get a spinner adapter; otherwise the voucher row is hidden.
        if (item.getShop_info().getCoupon_info().size() > 0) {
            voucher.setVisibility(View.VISIBLE);
            SpinnerAdapter spinnerAdapter = new SpinnerAdapter(item.getShop_info().getCoupon_info(), mContext);
            spinner.setAdapter(spinnerAdapter);
        } else
            voucher.setVisibility(View.GONE);

        // Returning false lets the spinner handle the touch and open as usual; the down event only
        // flags the coming selection as the user's.
        spinner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isCheck = true;
                }
                return false;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // Position 0 clears the coupon. Any other position takes the coupon at the same
                // index of coupon_info, storing its money on the bean and "shopId|couponId" in
                // coupos. The index is kept so the next bind restores it.
                if (position == 0) {
                    selectCoupons.put(helper.getAdapterPosition(), position);
                    getData().get(helper.getAdapterPosition()).setCoupon(0);
                    coupos.put(helper.getAdapterPosition(), getData().get(helper.getAdapterPosition()).getGoods_list().get(0).getShop_id() + "|undefined");

                } else {
                    selectCoupons.put(helper.getAdapterPosition(), position);
                    getData().get(helper.getAdapterPosition()).setCoupon(getData().get(helper.getAdapterPosition()).getShop_info().getCoupon_info().get(position).getMoney());
                    coupos.put(helper.getAdapterPosition(), getData().get(helper.getAdapterPosition()).getShop_info().getCoupon_info().get(position).getShop_id() + "|" + getData().get(helper.getAdapterPosition()).getShop_info().getCoupon_info().get(position).getId());
                }
                // For a user pick, every row rebinds so its total reflects the bean's new coupon.
                // The listener then gets "shopId|" plus all price minus coupon, e.g. all price 200
                // with a coupon of 20 gives 180 after the bar. total_prices is updated here only
                // when a listener is set.
                if (isCheck) {
                    notifyDataSetChanged();//更新视图
                    if (onPriceChangeListener != null) {
                        total_prices.put(helper.getAdapterPosition(), item.getGoods_list().get(0).getShop_id() + "|" + (item.getAll_price() - item.getCoupon()));
                        onPriceChangeListener.onPriceChange(helper.getAdapterPosition(), item.getGoods_list().get(0).getShop_id() + "|" + (item.getAll_price() - item.getCoupon()));
                    }
                    isCheck = false;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Restores the row's stored coupon index on rebind.
        spinner.setSelection(selectCoupons.get(helper.getAdapterPosition()));//回显

        // The first bind seeds the remark as "shopId|"; a rebind keeps a remark already typed. The
        // watcher only overwrites keys that already exist.
        if (!et_maps.containsKey(helper.getAdapterPosition()))
            et_maps.put(helper.getAdapterPosition(), item.getGoods_list().get(0).getShop_id() + "|");

        // Written on every bind so the map follows coupon changes once notifyDataSetChanged
        // rebinds the rows.
        total_prices.put(helper.getAdapterPosition(), item.getGoods_list().get(0).getShop_id() + "|" + (item.getAll_price() - item.getCoupon()));

        EditText et_liuuyan = helper.getView(R.id.et_store_remark);
        // A recycled field may come from another row: its earlier watcher goes, it shows this row's
        // remark, and this bind's watcher (position and shop id of this row) is kept in its tag.
        et_liuuyan.removeTextChangedListener((TextWatcher) et_liuuyan.getTag());
        // The limit of 2 splits only at the first bar, so a remark containing bars survives:
        // "12|a|b" shows "a|b".
        et_liuuyan.setText(et_maps.get(helper.getAdapterPosition()).split("\\|", 2)[1]);
        MytTextWatcher watcher = new MytTextWatcher(helper.getAdapterPosition(), getData().get(helper.getAdapterPosition()).getGoods_list().get(0).getShop_id());
        et_liuuyan.addTextChangedListener(watcher);
        et_liuuyan.setTag(watcher);
        // setFilters replaces the field's filter array, so rebinding doesn't stack filters.
        et_liuuyan.setFilters(new InputFilter[]{new EmojiFilter(),
                new LengthFilter(120)});


        // A fresh child adapter and layout manager are set on each bind, listing this store's
        // goods.
        ConfirmOrderChildAdapter childAdapter = new ConfirmOrderChildAdapter(item.getGoods_list());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(childAdapter);

        // Taps on the store checkbox and title row go to the BaseQuickAdapter child click
        // listener, which is handled outside this adapter.
        helper.addOnClickListener(R.id.cx_shopcard_item_all);
        helper.addOnClickListener(R.id.ll_shopcard_title);


    }

    /**
     * Writes "shopId|text" into et_maps for the position it was made for, or "shopId|" when the
     * text is empty. It never adds keys, so only positions already seeded by convert change.
     */
    private class MytTextWatcher implements TextWatcher {
        int position;//当前要修改的EditText位置

        int id;

        private MytTextWatcher(int position, int id) {
            this.id = id;
            this.position = position;
        }


        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (editable == null || "".equals(editable.toString())) {
                if (et_maps.containsKey(position))
                    et_maps.put(position, id + "|");
            } else {
                if (et_maps.containsKey(position))
                    et_maps.put(position, id + "|" + editable.toString());
            }
        }


    }

    /**
     * Receives the row position and "shopId|total" after a user picks a coupon, and only when a
     * listener is set.
     */
    public interface OnPriceChangeListener {
        /**
         * description 当选择优惠券后的回调
         **/

        void onPriceChange(int position, String new_Price);
    }
}
