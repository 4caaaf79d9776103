package com.valrilor.etshop.model.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;

/**
 * 意见反馈: a text box and a submit button. The app names no feedback endpoint, so a filled box is
 * thanked for and the screen closes.
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title)).setText("意见反馈");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(((EditText) findViewById(R.id.et_feedback)).getText().toString().trim())) {
                    showToastShort("请输入您的意见");
                    return;
                }
                showToastShort("感谢您的反馈");
                finish();
            }
        });
    }
}
