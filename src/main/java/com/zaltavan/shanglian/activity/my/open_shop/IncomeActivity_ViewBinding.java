/*
 * Binds IncomeActivity's title, right-hand text and five income TextViews by id, writing each into
 * the activity's fields. It attaches click listeners to the right-hand text and the back icon, and
 * both listeners call the same onViewClicked with the clicked view. unbind clears the fields and
 * listeners again, and it may run only once per binding.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class IncomeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private IncomeActivity target;

    /**
     * Held only so unbind can remove the click listener from this view.
     */
    private View viewTvRightText;

    private View viewIvBack;

    @UiThread
    public IncomeActivity_ViewBinding(IncomeActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the activity's
        // whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IncomeActivity_ViewBinding(final IncomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Fetched as a plain View first because the same view is both stored in a field and given
        // a listener; castView then checks that it really is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
        target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        viewTvRightText = view;
        // Both this listener and the back icon's call the same onViewClicked(View), so the
        // activity has to tell the two clicks apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvIncomeTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_income_today_income, "field 'mTvIncomeTodayIncome'", TextView.class);
        target.mTvIncomeMonth = Utils.findRequiredViewAsType(source, R.id.tv_income_month, "field 'mTvIncomeMonth'", TextView.class);
        target.mTvIncomeTotal = Utils.findRequiredViewAsType(source, R.id.tv_income_total, "field 'mTvIncomeTotal'", TextView.class);
        target.mTvIncomeWaitConform = Utils.findRequiredViewAsType(source, R.id.tv_income_wait_conform, "field 'mTvIncomeWaitConform'", TextView.class);
        target.mTvIncomeCanWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_income_can_withdraw, "field 'mTvIncomeCanWithdraw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IncomeActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was already set to null
        // by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mTvIncomeTodayIncome = null;
        target.mTvIncomeMonth = null;
        target.mTvIncomeTotal = null;
        target.mTvIncomeWaitConform = null;
        target.mTvIncomeCanWithdraw = null;

        // The anonymous listeners capture the target activity, so removing them stops these views
        // from keeping a reference to it.
        viewTvRightText.setOnClickListener(null);
        viewTvRightText = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
