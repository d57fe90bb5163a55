/*
 * Attaches UserDetailActivity to its layout. The title, avatar, name, remark, mobile and three
 * action views are found under the root and written into the activity's fields. The back, send,
 * add and blacklist views each get a listener that passes the clicked view to the single
 * onViewClicked, which tells them apart by id. unbind releases all of this exactly once: it nulls
 * the eight view fields and detaches the four listeners.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the profile views; back and the three actions go to onViewClicked.
 */
public class UserDetailActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which uses it to detect a repeated call.
     */
    private UserDetailActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewTvUserDetailSend;
    private View viewTvUserDetailAdd;
    private View viewTvUserDetailBlack;

    @UiThread
    public UserDetailActivity_ViewBinding(UserDetailActivity target) {
        // Uses the decor view as the root, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_detail_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_name, "field 'mTvName'", TextView.class);
        target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_remark, "field 'mTvRemark'", TextView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_mobile, "field 'mTvMobile'", TextView.class);
        // Send, add and blacklist are bound twice. They are fields here, for refreshActions to
        // change their visibility, and click views below.
        target.mTvSend = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_send, "field 'mTvSend'", TextView.class);
        target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_add, "field 'mTvAdd'", TextView.class);
        target.mTvBlack = Utils.findRequiredViewAsType(source, R.id.tv_user_detail_black, "field 'mTvBlack'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener suppresses near-simultaneous repeat clicks, so a double tap
        // produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_detail_send, "method 'onViewClicked'");
        viewTvUserDetailSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_detail_add, "method 'onViewClicked'");
        viewTvUserDetailAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_detail_black, "method 'onViewClicked'");
        viewTvUserDetailBlack = view;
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
        UserDetailActivity target = this.target;
        // A second call to unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding these views after unbind. Any later
        // use of them sees null.
        target.mTvTitle = null;
        target.mIvAvatar = null;
        target.mTvName = null;
        target.mTvRemark = null;
        target.mTvMobile = null;
        target.mTvSend = null;
        target.mTvAdd = null;
        target.mTvBlack = null;

        // Each listener is removed so that the views no longer reference the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvUserDetailSend.setOnClickListener(null);
        viewTvUserDetailSend = null;

        viewTvUserDetailAdd.setOnClickListener(null);
        viewTvUserDetailAdd = null;

        viewTvUserDetailBlack.setOnClickListener(null);
        viewTvUserDetailBlack = null;
    }
}
