/*
 * Binds CommodityFragment's four view fields and the stroll button's click to a source view, and
 * clears them again in unbind. Each lookup goes through ButterKnife's Utils.findRequired methods,
 * which fail with the quoted field or method description when an id is missing or the view has the
 * wrong type. The click goes through DebouncingOnClickListener, so rapid repeat taps are collapsed
 * before onViewClicked runs. unbind may be called only once, and a second call throws.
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

public class CommodityFragment_ViewBinding implements Unbinder {
    private CommodityFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View              strollView;

    @UiThread
    public CommodityFragment_ViewBinding(final CommodityFragment target, View source) {
        this.target = target;

        target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view,
                "field 'mRvRecyclerView'", RecyclerView.class);
        target.mSrlCollectionRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh,
                "field 'mSrlCollectionRefresh'", SmartRefreshLayout.class);
        target.mLlCollectionEmpty = Utils.findRequiredViewAsType(source, R.id.ll_collection_empty,
                "field 'mLlCollectionEmpty'", LinearLayout.class);
        target.mTvCollectionEmpty = Utils.findRequiredViewAsType(source,
                R.id.tv_collection_empty, "field 'mTvCollectionEmpty'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_collection_stroll, "method 'onViewClicked'");
        strollView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and then nulling the field means a second unbind hits the null
        // check and throws.
        CommodityFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvRecyclerView = null;
        target.mSrlCollectionRefresh = null;
        target.mLlCollectionEmpty = null;
        target.mTvCollectionEmpty = null;

        // Removing the listener drops the anonymous listener's reference to the fragment, which it
        // holds through the captured final target parameter.
        strollView.setOnClickListener(null);
        strollView = null;
    }
}
