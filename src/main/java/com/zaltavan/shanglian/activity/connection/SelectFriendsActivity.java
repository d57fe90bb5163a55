/*
 * Shows a list of people to pick from and, on confirm, acts on the checked ones in one of four
 * ways, chosen by the extras and, for a chat, by how many are picked. With a group id it first
 * loads the members through SelectFriendPresenter. In remove mode those members are the list;
 * otherwise they are left out of the local friend list. Confirm joins the checked ids into one
 * string for the add, remove or create call, or opens a one-to-one chat. Both presenters report to
 * success, which tells the results apart by type, sends update broadcasts and closes the screen.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.CreateGroupPresenter;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.SelectFriendPresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;
import com.zaltavan.shanglian.mvp.view.SelectFriendView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

/**
 * 选择好友. Without group_id it creates a group from the picked friends; with createGroup absent
 * and a single friend picked it opens that friend's chat instead. With group_id it adds friends to
 * the group, or with remove=true takes picked members out of it.
 * Extras: createGroup (boolean), group_id (String), remove (boolean).
 */
public class SelectFriendsActivity extends BaseActivity<SelectFriendPresenter> implements SelectFriendView, CommonView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_select_friends_confirm)
    TextView mTvConfirm;
    @BindView(R.id.rv_select_friends)
    RecyclerView mRvFriends;
    @BindView(R.id.tv_select_friends_empty)
    TextView mTvEmpty;

    /**
     * Read from the extras in initData; when it is false, a single pick opens a chat instead of
     * creating a group.
     */
    private boolean createGroup;
    /**
     * Empty or absent means there is no group yet: friends are loaded directly, and confirm either
     * creates a group or opens a chat.
     */
    private String groupId;
    /**
     * Checked before group_id on confirm, so it wins over adding.
     */
    private boolean remove;
    /**
     * A second presenter, used only for creating a group and detached by hand in onDestroy.
     */
    private CreateGroupPresenter createGroupPresenter;
    private CandidateAdapter adapter;
    /**
     * Current members of group_id; they are not offered when adding.
     */
    private final Set<String> memberIds = new HashSet<>();

    @Override
    protected void initTitle() {
        if (remove) {
            mTvTitle.setText(R.string.select_friends_remove_title);
        } else if (!TextUtils.isEmpty(groupId)) {
            mTvTitle.setText(R.string.select_friends_add_title);
        } else {
            mTvTitle.setText(R.string.select_friends_create_title);
        }
    }

    @Override
    protected void initData() {
        createGroup = getIntent().getBooleanExtra("createGroup", false);
        groupId = getIntent().getStringExtra("group_id");
        remove = getIntent().getBooleanExtra("remove", false);
        // Created on every open, though only the create path calls it; both presenters report to
        // this activity's success.
        createGroupPresenter = new CreateGroupPresenter(this);

        mTvEmpty.setVisibility(View.GONE);
        adapter = new CandidateAdapter(new ArrayList<>());
        // A tap flips the row's flag and redraws the whole list. The flag lives on the candidate,
        // not the view, so it survives row recycling.
        adapter.setOnItemClickListener((a, view, position) -> {
            Candidate candidate = adapter.getItem(position);
            candidate.checked = !candidate.checked;
            adapter.notifyDataSetChanged();
        });
        mRvFriends.setLayoutManager(new LinearLayoutManager(this));
        mRvFriends.setAdapter(adapter);

        // With no group only friends are listed; with a group, loadFriends runs later from
        // getGroupMemberListSuccess once memberIds is filled.
        if (TextUtils.isEmpty(groupId)) {
            loadFriends();
        } else {
            // Members first: removing lists them, adding leaves them out.
            isNetWorkConnected(() -> mPresenter.getGroupMemberList(mToken, groupId));
        }
    }

    /**
     * Reads friends from the manager's local store, opening it first, and lists those that may be
     * added.
     */
    private void loadFriends() {
        SealUserInfoManager manager = SealUserInfoManager.getInstance();
        // Without a manager instance the list stays empty and the empty text stays hidden.
        if (manager == null) {
            return;
        }
        manager.openDB();
        manager.getFriends(new SealUserInfoManager.ResultCallback<List<FriendList.ListDataBean>>() {
            @Override
            public void onSuccess(List<FriendList.ListDataBean> friends) {
                if (isFinishing()) {
                    return;
                }
                List<Candidate> list = new ArrayList<>();
                if (friends != null) {
                    for (FriendList.ListDataBean friend : friends) {
                        // Drops nulls, current group members and the user's own id. For example,
                        // friends 3, 7 and 12, with members {7} and own id 12, leave only 3.
                        if (friend != null && !memberIds.contains(friend.getMember_id()) && !TextUtils.equals(friend.getMember_id(), mUserId)) {
                            list.add(new Candidate(friend.getMember_id(), friend.getMember_name(), friend.getMember_avatar()));
                        }
                    }
                }
                showCandidates(list);
            }

            @Override
            public void onError(String errString) {
                // A failed load shows the empty text rather than an error.
                showCandidates(new ArrayList<>());
            }
        });
    }

    /**
     * Replaces the whole list, so any earlier checks are lost, and shows the empty text only for
     * an empty list.
     */
    private void showCandidates(List<Candidate> list) {
        adapter.setNewData(list);
        mTvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_friends_confirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Picks are read from the candidates' flags at the moment of confirm, in list order.
        List<Candidate> picked = new ArrayList<>();
        for (Candidate candidate : adapter.getData()) {
            if (candidate.checked) {
                picked.add(candidate);
            }
        }
        if (picked.isEmpty()) {
            toast(R.string.select_friends_none);
            return;
        }
        // The same string serves the add, remove and create paths; the chat path uses the single
        // id directly.
        String ids = joinIds(picked);
        if (remove) {
            isNetWorkConnected(() -> mPresenter.removeMembersFromGroup(mToken, groupId, ids));
        } else if (!TextUtils.isEmpty(groupId)) {
            isNetWorkConnected(() -> mPresenter.addMembersToGroup(mToken, groupId, ids));
        } else if (!createGroup && picked.size() == 1) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("friend_id", picked.get(0).id);
            startActivity(intent);
            // The picker closes so that going back from the chat does not return here.
            finish();
        } else {
            // Group creation is sent as a multipart form with token and group_member_ids, for
            // example the token plus "3,7".
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("token", mToken);
            builder.addFormDataPart("group_member_ids", ids);
            isNetWorkConnected(() -> createGroupPresenter.createGroup(builder.build()));
        }
    }

    /**
     * The server takes the ids as one comma separated value, e.g. "3,7,12".
     */
    private static String joinIds(List<Candidate> picked) {
        // A comma goes before every id except the first, so an empty list would give an empty
        // string; the only caller returns earlier when nothing is picked.
        StringBuilder ids = new StringBuilder();
        for (Candidate candidate : picked) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(candidate.id);
        }
        return ids.toString();
    }

    /**
     * One callback for both presenters: a String is the new group's id (CreateGroupPresenter), any
     * other object means members were added and null that they were removed.
     */
    @Override
    public void success(Object result) {
        if (result instanceof String) {
            toast(R.string.select_friends_create_success);
            BroadcastManager.getInstance(this).sendBroadcast("GROUP_LIST_UPDATE");
            // The chat takes a group missing from the local table for someone else's, so the
            // table learns of the new group before the chat opens (which it does either way).
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("group_id", (String) result);
            SealUserInfoManager.getInstance().getGroups(new SealUserInfoManager.ResultCallback<List<Groups>>() {
                @Override
                public void onSuccess(List<Groups> groups) {
                    startActivity(intent);
                }

                @Override
                public void onError(String errString) {
                    startActivity(intent);
                }
            });
        } else if (result != null) {
            toast(R.string.select_friends_add_success);
            // The broadcast carries the group id, so listeners for update_group_member know which
            // group changed.
            BroadcastManager.getInstance(this).sendBroadcast("update_group_member", groupId);
        } else {
            toast(R.string.select_friends_remove_success);
            // The checked flags still hold the picks, since nothing reset them after confirm;
            // these ids are what was removed.
            List<String> removed = new ArrayList<>();
            for (Candidate candidate : adapter.getData()) {
                if (candidate.checked) {
                    removed.add(candidate.id);
                }
            }
            // With a manager, it handles the removal of these ids from the group; otherwise only
            // the update broadcast is sent.
            if (SealUserInfoManager.getInstance() != null) {
                SealUserInfoManager.getInstance().handleGroupRemove(removed, groupId);
            } else {
                BroadcastManager.getInstance(this).sendBroadcast("update_group_member", groupId);
            }
        }
        // Every branch closes the screen, including the create branch, whose chat is started from
        // the callback above.
        finish();
    }

    @Override
    public void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> body) {
        // Refilled on each answer, so members from an earlier load do not filter friends.
        memberIds.clear();
        List<Candidate> members = new ArrayList<>();
        if (body != null && body.getList_data() != null) {
            for (Map<String, String> member : body.getList_data()) {
                // The user's own id is kept in memberIds but not listed, so the user is neither
                // offered for removal nor offered when adding.
                memberIds.add(member.get("member_id"));
                if (!TextUtils.equals(member.get("member_id"), mUserId)) {
                    members.add(new Candidate(member.get("member_id"), member.get("member_name"), member.get("member_avatar")));
                }
            }
        }
        // Remove mode lists the members; add mode goes on to load friends, now filtered by
        // memberIds.
        if (remove) {
            showCandidates(members);
        } else {
            loadFriends();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (createGroupPresenter != null) {
            // Detached by hand because this presenter is separate from mPresenter.
            createGroupPresenter.detachView();
        }
    }

    @Override
    protected SelectFriendPresenter createPresenter() {
        return new SelectFriendPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_friends;
    }

    /**
     * A friend or member that can be picked.
     */
    private static class Candidate {
        final String id;
        final String name;
        final String avatar;
        /**
         * Pick state, false at first; row taps flip it, and it is read on confirm and again after
         * a removal.
         */
        boolean checked;

        Candidate(String id, String name, String avatar) {
            this.id = id;
            this.name = name;
            this.avatar = avatar;
        }
    }

    private static class CandidateAdapter extends BaseQuickAdapter<Candidate, BaseViewHolder> {

        CandidateAdapter(@Nullable List<Candidate> data) {
            super(R.layout.item_connection_user, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Candidate item) {
            GlideUtils.load(mContext, item.avatar, helper.getView(R.id.iv_item_connection_avatar));
            helper.setText(R.id.tv_item_connection_name, item.name);
            helper.setGone(R.id.tv_item_connection_sub, false);
            helper.setGone(R.id.tv_item_connection_action, false);
            // The row layout is shared with lists that hide this box, so it is shown explicitly
            // here.
            CheckBox checkBox = helper.getView(R.id.cb_item_connection_select);
            checkBox.setVisibility(View.VISIBLE);
            // The row handles the tap, so the box only shows the state.
            checkBox.setClickable(false);
            checkBox.setChecked(item.checked);
        }
    }
}
