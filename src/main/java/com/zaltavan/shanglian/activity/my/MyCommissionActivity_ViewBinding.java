/*
 * Binds MyCommissionActivity's views in Butter Knife's generated style. The constructor looks up
 * four required views by id into the activity's fields. It also attaches debounced click listeners
 * to the back and withdraw views, and both of them call onViewClicked. The two clickable views are
 * kept so that unbind can detach their listeners and clear every reference.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class MyCommissionActivity_ViewBinding implements Unbinder {
    private MyCommissionActivity target;

    private View backView;
    private View withdrawView;

    @UiThread
    public MyCommissionActivity_ViewBinding(MyCommissionActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCommissionActivity_ViewBinding(final MyCommissionActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvCommissionMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_money, "field 'mTvCommissionMoney'", TextView.class);
        target.mRvCommission = Utils.findRequiredViewAsType(source, R.id.rv_commission, "field 'mRvCommission'", RecyclerView.class);
        target.mSrlCommission = Utils.findRequiredViewAsType(source, R.id.srl_commission, "field 'mSrlCommission'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops taps that come in rapid succession, so one quick double
        // tap cannot open the withdraw flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commission_withdraw, "method 'onViewClicked'");
        withdrawView = view;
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
        MyCommissionActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of acting on views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvCommissionMoney = null;
        target.mRvCommission = null;
        target.mSrlCommission = null;

        backView.setOnClickListener(null);
        backView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
