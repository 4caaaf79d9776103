/*
 * Binds MassageActivity's views by id into its package-visible fields and sends clicks on the
 * ll_left view to onViewClicked. unbind nulls those fields and removes the click listener, and a
 * second call throws IllegalStateException.
 */
package com.valrilor.etshop.model.massage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MassageActivity_ViewBinding implements Unbinder {
  private MassageActivity target;

  private View llLeftClickView;

  public MassageActivity_ViewBinding(MassageActivity target) {
    // Looks the views up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MassageActivity_ViewBinding(final MassageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // Butter Knife's debouncing listener drops a click that comes right after another, so a fast
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvMsg = Utils.findRequiredViewAsType(source, R.id.rv_msg, "field 'rvMsg'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MassageActivity target = this.target;
    // A null target means unbind already ran, since unbind clears target first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.rvMsg = null;
    target.refresh = null;

    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
  }
}
