/*
 * Loads one user's details by the friendId extra through UserDetailPresenter and chooses the
 * offered actions from the returned status. The three action buttons stay hidden until success
 * stores the detail. refreshActions then picks them, falling back to the local friend relationship
 * when status is absent. A click opens a chat, sends a friend request with a typed message, or
 * toggles the blacklist. After a blacklist change the screen broadcasts "update_friend" and
 * reloads, so the buttons follow the new status.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.SealUserInfoManager;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.connection.UserDetail;
import com.zaltavan.shanglian.mvp.presenter.activity.connection.UserDetailPresenter;
import com.zaltavan.shanglian.mvp.view.activity.connection.UserDetailView;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.widget.DialogWithYesOrNoUtils;

/**
 * 用户详情: a user's profile with send message, add friend and blacklist actions.
 * Extras: friendId (String), type (1 from contacts or IM, 2 from moments; optional).
 */
public class UserDetailActivity extends BaseActivity<UserDetailPresenter> implements UserDetailView {

    /**
     * UserDetail.status: 0 stranger, 1 friend, 2 on my blacklist.
     */
    private static final int STATUS_FRIEND = 1;
    /**
     * Any other non-null status counts as neither friend nor blacklisted, so it is handled like a
     * stranger.
     */
    private static final int STATUS_BLACK = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_user_detail_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_detail_name)
    TextView mTvName;
    @BindView(R.id.tv_user_detail_remark)
    TextView mTvRemark;
    @BindView(R.id.tv_user_detail_mobile)
    TextView mTvMobile;
    @BindView(R.id.tv_user_detail_send)
    TextView mTvSend;
    @BindView(R.id.tv_user_detail_add)
    TextView mTvAdd;
    @BindView(R.id.tv_user_detail_black)
    TextView mTvBlack;

    /**
     * Passed to every presenter call, and compared with mUserId to detect the member's own
     * profile.
     */
    private String friendId;
    /**
     * Null until the first detail arrives; isBlack and isFriend both read it.
     */
    private UserDetail userDetail;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.user_detail_title);
    }

    @Override
    protected void initData() {
        friendId = getIntent().getStringExtra("friendId");
        // The actions stay hidden until the details arrive, so no click can act before the status
        // is known.
        mTvSend.setVisibility(View.GONE);
        mTvAdd.setVisibility(View.GONE);
        mTvBlack.setVisibility(View.GONE);
        if (TextUtils.isEmpty(friendId)) {
            toast(R.string.user_detail_not_found);
            finish();
            return;
        }
        loadDetail();
    }

    private void loadDetail() {
        isNetWorkConnected(() -> mPresenter.userDetail(mToken, friendId));
    }

    @OnClick({R.id.iv_back, R.id.tv_user_detail_send, R.id.tv_user_detail_add, R.id.tv_user_detail_black})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_user_detail_send) {
            Intent intent = new Intent(this, ChatActivity.class);
            // The chat screen receives the id under "friend_id", a different key from the incoming
            // "friendId".
            intent.putExtra("friend_id", friendId);
            startActivity(intent);
            // This profile closes, so going back from the chat skips it.
            finish();
        } else if (id == R.id.tv_user_detail_add) {
            // The text typed in the dialog is sent along with the request as its message.
            DialogWithYesOrNoUtils.getInstance().showEditDialog(this, getString(R.string.add_text), getString(R.string.add_friend),
                    text -> isNetWorkConnected(() -> mPresenter.addFriend(mToken, friendId, text)));
        } else if (id == R.id.tv_user_detail_black) {
            // The action follows the last loaded status, the same one that chose the button's
            // label in refreshActions.
            if (isBlack()) {
                isNetWorkConnected(() -> mPresenter.removeBlackList(mToken, friendId));
            } else {
                isNetWorkConnected(() -> mPresenter.addBlackList(mToken, friendId));
            }
        }
    }

    private boolean isBlack() {
        return userDetail != null && userDetail.getStatus() != null && userDetail.getStatus() == STATUS_BLACK;
    }

    private boolean isFriend() {
        if (userDetail != null && userDetail.getStatus() != null) {
            return userDetail.getStatus() == STATUS_FRIEND;
        }
        // With no server status, the answer comes from the local friend relationship. It is false
        // when that manager is unavailable.
        return SealUserInfoManager.getInstance() != null && SealUserInfoManager.getInstance().isFriendsRelationship(friendId);
    }

    @Override
    public void success(UserDetail detail) {
        if (detail == null) {
            return;
        }
        // Stored before refreshActions runs, because refreshActions reads it through isBlack and
        // isFriend.
        userDetail = detail;
        GlideUtils.load(this, detail.getMember_avatar(), mIvAvatar);
        mTvName.setText(detail.getMember_name());
        if (!TextUtils.isEmpty(detail.getMember_remark_name())) {
            mTvRemark.setVisibility(View.VISIBLE);
            mTvRemark.setText(getString(R.string.user_detail_remark) + detail.getMember_remark_name());
        } else {
            mTvRemark.setVisibility(View.GONE);
        }
        // A null mobile shows only the label.
        mTvMobile.setText(getString(R.string.user_detail_mobile) + (detail.getMember_mobile() == null ? "" : detail.getMember_mobile()));
        refreshActions();
    }

    /**
     * Myself: no actions. A friend can be messaged, a stranger added; anyone else can be blocked
     * or unblocked.
     */
    private void refreshActions() {
        if (friendId.equals(mUserId)) {
            mTvSend.setVisibility(View.GONE);
            mTvAdd.setVisibility(View.GONE);
            mTvBlack.setVisibility(View.GONE);
            return;
        }
        boolean black = isBlack();
        // Blacklisting outranks friendship. Example: status 2 gives black=true and friend=false,
        // so only the unblock button shows. Status 1 shows send and block, and status 0 shows add
        // and block.
        boolean friend = !black && isFriend();
        mTvSend.setVisibility(friend ? View.VISIBLE : View.GONE);
        mTvAdd.setVisibility(!friend && !black ? View.VISIBLE : View.GONE);
        mTvBlack.setVisibility(View.VISIBLE);
        mTvBlack.setText(black ? R.string.user_detail_remove_black : R.string.user_detail_add_black);
    }

    @Override
    public void applyAddFriendSuccess() {
        toast(R.string.apply_add_friend);
    }

    @Override
    public void applyAddBlackListSuccess() {
        toast(R.string.user_detail_add_black_success);
        BroadcastManager.getInstance(this).sendBroadcast("update_friend");
        // Reloading fetches the new status, which resets the buttons' visibility and label.
        loadDetail();
    }

    @Override
    public void applyRemoveBlackListSuccess() {
        toast(R.string.user_detail_remove_black_success);
        BroadcastManager.getInstance(this).sendBroadcast("update_friend");
        loadDetail();
    }

    @Override
    protected UserDetailPresenter createPresenter() {
        return new UserDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }
}
