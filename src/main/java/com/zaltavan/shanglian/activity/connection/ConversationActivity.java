/*
 * Hosts a RongCloud conversation for the link the activity was started with. initData stores the
 * intent's data URI and adds a ConversationFragment built from it. initTitle reads the same field
 * for the title text and for the right button's visibility, so it relies on initData having run
 * first. The right button hands the link's targetId to PrivateChatDetailActivity.
 */
package com.zaltavan.shanglian.activity.connection;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.base.BasePresenter;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;

/**
 * 聊天: a RongCloud conversation, opened by RongIM.startConversation's link
 * rong://{package}/conversation/{type}?targetId=..&title=.. and shown by the kit's ConversationFragment.
 * A private chat's right button opens its settings.
 */
public class ConversationActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_right)
    Button mBtnRight;

    private Uri uri;

    @Override
    protected void initTitle() {
        // The title comes from the link's title query parameter; a link without one leaves the
        // text empty.
        mTvTitle.setText(uri.getQueryParameter("title"));
        // The conversation type is the link's last path segment. Only when it equals the PRIVATE
        // type's name does the settings button show, so every other type hides it.
        boolean isPrivate = Conversation.ConversationType.PRIVATE.getName().equals(uri.getLastPathSegment());
        mBtnRight.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initData() {
        uri = getIntent().getData();
        ConversationFragment fragment = new ConversationFragment();
        fragment.setUri(uri);
        // The fragment is placed in fl_conversation_container with a plain commit.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_conversation_container, fragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.btn_right})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        } else {
            // Every click other than back is the right button, the only other id listed in
            // @OnClick.
            Intent intent = new Intent(this, PrivateChatDetailActivity.class);
            intent.putExtra("TargetId", uri.getQueryParameter("targetId"));
            startActivity(intent);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is needed because the fragment does all the chat work.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }
}
