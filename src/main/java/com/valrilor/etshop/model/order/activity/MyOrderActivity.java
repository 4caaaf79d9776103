package com.valrilor.etshop.model.order.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.event.OrderSearchEvent;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.order.fragment.MyOrderFragment;

/**
 * 我的订单: hosts one MyOrderFragment for the order state in the extra "state_type"
 * (state_all, state_new = 待付款, state_send = 待发货, state_noeval = 待评价; none means state_all)
 * and an optional keyword in "order_key". Only the state_all list can be searched: the search box
 * posts an OrderSearchEvent, which that list listens to.
 */
public class MyOrderActivity extends BaseActivity {
    public static final String STATE_ALL = "state_all";

    private String stateType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        stateType = getIntent().getStringExtra(MyOrderFragment.STATE_TYPE);
        if (stateType == null || stateType.isEmpty()) {
            stateType = STATE_ALL;
        }
        String orderKey = getIntent().getStringExtra(MyOrderFragment.ORDER_KEY);
        ((TextView) findViewById(R.id.title)).setText(titleOf(stateType));
        findViewById(R.id.ll_order_search).setVisibility(STATE_ALL.equals(stateType) ? View.VISIBLE : View.GONE);
        final MyOrderFragment fragment = MyOrderFragment.newInstance(stateType, orderKey == null ? "" : orderKey);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_order, fragment).commit();
        // Only the state_all list loads by itself; the others load when shown to the user, which
        // happens here once the fragment's views exist.
        if (!STATE_ALL.equals(stateType)) {
            findViewById(R.id.fl_order).post(new Runnable() {
                @Override
                public void run() {
                    fragment.setUserVisibleHint(true);
                }
            });
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_order_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = ((EditText) findViewById(R.id.et_order_search)).getText().toString().trim();
                RxBus.getDefault().post(new OrderSearchEvent(key, 0));
            }
        });
    }

    private static String titleOf(String stateType) {
        switch (stateType) {
            case "state_new":
                return "待付款";
            case "state_send":
                return "待发货";
            case "state_noeval":
                return "待评价";
            default:
                return "我的订单";
        }
    }
}
