/*
 * Binds MyIntegralActivity's views in Butter Knife's generated style. The constructor looks up the
 * title and total text views into the activity's fields. It attaches debounced click listeners to
 * four views (back, rule icon, rule text and recharge), and every one of them calls onViewClicked,
 * which tells them apart by view id. Each clickable view is kept in its own field so that unbind
 * can detach the listeners and drop the references.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class MyIntegralActivity_ViewBinding implements Unbinder {
    private MyIntegralActivity target;

    private View backView;
    private View ruleIconView;
    private View ruleTextView;
    private View rechargeView;

    @UiThread
    public MyIntegralActivity_ViewBinding(MyIntegralActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIntegralActivity_ViewBinding(final MyIntegralActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMyIntegralIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_integral_integral, "field 'mTvMyIntegralIntegral'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The rule icon and rule text get separate listeners, but onViewClicked sends both ids to
        // the same rules page.
        view = Utils.findRequiredView(source, R.id.iv_my_integral_rule, "method 'onViewClicked'");
        ruleIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_rule, "method 'onViewClicked'");
        ruleTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_integral_recharge, "method 'onViewClicked'");
        rechargeView = view;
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
        MyIntegralActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvMyIntegralIntegral = null;

        backView.setOnClickListener(null);
        backView = null;
        ruleIconView.setOnClickListener(null);
        ruleIconView = null;
        ruleTextView.setOnClickListener(null);
        ruleTextView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
