/*
 * Gives every screen that extends it the same setup: the layout id, a progress dialog, ButterKnife
 * binding and a fixed init order. It also offers helpers for starting screens, toasts, hiding the
 * keyboard, the status bar colour and an empty-list view. Subclasses fill in four hooks, which
 * onCreate calls once each, and onDestroy closes the dialog and unbinds the views.
 */
package com.valrilor.etshop.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrilor.etshop.R;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.valrilor.etshop.utils.StatusBarUtil;

/**
 * Base of the app's screens: onCreate sets the layout, makes progressDialog, binds the views,
 * then calls initView, initData and initListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected CustomProgressDialog progressDialog;
    private Unbinder unbinder;

    /** Views of the latest getEmptyView(); set again on every call. */
    protected TextView tvEmptyTitle;
    protected TextView tvEmptyContent;
    protected LinearLayout btnLookingAround;
    protected TextView tvEmptyBtn;
    protected ImageView ivEmpty;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; a subclass that calls findViewById in initView relies on this too.
        setContentView(getLayoutId());
        progressDialog = new CustomProgressDialog(this);
        unbinder = ButterKnife.bind(this);
        // initView runs first so that the views exist when initData and initListener use them;
        // MainActivity, for one, subscribes to bus events in initData before it sets its radio
        // listener.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity goes away would leak its window, so it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityAndCloseThis(Class<?> cls) {
        openActivity(cls);
        finish();
    }

    public void showToastShort(String text) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        }
    }

    /** 隐藏软键盘 */
    public void closeInputMethod() {
        View view = getWindow().peekDecorView();
        // With no decor view yet there is no window whose keyboard could be hidden, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color);
    }

    /** A fresh empty-list view; its parts are then reachable through tvEmptyTitle and the others. */
    public View getEmptyView() {
        View view = View.inflate(this, R.layout.layout_empty_view, null);
        tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
        tvEmptyContent = view.findViewById(R.id.tv_empty_content);
        btnLookingAround = view.findViewById(R.id.btn_looking_around);
        tvEmptyBtn = view.findViewById(R.id.tv_empty_btn);
        ivEmpty = view.findViewById(R.id.iv_empty);
        return view;
    }
}
