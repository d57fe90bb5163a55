/*
 * Connects SelectFriendsActivity to its layout. The title, confirm button, friend list and
 * empty-state text are looked up under the root view and stored in the activity's fields. The back
 * and confirm views get click listeners that pass the clicked view to the activity's single
 * onViewClicked. The binding needs the content view to be set already, because each lookup fails
 * when its id is missing. unbind reverses all of this exactly once: it nulls the four fields and
 * detaches both listeners.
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
 * Binds the friend picker; back and confirm go to onViewClicked.
 */
public class SelectFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private SelectFriendsActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;
    private View viewTvSelectFriendsConfirm;

    @UiThread
    public SelectFriendsActivity_ViewBinding(SelectFriendsActivity target) {
        // Uses the window's decor view as the root, so every id is searched through the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectFriendsActivity_ViewBinding(final SelectFriendsActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The confirm view is held twice from the same id: here as the mTvConfirm field, and below
        // as a click view.
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_friends_confirm, "field 'mTvConfirm'", TextView.class);
        target.mRvFriends = Utils.findRequiredViewAsType(source, R.id.rv_select_friends, "field 'mRvFriends'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_select_friends_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_friends_confirm, "method 'onViewClicked'");
        viewTvSelectFriendsConfirm = view;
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
        SelectFriendsActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mRvFriends = null;
        target.mTvEmpty = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        viewTvSelectFriendsConfirm.setOnClickListener(null);
        viewTvSelectFriendsConfirm = null;
    }
}
