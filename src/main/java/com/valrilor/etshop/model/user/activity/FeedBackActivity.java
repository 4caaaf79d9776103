/*
 * Collects free-text feedback and submits it in two chained requests: a token fetch, then a POST
 * carrying the member id, the trimmed text and that token. Both replies pass through Answer, which
 * continues to the next step only when errcode is 0, so a failed token fetch never sends the
 * feedback. The text field is read once per tap and captured by the callbacks.
 */
package com.valrilor.etshop.model.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈: a text box and a submit button. A filled box is sent to the shop with a form token;
 * on success the screen thanks and closes, otherwise it shows the server's message.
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
                // Trimmed, so text made only of spaces counts as empty and is rejected below;
                // final so the nested callbacks can capture it.
                final String content = ((EditText) findViewById(R.id.et_feedback)).getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToastShort("请输入您的意见");
                    return;
                }
                // The token request runs first, and the feedback POST is built only inside its
                // onOk, after the token reply came back with errcode 0.
                HttpHelper.getInstance().request(HttpHelper.GETTOKEN, new HashMap<String, Object>(), new Answer() {
                    @Override
                    void onOk(String result) {
                        Map<String, Object> params = new HashMap<>();
                        // An empty string is sent when no member id has been stored.
                        params.put("member_id", SharedPreferencesUtils.getUser(FeedBackActivity.this, "user_member_id", ""));
                        params.put("content", content);
                        // Parses the same token reply that Answer already accepted with errcode 0,
                        // so its data is expected to be present here.
                        params.put("_token", GsonUtil.GsonToObject(result, TokenBean.class).getData().get_token());
                        HttpHelper.getInstance().requestPost(HttpHelper.FEEDBACK, params, new Answer() {
                            @Override
                            void onOk(String result) {
                                showToastShort("感谢您的反馈");
                                finish();
                            }
                        });
                    }
                });
            }
        });
    }

    /** A reply with errcode 0 goes to onOk; any other shows the server's message. */
    private abstract class Answer implements HttpHelper.HttpCallBack {
        abstract void onOk(String result);

        @Override
        public void onSuccess(String result) {
            try {
                // A body that is not JSON, or that lacks errcode or message, throws and ends in
                // the catch, where it is only printed: no toast and no onOk.
                JSONObject json = new JSONObject(result);
                if (json.getInt("errcode") == 0) {
                    onOk(result);
                } else {
                    showToastShort(json.getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Transport failures and errors change nothing on this screen from this class's side.
         */
        @Override
        public void onFailure(String result) {
        }

        @Override
        public void onError(String result) {
        }
    }
}
