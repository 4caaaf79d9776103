/*
 * Shows the user's shopping cart as a RecyclerView of groups, each holding a list of goods, and
 * tracks check-box selection for each goods item, each group and the whole cart while keeping a
 * running total of the selected goods. Every server action first calls getToken, whose tag picks
 * the next request: 0 reloads the cart list, 1 deletes a cart entry and 2 sends a new quantity.
 * Quantity and delete actions store their target group index, goods index and new quantity in
 * fields that the later request callbacks read. Selection changes update flags in the adapter's
 * data, then getAllPrice recomputes the total and isAllSelect syncs the bottom select-all box.
 * Checkout packs the selected goods into a string with getOrderId and opens the confirm-order
 * screen.
 */
package com.valrilor.etshop.model.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivity;
import com.valrilor.etshop.model.shop.ShopFragment;
import com.valrilor.etshop.model.shop.adapter.ShopCardAdapter;
import com.valrilor.etshop.model.shop.bean.ShopCardBeans;
import com.valrilor.etshop.utils.ButtonUtils;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.NumberFormatUtils;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.btnSettle)
    TextView btnSettle;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    TextView tvPostPrice;
    @BindView(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;

    /**
     * Its getData() list of groups is what every selection, price and order-string method walks,
     * so it must be assigned before any of them runs.
     */
    private ShopCardAdapter shopCardAdapter;
    private CustomDialog customDialog;
    /**
     * Reused by getOrderId, which clears it on each call.
     */
    private StringBuffer orderId;
    private String orderIdstr;


    private TokenBean tokenBean;
    /**
     * Stays 0 until the first cart load ends in success, failure or error. While it is 0, getToken
     * and getShopCardData show and dismiss progressDialog; after that, reloads run without that
     * dialog.
     */
    private int first;//标志变量
    /**
     * Set by subClick and addClick and sent as "quantity" by cartEditQuantity.
     */
    private int goodsNumNow;//修改后的商品数量
    /**
     * Together with chilePositionNow, read by cartDelete's success callback to decide what to
     * remove from the adapter data.
     */
    private int positionNow;//记录第几个cx
    private int chilePositionNow;//记录第几个商品
    private ShopCardBeans shopCardBeans;//购物车详情实体类
    /**
     * Holds the server's goods_total after a load, then is overwritten by getAllPrice with the
     * local sum of the selected goods. It is sent as goods_total when editing a quantity and
     * passed on at checkout.
     */
    private double allPrice;//总价钱

    @BindView(R.id.rv_shop)
    RecyclerView rvShop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop;
    }

    @Override
    protected void initView() {
        title.setText("购物车");
        // Created here because getOrderId calls setLength on it without a null check.
        orderId = new StringBuffer();
        customDialog = new CustomDialog(this);
    }

    @Override
    protected void initData() {
        //设置RecyclerView管理器
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        shopCardAdapter = new ShopCardAdapter(new ArrayList<ShopCardBeans.DataBean.CartListBean>());
        // The adapter starts empty; the getToken(0) call below fills it once the token and cart
        // requests succeed.
        rvShop.setAdapter(shopCardAdapter);
        //直接获取token
        getToken(0, "");
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新Token
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A logged-out user gets no network call. The empty cart is shown and the
                        // refresh is ended here, because no request callback will end it.
                        if (SharedPreferencesUtils.isLogin(ShopActivity.this)) {
                            getToken(0, "");
                        } else {
                            setShopCardEmpty();
                            refresh.finishRefresh();
                        }
                    }
                }, 500);
            }
        });

        shopCardAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cx_shopcard_item_all:
                        // A group check box applies its new state to all goods in that group.
                        // isAllSelect then syncs the bottom box.
                        if (((CheckBox) view).isChecked()) {
                            setShopSelectAll(position, true);
                        } else {
                            setShopSelectAll(position, false);
                        }
                        isAllSelect();
                        break;
                }
            }
        });

        shopCardAdapter.setOnItenChildCliclitener(new ShopCardAdapter.OnItenChildCliclitener() {
            @Override
            public void cxClick(View view, int classPosition, int goodsPostion) {
                // The CheckBox has already toggled by the time this runs, so isChecked() is the
                // new state the user chose.
                if (((CheckBox) view).isChecked()) {
                    setGoodSelectAll(classPosition, goodsPostion, true);
                } else {
                    setGoodSelectAll(classPosition, goodsPostion, false);
                }
                isAllSelect();
            }

            @Override
            public void deleteClick(final int classPosition, final int goodsPostion, final String carditem) {
                // Deletion only happens from the dialog's negative callback; the positive callback
                // does nothing.
                customDialog.deleteOrder(ShopActivity.this, new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        // positionNow and chilePositionNow are what cartDelete's success callback
                        // uses to remove the entry locally.
                        getToken(1, carditem);
                        positionNow = classPosition;
                        chilePositionNow = goodsPostion;
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {

                    }
                });
            }

            @Override
            public void subClick(int classPosition, int goodsPostion, String cardid) {
                positionNow = classPosition;
                chilePositionNow = goodsPostion;
                // The quantity change only goes ahead when ButtonUtils.isFastDoubleClick() returns
                // true.
                if (ButtonUtils.isFastDoubleClick()) {
                    if (shopCardAdapter != null && shopCardAdapter.getData().size() >= classPosition && shopCardAdapter.getData().get(classPosition).getGoods_info().size() >= goodsPostion) {
                        int goods_number = shopCardAdapter.getData().get(classPosition).getGoods_info().get(goodsPostion).getGoods_number();
                        // The quantity floor is 1: at 1 only a toast is shown and nothing is sent.
                        // For example, 3 becomes goodsNumNow = 2 and a tag 2 request is made.
                        if (goods_number == 1) {
                            showToastShort("不能再减了！");
                        } else if (goods_number > 1) {
                            goods_number--;
                            goodsNumNow = goods_number;
                            // The local count is not changed here. The new number appears after
                            // the server accepts it and the cart list is reloaded.
                            getToken(2, cardid);
                        }
                    }
                }
            }

            @Override
            public void addClick(int classPosition, int goodsPostion, String cardid) {
                positionNow = classPosition;
                chilePositionNow = goodsPostion;
                if (ButtonUtils.isFastDoubleClick()) {
                    if (shopCardAdapter != null && shopCardAdapter.getData().size() >= classPosition && shopCardAdapter.getData().get(classPosition).getGoods_info().size() >= goodsPostion) {
                        int goods_number = shopCardAdapter.getData().get(classPosition).getGoods_info().get(goodsPostion).getGoods_number();
                        // Only counts from 1 to 19 are incremented, so the maximum is 20; at 20
                        // the click does nothing and shows no message.
                        if (goods_number >= 1 && goods_number < 20) {
                            goods_number++;
                            goodsNumNow = goods_number;
                            getToken(2, cardid);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View view, int classPosition, int goodsPostion) {
                Bundle bundle = new Bundle();
                // Opens the goods detail screen keyed by the tapped goods' goods_id.
                bundle.putString("goods_id", shopCardAdapter.getData().get(classPosition).getGoods_info().get(goodsPostion).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 获取token，再按tag执行对应操作
     */
    public void getToken(final int tag, final String carditem) {
        // The loading dialog is shown only before the first cart load has finished.
        if (first == 0 && !isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        // The token request is sent with an empty parameter map.
        HttpHelper.getInstance().request("https://api.shop.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        // tokenBean is stored before the follow-up request runs; cartDelete,
                        // cartEditQuantity and getShopCardData all read its _token.
                        tokenBean = GsonUtil.GsonToObject(response, TokenBean.class);
                        switch (tag) {
                            case 0://获取购物车数据
                                getShopCardData();
                                break;
                            case 1://删除商品
                                cartDelete(carditem);
                                break;
                            case 2://修改
                                cartEditQuantity(carditem);
                                break;
                        }
                    } else {
                        // The server's message is shown. Then, as in the exception, error and
                        // failure paths, the first-load dialog is dismissed and any
                        // pull-to-refresh is ended.
                        showToastShort(jsonObject.getString("message"));
                        if (first == 0 && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.finishRefresh();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (first == 0 && !isFinishing()) {
                        progressDialog.dismiss();
                    }
                    if (refresh != null && refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
            }

            @Override
            public void onError(String response) {
                if (first == 0 && !isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onFailure(String err) {
                if (first == 0 && !isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 修改购物车
     */
    private void cartEditQuantity(String cardItem) {
        // Unlike getToken, this shows the dialog on every edit, whatever the value of first.
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cardItem);
        map.put("quantity", goodsNumNow);
        map.put("_token", tokenBean.getData().get_token());
        // Sends the current allPrice, which is either the last server total or the local sum of
        // the selected goods.
        map.put("goods_total", allPrice);
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/cart_edit_quantity", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject object = new JSONObject(response);
                    int errcode = object.getInt("errcode");
                    String message = object.getString("message");
                    if (errcode == 0) {
                        // On success the whole cart is reloaded through getToken(0), so the
                        // adapter shows the server's quantities and total.
                        getToken(0, "");
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    private void cartDelete(String cardItem) {
        if (!isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cardItem);
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/cartDelete", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject object = new JSONObject(response);
                    int errcode = object.getInt("errcode");
                    String message = object.getString("message");
                    // The server message is toasted whether the delete succeeded or not.
                    showToastShort(message);
                    if (errcode == 0) {
                        //如果是这个cx里面只有一个的话就删除这个cx的数据
                        if (shopCardAdapter.getData().get(positionNow).getGoods_info().size() == 1) {
                            shopCardAdapter.getData().remove(positionNow);
                        } else {
                            shopCardAdapter.getData().get(positionNow).getGoods_info().remove(chilePositionNow);
                        }
                        shopCardAdapter.notifyDataSetChanged();
                        getAllPrice();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String response) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * 获取购物车数据
     */
    private void getShopCardData() {
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://api.shop.example/api/cartList", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // If the activity is closing, the response is dropped and no views are touched.
                if (isFinishing()) {
                    return;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
                try {
                    // first++ here (and in the failure and error callbacks) makes sure later loads
                    // no longer manage the first-load dialog.
                    if (first == 0 && !isFinishing()) {
                        progressDialog.dismiss();
                        first++;
                    }
                    JSONObject object = new JSONObject(response);
                    int errcode = object.getInt("errcode");
                    String message = object.getString("message");
                    if (errcode == 0) {
                        shopCardBeans = GsonUtil.GsonToObject(response, ShopCardBeans.class);
                        // The header shows the server total, for example goods_total "12.50" gives
                        // "合计：¥12.50" and allPrice 12.5. Any later selection change replaces it
                        // through getAllPrice.
                        if (shopCardBeans.getData() != null && !TextUtils.isEmpty(shopCardBeans.getData().getGoods_total())) {
                            tvCountMoney.setText("合计：¥" + shopCardBeans.getData().getGoods_total());
                            allPrice = Double.valueOf(shopCardBeans.getData().getGoods_total());
                        }
                        // A non-empty list shows the bottom bar and replaces the adapter data. An
                        // empty list hides the bar and installs the empty view.
                        if (shopCardBeans.getData().getCart_list() != null && shopCardBeans.getData().getCart_list().size() >0) {
                            rlBottomBar.setVisibility(View.VISIBLE);
                            shopCardAdapter.setNewData(shopCardBeans.getData().getCart_list());
                        } else {
                            rlBottomBar.setVisibility(View.GONE);
                            setShopCardEmpty();
                        }
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String response) {
                if (first == 0 && !isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void onError(String response) {
                if (first == 0 && !isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
                if (refresh != null && refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }
        });
    }

    /**
     * 设置购物车空页面
     */
    private void setShopCardEmpty() {
        rlBottomBar.setVisibility(View.GONE);
        // The empty view is shown by the adapter when its data is empty. Its button posts a
        // ShowHomeEvent on the RxBus for a subscriber to react to.
        shopCardAdapter.setEmptyView(getEmptyView());
        ivEmpty.setImageResource(R.drawable.empty_shop);
        btnLookingAround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到首页
                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
            }
        });
    }

    /**
     * 设置全部为checkBox
     */
    public void setSelectAll(boolean select) {
        // On an empty cart nothing changes, including the total. Otherwise every group flag and
        // every goods flag gets the same value before the list is redrawn and the total is
        // recomputed.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                //设置cx的所有
                shopCardAdapter.getData().get(i).setSelect(select);
                //设置里面商品的所有
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    shopCardAdapter.getData().get(i).getGoods_info().get(j).setSelect(select);
                }
            }
            shopCardAdapter.notifyDataSetChanged();
            getAllPrice();
        }
    }

    /**
     * 设置cx的点击状态
     *
     * @param postion 哪一个cx
     * @param isselct 是否选中
     */
    public void setShopSelectAll(int postion, boolean isselct) {
        // Selecting a group copies its state to all of its goods, then the list is redrawn and the
        // total recomputed.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() >= postion) {
            //设置当前的cx状态
            shopCardAdapter.getData().get(postion).setSelect(isselct);

            //设置这个cx里面所有的商品状态
            for (int i = 0; i < shopCardAdapter.getData().get(postion).getGoods_info().size(); i++) {
                shopCardAdapter.getData().get(postion).getGoods_info().get(i).setSelect(isselct);
            }
            shopCardAdapter.notifyDataSetChanged();
            getAllPrice();
        }
    }

    public void setGoodSelectAll(int postion, int goodPosition, boolean isselect) {
        if (shopCardAdapter != null && shopCardAdapter.getData().size() >= postion
                && shopCardAdapter.getData().get(postion).getGoods_info().size() >= goodPosition) {
            //设置这个商品的状态
            shopCardAdapter.getData().get(postion).getGoods_info().get(goodPosition).setSelect(isselect);

            //设置当前的cx的状态（只要里面有一个不是选中的，就不能选中）
            boolean isAllTrue = true;
            // The group flag becomes true only if every goods item in it is selected. For example,
            // in a group of 3 with 2 checked, the group stays unchecked.
            for (int i = 0; i < shopCardAdapter.getData().get(postion).getGoods_info().size(); i++) {
                if (!shopCardAdapter.getData().get(postion).getGoods_info().get(i).isSelect()) {
                    isAllTrue = false;
                }
            }
            shopCardAdapter.getData().get(postion).setSelect(isAllTrue);
            shopCardAdapter.notifyDataSetChanged();
            getAllPrice();
        }
    }

    /**
     * 判断全选是否选中
     */
    public void isAllSelect() {
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            boolean isAllSelect = true;
            // The select-all box is checked only when every group flag and every goods flag is
            // true. On an empty cart the box is left unchanged.
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                if (!shopCardAdapter.getData().get(i).isSelect()) {
                    isAllSelect = false;
                }
                //判断里面的东西
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    if (!shopCardAdapter.getData().get(i).getGoods_info().get(j).isSelect()) {
                        isAllSelect = false;
                    }
                }
            }
            ivSelectAll.setChecked(isAllSelect);
        }
    }

    public boolean isHasSelect() {
        boolean isHasSelect = false;
        // Returns true if any group or any goods item is selected. As a side effect it also sets
        // the select-all box to that result, so a partial selection checks the box when settle is
        // pressed.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                if (shopCardAdapter.getData().get(i).isSelect()) {
                    isHasSelect = true;
                }
                //判断里面的东西
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(i).getGoods_info().get(j).isSelect()) {
                        isHasSelect = true;
                    }
                }
            }
            ivSelectAll.setChecked(isHasSelect);
        }
        return isHasSelect;
    }

    /**
     * 获取所有选中的商品的总价格
     */
    public void getAllPrice() {
        // Resets the total, then sums buy_price × goods_number over the selected goods. A price
        // that getDouble cannot read counts as its 0.0 default. For example, 9.90 × 2 plus 5 × 1
        // gives 24.80.
        allPrice = 0;
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            //判断里面的东西
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(i).getGoods_info().get(j).isSelect()) {
                        double price = NumberFormatUtils.getDouble(shopCardAdapter.getData().get(i).getGoods_info().get(j).getBuy_price(), 0.0);
                        double number = shopCardAdapter.getData().get(i).getGoods_info().get(j).getGoods_number();
                        allPrice = allPrice + (price * number);
                    }
                }
            }
            // Formats the total to two decimals, falling back to the raw double if formatting
            // throws. On an empty cart the label keeps its old text, even though allPrice is 0.
            try {
                tvCountMoney.setText("合计：¥" + String.format("%.2f", allPrice));
            } catch (Exception e) {
                tvCountMoney.setText("合计：¥" + allPrice);
            }
        }
    }


    /**
     * A static factory that builds a ShopFragment with "id" in its arguments; it does not use this
     * activity's state.
     */
    public static ShopFragment newInstance(String cbid) {
        Bundle args = new Bundle();
        args.putString("id", cbid);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.ivSelectAll, R.id.btnSettle, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.ivSelectAll:
                // The box has already toggled when this runs, so its checked state is the one to
                // apply to every group and goods item.
                if (!ivSelectAll.isChecked()) {
                    setSelectAll(false);
                } else {
                    setSelectAll(true);
                }
                break;
            case R.id.btnSettle:
                // Checkout needs at least one selection. It passes allPrice, the stored
                // user_member_id and the cart-id string to ConfirmOrderActivity.
                if (isHasSelect()) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putDouble("all_goods_price", allPrice);
                        bundle.putString("key", SharedPreferencesUtils.getUser(this, "user_member_id", "").toString());
                        bundle.putString("order_id", getOrderId());
                        openActivity(ConfirmOrderActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastShort("请至少选择一件商品");
                }
                break;
        }
    }

    //拼接选中商品的 购物车id|数量，以逗号分隔
    public String getOrderId() {
        // Clears the buffer so repeated checkouts don't accumulate entries from earlier calls.
        orderId.setLength(0);
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            //判断里面的东西
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(i).getGoods_info().get(j).isSelect()) {
                        // Each selected goods item adds "cart_id|goods_number,". For example,
                        // carts 11 (quantity 2) and 15 (quantity 1) give "11|2,15|1,".
                        orderId.append(shopCardAdapter.getData().get(i).getGoods_info().get(j).getCart_id() + "|" + shopCardAdapter.getData().get(i).getGoods_info().get(j).getGoods_number());
                        orderId.append(",");
                    }
                }
            }
        }
        orderIdstr = orderId.toString();
        // Trims the trailing comma. With nothing selected the result is an empty string.
        if (orderIdstr.endsWith(",")) {
            orderIdstr = orderIdstr.substring(0, orderIdstr.length() - 1);
        }
        KLog.e("sss  " + orderIdstr);
        return orderIdstr;
    }

}
