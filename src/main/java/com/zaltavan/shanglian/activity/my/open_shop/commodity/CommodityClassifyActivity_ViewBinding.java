/*
 * Connects CommodityClassifyActivity's annotated fields and click handler to its layout views, and
 * undoes this on unbind. The constructor finds each view by id and stores the ones the activity
 * needs. It routes clicks on the delete, back and add views to onViewClicked through Butter
 * Knife's debouncing listener, which ignores repeated clicks in quick succession. unbind clears
 * the fields and listeners and may run only once.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class CommodityClassifyActivity_ViewBinding implements Unbinder {
    private CommodityClassifyActivity target;

    private View backView;
    private View deleteView;
    private View addView;

    @UiThread
    public CommodityClassifyActivity_ViewBinding(CommodityClassifyActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityClassifyActivity_ViewBinding(final CommodityClassifyActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or a view of the wrong type throws instead of leaving the field null.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvCommodityClassify = Utils.findRequiredViewAsType(source, R.id.rv_commodity_classify, "field 'mRvCommodityClassify'", RecyclerView.class);
        // One lookup serves both the delete field and its click listener; the view is kept in
        // deleteView so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.tv_commodity_classify_delete, "field 'mTvCommodityClassifyDelete' and method 'onViewClicked'");
        target.mTvCommodityClassifyDelete = Utils.castView(view, R.id.tv_commodity_classify_delete, "field 'mTvCommodityClassifyDelete'", TextView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commodity_classify_add, "method 'onViewClicked'");
        addView = view;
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
        CommodityClassifyActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRvCommodityClassify = null;
        target.mTvCommodityClassifyDelete = null;

        // Removing the listeners drops the references to the activity that the anonymous listener
        // classes hold.
        deleteView.setOnClickListener(null);
        deleteView = null;
        backView.setOnClickListener(null);
        backView = null;
        addView.setOnClickListener(null);
        addView = null;
    }
}
