/*
 * Binds the three bottom tab TextViews to ConnectionActivity and routes each tab's taps to its
 * onViewClicked. Each tab is looked up twice, once as a typed field and once for its listener, and
 * both lookups return the same view. unbind clears the fields, detaches the listeners and throws
 * if it is called a second time.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the bottom tabs; each tab goes to onViewClicked.
 */
public class ConnectionActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is what the guard in unbind checks.
     */
    private ConnectionActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewTvConnectionTabChat;
    private View viewTvConnectionTabContacts;
    private View viewTvConnectionTabFound;

    @UiThread
    public ConnectionActivity_ViewBinding(ConnectionActivity target) {
        // The content view must already be set, because the lookups search the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectionActivity_ViewBinding(final ConnectionActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw IllegalStateException if a tab id is missing or the view is not a
        // TextView.
        target.mTvTabChat = Utils.findRequiredViewAsType(source, R.id.tv_connection_tab_chat, "field 'mTvTabChat'", TextView.class);
        target.mTvTabContacts = Utils.findRequiredViewAsType(source, R.id.tv_connection_tab_contacts, "field 'mTvTabContacts'", TextView.class);
        target.mTvTabFound = Utils.findRequiredViewAsType(source, R.id.tv_connection_tab_found, "field 'mTvTabFound'", TextView.class);
        // Kept separately from the field so unbind can remove this listener even after the field
        // is nulled.
        view = Utils.findRequiredView(source, R.id.tv_connection_tab_chat, "method 'onViewClicked'");
        viewTvConnectionTabChat = view;
        // Debouncing drops a repeat tap that comes before the listener re-enables on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connection_tab_contacts, "method 'onViewClicked'");
        viewTvConnectionTabContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_connection_tab_found, "method 'onViewClicked'");
        viewTvConnectionTabFound = view;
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
        ConnectionActivity target = this.target;
        // A second call fails here, since the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTabChat = null;
        target.mTvTabContacts = null;
        target.mTvTabFound = null;

        // Removing the listener matters because it holds the activity through the captured target.
        viewTvConnectionTabChat.setOnClickListener(null);
        viewTvConnectionTabChat = null;

        viewTvConnectionTabContacts.setOnClickListener(null);
        viewTvConnectionTabContacts = null;

        viewTvConnectionTabFound.setOnClickListener(null);
        viewTvConnectionTabFound = null;
    }
}
