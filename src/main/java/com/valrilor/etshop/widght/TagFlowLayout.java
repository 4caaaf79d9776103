/*
 * Shows an adapter's tags in a flow layout and keeps the chosen state in the adapter's pre-checked
 * set. changeAdapter builds a frame for each position, in order, so child index i is tag i.
 * doSelect changes that set and the selected state of the frames together. Each change in the
 * adapter's data rebuilds all the frames.
 */
package com.valrilor.etshop.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrilor.etshop.adapter.TagAdapter;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. Each tag view sits in a FrameLayout that takes its layout
 * params. A tap toggles the tag's chosen state (setSelected on the frame, which passes it to the
 * tag view; tag drawables use state_selected), within setMaxSelectCount (-1: no limit;
 * 1: a tap moves the choice), then reports the tap to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    /**
     * -1 means no limit on how many tags can be chosen.
     */
    private int mSelectedMax = -1;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // This listener is registered on every setAdapter call, so later data changes rebuild the
        // tags.
        adapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every tag is built again from scratch, and the chosen state comes back from the
        // adapter's set.
        removeAllViews();
        // This is the adapter's own set, not a copy, so changes made in doSelect are stored in the
        // adapter.
        Set<Integer> checked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View child = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // The tag's layout params are moved onto the frame, so margins defined for the tag
            // still apply inside the flow layout.
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            FrameLayout tagView = new FrameLayout(getContext());
            tagView.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tagView.setSelected(checked.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(v, position);
                    if (mOnTagClickListener != null) {
                        // The listener is called after the selection changes, even when the limit
                        // blocked the tap, and its return value is ignored.
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            if (lp != null) {
                addView(tagView, lp);
            } else {
                addView(tagView);
            }
        }
    }

    private void doSelect(View view, int position) {
        Set<Integer> checked = mTagAdapter.getPreCheckedList();
        // A tap on a chosen tag always unchooses it, whatever the limit.
        if (checked.remove(position)) {
            view.setSelected(false);
            return;
        }
        if (mSelectedMax == 1) {
            for (Integer old : checked) {
                // Looking up a child by its stored position works because child index and position
                // are the same.
                View oldView = getChildAt(old);
                if (oldView != null) {
                    oldView.setSelected(false);
                }
            }
            checked.clear();
        } else if (mSelectedMax >= 0 && checked.size() >= mSelectedMax) {
            return;
        }
        checked.add(position);
        view.setSelected(true);
    }
}
