/*
 * Connects LaunchCollageActivity's annotated fields to views in its layout, routes its two
 * clickable views to onViewClicked, and undoes all of it in unbind. The constructor looks up each
 * id under a source view, casts the view to the field's type and stores it on the activity. The
 * button and back views also get a debouncing click listener and are kept so unbind can detach
 * them. unbind nulls the target's fields and listeners and may run only once.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.Button;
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

public class LaunchCollageActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which uses null here to detect a second call.
     */
    private LaunchCollageActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View viewInviteFriendJoin;
    private View viewBack;

    @UiThread
    public LaunchCollageActivity_ViewBinding(LaunchCollageActivity target) {
        // The activity's window decor view is the search root, so the layout must already be
        // inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaunchCollageActivity_ViewBinding(final LaunchCollageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when an id is missing or has the wrong type; the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvLaunchCollageImg = Utils.findRequiredViewAsType(source, R.id.iv_launch_collage_img, "field 'mIvLaunchCollageImg'", ImageView.class);
        target.mTvLaunchCollageContent = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_content, "field 'mTvLaunchCollageContent'", TextView.class);
        target.mTvLaunchCollageTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_total_price, "field 'mTvLaunchCollageTotalPrice'", TextView.class);
        target.mTvLaunchCollageTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_total_count, "field 'mTvLaunchCollageTotalCount'", TextView.class);
        target.mCollageLeftLine = Utils.findRequiredView(source, R.id.view_launch_collage_left_line, "field 'mCollageLeftLine'");
        target.mTvLaunchCollageText = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_text, "field 'mTvLaunchCollageText'", TextView.class);
        target.mCollageRightLine = Utils.findRequiredView(source, R.id.view_launch_collage_right_line, "field 'mCollageRightLine'");
        target.mIvLaunchCollageSuccessImg = Utils.findRequiredViewAsType(source, R.id.iv_launch_collage_success_img, "field 'mIvLaunchCollageSuccessImg'", ImageView.class);
        target.mTvLaunchCollageCondition = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_condition, "field 'mTvLaunchCollageCondition'", TextView.class);
        target.mTvLaunchCollageEndDate = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_end_date, "field 'mTvLaunchCollageEndDate'", TextView.class);
        // The button view is fetched once and used for both the field and the click listener, so
        // its description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_launch_collage_invite_friend_join, "field 'mBtnLaunchCollageInviteFriendJoin' and method 'onViewClicked'");
        target.mBtnLaunchCollageInviteFriendJoin = Utils.castView(view, R.id.btn_launch_collage_invite_friend_join, "field 'mBtnLaunchCollageInviteFriendJoin'", Button.class);
        viewInviteFriendJoin = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the
        // main thread, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlCollageInfoContainer = Utils.findRequiredViewAsType(source, R.id.ll_collage_info_container, "field 'mLlCollageInfoContainer'", LinearLayout.class);
        target.mRvLaunchCollage = Utils.findRequiredViewAsType(source, R.id.rv_launch_collage, "field 'mRvLaunchCollage'", RecyclerView.class);
        target.mLlLaunchCollageBottom = Utils.findRequiredViewAsType(source, R.id.ll_launch_collage_bottom, "field 'mLlLaunchCollageBottom'", LinearLayout.class);
        target.mTvLaunchCollageState = Utils.findRequiredViewAsType(source, R.id.tv_launch_collage_state, "field 'mTvLaunchCollageState'", TextView.class);
        target.mRlLaunchCollageMember = Utils.findRequiredViewAsType(source, R.id.rl_launch_collage_member, "field 'mRlLaunchCollageMember'", RelativeLayout.class);
        // iv_back has no field; it is looked up only to attach its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LaunchCollageActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvLaunchCollageImg = null;
        target.mTvLaunchCollageContent = null;
        target.mTvLaunchCollageTotalPrice = null;
        target.mTvLaunchCollageTotalCount = null;
        target.mCollageLeftLine = null;
        target.mTvLaunchCollageText = null;
        target.mCollageRightLine = null;
        target.mIvLaunchCollageSuccessImg = null;
        target.mTvLaunchCollageCondition = null;
        target.mTvLaunchCollageEndDate = null;
        target.mBtnLaunchCollageInviteFriendJoin = null;
        target.mLlCollageInfoContainer = null;
        target.mRvLaunchCollage = null;
        target.mLlLaunchCollageBottom = null;
        target.mTvLaunchCollageState = null;
        target.mRlLaunchCollageMember = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        viewInviteFriendJoin.setOnClickListener(null);
        viewInviteFriendJoin = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
