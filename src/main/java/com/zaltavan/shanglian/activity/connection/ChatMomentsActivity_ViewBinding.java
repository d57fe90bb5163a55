/*
 * Connects the moments feed screen's view fields to its layout and routes four tappable views to
 * the activity's onViewClicked: the add icon, the right-hand header text, the comment send button
 * and the back arrow. The constructor does all lookups and listener setup once. unbind reverses
 * them once and throws if it is called again.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the moments feed views and routes their taps to onViewClicked.
 */
public class ChatMomentsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor, cleared first in unbind; null means the binding is already released.
     */
    private ChatMomentsActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewConnectionBack;
    private View viewConnectionRight;
    private View viewConnectionAdd;
    private View viewChatMomentsCommentSend;

    @UiThread
    public ChatMomentsActivity_ViewBinding(ChatMomentsActivity target) {
        // Uses the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatMomentsActivity_ViewBinding(final ChatMomentsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException if the id is missing or the view has
        // another type; the quoted text only appears in that error.
        target.mSrlChatMoments = Utils.findRequiredViewAsType(source, R.id.srl_chat_moments, "field 'mSrlChatMoments'", SmartRefreshLayout.class);
        // The add icon is both a field and a click target; the same View instance is cast for the
        // field and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_connection_add, "field 'mIvConnectionAdd' and method 'onViewClicked'");
        target.mIvConnectionAdd = Utils.castView(view, R.id.iv_connection_add, "field 'mIvConnectionAdd'", ImageView.class);
        viewConnectionAdd = view;
        // The debouncing listener ignores a repeat tap that comes before it re-enables on the main
        // thread, so one quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connection_right, "field 'mTvConnectionRight' and method 'onViewClicked'");
        target.mTvConnectionRight = Utils.castView(view, R.id.tv_connection_right, "field 'mTvConnectionRight'", TextView.class);
        viewConnectionRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The title, search icon, list and comment container are lookups only; the search icon
        // gets no listener here.
        target.mTvConnectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_title, "field 'mTvConnectionTitle'", TextView.class);
        target.mIvConnectionSearch = Utils.findRequiredViewAsType(source, R.id.iv_connection_search, "field 'mIvConnectionSearch'", ImageView.class);
        target.mRvChatMoments = Utils.findRequiredViewAsType(source, R.id.rv_chat_moments, "field 'mRvChatMoments'", RecyclerView.class);
        target.mRlChatMomentsContainer = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_container, "field 'mRlChatMomentsContainer'", RelativeLayout.class);
        target.mEtChatMomentsComment = Utils.findRequiredViewAsType(source, R.id.et_chat_moments_comment, "field 'mEtChatMomentsComment'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_chat_moments_comment_send, "field 'mBtnChatMomentsCommentSend' and method 'onViewClicked'");
        target.mBtnChatMomentsCommentSend = Utils.castView(view, R.id.btn_chat_moments_comment_send, "field 'mBtnChatMomentsCommentSend'", Button.class);
        viewChatMomentsCommentSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlChatMomentsBottomComment = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_comment, "field 'mRlChatMomentsBottomComment'", RelativeLayout.class);
        // The back arrow is bound for clicks only and has no activity field.
        view = Utils.findRequiredView(source, R.id.iv_connection_back, "method 'onViewClicked'");
        viewConnectionBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatMomentsActivity target = this.target;
        // A second unbind fails here, because the first one already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these lets the views be released with the layout; code in the activity running
        // after unbind sees null.
        target.mSrlChatMoments = null;
        target.mIvConnectionAdd = null;
        target.mTvConnectionRight = null;
        target.mTvConnectionTitle = null;
        target.mIvConnectionSearch = null;
        target.mRvChatMoments = null;
        target.mRlChatMomentsContainer = null;
        target.mEtChatMomentsComment = null;
        target.mBtnChatMomentsCommentSend = null;
        target.mRlChatMomentsBottomComment = null;

        // Listeners are detached before the references are dropped, since each anonymous listener
        // holds the activity.
        viewConnectionBack.setOnClickListener(null);
        viewConnectionBack = null;
        viewConnectionRight.setOnClickListener(null);
        viewConnectionRight = null;
        viewConnectionAdd.setOnClickListener(null);
        viewConnectionAdd = null;
        viewChatMomentsCommentSend.setOnClickListener(null);
        viewChatMomentsCommentSend = null;
    }
}
