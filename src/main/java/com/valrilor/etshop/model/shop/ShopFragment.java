/*
 * Runs a shopping cart screen. It loads the user's cart, grouped by shop, into a RecyclerView and
 * lets the user tick shops or single goods, change quantities, delete goods and move to order
 * confirmation with the selected cart entries. Each server call first fetches a fresh token
 * through getToken, whose type argument picks the follow-up request. The adapter's list is the
 * shared state: selection flags, quantities and removals are written into it, and getAllPrice then
 * sums the selected goods into allPrice and the total label. Row positions and the target quantity
 * are kept in fields between a click and the server reply that applies the change.
 */
package com.valrilor.etshop.model.shop;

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
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.GoodDetailActivity;
import com.valrilor.etshop.model.order.activity.ConfirmOrderActivity;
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

/**
 * Hosts the cart list, the select-all checkbox, the total label and the settle button; the bottom
 * bar holding them is hidden whenever the cart is shown empty.
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.ivSelectAll)
    CheckBox ivSelectAll;
    @BindView(R.id.btnSettle)
    TextView btnSettle;
    @BindView(R.id.rvShop)
    RecyclerView rvShop;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.tvCountMoney)
    TextView tvCountMoney;
    private View view;
    /**
     * Counts finished first loads. While it is 0 the progress dialog is shown and dismissed around
     * requests. The callbacks of getShopCardData raise it once the list request answers, so later
     * reloads show no dialog. A token failure leaves it at 0.
     */
    private int first;
    /**
     * Total of the selected goods. It is set from the server's goods_total after loading,
     * recalculated by getAllPrice after every selection or list change, sent with quantity edits
     * and passed to the confirm-order screen.
     */
    private double allPrice;
    private ShopCardAdapter shopCardAdapter;
    /**
     * Last parsed cart response; its cart list becomes the adapter's data.
     */
    private ShopCardBeans shopCardBeans;
    /**
     * Shop row index of the goods being deleted or changed, set by the click handlers and read in
     * the success callbacks of cartDelete and cartEditQuantity.
     */
    private int positionNow;
    /**
     * Index of the goods inside that shop's goods_info list, paired with positionNow.
     */
    private int chilePositionNow;
    /**
     * Token from the last successful getToken reply. Every cart request reads its _token from
     * here, so those requests are started only from getToken's success branch.
     */
    private TokenBean tokenBean;
    /**
     * Quantity asked for by the last plus or minus tap; it is written into the goods only after
     * the server accepts it.
     */
    private int goodsNumNow;
    private CustomDialog customDialog;

    @Override
    protected int setContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    public void setupViews(View view) {
        this.view = view;
        // The order matters: initListener registers listeners on the adapter that initData
        // creates.
        initView();
        initData();
        initListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (SharedPreferencesUtils.isLogin(getActivity())) {
                getToken(0, "");
            } else {
                setShopCardEmpty();
            }
        }
    }

    private void initView() {
        title.setText("购物车");
        // orderId is created here and rebuilt on every getOrderId call.
        orderId = new StringBuffer();
        customDialog = new CustomDialog(getActivity());
    }

    private void initData() {
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list until the first cart response arrives.
        shopCardAdapter = new ShopCardAdapter(new ArrayList<ShopCardBeans.DataBean.CartListBean>());
        rvShop.setAdapter(shopCardAdapter);
    }

    /**
     * Fetches a token, then runs the request chosen by type: 0 reloads the cart list, 1 deletes
     * cart entry cardid, 2 sends the new quantity for cardid; other values only store the token.
     * On an error code, a failure or a parse error it closes the first-load dialog and any running
     * refresh itself, because the follow-up request that would close them never starts.
     */
    public void getToken(int type, String cardid) {
        // The dialog appears only during the first load, so later reloads do not block the screen.
        if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        HashMap<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.shopapp.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        tokenBean = GsonUtil.GsonToObject(json, TokenBean.class);
                        switch (type) {
                            case 0:
                                getShopCardData();
                                break;
                            case 1:
                                cartDelete(cardid);
                                break;
                            case 2:
                                cartEditQuantity(cardid);
                                break;
                        }
                    } else {
                        // The server refused the token: its message is shown and tokenBean keeps
                        // its previous value.
                        showToastShort(jsonObject.getString("message"));
                        if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                            progressDialog.dismiss();
                        }
                        if (refresh != null && refresh.isRefreshing())
                            refresh.finishRefresh();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                    if (refresh != null && refresh.isRefreshing())
                        refresh.finishRefresh();
                }
            }

            @Override
            public void onFailure(String message) {
                if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing())
                    refresh.finishRefresh();
            }

            @Override
            public void onError(String message) {
                if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null && refresh.isRefreshing())
                    refresh.finishRefresh();
            }
        });
    }

    //cartEditQuantity 修改购物车商品数量
    private void cartEditQuantity(String cartId) {
        // Sends goodsNumNow as the new quantity for cartId, with goods_total set to allPrice as it
        // stood before the change. The local goods number changes only on errcode 0, at
        // positionNow and chilePositionNow, and the total is then recalculated.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        KLog.e("sss   " + cartId + "   " + goodsNumNow);
        map.put("cart_id", cartId);
        map.put("quantity", goodsNumNow);
        map.put("_token", tokenBean.getData().get_token());
        map.put("goods_total", allPrice);
        HttpHelper.getInstance().requestPost("https://appapi.shopapp.example/api/cart_edit_quantity", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    int err_code = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (err_code == 0) {
                        // The accepted quantity goes into the adapter data before the redraw, so
                        // getAllPrice reads the new number.
                        shopCardAdapter.getData().
                                get(positionNow).getGoods_info().get(chilePositionNow).setGoods_number(goodsNumNow);
                        shopCardAdapter.notifyDataSetChanged();
                        getAllPrice();
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    //cartDelete 移除购物车商品
    private void cartDelete(String cartId) {
        // Removes cartId on the server, and the message toast shows whatever the errcode. On
        // success the local list drops the whole shop when this was its only goods, else just the
        // goods, so no shop row is left with an empty goods list.
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cart_id", cartId);
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shopapp.example/api/cartDelete", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                try {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    int err_code = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    showToastShort(message);
                    if (err_code == 0) {
                        if (shopCardAdapter.getData().get(positionNow).getGoods_info().size() == 1) {
                            shopCardAdapter.getData().remove(positionNow);
                        } else {
                            shopCardAdapter.getData().get(positionNow).getGoods_info().remove(chilePositionNow);
                        }
                        // An empty list switches to the empty view and hides the bottom bar
                        // instead of recalculating the total.
                        if (shopCardAdapter.getData().size() == 0) {
                            setShopCardEmpty();
                        } else {
                            shopCardAdapter.notifyDataSetChanged();
                            getAllPrice();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(String message) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the cart and replaces the adapter data. It needs tokenBean, so it is reached through
     * getToken with type 0.
     */
    private void getShopCardData() {
        Map<String, Object> map = new HashMap<>();
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.shopapp.example/api/cartList", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // Nothing is touched when the host activity is finishing.
                if (getActivity() != null && getActivity().isFinishing())
                    return;
                if (refresh != null && refresh.isRefreshing())
                    refresh.finishRefresh();
                try {
                    if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                        progressDialog.dismiss();
                        // Marks the first load as done so the dialog is not shown again.
                        first++;
                    }
                    JSONObject jsonObject = new JSONObject(json);
                    int err_code = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (err_code == 0) {
                        shopCardBeans = GsonUtil.GsonToObject(json, ShopCardBeans.class);
                        if (shopCardBeans != null) {
                            // The server's goods_total is shown as it is and parsed into allPrice.
                            // A non-numeric value throws and is caught below, which leaves the
                            // list unchanged.
                            if (shopCardBeans.getData() != null && !TextUtils.isEmpty(shopCardBeans.getData().getGoods_total())) {
                                tvCountMoney.setText("合计：¥" + shopCardBeans.getData().getGoods_total());
                                allPrice = Double.valueOf(shopCardBeans.getData().getGoods_total());
                            }
                            // A non-empty list shows the bottom bar again, which setShopCardEmpty
                            // may have hidden earlier.
                            if (shopCardBeans.getData().getCart_list() != null && shopCardBeans.getData().getCart_list().size() > 0) {
                                rlBottomBar.setVisibility(View.VISIBLE);
                                shopCardAdapter.setNewData(shopCardBeans.getData().getCart_list());
                            } else {
                                setShopCardEmpty();
                            }
                        }
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {
                if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
                if (refresh != null && refresh.isRefreshing())
                    refresh.finishRefresh();
            }

            @Override
            public void onError(String message) {
                if (first == 0 && getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
                if (refresh != null && refresh.isRefreshing())
                    refresh.finishRefresh();
            }
        });
    }

    /**
     * Clears the list, hides the bottom bar and installs the empty view. Its button posts
     * ShowHomeEvent("showhome", 1) on RxBus, the same event the left title button posts.
     */
    private void setShopCardEmpty() {
        rlBottomBar.setVisibility(View.GONE);
        shopCardAdapter.setNewData(new ArrayList<ShopCardBeans.DataBean.CartListBean>());
        shopCardAdapter.setEmptyView(getEmptyView());
        ivEmpty.setImageResource(R.drawable.empty_shop);
        btnLookingAround.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
            }
        });
    }

    /**
     * 根据全选按钮的状态，
     * 将所有商店和商品设为选中或未选中
     */

    public void setSelectAll(boolean isSelectAll) {
        // Writes the flag into every shop and every goods, then redraws and recomputes the total.
        // An empty list is left alone, so the total label is not touched.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                shopCardAdapter.getData().get(i).setSelect(isSelectAll);
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    shopCardAdapter.getData().get(i).getGoods_info().get(j)
                            .setSelect(isSelectAll);
                }
            }
            shopCardAdapter.notifyDataSetChanged();
            getAllPrice();
        }
    }

    //商店全选按钮
    public void setShopSelectAll(int position, boolean isSelectAll) {
        // Sets one shop and all of its goods to the same flag; the caller updates the bottom
        // checkbox afterwards through isAllSelect.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() >= position) {
            shopCardAdapter.getData().get(position).setSelect(isSelectAll);
            for (int j = 0; j < shopCardAdapter.getData().get(position).getGoods_info().size(); j++) {
                shopCardAdapter.getData().get(position).getGoods_info().get(j)
                        .setSelect(isSelectAll);
            }
            shopCardAdapter.notifyDataSetChanged();
            getAllPrice();
        }
    }

    //商品列表选择按钮
    public void setGoodSelectAll(int position, int childposition, boolean isSelectAll) {
        try {
            // After one goods is set, the shop flag becomes the AND of all its goods. With three
            // goods of which two are ticked, the shop stays unticked; ticking the third ticks the
            // shop. Exceptions from the list lookups are caught and printed.
            if (shopCardAdapter != null && shopCardAdapter.getData().size() >= position
                    && shopCardAdapter.getData().get(position).getGoods_info().size() >= childposition) {
                shopCardAdapter.getData().get(position).getGoods_info().get(childposition)
                        .setSelect(isSelectAll);
                boolean isAllTrue = true;
                for (int j = 0; j < shopCardAdapter.getData().get(position).getGoods_info().size(); j++) {
                    if (!shopCardAdapter.getData().get(position).getGoods_info().get(j).isSelect())
                        isAllTrue = false;
                }
                shopCardAdapter.getData().get(position)
                        .setSelect(isAllTrue);
                shopCardAdapter.notifyDataSetChanged();
                getAllPrice();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * item 里的复选框可以改变选中状态，检查是否全部选中，
     * 并据此设置底部全选按钮。
     */
    public void isAllSelect() {
        // The bottom checkbox is ticked only when every shop and every goods is selected; with an
        // empty list it keeps its state.
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            boolean isAllSelect = true;
            for (int position = 0; position < shopCardAdapter.getData().size(); position++) {
                if (!shopCardAdapter.getData().get(position).isSelect())
                    isAllSelect = false;
                for (int j = 0; j < shopCardAdapter.getData().get(position).getGoods_info().size(); j++) {
                    if (!shopCardAdapter.getData().get(position).getGoods_info().get(j).isSelect())
                        isAllSelect = false;
                }
            }
            ivSelectAll.setChecked(isAllSelect);
        }
    }

    /**
     * Returns true when any shop or goods is selected, and sets the bottom checkbox to that
     * result, so a partial selection shows it ticked. A missing or empty list returns false
     * without touching the checkbox.
     */
    public boolean isHasSelect() {
        boolean isHasSelect = false;
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int position = 0; position < shopCardAdapter.getData().size(); position++) {
                if (shopCardAdapter.getData().get(position).isSelect())
                    isHasSelect = true;
                for (int j = 0; j < shopCardAdapter.getData().get(position).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(position).getGoods_info().get(j).isSelect())
                        isHasSelect = true;
                }
            }
            ivSelectAll.setChecked(isHasSelect);
        }
        return isHasSelect;
    }

    /**
     * 计算选中商品的总价格，保存到全局变量并显示
     */
    public void getAllPrice() {
        // Sums buy price times goods number over the selected goods only; buy_price is a string
        // read through NumberFormatUtils.getDouble with 0 as the second argument. For example,
        // 12.50 × 2 plus 3 × 1 gives 28.0, shown as 合计：¥28.00. allPrice resets to 0 even when the
        // list is empty, but the label is then left unchanged.
        allPrice = 0;
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int position = 0; position < shopCardAdapter.getData().size(); position++) {
                for (int j = 0; j < shopCardAdapter.getData().get(position).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(position).getGoods_info().get(j).isSelect()) {
                        allPrice += NumberFormatUtils.getDouble(shopCardAdapter.getData().get(position).getGoods_info().get(j).getBuy_price(), 0) * shopCardAdapter.getData().get(position).getGoods_info().get(j).getGoods_number();
                    }
                }
            }
            try {
                // %.2f formats with the default locale; the catch falls back to the raw double.
                tvCountMoney.setText("合计：¥" + String.format("%.2f", allPrice));
            } catch (Exception e) {
                tvCountMoney.setText("合计：¥" + allPrice);
            }
        }
    }

    private void initListener() {
        // A pull waits 500 ms before reloading. When the user is logged out no request runs, so
        // the refresh is finished here directly.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//加载数据
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (SharedPreferencesUtils.isLogin(getActivity())) {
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
                // The checkbox has already toggled when the click arrives, so isChecked gives the
                // new state; the bottom checkbox then follows through isAllSelect.
                switch (view.getId()) {
                    case R.id.cx_shopcard_item_all:
                        CheckBox checkBox = (CheckBox) view;
                        if (checkBox.isChecked()) {
                            setShopSelectAll(position, true);
                        } else {
                            setShopSelectAll(position, false);
                        }
                        isAllSelect();
                        break;
                    default:
                        break;
                }
            }
        });
        // Goods-row events from the adapter's own listener: checkbox, delete, minus, plus and row
        // tap.
        shopCardAdapter.setOnItenChildCliclitener(new ShopCardAdapter.OnItenChildCliclitener() {
            @Override
            public void cxClick(View view, int position, int childposition) {
                CheckBox child_cx = (CheckBox) view;
                if (child_cx.isChecked()) {
                    setGoodSelectAll(position, childposition, true);
                } else {
                    setGoodSelectAll(position, childposition, false);
                }
                isAllSelect();
            }

            @Override
            public void deleteClick(int position, int childposition, String cardid) {
                // The delete runs from the dialog's negative button; the positive button does
                // nothing. positionNow and chilePositionNow are stored for the success handler of
                // cartDelete.
                customDialog.deleteOrder(getActivity(), new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        getToken(1, cardid);
                        positionNow = position;
                        chilePositionNow = childposition;
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                    }
                });
            }

            @Override
            public void subClick(int position, int childposition, String cardid) {
                //更新成员变量的位置,配合后面
                positionNow = position;
                chilePositionNow = childposition;
                // The request goes out only when ButtonUtils.isFastDoubleClick() returns true. A
                // quantity of 1 cannot go lower. From 2 upward the target is one less, so 3
                // becomes 2; it is stored in goodsNumNow and sent through getToken with type 2.
                if (ButtonUtils.isFastDoubleClick()) {
                    if (shopCardAdapter != null
                            && shopCardAdapter.getData().size() >= position
                            && shopCardAdapter.getData().get(position).getGoods_info().size() >= childposition) {
                        int goodsNum = shopCardAdapter.getData().get(position).getGoods_info().get(childposition).getGoods_number();
                        KLog.e("ssss -----  " + goodsNum);
                        if (goodsNum == 1) {
                            showToastShort("不能再减了！");
                        } else if (goodsNum > 1) {
                            goodsNum -= 1;
                            goodsNumNow = goodsNum;
                            getToken(2, cardid);
                        }
                    }

                }
            }

            @Override
            public void addClick(int position, int childposition, String cardid) {
                //更新成员变量的位置,配合后面
                positionNow = position;
                chilePositionNow = childposition;

                // Only quantities from 1 to 999 are raised, so 1000 is the highest reachable here:
                // 999 becomes 1000, and 1000 stays as it is.
                if (ButtonUtils.isFastDoubleClick()) {
                    if (shopCardAdapter != null
                            && shopCardAdapter.getData().size() >= position
                            && shopCardAdapter.getData().get(position).getGoods_info().size() >= childposition) {
                        int goodsNum = shopCardAdapter.getData().get(position).getGoods_info().get(childposition).getGoods_number();
                        KLog.e("ssss ++++  " + goodsNum);
                        if (goodsNum >= 1 && goodsNum < 1000) {
                            goodsNum += 1;
                            goodsNumNow = goodsNum;
                            getToken(2, cardid);
                        }
                    }
                }
            }

            @Override
            public void onItemClick(View view, int position, int childposition) {
                // Opens the goods detail screen with the goods_id of the tapped goods.
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", shopCardAdapter.getData().get(position).getGoods_info().get(childposition).getGoods_id());
                openActivity(GoodDetailActivity.class, bundle);
            }
        });

    }


    /**
     * Buffer and string that getOrderId rebuilds on each call.
     */
    private StringBuffer orderId;
    private String orderIdstr;

    /**
     * Creates the fragment with param stored in its arguments under "id".
     */
    public static ShopFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("id", param);
        ShopFragment fragment = new ShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Joins each selected goods as cart_id|goods_number, separated by commas, and drops the
     * trailing comma. Cart 7 with 2 pieces and cart 9 with 1 give "7|2,9|1"; with nothing selected
     * the result is an empty string.
     */
    public String getOrderId() {
        orderIdstr = "";
        orderId = new StringBuffer();
        if (shopCardAdapter != null && shopCardAdapter.getData().size() > 0) {
            for (int i = 0; i < shopCardAdapter.getData().size(); i++) {
                for (int j = 0; j < shopCardAdapter.getData().get(i).getGoods_info().size(); j++) {
                    if (shopCardAdapter.getData().get(i).getGoods_info().get(j).isSelect()) {
                        orderId.append(shopCardAdapter.getData().get(i).getGoods_info().get(j).getCart_id() + "|" + shopCardAdapter.getData().get(i).getGoods_info().get(j).getGoods_number());
                        orderId.append(",");
                    }
                }
            }
        }
        orderIdstr = orderId.toString();
        if (orderIdstr.endsWith(",")) {
            orderIdstr = orderIdstr.substring(0, orderIdstr.length() - 1);
        }
        return orderIdstr;
    }


    @OnClick({R.id.ivSelectAll, R.id.btnSettle, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**全选按钮*/
            case R.id.ivSelectAll:
                // The checkbox has already toggled, so its new state is the one applied to every
                // row.
                if (!ivSelectAll.isChecked()) {
                    setSelectAll(false);
                } else {
                    setSelectAll(true);
                }
                break;
            case R.id.btnSettle:
                // isHasSelect also ticks the bottom checkbox when anything is selected. The
                // confirm screen receives allPrice, the user_member_id from preferences under
                // "key", and the getOrderId string.
                if (isHasSelect()) {
                    Bundle bundle = new Bundle();
                    try {
                        bundle.putDouble("all_goods_price", allPrice);
                        bundle.putString("key", SharedPreferencesUtils.getUser(getActivity(), "user_member_id", "").toString());
                        bundle.putString("order_id", getOrderId());
                        openActivity(ConfirmOrderActivity.class, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showToastShort("请至少选择一件商品");
                }
                break;
            case R.id.ll_left:
                // Posts the same ShowHomeEvent as the empty view's button.
                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                break;
        }
    }
}
