/*
 * Binds NearPeopleActivity's title, refresh layout, list and empty view into its fields, and sends
 * back taps to onViewClicked. unbind clears the fields and the back listener, and a second unbind
 * throws.
 */
package com.zaltavan.shanglian.activity.connection;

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

/**
 * Binds the nearby list; back goes to onViewClicked.
 */
public class NearPeopleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    private NearPeopleActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewIvBack;

    @UiThread
    public NearPeopleActivity_ViewBinding(NearPeopleActivity target) {
        // The decor view is the search root, so this must run after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NearPeopleActivity_ViewBinding(final NearPeopleActivity target, View source) {
        this.target = target;

        View view;
        // A missing id, or a view of another type, throws at bind time with the quoted field name.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSrlNearPeople = Utils.findRequiredViewAsType(source, R.id.srl_near_people, "field 'mSrlNearPeople'", SmartRefreshLayout.class);
        target.mRvNearPeople = Utils.findRequiredViewAsType(source, R.id.rv_near_people, "field 'mRvNearPeople'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_near_people_empty, "field 'mTvEmpty'", TextView.class);
        // Back is bound for its click only, with no field, and is kept just so unbind can detach
        // it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Debounced, so a quick double tap on back calls finish once.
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
        NearPeopleActivity target = this.target;
        // Repeat guard: target is cleared on the first call, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mSrlNearPeople = null;
        target.mRvNearPeople = null;
        target.mTvEmpty = null;

        // Detaching the listener drops its captured reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
