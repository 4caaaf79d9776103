/*
 * Common base for the app's fragments. Each view creation inflates the layout, makes a fresh
 * progress dialog, binds ButterKnife and hands the view to setupViews, and onDestroyView undoes
 * the dialog and the binding. The helpers match BaseActivity's but check getActivity() first,
 * since a fragment may be detached when they run. Permission requests go through AndPermission
 * with one fixed request code, and the answers are forwarded to a PermissionCallBack.
 */
package com.valrilor.etshop.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valrilor.etshop.R;
import com.valrilor.etshop.http.utils.CustomProgressDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * Base of the app's fragments: onCreateView inflates setContentView(), makes progressDialog,
 * binds the views and then calls setupViews.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Both permissionsJudgment overloads use this code, so a callback cannot tell them apart by
     * requestCode.
     */
    private static final int PERMISSION_REQUEST_CODE = 100;

    /**
     * Set on attach and not cleared here, so it still points at the last activity after
     * getActivity() has gone null.
     */
    protected Activity mActivity;
    protected CustomProgressDialog progressDialog;
    private Unbinder unbinder;

    /** Views of the latest getEmptyView(); set again on every call. */
    protected TextView tvEmptyTitle;
    protected TextView tvEmptyContent;
    protected LinearLayout btnLookingAround;
    protected ImageView ivEmpty;

    protected abstract int setContentView();

    public abstract void setupViews(View view);

    public interface PermissionCallBack {
        void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

        void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(setContentView(), container, false);
        progressDialog = new CustomProgressDialog(getActivity());
        // The binding is redone on every onCreateView because a fragment in a pager can lose and
        // rebuild its view while the instance lives on.
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // onCreateView makes a new dialog for each view, so the old one is closed here rather than
        // in onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToastShort(String text) {
        // Skipped while the fragment is detached, when getActivity() is null and a toast would
        // have no context.
        if (!TextUtils.isEmpty(text) && getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToastLong(String text) {
        if (!TextUtils.isEmpty(text) && getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
        }
    }

    /** 隐藏软键盘 */
    public void closeInputMethod() {
        // Nothing is hidden when the fragment is detached or the window has no decor view yet.
        View view = getActivity() == null ? null : getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** A fresh empty-list view; its parts are then reachable through tvEmptyTitle and the others. */
    public View getEmptyView() {
        if (getActivity() == null) {
            // Callers get null while the fragment is detached and must check for it.
            return null;
        }
        View view = View.inflate(getActivity(), R.layout.layout_empty_view, null);
        tvEmptyTitle = view.findViewById(R.id.tv_empty_title);
        tvEmptyContent = view.findViewById(R.id.tv_empty_content);
        btnLookingAround = view.findViewById(R.id.btn_looking_around);
        ivEmpty = view.findViewById(R.id.iv_empty);
        return view;
    }

    /** Asks for permission groups (e.g. Permission.CAMERA); the answer goes to callBack. */
    public void permissionsJudgment(PermissionCallBack callBack, String[]... groups) {
        // The groups are handed on as they are; AndPermission asks the user and answers through
        // listener.
        AndPermission.with(this).requestCode(PERMISSION_REQUEST_CODE).permission(groups)
                .callback(listener(callBack)).start();
    }

    /** Asks for single permissions; the answer goes to callBack. */
    public void permissionsJudgment(PermissionCallBack callBack, String... permissions) {
        AndPermission.with(this).requestCode(PERMISSION_REQUEST_CODE).permission(permissions)
                .callback(listener(callBack)).start();
    }

    /**
     * Adapts AndPermission's listener to PermissionCallBack. callBack must not be null, since
     * either answer calls it directly.
     */
    private PermissionListener listener(final PermissionCallBack callBack) {
        return new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                callBack.onSucceed(requestCode, grantPermissions);
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                callBack.onFailed(requestCode, deniedPermissions);
            }
        };
    }
}
