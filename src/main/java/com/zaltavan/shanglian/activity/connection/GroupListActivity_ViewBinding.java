/*
 * Binds GroupListActivity's title, search box, list and empty view into its fields, and sends taps
 * on the back button to onViewClicked. unbind undoes both and may run only once; a second call
 * throws.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the group list and its filter; back goes to onViewClicked.
 */
public class GroupListActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a repeated call.
     */
    private GroupListActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public GroupListActivity_ViewBinding(GroupListActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
        // names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_group_list_search, "field 'mEtSearch'", EditText.class);
        target.mRvGroupList = Utils.findRequiredViewAsType(source, R.id.rv_group_list, "field 'mRvGroupList'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_group_list_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // ButterKnife's debouncing listener drops a repeat tap that arrives before the first one
        // is handled, so back calls finish only once.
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
        GroupListActivity target = this.target;
        // Clearing target first makes a repeated call fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRvGroupList = null;
        target.mTvEmpty = null;

        // Detaching the listener drops its hold on the activity, which the anonymous listener
        // captured through target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
