/*
 * Connects NewFriendListActivity's title, request list and empty-state text to the views found
 * under a root view, and routes taps on the back view to the activity's onViewClicked. All lookups
 * happen in the constructor, so a missing id fails when binding rather than on first use. unbind
 * may be called only once and undoes both the field assignments and the click listener.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the request list; back goes to onViewClicked.
 */
public class NewFriendListActivity_ViewBinding implements Unbinder {
    private NewFriendListActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public NewFriendListActivity_ViewBinding(NewFriendListActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendListActivity_ViewBinding(final NewFriendListActivity target, View source) {
        this.target = target;

        View view;
        // The description string is put into the exception Butter Knife throws when the id is
        // absent or the view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvNewFriend = Utils.findRequiredViewAsType(source, R.id.rv_new_friend, "field 'mRvNewFriend'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_new_friend_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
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
        NewFriendListActivity target = this.target;
        // A second unbind throws here, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvNewFriend = null;
        target.mTvEmpty = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
