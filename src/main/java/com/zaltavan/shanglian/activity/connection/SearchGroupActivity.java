/*
 * Lets the user look up groups by a typed keyword and open one of the results. A search can start
 * from the keyboard's search action or from the search button. It is skipped for a blank keyword,
 * and otherwise runs after the network check, through SealUserInfoManager. Its result replaces the
 * list and shows or hides the empty text. Tapping a row passes the group's id as TargetId to
 * GroupDetailActivity.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加群组: searches groups by name or id; a tap opens the group's detail, where joining is asked.
 */
public class SearchGroupActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_search_group)
    EditText mEtSearch;
    @BindView(R.id.rv_search_group)
    RecyclerView mRvResult;
    @BindView(R.id.tv_search_group_empty)
    TextView mTvEmpty;

    /**
     * Created in initData before any search can run; the result callback writes into it.
     */
    private ResultAdapter adapter;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.search_group_title);
    }

    @Override
    protected void initData() {
        // Hidden until a search has returned, so an untouched screen does not say that nothing was
        // found.
        mTvEmpty.setVisibility(View.GONE);
        adapter = new ResultAdapter(new ArrayList<>());
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent intent = new Intent(this, GroupDetailActivity.class);
            intent.putExtra("TargetId", adapter.getItem(position).getCg_id());
            startActivity(intent);
        });
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvResult.setAdapter(adapter);
        mEtSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Only the search action is consumed; other editor actions return false, so the
            // default handling still applies.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search_group_search})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            search();
        }
    }

    private void search() {
        // Trimmed so that a keyword of only spaces counts as empty and shows the hint instead of
        // searching.
        String keyword = mEtSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            toast(R.string.search_group_hint);
            return;
        }
        SealUserInfoManager manager = SealUserInfoManager.getInstance();
        // Without a manager instance the search does nothing and shows no message.
        if (manager == null) {
            return;
        }
        hideSoftKeyboard();
        manager.openDB();
        // The callback must not be null: the manager calls it unchecked.
        isNetWorkConnected(() -> manager.getSearchGroups(keyword, new SealUserInfoManager.ResultCallback<List<Groups>>() {
            @Override
            public void onSuccess(List<Groups> groups) {
                // The answer can arrive after the user has left, and then the list is not touched.
                if (isFinishing()) {
                    return;
                }
                // A null result is treated like an empty one, so the empty text shows.
                List<Groups> list = groups == null ? new ArrayList<>() : groups;
                adapter.setNewData(list);
                mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String errString) {
                // Shows the error text that came back when there is one, otherwise the generic
                // failure string.
                toast(TextUtils.isEmpty(errString) ? getString(R.string.search_group_fail) : errString);
            }
        }));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group;
    }

    private static class ResultAdapter extends BaseQuickAdapter<Groups, BaseViewHolder> {

        ResultAdapter(@Nullable List<Groups> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Groups item) {
            GlideUtils.load(mContext, item.getCg_img(), helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.getCg_name());
            // The sub line shows the id: id 42 gives "ID: 42". The action text and the check box
            // of the shared row layout are hidden.
            helper.setText(R.id.tv_item_connection_sub, "ID: " + item.getCg_id());
            helper.setGone(R.id.tv_item_connection_action, false);
            helper.setGone(R.id.cb_item_connection_select, false);
        }
    }
}
