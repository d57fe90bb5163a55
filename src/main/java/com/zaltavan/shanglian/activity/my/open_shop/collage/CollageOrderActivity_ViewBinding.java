/*
 * Connects CollageOrderActivity to its layout. The constructor looks up the four annotated views
 * by id, stores them in the activity's fields and routes the back button to onViewClicked. unbind
 * undoes all of this and may run only once.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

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

public class CollageOrderActivity_ViewBinding implements Unbinder {
    private CollageOrderActivity target;
    /**
     * Kept so that unbind can detach the listener from the back button.
     */
    private View viewBack;

    @UiThread
    public CollageOrderActivity_ViewBinding(CollageOrderActivity target) {
        // Without an explicit root, the search starts at the window's decor view, so the
        // activity's content must be set before this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CollageOrderActivity_ViewBinding(final CollageOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRvCollageOrder = Utils.findRequiredViewAsType(source, R.id.rv_collage_order, "field 'mRvCollageOrder'", RecyclerView.class);
        target.mSrlCollageOrder = Utils.findRequiredViewAsType(source, R.id.srl_collage_order, "field 'mSrlCollageOrder'", SmartRefreshLayout.class);
        target.mLlCollageOrderContainer = Utils.findRequiredViewAsType(source, R.id.ll_collage_order_container, "field 'mLlCollageOrderContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so rapid
        // repeated taps on back call onViewClicked once.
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
        CollageOrderActivity target = this.target;
        // A second unbind throws here. Because target is cleared before the fields, this check
        // stays reliable.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvTitle = null;
        target.mRvCollageOrder = null;
        target.mSrlCollageOrder = null;
        target.mLlCollageOrderContainer = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
