/*
 * Shows a pull-to-refresh list of activities and opens ActivityFindDetailActivity for the row the
 * user taps. The whole list is fetched in getActivityList, which runs from three places:
 * setupViews when the page is already visible, setUserVisibleHint when the page becomes visible
 * with no rows, and a pull on the refresh layout. Each response stops the refresh indicator and
 * closes the progress dialog. That dialog opens only for loads made before the first success.
 * Header clicks reach onViewClicked through ActivityListFragment_ViewBinding and either open
 * search or post events on RxBus.
 */
package com.valrilor.etshop.model.other;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.event.ShowFindEvent;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.model.other.activity.ActivityFindDetailActivity;
import com.valrilor.etshop.model.other.adapter.ActivityListAdapter;
import com.valrilor.etshop.model.other.bean.ActivityListBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class ActivityListFragment extends BaseFragment {
    /**
     * The view fields are filled from the layout by ActivityListFragment_ViewBinding and set back
     * to null by its unbind.
     */
    RecyclerView rvActivityList;
    SmartRefreshLayout refresh;
    RelativeLayout rlHeaderLeft;
    RelativeLayout rlHeaderCenter;
    RelativeLayout rlHeaderRight;
    LinearLayout topHome;

    private ActivityListAdapter listAdapter;
    private ActivityListBean activityListBean;
    /**
     * Counts successful responses. While it is 0 the next request shows the progress dialog, so
     * only loads before the first success show it.
     */
    private int first;

    @Override
    protected int setContentView() {
        return R.layout.fragment_other;
    }

    @Override
    public void setupViews(View rootView) {
        initData();
        initListener();
        // A page shown first gets its visibility hint before these views exist, so it loads here.
        if (getUserVisibleHint()) {
            getActivityList();
        }
    }

    /**
     * The adapter starts with an empty list, so setUserVisibleHint's size check sees zero rows
     * until a response arrives. Load more is off because the request carries no page parameter.
     */
    private void initData() {
        listAdapter = new ActivityListAdapter(new ArrayList<ActivityListBean.DataBean>());
        rvActivityList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvActivityList.setAdapter(listAdapter);
        listAdapter.setEnableLoadMore(false);
    }

    private void initListener() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The fetch runs 500 ms after the pull. The indicator is stopped in the response
                // callbacks, not here.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivityList();
                    }
                }, 500);
            }
        });

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The row's id is converted to a String by concatenation and passed under
                // ActivityFindDetailActivity.ACT_LIST_ID, which that activity reads in initView.
                bundle.putString(ActivityFindDetailActivity.ACT_LIST_ID, listAdapter.getData().get(position).getId() + "");
                openActivity(ActivityFindDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Loads only when the page becomes visible and the list holds no rows. listAdapter is
            // null until setupViews runs, so an earlier visibility hint leaves the load to
            // setupViews. Later reloads come from pull-to-refresh.
            if (listAdapter != null && listAdapter.getData().size() == 0) {
                getActivityList();
            }
        }
    }


    /**
     * Creates the fragment with the given string stored under the key "id" in its arguments.
     */
    public static ActivityListFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("id", param1);
        ActivityListFragment fragment = new ActivityListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog is shown only when the host activity is present and not finishing, and only
     * before the first success. Then the request is sent, and its callbacks close the dialog and
     * end any pull-to-refresh.
     */
    private void getActivityList() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (first == 0) {
                progressDialog.show();
            }
        }

        HttpHelper.getInstance().request("https://appapi.shop.example/api/getActivityList", new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                // A response that arrives after the host activity began finishing is dropped
                // before it touches any views.
                if (getActivity() != null && getActivity().isFinishing()) {
                    return;
                }
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                    // Raised on every success, so later loads run without the dialog.
                    first++;
                }
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // errcode 0 means success. Any other code shows the server message as a toast
                    // and leaves the list as it was.
                    if (errcode == 0) {
                        activityListBean = GsonUtil.GsonToObject(data, ActivityListBean.class);
                        // A list with rows replaces the adapter data. An empty or unparsed result
                        // installs the empty view instead, and its button posts a ShowHomeEvent on
                        // RxBus.
                        if (activityListBean != null && activityListBean.getData().size() > 0) {
                            listAdapter.setNewData(activityListBean.getData());
                        } else {
                            listAdapter.setEmptyView(getEmptyView());
                            tvEmptyTitle.setText("暂时没有相关活动");
                            btnLookingAround.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                                }
                            });
                        }
                    } else {
                        showToastShort(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                showToastShort(msg);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                showToastShort(msg);
                if (getActivity() != null && !getActivity().isFinishing()) {
                    progressDialog.dismiss();
                }
                if (refresh != null) {
                    if (refresh.isRefreshing()) {
                        refresh.finishRefresh();
                    }
                }
            }
        });
    }

    /**
     * Receives header clicks forwarded by ActivityListFragment_ViewBinding. The center header
     * opens SearchActivity, and the side headers post a ShowHomeEvent or a ShowFindEvent on RxBus.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_center:
                openActivity(SearchActivity.class);
                break;
            case R.id.rl_header_left:
                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                break;
            case R.id.rl_header_right:
                RxBus.getDefault().post(new ShowFindEvent("showfind", 1));
                break;
        }
    }
}
