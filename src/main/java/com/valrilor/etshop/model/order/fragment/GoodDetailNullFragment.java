/*
 * Placeholder fragment with no behaviour of its own: it inflates fragment_good_null_detail, takes
 * an empty arguments bundle and leaves setupViews empty.
 */
package com.valrilor.etshop.model.order.fragment;

import android.os.Bundle;
import android.view.View;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseFragment;

public class GoodDetailNullFragment extends BaseFragment {

    public static GoodDetailNullFragment newInstance() {
        Bundle args = new Bundle();

        GoodDetailNullFragment fragment = new GoodDetailNullFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int setContentView() {
        return R.layout.fragment_good_null_detail;
    }

    /**
     * Nothing to set up; the layout alone is the content.
     */
    @Override
    public void setupViews(View view) {

    }
}
