/*
 * Connects GoodDetailActivity's view fields to the views in its layout and sends clicks on nine
 * views to the activity's onViewClicked. The constructor looks up each required id under the
 * source view, casts it to the field's type and stores it on the target. For each clickable view
 * it also keeps its own reference and attaches a debouncing listener. unbind clears every field,
 * detaches those listeners and drops the target. A second unbind is rejected.
 */
package com.valrilor.etshop.model.order;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.valrilor.etshop.R;
import com.valrilor.etshop.widght.MyGridView;
import com.valrilor.etshop.widght.ScrollLayout;

public class GoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses the null value to detect a second call.
   */
  private GoodDetailActivity target;

  /**
   * This field and the eight below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewLlNoSelect;

  private View viewLlSelect;

  private View viewLlEvaluation;

  private View viewLlShopInfo;

  private View viewIvCollection;

  private View viewTvAddShopcard;

  private View viewTvBuyNow;

  private View viewTvStore;

  private View viewTvCustomerService;

  /**
   * Uses the window's decor view as the lookup root. The activity's content must already be set,
   * or the required lookups fail.
   */
  public GoodDetailActivity_ViewBinding(GoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs all lookups in one pass. The first id missing from source stops construction with an
   * exception, and that exception names the field or method from the description string. Fields
   * assigned before that point stay set on the target.
   */
  public GoodDetailActivity_ViewBinding(final GoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call checks both that the id exists under source and that the
    // view is the stated class.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ConvenientBanner.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.tvShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_price, "field 'tvShopPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'tvSaleNumber'", TextView.class);
    // Lookups that serve both a field and a click handler find the view once. They then cast it
    // separately, so a type mismatch reports only the field.
    view = Utils.findRequiredView(source, R.id.ll_no_select, "field 'llNoSelect' and method 'onViewClicked'");
    target.llNoSelect = Utils.castView(view, R.id.ll_no_select, "field 'llNoSelect'", LinearLayout.class);
    viewLlNoSelect = view;
    // Every clickable view uses the same forwarding body, so onViewClicked must tell the views
    // apart by the id of the view it receives. DebouncingOnClickListener drops quick repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectSizeColor = Utils.findRequiredViewAsType(source, R.id.tv_select_size_color, "field 'tvSelectSizeColor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select, "field 'llSelect' and method 'onViewClicked'");
    target.llSelect = Utils.castView(view, R.id.ll_select, "field 'llSelect'", LinearLayout.class);
    viewLlSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFavorableRate = Utils.findRequiredViewAsType(source, R.id.tv_favorable_rate, "field 'tvFavorableRate'", TextView.class);
    target.tvFavorableNum = Utils.findRequiredViewAsType(source, R.id.tv_favorable_num, "field 'tvFavorableNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onViewClicked'");
    target.llEvaluation = Utils.castView(view, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
    viewLlEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopInfoName = Utils.findRequiredViewAsType(source, R.id.tv_shop_info_name, "field 'tvShopInfoName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_info, "field 'llShopInfo' and method 'onViewClicked'");
    target.llShopInfo = Utils.castView(view, R.id.ll_shop_info, "field 'llShopInfo'", LinearLayout.class);
    viewLlShopInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopDesc = Utils.findRequiredViewAsType(source, R.id.tv_shop_desc, "field 'tvShopDesc'", TextView.class);
    target.tvShopService = Utils.findRequiredViewAsType(source, R.id.tv_shop_service, "field 'tvShopService'", TextView.class);
    target.tvShopDelivery = Utils.findRequiredViewAsType(source, R.id.tv_shop_delivery, "field 'tvShopDelivery'", TextView.class);
    // gv is typed as the app's own MyGridView, not a framework grid, so the layout must use that
    // class.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", MyGridView.class);
    target.llGoodsList = Utils.findRequiredViewAsType(source, R.id.ll_goods_list, "field 'llGoodsList'", LinearLayout.class);
    target.svFirst = Utils.findRequiredViewAsType(source, R.id.sv_first, "field 'svFirst'", NestedScrollView.class);
    target.vpTabs = Utils.findRequiredViewAsType(source, R.id.vp_tabs, "field 'vpTabs'", ViewPager.class);
    target.slRoot = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'slRoot'", ScrollLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivFloat = Utils.findRequiredViewAsType(source, R.id.iv_float, "field 'ivFloat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    viewIvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFavorable = Utils.findRequiredViewAsType(source, R.id.rl_favorable, "field 'rlFavorable'", RelativeLayout.class);
    target.ivGoodsComment = Utils.findRequiredViewAsType(source, R.id.iv_goods_comment, "field 'ivGoodsComment'", ImageView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'tvMemberPhone'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // This view and the next three have no field on the activity. Only this binding references
    // them, to attach and later remove their click listeners.
    view = Utils.findRequiredView(source, R.id.tv_add_shopcard, "method 'onViewClicked'");
    viewTvAddShopcard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "method 'onViewClicked'");
    viewTvBuyNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "method 'onViewClicked'");
    viewTvStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    viewTvCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, after construction succeeded. The activity's fields are null
   * afterward, so any later access to them by the activity would throw.
   */
  @Override
  public void unbind() {
    GoodDetailActivity target = this.target;
    // A null target means unbind already ran. The binding fails loudly instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so an exception later in this method still leaves
    // the binding marked as cleared.
    this.target = null;

    // Nulling the fields lets the activity stop referencing the destroyed views. The same views
    // may also be held by the view-only fields below.
    target.llBottom = null;
    target.ivBanner = null;
    target.goodsTitle = null;
    target.tvShopPrice = null;
    target.tvPrice = null;
    target.tvSaleNumber = null;
    target.llNoSelect = null;
    target.tvSelectSizeColor = null;
    target.llSelect = null;
    target.tvFavorableRate = null;
    target.tvFavorableNum = null;
    target.llEvaluation = null;
    target.tvShopInfoName = null;
    target.llShopInfo = null;
    target.tvShopDesc = null;
    target.tvShopService = null;
    target.tvShopDelivery = null;
    target.gv = null;
    target.llGoodsList = null;
    target.svFirst = null;
    target.vpTabs = null;
    target.slRoot = null;
    target.toolbar = null;
    target.ivFloat = null;
    target.ivCollection = null;
    target.rlFavorable = null;
    target.ivGoodsComment = null;
    target.tvCreateTime = null;
    target.tvMemberPhone = null;
    target.tvContent = null;

    // The listeners are removed as well as the references dropped, because each listener holds the
    // activity as target. A view that outlives the activity would otherwise keep it alive.
    viewLlNoSelect.setOnClickListener(null);
    viewLlNoSelect = null;
    viewLlSelect.setOnClickListener(null);
    viewLlSelect = null;
    viewLlEvaluation.setOnClickListener(null);
    viewLlEvaluation = null;
    viewLlShopInfo.setOnClickListener(null);
    viewLlShopInfo = null;
    viewIvCollection.setOnClickListener(null);
    viewIvCollection = null;
    viewTvAddShopcard.setOnClickListener(null);
    viewTvAddShopcard = null;
    viewTvBuyNow.setOnClickListener(null);
    viewTvBuyNow = null;
    viewTvStore.setOnClickListener(null);
    viewTvStore = null;
    viewTvCustomerService.setOnClickListener(null);
    viewTvCustomerService = null;
  }
}
