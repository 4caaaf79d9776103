/*
 * Wires ShopActivity's views into its fields and sends clicks on the select-all checkbox, the left
 * layout and the settle button to the activity's onViewClicked. It then undoes that wiring in
 * unbind. The constructors look each view up under a root view and fail if a required id is
 * missing. They keep the three clickable views so unbind can detach their listeners. Call unbind
 * at most once after construction, because a second call throws.
 */
package com.valrilor.etshop.model.shop.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopActivity_ViewBinding implements Unbinder {
    private ShopActivity target;
    /**
     * Kept only so unbind can clear the listener set on this view.
     */
    private View viewIvSelectAll;
    private View viewLlLeft;
    private View viewBtnSettle;

    public ShopActivity_ViewBinding(ShopActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ShopActivity_ViewBinding(final ShopActivity target, View source) {
        this.target = target;

        target.tvCountMoney = Utils.findRequiredViewAsType(source, R.id.tvCountMoney, "field 'tvCountMoney'", TextView.class);
        View view;
        // Looked up as a plain View first so that one reference can be cast into the field and
        // also get a click listener.
        view = Utils.findRequiredView(source, R.id.ivSelectAll, "field 'ivSelectAll' and method 'onViewClicked'");
        target.ivSelectAll = Utils.castView(view, R.id.ivSelectAll, "field 'ivSelectAll'", CheckBox.class);
        viewIvSelectAll = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps does not call
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler, so onViewClicked has to tell
                // them apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
        target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        viewLlLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvPostPrice = Utils.findRequiredViewAsType(source, R.id.tvPostPrice, "field 'tvPostPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSettle, "field 'btnSettle' and method 'onViewClicked'");
        target.btnSettle = Utils.castView(view, R.id.btnSettle, "field 'btnSettle'", TextView.class);
        viewBtnSettle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rlBottomBar, "field 'rlBottomBar'", RelativeLayout.class);
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // A null target marks an instance that is already unbound, so a repeated unbind fails at
        // once instead of acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountMoney = null;
        target.ivSelectAll = null;
        target.llLeft = null;
        target.title = null;
        target.tvPostPrice = null;
        target.btnSettle = null;
        target.rlBottomBar = null;
        target.rvShop = null;
        target.refresh = null;

        // Listeners are removed so the views no longer hold the anonymous handlers, which keep a
        // reference to the activity.
        viewIvSelectAll.setOnClickListener(null);
        viewIvSelectAll = null;
        viewLlLeft.setOnClickListener(null);
        viewLlLeft = null;
        viewBtnSettle.setOnClickListener(null);
        viewBtnSettle = null;
    }
}
