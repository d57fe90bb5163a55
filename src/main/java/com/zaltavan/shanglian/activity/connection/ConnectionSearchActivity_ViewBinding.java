/*
 * Puts the search screen's title, search box, result list and empty-state text into the activity's
 * fields, and sends back-icon taps to onViewClicked. The constructor runs on the UI thread and
 * finds each view by id under the given root. If a required id is missing, or the view has the
 * wrong type, it throws with the quoted field or method description. unbind then nulls the fields
 * and removes the listener, and it may run only once.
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
 * Binds the contact and group search views; back goes to onViewClicked.
 */
public class ConnectionSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is what a second unbind checks.
     */
    private ConnectionSearchActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public ConnectionSearchActivity_ViewBinding(ConnectionSearchActivity target) {
        // The decor view is the search root, so the activity's content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectionSearchActivity_ViewBinding(final ConnectionSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_connection_search, "field 'mEtSearch'", EditText.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_connection_search, "field 'mRvResult'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_connection_search_empty, "field 'mTvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // A debouncing listener drops a tap that arrives before it re-enables, so a quick double
        // tap on back reaches onViewClicked once.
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
        ConnectionSearchActivity target = this.target;
        // A repeat call throws instead of clearing a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mEtSearch = null;
        target.mRvResult = null;
        target.mTvEmpty = null;

        // Removing the listener drops the anonymous class's hold on the activity, so the icon no
        // longer keeps it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
