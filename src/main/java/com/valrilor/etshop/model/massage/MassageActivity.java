/*
 * Shows the user's messages as a paged list with pull-to-refresh and load-more, marks a tapped
 * message as read and opens a refund or order detail screen for it, and deletes a message after a
 * confirmation dialog. Each list load and each delete first fetches a token through getToken,
 * whose type argument picks the request that follows. The shared fields curpage, deletePosition
 * and readPosition are set by the listeners and read back in the request callbacks. The counter
 * first keeps the blocking progress dialog to the first list load, and a failed page load moves
 * curpage back so the next load-more asks for the same page again.
 */
package com.valrilor.etshop.model.massage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrilor.etshop.R;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.bean.TokenBean;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.massage.adapter.MassageAdapter;
import com.valrilor.etshop.model.massage.bean.MessageListBean;
import com.valrilor.etshop.model.order.OrderDetailActivity;
import com.valrilor.etshop.model.order.activity.RefundDetailActivity;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.widght.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MassageActivity extends BaseActivity {


    LinearLayout llLeft;
    TextView title;
    RecyclerView rvMsg;
    SmartRefreshLayout refresh;
    private MassageAdapter massageAdapter;
    private TokenBean tokenBean;
    private MessageListBean messageListBean;
    /**
     * One-based page index sent as "curpage"; load-more raises it before the request and every
     * failure path on a later page lowers it again.
     */
    private int curpage = 1;
    private CustomDialog customDialog;
    /**
     * Adapter index of the message whose delete was confirmed; -1 means no row is removed when the
     * delete succeeds.
     */
    private int deletePosition = -1;
    /**
     * Adapter index of the last tapped message; -1 means a successful read request changes no row.
     */
    private int readPosition = -1;
    /**
     * Stays zero until a list request returns or a delete fails; while zero, getMassage shows the
     * progress dialog.
     */
    private int first;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        title.setText("消息列表");
        customDialog = new CustomDialog(this);
    }

    @Override
    protected void initData() {
        rvMsg.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; getMassage fills it with setNewData for page 1 and addData for later
        // pages.
        massageAdapter = new MassageAdapter(new ArrayList<MessageListBean.DataBean.ListBean>());
        rvMsg.setAdapter(massageAdapter);
        // The first load goes through the token request with type 0, which then calls getMassage.
        getToken(0, null);

    }

    /**
     * Type 0 loads the message page and type 1 deletes the message with the given id. Any other
     * type only stores the token. A non-zero errcode ends the chain with no message shown; a
     * failed request for type 0 ends the refresh and fails the page being loaded.
     */
    public void getToken(final int type, final String id) {
        final Map<String, Object> map = new HashMap<>();
        HttpHelper.getInstance().request("https://appapi.example/api/getToken", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        // The stored token is read by deleteMsg and getMassage as "_token", so
                        // those two run only from this success branch.
                        tokenBean = GsonUtil.GsonToObject(s, TokenBean.class);
                        switch (type) {
                            case 0:
                                getMassage();
                                break;
                            case 1:
                                deleteMsg(id);
                                break;
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                // Only list loads roll back; if loading page 3 fails, curpage returns to 2 and the
                // adapter shows its retry state for load-more.
                if (type == 0) {
                    if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                    if (curpage > 1) {
                        curpage--;
                        massageAdapter.loadMoreFail();
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                if (type == 0) {
                    if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                    if (curpage > 1) {
                        curpage--;
                        massageAdapter.loadMoreFail();
                    }
                }
            }
        });
    }

    /**
     * 删除
     */
    private void deleteMsg(String id) {
        if (!isFinishing()) progressDialog.show();
        Map<String, Object> map = new HashMap<>();
        map.put("t_id", id);
        // Uses the token that getToken stored just before calling this method.
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.example/api/del_msg", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                if (!isFinishing()) progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    // The server's message is shown whether or not errcode is zero.
                    showToastShort(message);
                    if (errcode == 0) {
                        if (deletePosition != -1) {
                            List<MessageListBean.DataBean.ListBean> data = massageAdapter.getData();
                            data.remove(deletePosition);
                            // Hands the same list, now one item shorter, back to the adapter so
                            // the removed row disappears.
                            massageAdapter.setNewData(data);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String s) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
            }

            @Override
            public void onError(String s) {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                    first++;
                }
            }
        });
    }

    private void getMassage() {
        // The dialog is shown only while first is still zero, so later refreshes and page loads
        // rely on the refresh header or the load-more footer instead.
        if (first == 0) {
            if (!isFinishing()) progressDialog.show();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("curpage", curpage);
        // Asks for 10 items per page; the ">= 10" test below uses the same size to guess whether
        // another page exists.
        map.put("page", 10);
        map.put("_token", tokenBean.getData().get_token());
        HttpHelper.getInstance().requestPost("https://appapi.example/api/get_user_list", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                if (first == 0) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                        first++;
                    }
                }
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errcode = jsonObject.getInt("errcode");
                    String message = jsonObject.getString("message");
                    if (errcode == 0) {
                        messageListBean = GsonUtil.GsonToObject(s, MessageListBean.class);
                        if (isFinishing()) return;
                        if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                        // Page 1 replaces the whole list, as after a pull-to-refresh; later pages
                        // are appended and the load-more footer is reset.
                        if (curpage == 1) {
                            massageAdapter.setNewData(messageListBean.getData().getList());
                            if (messageListBean == null || messageListBean.getData().getList().size() == 0)
                                setEmptyData();
                        } else {
                            massageAdapter.addData(messageListBean.getData().getList());
                            massageAdapter.loadMoreComplete();
                        }
                        // A full page means more may follow: 10 items returned keeps load-more on,
                        // 7 items turns it off.
                        if (messageListBean != null && messageListBean.getData().getList().size() >= 10) {
                            massageAdapter.setEnableLoadMore(true);
                        } else {
                            massageAdapter.setEnableLoadMore(false);
                        }
                    } else {
                        showToastShort(message);
                        if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                        // A non-zero errcode on a later page is handled like a network failure:
                        // the page number goes back and load-more can retry.
                        if (curpage > 1) {
                            curpage--;
                            massageAdapter.loadMoreFail();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                if (first == 0) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                        first++;
                    }
                }
                if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                if (curpage > 1) {
                    curpage--;
                    massageAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(String s) {
                if (first == 0) {
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                        first++;
                    }
                }
                if (refresh != null) if (refresh.isRefreshing()) refresh.finishRefresh();
                if (curpage > 1) {
                    curpage--;
                    massageAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Marks one message read on the server without a token; on success the row at readPosition
     * gets r_state 1 and the list is redrawn.
     */
    private void readMsg(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpHelper.getInstance().request("https://appapi.example/api/read_msg", map, new HttpHelper.HttpCallBack() {
            @Override
            public void onSuccess(String s) {

                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int errcode = jsonObject.getInt("errcode");
                    if (errcode == 0) {
                        if (readPosition != -1) {
                            massageAdapter.getData().get(readPosition).setR_state(1);
                            massageAdapter.notifyDataSetChanged();

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFailure(String s) {

            }
        });
    }


    /**
     * Fills the empty view's texts, which the base class provides, and makes its button close this
     * screen.
     */
    private void setEmptyData() {
        massageAdapter.setEmptyView(getEmptyView());
        tvEmptyTitle.setText("您还没有和任何人联系过");
        tvEmptyContent.setText("对话后可在此找到最近联系的客服");
        tvEmptyBtn.setText("返回首页");
        tvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initListener() {
        massageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_delete:
                        // Delete taps are ignored until a page of messages has been parsed.
                        if (messageListBean == null) return;
                        customDialog.saveTip(MassageActivity.this, "确定要删除此消息吗？", "", new CustomDialog.PositiveOnClick() {
                            @Override
                            public void onPositiveClick() {
                                // The position is saved so the delete callback knows which row to
                                // drop once the server confirms.
                                deletePosition = position;
                                getToken(1, massageAdapter.getData().get(position).getId() + "");
                            }
                        });
                        break;
                }
            }
        });

        massageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Bundle bundle = new Bundle();
                // The read request is sent before navigating, and its result updates this row
                // later.
                readPosition = position;
                readMsg(massageAdapter.getData().get(position).getId() + "");
                try {
                    // "refund_id" is checked before "order_id", and the id is the text after the
                    // first "="; for example "x?refund_id=42" splits into ["x?refund_id", "42"],
                    // so 42 is passed. With no "=" nothing opens, and a null URL lands in the
                    // catch.
                    if (massageAdapter.getData().get(position).getMessage_url().contains("refund_id")) {
                        String[] split = massageAdapter.getData().get(position).getMessage_url().split("=");
                        if (split.length > 1) {
                            KLog.e("sss   " + split[1]);
                            bundle.putString("refund_id", split[1]);
                            openActivity(RefundDetailActivity.class, bundle);
                        }
                    } else if (massageAdapter.getData().get(position).getMessage_url().contains("order_id")) {
                        String[] split = massageAdapter.getData().get(position).getMessage_url().split("=");
                        if (split.length > 1) {
                            KLog.e("sss   " + split[1]);
                            bundle.putString("order_id", split[1]);
                            openActivity(OrderDetailActivity.class, bundle);
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // After a 500 ms delay the list restarts from page 1 and reloads through a fresh
                // token.
                refresh.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage = 1;
                        getToken(0, null);

                    }
                }, 500);
            }
        });
        massageAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request; the failure paths in getToken and
                // getMassage lower it again.
                rvMsg.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        curpage++;
                        getToken(0, null);

                    }
                }, 500);
            }
        }, rvMsg);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_massage;
    }

    /**
     * Wired by MassageActivity_ViewBinding to clicks on the ll_left view; it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }
}
