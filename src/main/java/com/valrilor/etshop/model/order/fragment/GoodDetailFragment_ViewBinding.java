/*
 * Fills GoodDetailFragment's webView and progress fields with the views of those ids under the
 * given root, failing with the quoted field name when no view of that id and type is found; unbind
 * nulls both fields.
 */
package com.valrilor.etshop.model.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class GoodDetailFragment_ViewBinding implements Unbinder {
  private GoodDetailFragment target;

  @UiThread
  public GoodDetailFragment_ViewBinding(GoodDetailFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progress = null;
  }
}
