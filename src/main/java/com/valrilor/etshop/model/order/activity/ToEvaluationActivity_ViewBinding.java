/*
 * Binds the back area, the title, the goods container and two text views of the layout to the
 * fields of a ToEvaluationActivity. It sends back-area clicks through a debouncing listener to the
 * activity's onViewClicked. unbind clears those fields and the listener, and a second call throws.
 */
package com.valrilor.etshop.model.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ToEvaluationActivity_ViewBinding implements Unbinder {
  private ToEvaluationActivity target;

  private View viewLlLeft;

  /**
   * Uses the window's decor view as the search root, so the content view must be set before this
   * runs.
   */
  public ToEvaluationActivity_ViewBinding(ToEvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ToEvaluationActivity_ViewBinding(final ToEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming this field and method if the layout lacks ll_left.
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
    target.llGoodsGroup = Utils.findRequiredViewAsType(source, R.id.ll_goods_group, "field 'llGoodsGroup'", LinearLayout.class);
    target.tvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tvAllPrice'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ToEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.llGoodsGroup = null;
    target.tvAllPrice = null;
    target.tvGoodsNum = null;

    // Detaching the listener drops its captured reference to the activity.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
  }
}
