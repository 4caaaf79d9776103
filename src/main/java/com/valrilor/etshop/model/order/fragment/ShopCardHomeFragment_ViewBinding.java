/*
 * Butter Knife binding for ShopCardHomeFragment: finds the required RecyclerView in the source
 * view and sets it on the fragment.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ShopCardHomeFragment_ViewBinding implements Unbinder {
    private ShopCardHomeFragment target;

    public ShopCardHomeFragment_ViewBinding(ShopCardHomeFragment target, View source) {
        this.target = target;

        target.rvShopCardHome = Utils.findRequiredViewAsType(source, R.id.rv_shop_card_home, "field 'rvShopCardHome'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopCardHomeFragment target = this.target;
        // A second unbind call throws, because the target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvShopCardHome = null;
    }
}
