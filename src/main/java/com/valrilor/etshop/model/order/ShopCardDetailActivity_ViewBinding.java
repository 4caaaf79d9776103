/*
 * Binds a shop detail screen with a collapsing header. Each id is found under the given root,
 * checked against its widget class and stored in the activity, including the app bar, collapsing
 * toolbar, toolbar, tab strip and pager. Eight views get a debounced listener forwarding to one
 * onViewClicked. Three of them, tv_shop_card_introduction, tv_shop_card_service and
 * tv_shop_card_coupons, exist only as click targets with no activity field. unbind clears the
 * fields and the listeners and throws if run twice.
 */
package com.valrilor.etshop.model.order;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valrilor.etshop.R;

/**
 * Binds ShopCardDetailActivity's views and sends clicks on its clickable views to onViewClicked.
 */
public class ShopCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; a null here makes a repeat unbind throw.
   */
  private ShopCardDetailActivity target;

  /**
   * Click views are kept here, apart from the activity fields, so unbind can remove the listeners
   * even for the three views with no activity field.
   */
  private View tvShopCardCollectionClickView;
  private View llSearchClickView;
  private View ivMoreClickView;
  private View ivBackClickView;
  private View communityConnectClickView;
  private View tvShopCardIntroductionClickView;
  private View tvShopCardServiceClickView;
  private View tvShopCardCouponsClickView;

  public ShopCardDetailActivity_ViewBinding(ShopCardDetailActivity target) {
    // Searches the window's decor view, so the content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShopCardDetailActivity_ViewBinding(final ShopCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts; a missing id or a view of another class fails
    // here with the quoted field name.
    target.ivShopCardLogo = Utils.findRequiredViewAsType(source, R.id.iv_shop_card_logo, "field 'ivShopCardLogo'", ImageView.class);
    target.tvShopCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_card_title, "field 'tvShopCardTitle'", TextView.class);
    target.tvShopCardFans = Utils.findRequiredViewAsType(source, R.id.tv_shop_card_fans, "field 'tvShopCardFans'", TextView.class);
    target.ivTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'ivTopImg'", ImageView.class);
    // Views that are both fields and click targets are found once and then cast, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_shop_card_collection, "field 'tvShopCardCollection' and method 'onViewClicked'");
    target.tvShopCardCollection = Utils.castView(view, R.id.tv_shop_card_collection, "field 'tvShopCardCollection'", TextView.class);
    tvShopCardCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collapsing toolbar and the app bar below are design support library classes, so the
    // layout must use those exact classes or the cast fails.
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is tool_bar while the field is toolbar; renaming either must keep the R.id constant
    // in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.iv_search_icon = Utils.findRequiredViewAsType(source, R.id.iv_search_icon, "field 'iv_search_icon'", ImageView.class);
    // et_search is checked only as a TextView, so any TextView subclass in the layout passes.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.communityConnect, "field 'communityConnect' and method 'onViewClicked'");
    target.communityConnect = Utils.castView(view, R.id.communityConnect, "field 'communityConnect'", TextView.class);
    communityConnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The binding only stores both views; nothing here links the tab strip to the pager.
    target.shopCardHeaderTab = Utils.findRequiredViewAsType(source, R.id.shop_card_header_tab, "field 'shopCardHeaderTab'", TabLayout.class);
    target.viewpagerShopCard = Utils.findRequiredViewAsType(source, R.id.viewpager_shop_card, "field 'viewpagerShopCard'", ViewPager.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", RelativeLayout.class);
    // Click-only: the description names just the method, and no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.tv_shop_card_introduction, "method 'onViewClicked'");
    tvShopCardIntroductionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_card_service, "method 'onViewClicked'");
    tvShopCardServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_card_coupons, "method 'onViewClicked'");
    tvShopCardCouponsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCardDetailActivity target = this.target;
    // A repeated unbind throws instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, including the non-clickable ones, so
    // activity code that runs after unbind must expect null.
    target.ivShopCardLogo = null;
    target.tvShopCardTitle = null;
    target.tvShopCardFans = null;
    target.ivTopImg = null;
    target.tvShopCardCollection = null;
    target.llSearch = null;
    target.ivMore = null;
    target.collapsingToolbar = null;
    target.ivBack = null;
    target.toolbar = null;
    target.iv_search_icon = null;
    target.etSearch = null;
    target.communityConnect = null;
    target.shopCardHeaderTab = null;
    target.viewpagerShopCard = null;
    target.appbar_layout = null;
    target.titleView = null;

    // Each listener captured the activity, so detaching them stops these views holding it after
    // unbind.
    tvShopCardCollectionClickView.setOnClickListener(null);
    tvShopCardCollectionClickView = null;
    llSearchClickView.setOnClickListener(null);
    llSearchClickView = null;
    ivMoreClickView.setOnClickListener(null);
    ivMoreClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    communityConnectClickView.setOnClickListener(null);
    communityConnectClickView = null;
    // These three views have no activity field, so this is their only cleanup.
    tvShopCardIntroductionClickView.setOnClickListener(null);
    tvShopCardIntroductionClickView = null;
    tvShopCardServiceClickView.setOnClickListener(null);
    tvShopCardServiceClickView = null;
    tvShopCardCouponsClickView.setOnClickListener(null);
    tvShopCardCouponsClickView = null;
  }
}
