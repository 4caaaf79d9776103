/*
 * Fills a grid of recommended goods, each cell showing the product image, title and shop price. A
 * view is inflated only when no recycled one is passed in, and its child views are cached in a
 * MyViewHolder kept in the view's tag. The image height is fixed at inflation from the screen
 * width, which is read in the constructor or, if that gave 0, at the first inflation. Text and
 * image are set on every call, so a recycled cell never keeps the previous item's content.
 */
package com.valrilor.etshop.model.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.imageloader.ImageLoader;
import com.valrilor.etshop.imageloader.ImageLoaderUtil;
import com.valrilor.etshop.model.order.bean.GoodsDetailBean;
import com.valrilor.etshop.utils.ScreenSizeUtil;

import java.util.List;

public class GoodsGridAdapter extends BaseAdapter {
    private Context context;
    private List<GoodsDetailBean.DataBean.GoodsListBean> data;
    private int width;

    public GoodsGridAdapter(Context context, List<GoodsDetailBean.DataBean.GoodsListBean> data) {
        this.context = context;
        this.data = data;
        if (this.context != null) {
            this.width = ScreenSizeUtil.getScreenWidth(this.context);
        }
    }

    public List<GoodsDetailBean.DataBean.GoodsListBean> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        // ViewHolder被静态化，性能提高
        MyViewHolder holder = null;
        if (view == null) {
            // 获得ViewHolder对象
            holder = new MyViewHolder();
            // 导入布局并赋值给view
            view = View.inflate(context, R.layout.item_goods_recommend, null);
            holder.ivGoodsRecommend = view.findViewById(R.id.iv_goods_recommend);
            holder.tvGoodsRecommendTitle = view.findViewById(R.id.tv_goods_recommend_title);
            holder.tvGoodsRecommendPrice = view.findViewById(R.id.tv_goods_recommend_price);
            if (width == 0 && context != null) {
                this.width = ScreenSizeUtil.getScreenWidth(context);
            }
            if (width != 0) {
                ViewGroup.LayoutParams layoutParams = holder.ivGoodsRecommend.getLayoutParams();
                // E.g. a 1080 px width gives (1080 - 40) / 4 = 260 px; recycled views keep the
                // height set when they were inflated.
                layoutParams.height = (width - 40) / 4;
                holder.ivGoodsRecommend.setLayoutParams(layoutParams);
            }
            view.setTag(holder);
        } else {
            holder = (MyViewHolder) view.getTag();
        }
        holder.tvGoodsRecommendPrice.setText(data.get(i).getShop_price());
        holder.tvGoodsRecommendTitle.setText(data.get(i).getTitle());
        // The URL is a fixed host prefix joined with the item's picture path.
        new ImageLoaderUtil().loadImage(context, new ImageLoader.Builder().imgView(holder.ivGoodsRecommend).url("https://api.shop.example"+data.get(i).getPic_url()).build());
        return view;
    }


    private static class MyViewHolder {
        ImageView ivGoodsRecommend;
        TextView tvGoodsRecommendTitle;
        TextView tvGoodsRecommendPrice;
    }
}
