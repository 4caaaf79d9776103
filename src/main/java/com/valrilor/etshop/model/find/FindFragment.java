/*
 * Loads the category list over HTTP when the view is set up, maps it to FindBean, and builds one
 * FindOtherFragment per category. Those fragments are attached to a vertical tab layout that swaps
 * them inside fragment_container. The path runs from setupViews to getTypeData, then through the
 * success callback into initFragment. setUserVisibleHint repeats the request when the fragment
 * becomes visible with nothing loaded. Header clicks reach onViewClicked through
 * FindFragment_ViewBinding.
 */
package com.valrilor.etshop.model.find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.event.ShowHomeEvent;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.http.utils.RxBus;
import com.valrilor.etshop.model.find.bean.FindBean;
import com.valrilor.etshop.model.find.fragment.FindOtherFragment;
import com.valrilor.etshop.model.home.activity.SearchActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;
import com.valrilor.etshop.widght.verticaltablayout.VerticalTabLayout;
import com.valrilor.etshop.widght.verticaltablayout.adapter.TabAdapter;
import com.valrilor.etshop.widght.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FindFragment extends BaseFragment {


    /**
     * Assigned by FindFragment_ViewBinding from the inflated layout and set back to null by its
     * unbind.
     */
    VerticalTabLayout vTabLayout;
    FrameLayout fragmentContainer;
    RelativeLayout rlHeaderLeft;
    RelativeLayout rlHeaderCenter;


    /**
     * Holds one child fragment per category, in the same order as findBean's data list, so tab
     * position i always shows data item i.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the last response that came back with errcode 0. It stays null until then, and
     * setUserVisibleHint checks it to decide whether to fetch again.
     */
    private FindBean findBean;

    @Override
    protected int setContentView() {
        return R.layout.fragment_find;
    }

    @Override
    public void setupViews(View view) {
        // Only starts the request; tabs appear once its success callback runs initFragment.
        getTypeData();
    }

    private void initFragment() {

        // Cleared first so that a repeated fetch rebuilds the list rather than appending a second
        // copy of every tab.
        fragments.clear();

        // On a null or empty data list nothing is added and the tab layout is never set up, so the
        // container stays empty.
        if (findBean != null && findBean.getData() != null && findBean.getData().size() > 0) {
            for (int i = 0; i < findBean.getData().size(); i++) {
                // The numeric id becomes text by concatenation, for example 7 becomes "7". The
                // whole data item is passed as well, so the child can list subcategories without
                // another request.
                final Fragment fragment = FindOtherFragment.newInstance("" + findBean.getData().get(i).getClass_id(), findBean.getData().get(i));
                fragments.add(fragment);
            }


            // The tab count comes from fragments while titles are read from findBean by position.
            // Both were built from the same data list, so the indexes match.
            vTabLayout.setupWithFragment(getChildFragmentManager(), R.id.fragment_container, fragments, new TabAdapter() {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public TabView.TabIcon getIcon(int position) {
                    // Every tab gets the same pair of drawables, sized 30dp by 30dp and placed
                    // above the title.
                    return new TabView.TabIcon.Builder().setIcon(R.drawable.xingxing_80_fen, R.drawable.xingxing_80_hui)
                            .setIconSize(ScreenSizeUtil.Dp2Px(30), ScreenSizeUtil.Dp2Px(30))
                            .setIconGravity(Gravity.TOP)
                            .build();
                }

                @Override
                public TabView.TabTitle getTitle(int position) {
                    return new TabView.TabTitle.Builder()
                            .setContent(findBean.getData().get(position).getClass_name())
                            .setTextColor(ContextCompat.getColor(getActivity(), R.color.find_color_pre), ContextCompat.getColor(getActivity(), R.color.find_color_nor))
                            .setTextSize(14, 15)
                            .build();
                }

                @Override
                public int getBackground(int position) {
                    return 0;
                }

                @Override
                public TabView.TabBadge getBadge(int position) {
                    return null;
                }
            });
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refetches on becoming visible only while nothing has loaded: no parsed response, no
        // child fragments, or no tabs. Once tabs exist, later visibility changes send no request.
        if (isVisibleToUser && (findBean == null || fragments.size() == 0 || vTabLayout.getTabCount() == 0)) {
            getTypeData();
        }
    }

    private void getTypeData() {

        Map<String, Object> map = new HashMap<>();
        // class_id is always sent as an empty string.
        map.put("class_id", "");

        HttpHelper.getInstance().request("https://api.shop.example/api/product_first_categroy", map,
                new HttpHelper.HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A response missing errcode or message throws JSONException, which
                            // the catch below only prints, so neither tabs nor a toast appear.
                            int errcode = jsonObject.getInt("errcode");
                            String message = jsonObject.getString("message");
                            if (errcode == 0) {
                                // Only errcode 0 replaces findBean and rebuilds the tabs; any
                                // other code shows the server's message and keeps the earlier
                                // state.
                                findBean = GsonUtil.GsonToObject(result, FindBean.class);
                                initFragment();
                            } else {
                                showToastShort(message);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Network failures and errors both end up as a short toast with the given
                        // text.
                        showToastShort(msg);
                    }

                    @Override
                    public void onError(String error) {
                        showToastShort(error);
                    }
                }
        );
    }


    /**
     * Creates the fragment with the given id stored in its arguments under the key "id".
     */
    public static FindFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        FindFragment fragment = new FindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A click on the left header posts a ShowHomeEvent("showhome", 1) on RxBus, and a click on the
     * center header opens SearchActivity. Any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_header_left:
                RxBus.getDefault().post(new ShowHomeEvent("showhome", 1));
                break;
            case R.id.rl_header_center:
                openActivity(SearchActivity.class);
                break;
            default:
                break;
        }
    }
}
