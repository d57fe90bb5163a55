/*
 * Fills GroupDetailActivity's twelve view fields from its layout and routes taps on ten views to
 * its onViewClicked, which branches on view id. Five of the views, join, quit, dismiss and the two
 * check boxes, are found twice. The first time is a typed lookup for the field; the second is an
 * untyped one for the listener. Back, chat, rename and the two member rows are only click targets.
 * Each click view is kept in its own field so unbind, which may run once, can detach it after
 * nulling the activity's fields.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the group detail views; every action row and button goes to onViewClicked.
 */
public class GroupDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null makes a second unbind throw.
     */
    private GroupDetailActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    /**
     * One field per click target, in binding order, each released at the end of unbind.
     */
    private View viewTvGroupDetailJoin;
    private View viewTvGroupDetailChat;
    private View viewTvGroupDetailQuit;
    private View viewTvGroupDetailDismiss;
    private View viewRlGroupDetailRename;
    private View viewRlGroupDetailAddMember;
    private View viewRlGroupDetailRemoveMember;
    private View viewCbGroupDetailTop;
    private View viewCbGroupDetailMute;

    @UiThread
    public GroupDetailActivity_ViewBinding(GroupDetailActivity target) {
        // Binding against the decor view needs the content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
        this.target = target;

        View view;
        // The typed lookups come first. Each throws with its quoted field name if the id is
        // missing or the view has another class.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_group_detail_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_name, "field 'mTvName'", TextView.class);
        target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_count, "field 'mTvCount'", TextView.class);
        target.mRvMembers = Utils.findRequiredViewAsType(source, R.id.rv_group_detail_members, "field 'mRvMembers'", RecyclerView.class);
        target.mLlMemberPart = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_member_part, "field 'mLlMemberPart'", LinearLayout.class);
        target.mLlOwnerPart = Utils.findRequiredViewAsType(source, R.id.ll_group_detail_owner_part, "field 'mLlOwnerPart'", LinearLayout.class);
        target.mCbTop = Utils.findRequiredViewAsType(source, R.id.cb_group_detail_top, "field 'mCbTop'", CheckBox.class);
        target.mCbMute = Utils.findRequiredViewAsType(source, R.id.cb_group_detail_mute, "field 'mCbMute'", CheckBox.class);
        target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_join, "field 'mTvJoin'", TextView.class);
        target.mTvQuit = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_quit, "field 'mTvQuit'", TextView.class);
        target.mTvDismiss = Utils.findRequiredViewAsType(source, R.id.tv_group_detail_dismiss, "field 'mTvDismiss'", TextView.class);
        // Listeners are set after all fields are filled. A tap on any of these views reaches
        // onViewClicked only once the constructor has returned.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Debouncing drops a tap that arrives before the listener re-enables, so a fast double tap
        // on quit or join opens one dialog, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Join was already bound as mTvJoin. This second lookup returns the same view, so the
        // field and the click target are one object.
        view = Utils.findRequiredView(source, R.id.tv_group_detail_join, "method 'onViewClicked'");
        viewTvGroupDetailJoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_detail_chat, "method 'onViewClicked'");
        viewTvGroupDetailChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_detail_quit, "method 'onViewClicked'");
        viewTvGroupDetailQuit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_detail_dismiss, "method 'onViewClicked'");
        viewTvGroupDetailDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_detail_rename, "method 'onViewClicked'");
        viewRlGroupDetailRename = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_detail_add_member, "method 'onViewClicked'");
        viewRlGroupDetailAddMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_group_detail_remove_member, "method 'onViewClicked'");
        viewRlGroupDetailRemoveMember = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The check boxes get a click listener, not a change listener. User taps reach
        // onViewClicked, but setChecked calls from the detail callback do not, so loading the
        // state sends no top or mute change.
        view = Utils.findRequiredView(source, R.id.cb_group_detail_top, "method 'onViewClicked'");
        viewCbGroupDetailTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Mute follows the same pattern as top: same view as mCbMute, with its click handled by
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.cb_group_detail_mute, "method 'onViewClicked'");
        viewCbGroupDetailMute = view;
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
        GroupDetailActivity target = this.target;
        // Reading and nulling target first makes a repeat call throw before anything else is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twelve fields are nulled first; after that the activity can no longer reach these
        // views through its fields.
        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvCount = null;
        target.mRvMembers = null;
        target.mLlMemberPart = null;
        target.mLlOwnerPart = null;
        target.mCbTop = null;
        target.mCbMute = null;
        target.mTvJoin = null;
        target.mTvQuit = null;
        target.mTvDismiss = null;

        // Each of the ten click views then loses its listener and its reference, breaking the link
        // from the views back to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvGroupDetailJoin.setOnClickListener(null);
        viewTvGroupDetailJoin = null;

        viewTvGroupDetailChat.setOnClickListener(null);
        viewTvGroupDetailChat = null;

        viewTvGroupDetailQuit.setOnClickListener(null);
        viewTvGroupDetailQuit = null;

        viewTvGroupDetailDismiss.setOnClickListener(null);
        viewTvGroupDetailDismiss = null;

        viewRlGroupDetailRename.setOnClickListener(null);
        viewRlGroupDetailRename = null;

        viewRlGroupDetailAddMember.setOnClickListener(null);
        viewRlGroupDetailAddMember = null;

        viewRlGroupDetailRemoveMember.setOnClickListener(null);
        viewRlGroupDetailRemoveMember = null;

        viewCbGroupDetailTop.setOnClickListener(null);
        viewCbGroupDetailTop = null;

        // Mute is the last click view released; afterwards this binding holds no views at all.
        viewCbGroupDetailMute.setOnClickListener(null);
        viewCbGroupDetailMute = null;
    }
}
