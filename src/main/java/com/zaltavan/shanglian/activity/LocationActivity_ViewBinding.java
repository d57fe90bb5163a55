/*
 * Binds LocationActivity's views from a root view. The title, the header city text and the two
 * lists are found by id and assigned to the activity's fields. The header city, back and refresh
 * views get DebouncingOnClickListener wrappers that all route into onViewClicked. Those three
 * views are kept so unbind can detach their listeners. unbind clears the target first and throws
 * if it is called a second time.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class LocationActivity_ViewBinding implements Unbinder {
    private LocationActivity target;

    private View viewLocationCity;
    private View viewBack;
    private View viewLocationRefresh;

    @UiThread
    public LocationActivity_ViewBinding(LocationActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocationActivity_ViewBinding(final LocationActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The header city view is both a field and a click target, so it is looked up once and
        // then cast.
        view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'mTvLocationCity' and method 'onViewClicked'");
        target.mTvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'mTvLocationCity'", TextView.class);
        viewLocationCity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvLocationProvince = Utils.findRequiredViewAsType(source, R.id.rv_location_province, "field 'mRvLocationProvince'", RecyclerView.class);
        target.mRvLocationCity = Utils.findRequiredViewAsType(source, R.id.rv_location_city, "field 'mRvLocationCity'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_location_refresh, "method 'onViewClicked'");
        viewLocationRefresh = view;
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
        LocationActivity target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvLocationCity = null;
        target.mRvLocationProvince = null;
        target.mRvLocationCity = null;

        // Removing the listeners stops these views from calling back into an activity whose fields
        // are now null.
        viewLocationCity.setOnClickListener(null);
        viewLocationCity = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLocationRefresh.setOnClickListener(null);
        viewLocationRefresh = null;
    }
}
