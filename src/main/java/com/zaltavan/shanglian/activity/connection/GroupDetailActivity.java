/*
 * Shows one group, identified by the TargetId extra, and offers actions that depend on whether the
 * user is a member and whether they own it. Data arrives in two stages. First, showLocalGroup
 * fills the name, picture and owner-only controls from the local store or a search. Then the
 * presenter's detail and membership calls, passed through isNetWorkConnected, refresh those views
 * and load the member grid for members. Taps go through onViewClicked to dialogs, the presenter or
 * other screens, and results return through the GroupDetailView callbacks. A receiver added in
 * initData and removed in onDestroy reloads members when another screen changes them.
 */
package com.zaltavan.shanglian.activity.connection;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.model.activity.connection.GroupDetail;
import com.zaltavan.shanglian.mvp.model.activity.connection.Groups;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.GroupDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.GroupDetailView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.OperationRong;
import com.zaltavan.shanglian.widget.DialogWithYesOrNoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import okhttp3.MultipartBody;

/**
 * 群组详情. Extra TargetId (group id). Outsiders may apply to join; members see the members, can
 * chat, pin or mute the group and quit; the owner can also rename, manage members and dismiss.
 */
public class GroupDetailActivity extends BaseActivity<GroupDetailPresenter> implements GroupDetailView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_group_detail_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_group_detail_name)
    TextView mTvName;
    @BindView(R.id.tv_group_detail_count)
    TextView mTvCount;
    @BindView(R.id.rv_group_detail_members)
    RecyclerView mRvMembers;
    @BindView(R.id.ll_group_detail_member_part)
    LinearLayout mLlMemberPart;
    @BindView(R.id.ll_group_detail_owner_part)
    LinearLayout mLlOwnerPart;
    @BindView(R.id.cb_group_detail_top)
    CheckBox mCbTop;
    @BindView(R.id.cb_group_detail_mute)
    CheckBox mCbMute;
    @BindView(R.id.tv_group_detail_join)
    TextView mTvJoin;
    @BindView(R.id.tv_group_detail_quit)
    TextView mTvQuit;
    @BindView(R.id.tv_group_detail_dismiss)
    TextView mTvDismiss;

    /**
     * Read once in initData from TargetId. Every presenter call, broadcast match and outgoing
     * intent here uses it.
     */
    private String groupId;
    /**
     * Holds the last name shown, or the new name set by rename; groupOperationSuccess puts it back
     * on screen.
     */
    private String groupName;
    private boolean isOwner;
    /**
     * Starts empty in initData and is refilled by getGroupMemberListSuccess. Its click listener
     * reads member_id from the tapped row's map.
     */
    private MemberAdapter memberAdapter;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.group_detail_title);
    }

    @Override
    protected void initData() {
        groupId = getIntent().getStringExtra("TargetId");
        // With no id nothing can load, so the screen closes. The return keeps the rest of initData
        // from running with a null id.
        if (TextUtils.isEmpty(groupId)) {
            finish();
            return;
        }
        // Both the member part and the join button stay hidden until callIsJoinGroupSuccess knows
        // the membership, so neither appears in the wrong state.
        mLlMemberPart.setVisibility(View.GONE);
        mTvJoin.setVisibility(View.GONE);
        memberAdapter = new MemberAdapter(new ArrayList<>());
        memberAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("friendId", memberAdapter.getItem(position).get("member_id"));
            startActivity(intent);
        });
        // Members are laid out five to a row.
        mRvMembers.setLayoutManager(new GridLayoutManager(this, 5));
        mRvMembers.setAdapter(memberAdapter);

        // Members added or removed elsewhere (select friends, accepted requests) reload the list.
        BroadcastManager.getInstance(this).addAction("update_group_member", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast names the changed group in its String extra. Only a match reloads,
                // so a change to group 12 leaves the screen for group 7 alone.
                if (groupId.equals(intent.getStringExtra("String"))) {
                    mPresenter.getGroupMemberList(mToken, groupId);
                }
            }
        });

        // Local data goes on screen first so the page is filled even before, or without, a server
        // reply.
        showLocalGroup();
        isNetWorkConnected(() -> {
            // The detail request and the membership check are independent; each answers through
            // its own callback.
            mPresenter.groupDetail(mToken, groupId);
            mPresenter.isJoinGroup(mToken, groupId);
        });
    }

    /**
     * Name, picture and ownership from the stored groups; a group not stored (e.g. scanned) is
     * looked up by id through the group search.
     */
    private void showLocalGroup() {
        SealUserInfoManager manager = SealUserInfoManager.getInstance();
        // Without a manager instance the screen waits for the server detail alone.
        if (manager == null) {
            return;
        }
        // The database is opened before the stored group is read.
        manager.openDB();
        Groups group = manager.getGroupsByID(groupId);
        if (group != null) {
            showGroup(group.getCg_name(), group.getCg_img(), group.getIs_group_owner() == 1);
            return;
        }
        // The id itself is the search text. A search may return several groups, so onSuccess keeps
        // only entries whose cg_id equals groupId.
        manager.getSearchGroups(groupId, new SealUserInfoManager.ResultCallback<List<Groups>>() {
            @Override
            public void onSuccess(List<Groups> list) {
                // Late results after the user has left are ignored, so no views are touched on a
                // closing screen.
                if (list == null || isFinishing()) {
                    return;
                }
                for (Groups found : list) {
                    if (groupId.equals(found.getCg_id())) {
                        // The loop does not stop at the first match, so with duplicate entries the
                        // last one is what stays on screen.
                        showGroup(found.getCg_name(), found.getCg_img(), found.getIs_group_owner() == 1);
                    }
                }
            }

            @Override
            public void onError(String errString) {
            }
        });
    }

    /**
     * This is the one place that applies name, picture and ownership, for local, searched and
     * server data alike. Owners see the owner part and dismiss; others see quit. Exactly one of
     * quit and dismiss is ever visible.
     */
    private void showGroup(String name, String img, boolean owner) {
        groupName = name;
        isOwner = owner;
        mTvName.setText(name);
        GlideUtils.load(this, img, mIvAvatar);
        mLlOwnerPart.setVisibility(owner ? View.VISIBLE : View.GONE);
        mTvDismiss.setVisibility(owner ? View.VISIBLE : View.GONE);
        mTvQuit.setVisibility(owner ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_group_detail_join, R.id.tv_group_detail_chat, R.id.tv_group_detail_quit,
            R.id.tv_group_detail_dismiss, R.id.rl_group_detail_rename, R.id.rl_group_detail_add_member,
            R.id.rl_group_detail_remove_member, R.id.cb_group_detail_top, R.id.cb_group_detail_mute})
    public void onViewClicked(View view) {
        // One handler serves every id in @OnClick; the view id picks the branch.
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_group_detail_join) {
            // The reason typed in the dialog is sent with the join request. The join button shows
            // only for non-members.
            DialogWithYesOrNoUtils.getInstance().showEditDialog(this, getString(R.string.group_detail_join_reason),
                    getString(R.string.group_detail_join), reason -> isNetWorkConnected(() -> mPresenter.addGroup(mToken, groupId, reason)));
        } else if (id == R.id.tv_group_detail_chat) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("group_id", groupId);
            startActivity(intent);
            // The detail screen closes after opening the chat, so leaving the chat does not come
            // back here.
            finish();
        } else if (id == R.id.tv_group_detail_quit) {
            // Quit and dismiss both ask first; the presenter call runs only from the positive
            // button.
            confirm(R.string.group_detail_quit_confirm, () -> mPresenter.quitGroup(mToken, groupId));
        } else if (id == R.id.tv_group_detail_dismiss) {
            confirm(R.string.group_detail_dismiss_confirm, () -> mPresenter.dismissGroup(mToken, groupId));
        } else if (id == R.id.rl_group_detail_rename) {
            DialogWithYesOrNoUtils.getInstance().showEditDialog(this, getString(R.string.group_detail_rename_hint),
                    getString(R.string.group_detail_rename), this::rename);
        } else if (id == R.id.cb_group_detail_top) {
            // By the time the click arrives the box has already toggled, so isChecked is the new
            // state passed on for this group conversation.
            OperationRong.setConversationTop(this, Conversation.ConversationType.GROUP, groupId, mCbTop.isChecked());
        } else if (id == R.id.cb_group_detail_mute) {
            OperationRong.setConverstionNotif(this, Conversation.ConversationType.GROUP, groupId, mCbMute.isChecked());
        } else if (id == R.id.rl_group_detail_add_member || id == R.id.rl_group_detail_remove_member) {
            Intent intent = new Intent(this, SelectFriendsActivity.class);
            intent.putExtra("group_id", groupId);
            // Add and remove open the same friend picker. The remove extra is true only for the
            // remove row.
            intent.putExtra("remove", id == R.id.rl_group_detail_remove_member);
            startActivity(intent);
        }
    }

    private void confirm(int message, Runnable action) {
        // message is a string resource id. Confirming sends the action through isNetWorkConnected
        // like the other requests; cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.connection_confirm, (dialog, which) -> isNetWorkConnected(action::run))
                .setNegativeButton(R.string.connection_cancel, null)
                .show();
    }

    private void rename(String name) {
        // An empty name shows the hint as a toast and sends nothing.
        if (TextUtils.isEmpty(name)) {
            toast(R.string.group_detail_rename_hint);
            return;
        }
        // The new name is kept before the request so groupOperationSuccess can show it.
        groupName = name;
        // The rename is posted as a multipart form with token, cg_id and cg_name parts.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", mToken);
        builder.addFormDataPart("cg_id", groupId);
        builder.addFormDataPart("cg_name", name);
        isNetWorkConnected(() -> mPresenter.groupOperation(builder.build()));
    }

    @Override
    public void success(GroupDetail detail) {
        // A null detail leaves whatever showLocalGroup already showed.
        if (detail == null) {
            return;
        }
        showGroup(detail.getCg_name(), detail.getCg_img(), detail.getIs_group_owner() == 1);
        // Only the string "1" means on. Null or any other value unchecks the box, and setChecked
        // does not fire the click handler, so nothing is sent back.
        mCbTop.setChecked("1".equals(detail.getCg_top()));
        mCbMute.setChecked("1".equals(detail.getCg_disturb()));
    }

    @Override
    public void callIsJoinGroupSuccess(Map<String, String> result) {
        // Only is_join equal to "1" counts as joined. A null map or any other value shows the join
        // button. Only members go on to load the member list.
        boolean joined = result != null && "1".equals(result.get("is_join"));
        mLlMemberPart.setVisibility(joined ? View.VISIBLE : View.GONE);
        mTvJoin.setVisibility(joined ? View.GONE : View.VISIBLE);
        if (joined) {
            mPresenter.getGroupMemberList(mToken, groupId);
        }
    }

    @Override
    public void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> responseBean) {
        // A missing response or list is treated as empty, so the grid clears and the count shows 0
        // instead of failing.
        List<Map<String, String>> members = responseBean == null || responseBean.getList_data() == null
                ? new ArrayList<>() : responseBean.getList_data();
        memberAdapter.setNewData(members);
        // The count resource is formatted with the list size; eight members fill in 8.
        mTvCount.setText(getString(R.string.group_detail_count, members.size()));
    }

    @Override
    public void applyapplyAddGroupSuccess() {
        toast(R.string.group_detail_join_sent);
    }

    @Override
    public void groupOperationSuccess() {
        toast(R.string.group_detail_rename_success);
        mTvName.setText(groupName);
        // GROUP_LIST_UPDATE lets other screens refresh their group list with the new name.
        BroadcastManager.getInstance(this).sendBroadcast("GROUP_LIST_UPDATE");
    }

    @Override
    public void quitGroupSuccess() {
        toast(R.string.group_detail_quit_success);
        // Quitting and dismissing end the same way for this screen.
        leaveGroup();
    }

    @Override
    public void dismissGroupSuccess() {
        toast(R.string.group_detail_dismiss_success);
        leaveGroup();
    }

    /**
     * Drops the group locally (which also tells the group list), closes its chat and this screen.
     */
    private void leaveGroup() {
        // Local removal is skipped when no manager exists; the broadcast and finish still happen.
        if (SealUserInfoManager.getInstance() != null) {
            SealUserInfoManager.getInstance().handleGroupDismiss(groupId);
        }
        BroadcastManager.getInstance(this).sendBroadcast("chat_moments");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver registered in initData before teardown, so later member broadcasts
        // no longer reach this screen.
        BroadcastManager.getInstance(this).destroy("update_group_member");
        super.onDestroy();
    }

    @Override
    protected GroupDetailPresenter createPresenter() {
        return new GroupDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_detail;
    }

    /**
     * Static, so it holds no reference to the activity. Each row is one member map.
     */
    private static class MemberAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {

        MemberAdapter(@Nullable List<Map<String, String>> data) {
            super(R.layout.item_connection_member, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, String> item) {
            // Rows read member_avatar and member_name, while the click listener in initData reads
            // member_id from the same map.
            GlideUtils.load(mContext, item.get("member_avatar"), helper.getView(R.id.iv_item_member_avatar));
            helper.setText(R.id.tv_item_member_name, item.get("member_name"));
        }
    }
}
