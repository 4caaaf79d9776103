/*
 * Renders each subcategory as a list row with a randomly picked dot image, the subcategory name,
 * and a grid of its own children. Tapping a grid cell opens SearchGoodResultActivity for that
 * child's class id. The title is only registered as a child click, which FindOtherFragment
 * handles.
 */
package com.valrilor.etshop.model.find.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.find.bean.FindBean;
import com.valrilor.etshop.model.home.activity.SearchGoodResultActivity;
import com.valrilor.etshop.utils.Contants;
import com.valrilor.etshop.widght.MyGridView;

import java.util.List;
import java.util.Random;

public class FindOtherAdapter extends BaseQuickAdapter<FindBean.DataBean.ChildBean, BaseViewHolder> {


    public FindOtherAdapter(List<FindBean.DataBean.ChildBean> data) {
        super(R.layout.item_find_other, data);
    }




    @Override
    protected void convert(BaseViewHolder holder, final FindBean.DataBean.ChildBean item) {

        ImageView ivDian = holder.getView(R.id.iv_dian);

        // A new Random on each bind picks an index from 0 to length minus one, so a row's dot can
        // change whenever it is rebound.
        int i = new Random().nextInt(Contants.shapPoint.length);

        ivDian.setImageResource(Contants.shapPoint[i]);


        holder.setText(R.id.tv_find_other_title,item.getClass_name());

        MyGridView gvFmFindOther = holder.getView(R.id.gv_fm_find_other);

        // Each bind creates a new grid adapter that reads directly from this item's child list.
        FindOtherGridAdapter findOtherGridAdapter = new FindOtherGridAdapter(item.getChild(), mContext);
        gvFmFindOther.setAdapter(findOtherGridAdapter);


        // The title click goes to the adapter's item-child-click listener instead of being handled
        // here.
        holder.addOnClickListener(R.id.tv_find_other_title);

        gvFmFindOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SearchGoodResultActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes item.getChild(), the same list the grid adapter displays.
                // The key "Search_c_id" matches the one FindOtherFragment uses for title clicks.
                bundle.putString("Search_c_id",""+ item.getChild().get(position).getClass_id());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }
}
