/*
 * Wires OrderAssessActivity to its layout. It finds the title and list views and assigns them to
 * the activity's fields, and it routes clicks on the back and commit views to onViewClicked. The
 * two click views are kept so unbind can remove their listeners and clear every reference it set.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class OrderAssessActivity_ViewBinding implements Unbinder {
    private OrderAssessActivity target;

    private View viewCommit;
    private View viewBack;

    @UiThread
    public OrderAssessActivity_ViewBinding(OrderAssessActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAssessActivity_ViewBinding(final OrderAssessActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw if the id is absent from the layout, naming the field or
        // method in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvOrderAssess = Utils.findRequiredViewAsType(source, R.id.rv_order_assess, "field 'mRvOrderAssess'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again after the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_order_assess_commit, "method 'onViewClicked'");
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAssessActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvOrderAssess = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
