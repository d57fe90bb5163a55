/*
 * Searches the friends and groups stored locally with LitePal by name on every edit of the search
 * box, listing matching friends before matching groups. Each text change rebuilds the whole result
 * list and updates the empty-state text. Tapping a friend opens its profile, and tapping a group
 * opens its chat; both are passed only the id from the stored record.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * 搜索: finds my stored friends and groups by name while typing. A friend opens the profile, a
 * group its chat.
 */
public class ConnectionSearchActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_connection_search)
    EditText mEtSearch;
    @BindView(R.id.rv_connection_search)
    RecyclerView mRvResult;
    @BindView(R.id.tv_connection_search_empty)
    TextView mTvEmpty;

    /**
     * Created in initData before the text watcher is added, so search never runs without it.
     */
    private ResultAdapter adapter;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.connection_search_title);
    }

    @Override
    protected void initData() {
        // Hidden at start because the empty keyword shows no results and no message.
        mTvEmpty.setVisibility(View.GONE);
        adapter = new ResultAdapter(new ArrayList<>());
        // The item is read from the adapter's current data, which search replaces on each text
        // change.
        adapter.setOnItemClickListener((a, view, position) -> open(adapter.getItem(position)));
        mRvResult.setLayoutManager(new LinearLayoutManager(this));
        mRvResult.setAdapter(adapter);
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed first, so a box holding only spaces counts as empty and clears the list.
                search(s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Friends first, then groups; an empty keyword clears the results.
     */
    private void search(String keyword) {
        // Built fresh on each call; an empty keyword leaves it empty and setNewData clears the
        // list.
        List<Result> results = new ArrayList<>();
        if (!TextUtils.isEmpty(keyword)) {
            // Each call loads every stored friend and filters in memory.
            for (FriendList.ListDataBean friend : LitePal.findAll(FriendList.ListDataBean.class)) {
                // contains is case-sensitive, so keyword "Te" matches "Team" but not "team";
                // records with a null name are skipped.
                if (friend.getMember_name() != null && friend.getMember_name().contains(keyword)) {
                    results.add(new Result(false, friend.getMember_id(), friend.getMember_name(), friend.getMember_avatar()));
                }
            }
            // Groups are added after friends, so a friend and a group with the same name both
            // appear, with the friend first.
            for (Groups group : LitePal.findAll(Groups.class)) {
                if (group.getCg_name() != null && group.getCg_name().contains(keyword)) {
                    results.add(new Result(true, group.getCg_id(), group.getCg_name(), group.getCg_img()));
                }
            }
        }
        adapter.setNewData(results);
        // The message shows only when something was typed and nothing matched.
        mTvEmpty.setVisibility(!TextUtils.isEmpty(keyword) && results.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void open(Result result) {
        Intent intent;
        // The id is sent under a different extra key depending on the row type: "group_id" for a
        // group chat, "friendId" for a profile.
        if (result.group) {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("group_id", result.id);
        } else {
            intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("friendId", result.id);
        }
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Any click bound to this method closes the screen.
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_connection_search;
    }

    /**
     * One row of the results: a friend or a group.
     */
    private static class Result {
        /**
         * True for a group row, false for a friend row; it decides both the subtitle and which
         * screen open starts.
         */
        final boolean group;
        final String id;
        final String name;
        final String avatar;

        Result(boolean group, String id, String name, String avatar) {
            this.group = group;
            this.id = id;
            this.name = name;
            this.avatar = avatar;
        }
    }

    private static class ResultAdapter extends BaseQuickAdapter<Result, BaseViewHolder> {

        ResultAdapter(@Nullable List<Result> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Result item) {
            // Loads the stored avatar or group image for the row.
            GlideUtils.load(mContext, item.avatar, helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.name);
            helper.setText(R.id.tv_item_connection_sub, item.group ? R.string.connection_search_type_group : R.string.connection_search_type_friend);
            // Passing false hides the action text and the checkbox, leaving the row with just the
            // image, name and type.
            helper.setGone(R.id.tv_item_connection_action, false);
            helper.setGone(R.id.cb_item_connection_select, false);
        }
    }
}
