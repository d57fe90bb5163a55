/*
 * Shows settings for one RongCloud private conversation, with the user whose id comes in the
 * TargetId extra. initData reads that id and fills the name and avatar from RongIM's cached user
 * info. It then asks RongIM for the conversation to set the pin and mute boxes. Taps on those
 * boxes send their new checked state through OperationRong, the user row opens the profile, and
 * the clear row asks for confirmation before clearing messages. The activity closes at once when
 * the id is missing or RongIM has no instance.
 */
package com.zaltavan.shanglian.activity.connection;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.utils.GlideUtils;
import com.zaltavan.shanglian.utils.OperationRong;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 聊天详情 of a RongCloud private chat: the other user, pin to top, do not disturb and clearing
 * the history. Extra TargetId (the other user's id).
 */
public class PrivateChatDetailActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_private_chat_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_private_chat_name)
    TextView mTvName;
    @BindView(R.id.cb_private_chat_top)
    CheckBox mCbTop;
    @BindView(R.id.cb_private_chat_mute)
    CheckBox mCbMute;

    /**
     * Set in initData and used by the user, pin, mute and clear actions; initData finishes the
     * activity right away when it is empty.
     */
    private String targetId;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.private_chat_detail_title);
    }

    @Override
    protected void initData() {
        targetId = getIntent().getStringExtra("TargetId");
        if (TextUtils.isEmpty(targetId) || RongIM.getInstance() == null) {
            finish();
            return;
        }
        UserInfo userInfo = RongIM.getInstance().getUserInfo(targetId);
        // Without cached info, the raw id is shown as the name and the avatar view keeps what the
        // layout gives it.
        if (userInfo != null) {
            mTvName.setText(userInfo.getName());
            if (userInfo.getPortraitUri() != null) {
                GlideUtils.load(this, userInfo.getPortraitUri().toString(), mIvAvatar);
            }
        } else {
            mTvName.setText(targetId);
        }
        // The answer comes back asynchronously, so the boxes keep their layout defaults until it
        // arrives; on an error or a null conversation they are left as they are.
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    mCbTop.setChecked(conversation.isTop());
                    mCbMute.setChecked(conversation.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_private_chat_user, R.id.cb_private_chat_top, R.id.cb_private_chat_mute, R.id.rl_private_chat_clear})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_private_chat_user) {
            Intent intent = new Intent(this, UserDetailActivity.class);
            intent.putExtra("friendId", targetId);
            intent.putExtra("type", 1);
            startActivity(intent);
        } else if (id == R.id.cb_private_chat_top) {
            // A CheckBox toggles itself before its click listener runs, so isChecked() is already
            // the new wish that is sent.
            OperationRong.setConversationTop(this, Conversation.ConversationType.PRIVATE, targetId, mCbTop.isChecked());
        } else if (id == R.id.cb_private_chat_mute) {
            // Same pattern as pinning: the mute box's state after the tap becomes the requested
            // do-not-disturb setting.
            OperationRong.setConverstionNotif(this, Conversation.ConversationType.PRIVATE, targetId, mCbMute.isChecked());
        } else if (id == R.id.rl_private_chat_clear) {
            // Messages are cleared only from the positive button; the negative button just
            // dismisses the dialog.
            new AlertDialog.Builder(this)
                    .setMessage(R.string.private_chat_clear_confirm)
                    .setPositiveButton(R.string.connection_confirm, (dialog, which) ->
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, targetId, new ClearHistoryCallback(this)))
                    .setNegativeButton(R.string.connection_cancel, null)
                    .show();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter: this screen calls RongIM directly.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_private_chat_detail;
    }
}
