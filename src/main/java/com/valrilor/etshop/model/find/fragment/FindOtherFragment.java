/*
 * Lists the subcategories of one top-level category. FindFragment creates it through newInstance
 * with the id and data item in the arguments, and setupViews reads them back. initData builds the
 * adapter, and only then does initListener register the title click, which needs that adapter. A
 * title tap opens SearchGoodResultActivity for that subcategory.
 */
package com.valrilor.etshop.model.find.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;
import com.valrilor.etshop.model.find.adapter.FindOtherAdapter;
import com.valrilor.etshop.model.find.bean.FindBean;
import com.valrilor.etshop.model.home.activity.SearchGoodResultActivity;

import java.util.ArrayList;
import java.util.List;

public class FindOtherFragment extends BaseFragment {

    /**
     * These argument keys are shared by newInstance, which writes them, and setupViews, which
     * reads them.
     */
    public static final String GCID = "gc_id";
    public static final String GCKEY = "gc_key";

    private String gc_id;
    private FindBean.DataBean dataBean;


    /**
     * Assigned by FindOtherFragment_ViewBinding and set to null on unbind.
     */
    RecyclerView rvFind_Other;


    private FindOtherAdapter findOtherAdapter;

    /**
     * This empty list is given to the adapter at construction and replaced by the category's
     * children when dataBean is present.
     */
    List<FindBean.DataBean.ChildBean> findOtherList = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.fragment_find_other;
    }

    @Override
    public void setupViews(View view) {

        if (getArguments() != null) {
            // A bad argument is caught and printed, which leaves dataBean null and the list empty.
            try {
                gc_id = getArguments().getString(GCID, "");
                dataBean = (FindBean.DataBean) getArguments().getSerializable(GCKEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        initData();

        // Must run after initData, because findOtherAdapter is created there.
        initListener();


    }

    private void initListener() {

        findOtherAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {

                if (view.getId() == R.id.tv_find_other_title){
                    Bundle bundle = new Bundle();
                    // pos indexes the adapter's current data, which after setNewData is dataBean's
                    // child list.
                    bundle.putString("Search_c_id", "" + findOtherAdapter.getData().get(pos).getClass_id());
                    openActivity(SearchGoodResultActivity.class,bundle);
                }

            }
        });
    }

    private void initData() {


        rvFind_Other.setLayoutManager(new LinearLayoutManager(FindOtherFragment.this.getActivity()));
        rvFind_Other.setHasFixedSize(true);
        findOtherAdapter = new FindOtherAdapter(findOtherList);
        rvFind_Other.setAdapter(findOtherAdapter);

        if (dataBean != null) {
            // With no dataBean the adapter keeps the empty findOtherList.
            findOtherAdapter.setNewData(dataBean.getChild());
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    public static FindOtherFragment newInstance(String id, FindBean.DataBean findBean) {
        Bundle args = new Bundle();
        args.putString(GCID, id);
        // Passing the whole data item lets this fragment render without its own request.
        args.putSerializable(GCKEY, findBean);
        FindOtherFragment fragment = new FindOtherFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
