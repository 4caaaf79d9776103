/*
 * Shows picked review photos in a grid of at most five cells, with an add-picture cell after the
 * photos while fewer than five are chosen. Each cell's height is a third of the screen width less
 * a margin, applied once a width is known. The adapter works on the caller's list and redraws
 * fully after each change. Taps on a cell and on a photo's delete button report positions to
 * OnItemClickListener; the add cell's position equals the photo count.
 */
package com.valrilor.etshop.model.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.ArrayList;

/**
 * 评价图片的适配器，末尾带一个添加图片的按钮
 */

public class EvaluationBlueprintAdapter extends RecyclerView.Adapter<EvaluationBlueprintAdapter.EvaluationViewHolder> {

    private LayoutInflater inflater;
    /**
     * Replaced by the caller's list in the constructor and in setNewData, so addData and remove
     * change that list.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>();
    private OnItemClickListener onItemClickListener;
    /**
     * Screen width in pixels; stays 0 when no context was given, and bind retries reading it.
     */
    private int mWidth;
    private Context mContext;

    public EvaluationBlueprintAdapter(ArrayList<String> photoPaths, Context context) {
        this.photoPaths = photoPaths;
        mContext = context;
        this.inflater = LayoutInflater.from(context);
        if (mContext != null) {
            this.mWidth = ScreenSizeUtil.getScreenWidth(mContext);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 获取图片路径
    public ArrayList<String> getPhotoPaths() {
        return photoPaths;
    }

    // 更新图片路径
    public void setNewData(ArrayList<String> photoPaths) {
        this.photoPaths = photoPaths;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<String> photoPaths) {
        this.photoPaths.addAll(photoPaths);
        notifyDataSetChanged();
    }

    /**
     * Removes by index from photoPaths, then redraws; an index outside the list throws.
     */
    public void remove(int postion) {
        this.photoPaths.remove(postion);
        notifyDataSetChanged();
    }

    @Override
    public EvaluationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = inflater.inflate(R.layout.item_evaluation, parent,false);
        return new EvaluationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EvaluationViewHolder holder, final int position) {
        if (mWidth == 0 && mContext != null) {
            this.mWidth = ScreenSizeUtil.getScreenWidth(mContext);
        }
        if (mWidth != 0) {
            ViewGroup.LayoutParams layoutParams = holder.rlAll.getLayoutParams();
            // E.g. a 1080 px screen where Dp2Px(100) returns 300 gives cells 260 px tall.
            layoutParams.height = (mWidth -ScreenSizeUtil.Dp2Px(100)) / 3;
            holder.rlAll.setLayoutParams(layoutParams);
        }
        // Every cell reports its position on tap, the add cell included.
        holder.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        // With the count capped at five, the add cell appears only while there are fewer than five
        // photos; with four photos, position 4 is the add cell.
        if (position == photoPaths.size() && position!=5) {
            holder.ivImg.setImageResource(R.drawable.gridview_addpic); // 设置底部的“+”号图片
            // 如果是最后一个，则隐藏删除按钮
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            // Photo cells load their path and show a delete button that reports the position.
            new ImageLoaderUtil().loadImage(mContext,new ImageLoader.Builder().imgView(holder.ivImg).url(photoPaths.get(position)).build());
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemDelete(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Photos plus one add cell, capped at five: 2 photos give 3 cells, while 5 or more give 5
        // cells that are all photos.
        return photoPaths.size() + 1 > 5 ? 5 : photoPaths.size() + 1;
    }

    public static class EvaluationViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivDelete;
        private ImageView ivImg;
        private RelativeLayout rlAll;
        public EvaluationViewHolder(View view) {
            super(view);
            ivDelete = view.findViewById(R.id.iv_delete);
            ivImg = view.findViewById(R.id.iv_evaluatuin);
            rlAll = view.findViewById(R.id.rl_all);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemDelete(int position);
    }
}
