/*
 * Edits a price range and hands it back. The two boxes start from the caller's extras. Reset
 * empties them without leaving, confirm returns both trimmed strings with RESULT_OK, and the
 * ll_left control leaves with no result data.
 */
package com.valrilor.etshop.model.order.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;

/**
 * 店铺商品筛选: a price range. Takes and returns the String extras minPrice and maxPrice; both
 * empty means no range.
 */
public class GoodsFilterActivity extends BaseActivity {

    private EditText etMinPrice;
    private EditText etMaxPrice;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_filter;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("筛选");
        etMinPrice = findViewById(R.id.et_min_price);
        etMaxPrice = findViewById(R.id.et_max_price);
        // A missing extra gives null, which setText shows as empty text, so a first visit starts
        // blank.
        etMinPrice.setText(getIntent().getStringExtra("minPrice"));
        etMaxPrice.setText(getIntent().getStringExtra("maxPrice"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result as canceled, so the caller keeps
                // its previous range.
                finish();
            }
        });
        findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMinPrice.setText("");
                etMaxPrice.setText("");
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Trimmed only, not parsed: " 10 " comes back as "10", and a blank box comes back
                // as an empty string.
                data.putExtra("minPrice", etMinPrice.getText().toString().trim());
                data.putExtra("maxPrice", etMaxPrice.getText().toString().trim());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
