/*
 * Fills address rows with the name, the phone number and a one-line address made of four parts
 * joined by spaces. Only the default address shows its checkbox, which displays state but ignores
 * touches. Delete and edit are registered as child clicks, so the adapter's item child click
 * listener receives them along with the row position.
 */
package com.valrilor.etshop.model.user.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valrilor.etshop.R;
import com.valrilor.etshop.model.user.bean.AddressManagerListBean;

import java.util.List;

public class AddressListAdapter extends BaseQuickAdapter<AddressManagerListBean.DataBean.AddressListBean,BaseViewHolder> {
    public AddressListAdapter(List<AddressManagerListBean.DataBean.AddressListBean> data) {
        super(R.layout.item_address_manager,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressManagerListBean.DataBean.AddressListBean item) {
        helper.setText(R.id.tv_name,item.getAddress_name());
        helper.setText(R.id.tv_phone,item.getAddress_phone());
        // For example, the parts "A", "B", "C" and "12 Road" give "A B C 12 Road".
        helper.setText(R.id.tv_address_info,item.getPre()+" "+item.getCity()+" "+item.getCountry()+" "+item.getAddress_street());

        CheckBox cb = helper.getView(R.id.cx_defaule_address);
        // swallow touches so the default-address box can't be toggled by the user
        cb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Both branches set visibility and checked state, because a recycled row may still carry
        // the previous item's values.
        if(item.getAddress_default()==1){
            cb.setVisibility(View.VISIBLE);
            cb.setChecked(true);
        }else{
            cb.setVisibility(View.GONE);
            cb.setChecked(false);
        }

        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_edit);
    }
}
