/*
 * Binds ShopFragment's four views and its stroll-button click from an inflated layout, and undoes
 * this on unbind. The constructor fills the fragment's fields with required views, which fails if
 * an id is absent or has the wrong type, and routes stroll clicks to onViewClicked through a
 * debouncing listener. unbind nulls those fields, detaches the click and may run only once.
 */
package com.zaltavan.shanglian.fragment.collection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class ShopFragment_ViewBinding implements Unbinder {
    private ShopFragment target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View strollView;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
        target.mSrlCollectionRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlCollectionRefresh'", SmartRefreshLayout.class);
        target.mTvCollectionEmpty = Utils.findRequiredViewAsType(source, R.id.tv_collection_empty, "field 'mTvCollectionEmpty'", TextView.class);
        target.mLlCollectionEmpty = Utils.findRequiredViewAsType(source, R.id.ll_collection_empty, "field 'mLlCollectionEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_collection_stroll, "method 'onViewClicked'");
        strollView = view;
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
        ShopFragment target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecyclerView = null;
        target.mSrlCollectionRefresh = null;
        target.mTvCollectionEmpty = null;
        target.mLlCollectionEmpty = null;

        strollView.setOnClickListener(null);
        strollView = null;
    }
}
