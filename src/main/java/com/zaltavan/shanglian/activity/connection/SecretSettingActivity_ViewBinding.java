/*
 * Connects SecretSettingActivity's title and its two privacy check boxes to the views under a root
 * view. Taps on back and on either box go to the activity's onViewClicked. The boxes are both
 * fields and click targets, so the handler can read their checked state after the tap. All lookups
 * run in the constructor. unbind clears the fields and listeners once and throws if called again.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the two privacy switches; back and both switches go to onViewClicked.
 */
public class SecretSettingActivity_ViewBinding implements Unbinder {
    private SecretSettingActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewCbSecretFriend;
    private View viewCbSecretNearby;

    @UiThread
    public SecretSettingActivity_ViewBinding(SecretSettingActivity target) {
        // Uses the decor view as the root, which holds the layout only after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecretSettingActivity_ViewBinding(final SecretSettingActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A mistyped view under this id fails here with Butter Knife's type error, quoting the
        // field name.
        target.mCbFriend = Utils.findRequiredViewAsType(source, R.id.cb_secret_friend, "field 'mCbFriend'", CheckBox.class);
        target.mCbNearby = Utils.findRequiredViewAsType(source, R.id.cb_secret_nearby, "field 'mCbNearby'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A check box toggles before its click listener fires, so onViewClicked reads the new
        // value.
        view = Utils.findRequiredView(source, R.id.cb_secret_friend, "method 'onViewClicked'");
        viewCbSecretFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_secret_nearby, "method 'onViewClicked'");
        viewCbSecretNearby = view;
        // The debouncing listener ignores a tap that comes before its posted re-enable has run, so
        // a quick double tap sends one request.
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
        SecretSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any later unbind fail at the check above.
        this.target = null;

        target.mTvTitle = null;
        target.mCbFriend = null;
        target.mCbNearby = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        // Listeners are removed so that the views no longer reach the activity they captured.
        viewCbSecretFriend.setOnClickListener(null);
        viewCbSecretFriend = null;

        viewCbSecretNearby.setOnClickListener(null);
        viewCbSecretNearby = null;
    }
}
