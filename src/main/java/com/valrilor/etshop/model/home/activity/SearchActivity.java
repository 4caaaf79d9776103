/*
 * Shows a search screen with hot search words and a locally stored search history, and opens
 * SearchGoodResultActivity with the chosen term under the "Search_Value" key. Hot words come from
 * a SearchKeyBean passed in the launching intent or, when none is passed, from a network request.
 * History is kept as a JSON list of strings in shared preferences under "history_search". initData
 * and the click listeners use the lists that initView creates and the view fields that
 * SearchActivity_ViewBinding fills. Hot-word clicks and typed searches append to history, rewrite
 * the stored JSON and rebuild the history tags.
 */
package com.valrilor.etshop.model.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valrilor.etshop.R;
import com.valrilor.etshop.adapter.TagAdapter;
import com.valrilor.etshop.base.BaseActivity;
import com.valrilor.etshop.http.HttpHelper;
import com.valrilor.etshop.model.home.bean.SearchKeyBean;
import com.valrilor.etshop.utils.GsonUtil;
import com.valrilor.etshop.utils.SharedPreferencesUtils;
import com.valrilor.etshop.utils.WeakHandler;
import com.valrilor.etshop.widght.ClearEditText;
import com.valrilor.etshop.widght.TagFlowLayout;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    /**
     * 搜索对象
     */
    private SearchKeyBean searchKeyBean;
    /**
     * Intent extra key under which a caller may pass a ready SearchKeyBean, letting the screen
     * skip the hot-word request.
     */
    public static final String SEARCHKEYBEAN = "searchKeyBean";

    /**
     * 搜索框
     */
    ClearEditText searchEditText;
    /**
     * 搜索按钮
     */
    TextView tvSearch;
    /**
     * 热门
     */
    TextView tvHot;
    /**
     * 热门词
     */
    TagFlowLayout flHotWords;
    /**
     * 清除历史搜索记录
     */
    TextView tvSearchDelete;
    /**
     * 历史词
     */
    TagFlowLayout flHistoryWords;

    private List<String> hotWords;
    private List<String> historyWords;
    /**
     * Adapter for the hot-word tags, replaced each time setHotData runs.
     */
    private TagAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        try {
            // A missing extra yields null here, which sends getHotKeyWord to the network; the
            // catch also covers a cast failure if the extra holds another type.
            searchKeyBean = (SearchKeyBean) getIntent().getSerializableExtra(SEARCHKEYBEAN);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // initData and both click listeners read these lists, so they must exist before either
        // runs.
        hotWords = new ArrayList<>();
        historyWords = new ArrayList<>();

    }

    @Override
    protected void initData() {
        //获取热词
        getHotKeyWord();
        //历史搜索词
        getHistoryWord();
    }


    @Override
    protected void initListener() {
        flHotWords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                // position indexes hotWords directly, so it relies on the adapter having been
                // built from this same list.
                bundle.putString("Search_Value", hotWords.get(position));
                openActivity(SearchGoodResultActivity.class, bundle);
                // Hot-word clicks and typed searches are recorded in history. History clicks reopen results
                // without re-adding, which keeps entries unique.
                addHistoryWord(hotWords.get(position));
                return false;
            }
        });

        flHistoryWords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Bundle bundle = new Bundle();
                bundle.putString("Search_Value", historyWords.get(position));
                openActivity(SearchGoodResultActivity.class, bundle);
                return false;
            }
        });

    }

    /**
     * 查询历史搜索词
     */
    private void getHistoryWord() {
        // The stored value is the JSON written by addHistoryWord, for example ["shoes","phone"],
        // which GsonToList turns back into a list of two strings.
        Object search = SharedPreferencesUtils.get(SearchActivity.this, "history_search", "");
        if (search != null) {
            String history = search.toString();
            if (!TextUtils.isEmpty(history)) {
                historyWords = GsonUtil.GsonToList(history, String.class);

                // A new adapter is set on every reload so the tags are redrawn from the list just
                // parsed.
                flHistoryWords.setAdapter(new TagAdapter<String>(historyWords) {
                    @Override
                    public View getView(FlowLayout parent, int position, String word) {
                        TextView tagView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_flow_tag, flHistoryWords, false);
                        tagView.setText(word);
                        return tagView;
                    }
                });
            }
        }

        // Runs even when nothing is stored; after the clear action historyWords is already empty,
        // so this hides the delete button and the history tags.
        displayHistoryWords();
    }

    /**
     * 判断历史词显示
     */
    private void displayHistoryWords() {
        if (historyWords.size() > 0) {
            tvSearchDelete.setVisibility(View.VISIBLE);
            flHistoryWords.setVisibility(View.VISIBLE);
        } else {
            tvSearchDelete.setVisibility(View.GONE);
            flHistoryWords.setVisibility(View.GONE);
        }
    }


    /**
     * 获取搜索热词
     */
    private void getHotKeyWord() {
        // Cleared first so a repeated call starts fresh; the network branch appends to this same
        // emptied list.
        hotWords.clear();
        if (searchKeyBean != null) {
            // Each entry's getObject() is shown through toString(), so a list of three items gives
            // three hot-word tags in list order.
            for (int i = 0; i < searchKeyBean.getData().getList().size(); i++) {
                hotWords.add(searchKeyBean.getData().getList().get(i).getObject().toString());
            }
            setHotData();
        } else {
            HttpHelper.getInstance().request("https://appapi.example/api/search_key_list", new HttpHelper.HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int errcode = jsonObject.getInt("errcode");
                        String message = jsonObject.getString("message");
                        if (errcode == 0) {
                            // The response is parsed as a SearchKeyBean only after errcode 0 is
                            // read from the raw JSON, and the result is kept in searchKeyBean.
                            searchKeyBean = GsonUtil.GsonToObject(result, SearchKeyBean.class);
                            for (int i = 0; i < searchKeyBean.getData().getList().size(); i++) {
                                hotWords.add(searchKeyBean.getData().getList().get(i).getObject().toString());
                            }
                            setHotData();
                        } else {
                            // For a non-zero errcode the server's message is shown and no hot
                            // words are added.
                            showToastShort(message);
                        }
                    } catch (Exception e) {
                        // A missing errcode or message key throws JSONException, which is caught
                        // here, so no hot words appear.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(String result) {

                }

                @Override
                public void onError(String result) {

                }
            });

        }

    }


    /**
     * Inflates layout_flow_tag per word with the flow layout as parent but not attached, so the
     * layout adds each returned view itself.
     */
    private void setHotData() {
        adapter = new TagAdapter<String>(hotWords) {
            @Override
            public View getView(FlowLayout parent, int position, String word) {
                TextView tagView = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.layout_flow_tag, flHotWords, false);
                tagView.setText(word);
                return tagView;
            }
        };

        flHotWords.setAdapter(adapter);
    }


    /**
     * 添加历史记录到历史词，如果有重复则不添加
     */
    private void addHistoryWord(String word) {

        // contains uses String.equals, so the duplicate check is exact and case-sensitive: "Shoes"
        // and "shoes" are both kept.
        if (!historyWords.contains(word)) {
            historyWords.add(word);

            // The whole list is re-serialized each time; adding "bag" to ["shoes"] stores
            // ["shoes","bag"].
            SharedPreferencesUtils.put(SearchActivity.this, "history_search", GsonUtil.GsonToString(historyWords));
            // Reloading re-reads what was just stored, which replaces historyWords with the parsed
            // copy and updates visibility.
            getHistoryWord();
        }

    }

    /**
     * Click handler wired by SearchActivity_ViewBinding for the back area, the search button and
     * the clear-history button, chosen by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_search:
                // An empty trimmed query still opens the result screen but is not added to
                // history.
                String value = searchEditText.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("Search_Value", value);
                openActivity(SearchGoodResultActivity.class, bundle);
                if (!TextUtils.isEmpty(value)) {
                    addHistoryWord(value);
                }
                break;
            case R.id.tv_search_delete:
                //清除历史记录
                historyWords.clear();
                SharedPreferencesUtils.remove(SearchActivity.this, "history_search");
                WeakHandler weakHandler = new WeakHandler();
                weakHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHistoryWord();
                    }
                }, 500);

                break;
        }
    }


}
