/*
 * Binds LookEvaluateActivity's title and evaluation list by id and routes back-icon clicks to the
 * activity's no-argument onViewClicked. unbind clears both fields and the listener, and it throws
 * if called a second time.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class LookEvaluateActivity_ViewBinding implements Unbinder {
    private LookEvaluateActivity target;

    private View viewIvBack;

    @UiThread
    public LookEvaluateActivity_ViewBinding(LookEvaluateActivity target) {
        // The decor view is the lookup root, so the ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LookEvaluateActivity_ViewBinding(final LookEvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvLookEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_look_evaluate, "field 'mRvLookEvaluate'", RecyclerView.class);
        // The back icon is only given a listener and is not stored in an activity field, so the
        // view is held locally for unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The handler takes no View argument because this is the only click bound here.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookEvaluateActivity target = this.target;
        // Because target is cleared before the fields are, a repeated unbind fails here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvLookEvaluate = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
