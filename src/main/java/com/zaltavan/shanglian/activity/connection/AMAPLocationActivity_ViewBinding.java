/*
 * Finds the title view and back arrow in the activity's window or in a given root, and routes
 * arrow clicks through a debouncing listener to onViewClicked. unbind undoes these links and may
 * run only once.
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
 * Binds the title; back goes to onViewClicked.
 */
public class AMAPLocationActivity_ViewBinding implements Unbinder {
    private AMAPLocationActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public AMAPLocationActivity_ViewBinding(AMAPLocationActivity target) {
        // The window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AMAPLocationActivity_ViewBinding(final AMAPLocationActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the view is missing or of the wrong type; the text names the field in that
        // error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops clicks that come too fast after one another, so deliver is
        // not triggered twice by a double tap.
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
        AMAPLocationActivity target = this.target;
        // target is nulled straight after this check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;

        // Removing the listener stops the arrow from keeping a reference to the closed activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
