/*
 * Fills the chat screen's view fields from its layout, sends taps on a set of views to the
 * screen's single onViewClicked handler, and undoes both in unbind. The constructor looks up each
 * view by id and stores it on the ChatActivity. For each tappable view it also keeps a private
 * reference, so unbind can detach that view's listener later. Binding happens once per instance
 * and unbind may run only once, after which the activity's view fields are null. Lookups run on
 * the UI thread and need the layout to be inflated already.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the chat screen's views and routes the input bar's taps to onViewClicked.
 */
public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value here marks the binding as
     * released, which is how a repeated unbind is caught.
     */
    private ChatActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewChatMomentsCommentSend;
    /**
     * Views bound only for clicks, like this one, have no field on the activity, so this reference
     * is unbind's only handle on their listener.
     */
    private View viewLeft;
    private View viewChatIcoExpression;
    private View viewChatIcoMore;
    private View viewChatIcoText;
    private View viewChatIcoVoice;
    private View viewChatMomentsContainer;
    /**
     * Also a click-only view: it is looked up for its listener and never stored on the activity.
     */
    private View viewVideoStop;
    private View viewChatIcoPic;
    private View viewChatIcoVideo;
    private View viewChatIcoLocation;
    private View viewRight;

    /**
     * Binds against the window's decor view, so setContentView must already have run; otherwise
     * every required lookup below fails.
     */
    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        // Kept so that unbind later clears the fields of this same activity.
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
        // or the view is not of the given class; the quoted text is only used in that error
        // message.
        target.mRvChatMoments = Utils.findRequiredViewAsType(source, R.id.rv_chat_moments, "field 'mRvChatMoments'", RecyclerView.class);
        target.mSrlChatMoments = Utils.findRequiredViewAsType(source, R.id.srl_chat_moments, "field 'mSrlChatMoments'", SmartRefreshLayout.class);
        // For a view that is both a field and a click target, it is found once as a plain View,
        // then cast for the field, and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.rl_chat_moments_container, "field 'mRlChatMomentsContainer' and method 'onViewClicked'");
        target.mRlChatMomentsContainer = Utils.castView(view, R.id.rl_chat_moments_container, "field 'mRlChatMomentsContainer'", RelativeLayout.class);
        viewChatMomentsContainer = view;
        // DebouncingOnClickListener drops a second tap that arrives before it re-enables itself on
        // the main thread, so a quick double tap calls onViewClicked only once. Every tappable
        // view here goes to that one method, which must tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mEtChatMomentsComment = Utils.findRequiredViewAsType(source, R.id.et_chat_moments_comment, "field 'mEtChatMomentsComment'", EditText.class);
        // The comment send button is bound like the container above: as a field and as a click
        // target.
        view = Utils.findRequiredView(source, R.id.btn_chat_moments_comment_send, "field 'mBtnChatMomentsCommentSend' and method 'onViewClicked'");
        target.mBtnChatMomentsCommentSend = Utils.castView(view, R.id.btn_chat_moments_comment_send, "field 'mBtnChatMomentsCommentSend'", Button.class);
        viewChatMomentsCommentSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Plain lookups like this one attach no listener, so unbind only has to null the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnRight' and method 'onViewClicked'");
        target.mBtnRight = Utils.castView(view, R.id.btn_right, "field 'mBtnRight'", Button.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The text, voice, more and expression icons are each bound both as an ImageView field and
        // to the shared click handler.
        view = Utils.findRequiredView(source, R.id.chat_ico_text, "field 'mChatIcoText' and method 'onViewClicked'");
        target.mChatIcoText = Utils.castView(view, R.id.chat_ico_text, "field 'mChatIcoText'", ImageView.class);
        viewChatIcoText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_ico_voice, "field 'mChatIcoVoice' and method 'onViewClicked'");
        target.mChatIcoVoice = Utils.castView(view, R.id.chat_ico_voice, "field 'mChatIcoVoice'", ImageView.class);
        viewChatIcoVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_ico_more, "field 'mChatIcoMore' and method 'onViewClicked'");
        target.mChatIcoMore = Utils.castView(view, R.id.chat_ico_more, "field 'mChatIcoMore'", ImageView.class);
        viewChatIcoMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The expression list and its bottom panel are lookups only; any showing or hiding of them
        // is left to ChatActivity.
        target.mRvChatExpressionList = Utils.findRequiredViewAsType(source, R.id.rv_chat_expression_list, "field 'mRvChatExpressionList'", RecyclerView.class);
        target.mRlChatMomentsBottomExpression = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_expression, "field 'mRlChatMomentsBottomExpression'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.chat_ico_expression, "field 'mChatIcoExpression' and method 'onViewClicked'");
        target.mChatIcoExpression = Utils.castView(view, R.id.chat_ico_expression, "field 'mChatIcoExpression'", ImageView.class);
        viewChatIcoExpression = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This group of container lookups fails the whole binding if any id is missing from the
        // layout, because each one is required.
        target.mRlChatMomentsBottomMore = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_more, "field 'mRlChatMomentsBottomMore'", LinearLayout.class);
        target.mInputContent = Utils.findRequiredViewAsType(source, R.id.input_content, "field 'mInputContent'", RelativeLayout.class);
        target.mOutGroup = Utils.findRequiredViewAsType(source, R.id.out_group, "field 'mOutGroup'", RelativeLayout.class);
        target.mRlChatMomentsBottomList = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_list, "field 'mRlChatMomentsBottomList'", RelativeLayout.class);
        target.mRlChatMomentsBottomComment = Utils.findRequiredViewAsType(source, R.id.rl_chat_moments_bottom_comment, "field 'mRlChatMomentsBottomComment'", RelativeLayout.class);
        target.mTvChatMomentsComment = Utils.findRequiredViewAsType(source, R.id.tv_chat_moments_comment, "field 'mTvChatMomentsComment'", TextView.class);
        target.mRlShowVoice = Utils.findRequiredViewAsType(source, R.id.rl_show_voice, "field 'mRlShowVoice'", RelativeLayout.class);
        // From here on the views are tap targets only; no activity field is set, so the private
        // reference is the only one unbind can use.
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_stop, "method 'onViewClicked'");
        viewVideoStop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The picture, video and location entries are three separate click targets, all handled by
        // the same onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_chat_ico_pic, "method 'onViewClicked'");
        viewChatIcoPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_ico_video, "method 'onViewClicked'");
        viewChatIcoVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_chat_ico_location, "method 'onViewClicked'");
        viewChatIcoLocation = view;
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
        // The target is read into a local before the field is cleared, so this call can still
        // reach the activity while any later call fails the guard.
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other step, so the binding counts as released from this point on.
        this.target = null;

        // Nulling the view fields lets the views be collected once the activity lets go of them;
        // ChatActivity code that runs after unbind sees null in these fields.
        target.mRvChatMoments = null;
        target.mSrlChatMoments = null;
        target.mRlChatMomentsContainer = null;
        target.mEtChatMomentsComment = null;
        target.mBtnChatMomentsCommentSend = null;
        target.mTvTitle = null;
        target.mBtnRight = null;
        target.mChatIcoText = null;
        target.mChatIcoVoice = null;
        target.mChatIcoMore = null;
        target.mRvChatExpressionList = null;
        target.mRlChatMomentsBottomExpression = null;
        target.mChatIcoExpression = null;
        target.mRlChatMomentsBottomMore = null;
        target.mInputContent = null;
        target.mOutGroup = null;
        target.mRlChatMomentsBottomList = null;
        target.mRlChatMomentsBottomComment = null;
        target.mTvChatMomentsComment = null;
        target.mRlShowVoice = null;

        // Each listener is removed before its reference is dropped, because the anonymous listener
        // holds the activity and a surviving view would otherwise keep it reachable.
        viewChatMomentsCommentSend.setOnClickListener(null);
        viewChatMomentsCommentSend = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewChatIcoExpression.setOnClickListener(null);
        viewChatIcoExpression = null;
        viewChatIcoMore.setOnClickListener(null);
        viewChatIcoMore = null;
        viewChatIcoText.setOnClickListener(null);
        viewChatIcoText = null;
        viewChatIcoVoice.setOnClickListener(null);
        viewChatIcoVoice = null;
        viewChatMomentsContainer.setOnClickListener(null);
        viewChatMomentsContainer = null;
        viewVideoStop.setOnClickListener(null);
        viewVideoStop = null;
        viewChatIcoPic.setOnClickListener(null);
        viewChatIcoPic = null;
        viewChatIcoVideo.setOnClickListener(null);
        viewChatIcoVideo = null;
        viewChatIcoLocation.setOnClickListener(null);
        viewChatIcoLocation = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
    }
}
