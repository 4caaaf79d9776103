/*
 * Connects AddAddressActivity's view fields to the views in its layout and sends clicks on four of
 * them to onViewClicked. The constructor looks up each view by id, assigns it to the activity, and
 * keeps a reference to each clickable view. unbind reverses this: it nulls the activity's fields,
 * detaches the listeners, and throws if called a second time.
 */
package com.valrilor.etshop.model.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View llLeftClickView;

  private View tvSelectAddressClickView;

  private View cxDefauleAddressClickView;

  private View btnSaveAddressClickView;

  /**
   * Uses the window's decor view as the root for the id lookups, so all bound views must be in the
   * activity's window.
   */
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string appears
    // in that error message.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    llLeftClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before passing the view to
    // onViewClicked, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.etReceiverName = Utils.findRequiredViewAsType(source, R.id.et_receiver_name, "field 'etReceiverName'", EditText.class);
    target.etReceiverPhone = Utils.findRequiredViewAsType(source, R.id.et_receiver_phone, "field 'etReceiverPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onViewClicked'");
    target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    tvSelectAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceiverDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_receiver_detailed_address, "field 'etReceiverDetailedAddress'", EditText.class);
    // The checkbox click also reaches onViewClicked, but that switch has no case for this id, so
    // the click only toggles the box.
    view = Utils.findRequiredView(source, R.id.cx_defaule_address, "field 'cxDefauleAddress' and method 'onViewClicked'");
    target.cxDefauleAddress = Utils.castView(view, R.id.cx_defaule_address, "field 'cxDefauleAddress'", CheckBox.class);
    cxDefauleAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_address, "field 'btnSaveAddress' and method 'onViewClicked'");
    target.btnSaveAddress = Utils.castView(view, R.id.btn_save_address, "field 'btnSaveAddress'", Button.class);
    btnSaveAddressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException. Removing the
   * listeners releases their hold on the activity.
   */
  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.etReceiverName = null;
    target.etReceiverPhone = null;
    target.tvSelectAddress = null;
    target.etReceiverDetailedAddress = null;
    target.cxDefauleAddress = null;
    target.btnSaveAddress = null;

    llLeftClickView.setOnClickListener(null);
    llLeftClickView = null;
    tvSelectAddressClickView.setOnClickListener(null);
    tvSelectAddressClickView = null;
    cxDefauleAddressClickView.setOnClickListener(null);
    cxDefauleAddressClickView = null;
    btnSaveAddressClickView.setOnClickListener(null);
    btnSaveAddressClickView = null;
  }
}
