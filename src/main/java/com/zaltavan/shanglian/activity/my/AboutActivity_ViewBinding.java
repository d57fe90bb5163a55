/*
 * Connects AboutActivity to its layout: it looks up the title TextView and the WebView, stores
 * them in the activity's fields, and makes the back icon call onViewClicked. unbind undoes this so
 * the activity can be released.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View backView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // With no source view given, the window's decor view is the root the ids are searched
        // under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.item_list_content, "field 'webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // Debouncing listener, so rapid repeated taps on back call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.webView = null;


        // The listener is removed so the back view no longer holds a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
