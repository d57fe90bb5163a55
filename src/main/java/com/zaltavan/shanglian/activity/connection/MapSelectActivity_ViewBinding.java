/*
 * Binds MapSelectActivity's title, right text, POI list, location name and right button into its
 * fields. Taps on the right text, left button and search button all go to onViewClicked. unbind
 * nulls those fields and detaches the three listeners, and throws if it is called a second time.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the location picker's views and routes their taps to onViewClicked.
 */
public class MapSelectActivity_ViewBinding implements Unbinder {
    private MapSelectActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewLeft;
    private View viewSearchButton;
    private View viewTextRight;

    @UiThread
    public MapSelectActivity_ViewBinding(MapSelectActivity target) {
        // The decor view serves as the lookup root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapSelectActivity_ViewBinding(final MapSelectActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // text_right is both a field and a click target, so it is looked up once as a plain View,
        // cast for the field and kept for unbind. The quoted text names both uses in any lookup
        // error.
        view = Utils.findRequiredView(source, R.id.text_right, "field 'mTextRight' and method 'onViewClicked'");
        target.mTextRight = Utils.castView(view, R.id.text_right, "field 'mTextRight'", TextView.class);
        viewTextRight = view;
        // Debounced, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // A missing or mistyped id throws during binding rather than leaving the field null.
        target.mLocationPoiListRv = Utils.findRequiredViewAsType(source, R.id.location_poi_list_rv, "field 'mLocationPoiListRv'", RecyclerView.class);
        target.mLocationNameTv = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'mLocationNameTv'", TextView.class);
        // btn_right is bound as a field only; no click listener is set on it here.
        target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_left, "method 'onViewClicked'");
        viewLeft = view;
        // All three click views share onViewClicked, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchButton, "method 'onViewClicked'");
        viewSearchButton = view;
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
        MapSelectActivity target = this.target;
        // A second unbind throws here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means code that touches them after unbind fails fast instead of using
        // stale views.
        target.mTvTitle = null;
        target.mTextRight = null;
        target.mLocationPoiListRv = null;
        target.mLocationNameTv = null;
        target.mBtnRight = null;

        // Each kept view loses its listener, so no listener still calls into the unbound activity.
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewSearchButton.setOnClickListener(null);
        viewSearchButton = null;
        viewTextRight.setOnClickListener(null);
        viewTextRight = null;
    }
}
