/*
 * Lists incoming friend and group join requests from NewFriendListPresenter and lets me accept the
 * pending ones. accept picks the friend or the group call from the item's group_id and remembers
 * that group. agreeNewFriendSuccess then broadcasts update_friend, or update_group_member with
 * that id, clears it and reloads the list, so the accepted row turns into a disabled label.
 */
package com.zaltavan.shanglian.activity.connection;

import android.text.TextUtils;
import android.view.View;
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
import com.zaltavan.shanglian.mvp.model.activity.connection.NewFriend;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.NewFriendListPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.NewFriendListView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友: friend requests and group join requests sent to me, each with an accept button while
 * pending.
 */
public class NewFriendListActivity extends BaseActivity<NewFriendListPresenter> implements NewFriendListView {

    /**
     * NewFriend.status of a request not handled yet.
     */
    private static final String STATUS_PENDING = "0";

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_new_friend)
    RecyclerView mRvNewFriend;
    @BindView(R.id.tv_new_friend_empty)
    TextView mTvEmpty;

    private NewFriendAdapter adapter;
    /**
     * Group of the request being accepted, so the group's member list can be refreshed after.
     */
    private String acceptingGroupId;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.new_friend_title);
    }

    @Override
    protected void initData() {
        // Starts empty; each load replaces its data through success.
        adapter = new NewFriendAdapter(new ArrayList<>());
        mRvNewFriend.setLayoutManager(new LinearLayoutManager(this));
        mRvNewFriend.setAdapter(adapter);
        loadList();
    }

    private void loadList() {
        isNetWorkConnected(() -> mPresenter.newFriendList(mToken));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    private void accept(NewFriend item) {
        // Stored before the request so that agreeNewFriendSuccess knows which broadcast to send.
        // An empty or null group id means a plain friend request.
        acceptingGroupId = item.getGroup_id();
        if (TextUtils.isEmpty(item.getGroup_id())) {
            isNetWorkConnected(() -> mPresenter.agreeNewFriend(mToken, item.getMember_id()));
        } else {
            // A group request sends both the applicant's member id and the group id.
            isNetWorkConnected(() -> mPresenter.agreeNewGroupFriend(mToken, item.getMember_id(), item.getGroup_id()));
        }
    }

    @Override
    public void success(List<NewFriend> newFriends) {
        // A null response is shown as an empty list with the empty view visible.
        List<NewFriend> list = newFriends == null ? new ArrayList<>() : newFriends;
        adapter.setNewData(list);
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void agreeNewFriendSuccess() {
        toast(R.string.new_friend_agree_success);
        // The contacts page reloads its friends; a group request changes that group's members.
        if (TextUtils.isEmpty(acceptingGroupId)) {
            BroadcastManager.getInstance(this).sendBroadcast("update_friend");
        } else {
            BroadcastManager.getInstance(this).sendBroadcast("update_group_member", acceptingGroupId);
        }
        // Cleared so that the next accepted request does not inherit a stale group id.
        acceptingGroupId = null;
        // Reloading fetches the new status from the server, which switches the row's button to the
        // agreed label.
        loadList();
    }

    @Override
    protected NewFriendListPresenter createPresenter() {
        return new NewFriendListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_friend_list;
    }

    /**
     * Not static, because the accept button calls the activity's accept method.
     */
    private class NewFriendAdapter extends BaseQuickAdapter<NewFriend, BaseViewHolder> {

        NewFriendAdapter(@Nullable List<NewFriend> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewFriend item) {
            GlideUtils.load(mContext, item.getMember_avatar(), helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.getMember_name());
            // Example: a group request with group name X and message 'hi' shows the formatted
            // apply-group text for X, a space, then 'hi'. A null message becomes empty first.
            String message = item.getAdd_message() == null ? "" : item.getAdd_message();
            if (!TextUtils.isEmpty(item.getGroup_id())) {
                message = getString(R.string.new_friend_apply_group, item.getGroup_name()) + " " + message;
            }
            helper.setText(R.id.tv_item_connection_sub, message);
            helper.setGone(R.id.cb_item_connection_select, false);
            TextView action = helper.getView(R.id.tv_item_connection_action);
            action.setVisibility(View.VISIBLE);
            // Only status '0' can be accepted; any other value, null included, shows the agreed
            // label disabled.
            if (STATUS_PENDING.equals(item.getStatus())) {
                action.setText(R.string.new_friend_agree);
                action.setEnabled(true);
                action.setOnClickListener(v -> accept(item));
            } else {
                action.setText(R.string.new_friend_agreed);
                action.setEnabled(false);
                // Rows are recycled, so clearing the listener stops a row that once held a pending
                // request from still accepting it.
                action.setOnClickListener(null);
            }
        }
    }
}
