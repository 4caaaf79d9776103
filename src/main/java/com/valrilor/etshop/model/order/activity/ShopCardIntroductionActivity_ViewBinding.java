/*
 * Binds the views of the shop card introduction screen to the fields of a
 * ShopCardIntroductionActivity and sends clicks on the back area, the collection text and the
 * company phone text to its onViewClicked method. The constructor fills each field from a required
 * view. It keeps the three clickable views so that unbind can later remove their listeners and
 * clear every field it set. Each binding object can be unbound once only.
 */
package com.valrilor.etshop.model.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

public class ShopCardIntroductionActivity_ViewBinding implements Unbinder {
  private ShopCardIntroductionActivity target;

  /**
   * The raw views for the three clickable ids are held here only so that unbind can detach their
   * click listeners.
   */
  private View viewLlLeft;

  private View viewTvCollection;

  private View viewTvCompanyTel;

  /**
   * Searches the whole window's decor view, so setContentView must already have run, or every
   * required lookup fails.
   */
  public ShopCardIntroductionActivity_ViewBinding(ShopCardIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCardIntroductionActivity_ViewBinding(final ShopCardIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if source has no view with this id, and the
    // description string names the field and method in that message. castView then checks that the
    // view is a LinearLayout before it is assigned.
    view = Utils.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = Utils.castView(view, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    viewLlLeft = view;
    // The debouncing listener drops a click that comes in quick succession after another. All
    // three clickable views call the same onViewClicked, so that method must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are bound without a listener are looked up and type-checked in one step.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivShopCard = Utils.findRequiredViewAsType(source, R.id.iv_shop_card, "field 'ivShopCard'", ImageView.class);
    target.tvShopCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_card_title, "field 'tvShopCardTitle'", TextView.class);
    target.tvShopCardType = Utils.findRequiredViewAsType(source, R.id.tv_shop_card_type, "field 'tvShopCardType'", TextView.class);
    target.tvShopCardLevel = Utils.findRequiredViewAsType(source, R.id.tv_shop_card_level, "field 'tvShopCardLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumFans = Utils.findRequiredViewAsType(source, R.id.tv_num_fans, "field 'tvNumFans'", TextView.class);
    target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
    target.tvFuwu = Utils.findRequiredViewAsType(source, R.id.tv_fuwu, "field 'tvFuwu'", TextView.class);
    target.tvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wuliu, "field 'tvWuliu'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    target.tvCompanyData = Utils.findRequiredViewAsType(source, R.id.tv_company_data, "field 'tvCompanyData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_company_tel, "field 'tvCompanyTel' and method 'onViewClicked'");
    target.tvCompanyTel = Utils.castView(view, R.id.tv_company_tel, "field 'tvCompanyTel'", TextView.class);
    viewTvCompanyTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'tvCompanyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopCardIntroductionActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llLeft = null;
    target.title = null;
    target.ivShopCard = null;
    target.tvShopCardTitle = null;
    target.tvShopCardType = null;
    target.tvShopCardLevel = null;
    target.tvCollection = null;
    target.tvNumFans = null;
    target.tvMiaoshu = null;
    target.tvFuwu = null;
    target.tvWuliu = null;
    target.tvCompanyName = null;
    target.tvCompanyAddress = null;
    target.tvCompanyData = null;
    target.tvCompanyTel = null;
    target.tvCompanyTime = null;

    // Removing the listeners matters because each anonymous listener captures target, and a view
    // that outlives the activity would otherwise still reach it.
    viewLlLeft.setOnClickListener(null);
    viewLlLeft = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvCompanyTel.setOnClickListener(null);
    viewTvCompanyTel = null;
  }
}
