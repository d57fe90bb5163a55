/*
 * Connects BusinessFragment's fields to views in its layout and sends taps on the city label and
 * the search bar to the fragment's onViewClicked. The constructor does all lookups at once. unbind
 * undoes them: it clears the fields and detaches both listeners.
 */
package com.zaltavan.shanglian.fragment.main;

import android.view.View;
import android.widget.ImageView;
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
 * Binds BusinessFragment's top bar and goods list; the city and search clicks go to
 * onViewClicked(View). The list header's views are found by the fragment itself.
 */
public class BusinessFragment_ViewBinding implements Unbinder {
    private BusinessFragment target;

    /**
     * Kept, like searchView, only so that unbind can remove the listener.
     */
    private View cityView;

    private View searchView;

    @UiThread
    public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_business_city, "field 'mTvBusinessCity' and method 'onViewClicked'");
        target.mTvBusinessCity = Utils.castView(view, R.id.tv_business_city, "field 'mTvBusinessCity'", TextView.class);
        cityView = view;
        // Debounced, so a quick double tap reaches onViewClicked once; the fragment tells city
        // from search by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTvBusinessSearchText = Utils.findRequiredViewAsType(source, R.id.tv_business_search_text, "field 'mTvBusinessSearchText'", TextView.class);
        target.mIvBusinessWeather = Utils.findRequiredViewAsType(source, R.id.iv_business_weather, "field 'mIvBusinessWeather'", ImageView.class);
        target.mTvBusinessTemperature = Utils.findRequiredViewAsType(source, R.id.tv_business_temperature, "field 'mTvBusinessTemperature'", TextView.class);
        target.mSrlBusiness = Utils.findRequiredViewAsType(source, R.id.srl_business, "field 'mSrlBusiness'", SmartRefreshLayout.class);
        target.mRvBusiness = Utils.findRequiredViewAsType(source, R.id.rv_business, "field 'mRvBusiness'", RecyclerView.class);

        // The search container gets no field of its own, only a listener.
        view = Utils.findRequiredView(source, R.id.ll_business_search, "method 'onViewClicked'");
        searchView = view;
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
        BusinessFragment target = this.target;
        // A second call to unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvBusinessCity = null;
        target.mTvBusinessSearchText = null;
        target.mIvBusinessWeather = null;
        target.mTvBusinessTemperature = null;
        target.mSrlBusiness = null;
        target.mRvBusiness = null;

        // Removing the listeners drops their reference to the fragment, so the views no longer
        // hold it.
        cityView.setOnClickListener(null);
        cityView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
