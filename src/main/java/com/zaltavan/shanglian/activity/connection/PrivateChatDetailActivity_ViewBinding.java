/*
 * Fills PrivateChatDetailActivity's title, avatar, name and the pin and mute check boxes from the
 * views under a root view. It sends clicks on back, the user row, both boxes and the clear row to
 * the activity's single onViewClicked, which tells them apart by view id. Lookups happen once, in
 * the constructor, so a missing or mistyped view fails there rather than on first use. unbind
 * reverses both steps and may run only once.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the private chat settings; back, the user row, both switches and clear go to onViewClicked.
 */
public class PrivateChatDetailActivity_ViewBinding implements Unbinder {
    private PrivateChatDetailActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    /**
     * Each of these holds one view that was given a listener. unbind relies on all five being
     * non-null, and that holds because findRequiredView throws instead of returning null.
     */
    private View viewLlPrivateChatUser;
    private View viewCbPrivateChatTop;
    private View viewCbPrivateChatMute;
    private View viewRlPrivateChatClear;

    @UiThread
    public PrivateChatDetailActivity_ViewBinding(PrivateChatDetailActivity target) {
        // Looks up views from the decor view, which holds the layout only after the activity has
        // set its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateChatDetailActivity_ViewBinding(final PrivateChatDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_private_chat_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_private_chat_name, "field 'mTvName'", TextView.class);
        // The check boxes are bound as fields as well as click targets, so the activity can read
        // isChecked() inside onViewClicked.
        target.mCbTop = Utils.findRequiredViewAsType(source, R.id.cb_private_chat_top, "field 'mCbTop'", CheckBox.class);
        target.mCbMute = Utils.findRequiredViewAsType(source, R.id.cb_private_chat_mute, "field 'mCbMute'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Butter Knife's debouncing listener ignores any click that comes before the re-enable it
        // posts to the view has run. A quick double tap therefore reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_private_chat_user, "method 'onViewClicked'");
        viewLlPrivateChatUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The box has already toggled when this listener fires, so the activity sees the new
        // state.
        view = Utils.findRequiredView(source, R.id.cb_private_chat_top, "method 'onViewClicked'");
        viewCbPrivateChatTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_private_chat_mute, "method 'onViewClicked'");
        viewCbPrivateChatMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_private_chat_clear, "method 'onViewClicked'");
        viewRlPrivateChatClear = view;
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
        // A second unbind throws instead of passing silently, since target is already null.
        PrivateChatDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the check above catches any repeat call.
        this.target = null;

        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mCbTop = null;
        target.mCbMute = null;

        // The anonymous listeners capture the activity through the constructor parameter, so
        // removing them is what stops the views from holding it.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewLlPrivateChatUser.setOnClickListener(null);
        viewLlPrivateChatUser = null;

        viewCbPrivateChatTop.setOnClickListener(null);
        viewCbPrivateChatTop = null;

        viewCbPrivateChatMute.setOnClickListener(null);
        viewCbPrivateChatMute = null;

        viewRlPrivateChatClear.setOnClickListener(null);
        viewRlPrivateChatClear = null;
    }
}
