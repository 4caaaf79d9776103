/*
 * Binds ServcieAndPrivacyActivity's title bar, web view and scroll view fields to views under a
 * root view, and sends clicks on the back area to onViewClicked. Only that one view gets a
 * listener, so it is the only view this object keeps. unbind nulls the activity's fields and
 * detaches that listener, and it throws if called a second time.
 */
package com.valrilor.etshop.model.loginregister;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.MyScrollView;

public class ServcieAndPrivacyActivity_ViewBinding implements Unbinder {
  private ServcieAndPrivacyActivity target;

  private View llLeftView;

  public ServcieAndPrivacyActivity_ViewBinding(ServcieAndPrivacyActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ServcieAndPrivacyActivity_ViewBinding(final ServcieAndPrivacyActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewLineTitle = Utils.findRequiredView(source, R.id.view_line_title, "field 'viewLineTitle'");
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", WebView.class);
    // The scrollView field is bound to the layout id sv_news; a layout without that id makes
    // binding throw.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_news, "field 'scrollView'", MyScrollView.class);
  }

  @Override
  public void unbind() {
    ServcieAndPrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check instead of clearing views again.
    this.target = null;

    target.back = null;
    target.llLeft = null;
    target.title = null;
    target.viewLineTitle = null;
    target.rlTitle = null;
    target.tvContent = null;
    target.scrollView = null;

    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
