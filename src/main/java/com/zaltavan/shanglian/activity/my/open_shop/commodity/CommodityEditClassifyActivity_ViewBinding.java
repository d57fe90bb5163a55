/*
 * Binds the views of a screen for editing one commodity classification to fields of its activity,
 * and routes clicks on four views to the activity's single onViewClicked handler. The constructor
 * looks up each required view in the layout, casts it and stores it on the activity. Each
 * clickable view gets a debouncing listener that passes the clicked view on, and a reference to
 * that view is kept here. unbind later uses those references to clear the activity fields and
 * detach every listener, and it may run only once per binding.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class CommodityEditClassifyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a null value means the bindings are already cleared.
     */
    private CommodityEditClassifyActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View viewRightText;

    private View viewBack;

    private View viewClassifyYes;

    private View viewClassifyNo;

    @UiThread
    public CommodityEditClassifyActivity_ViewBinding(CommodityEditClassifyActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this binding is made.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityEditClassifyActivity_ViewBinding(final CommodityEditClassifyActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view has the wrong type; the quoted
        // text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // Found once and cast separately because the same view both fills a field and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
        target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        viewRightText = view;
        // The listener forwards every click to one handler, which must tell the views apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtCommodityEditClassifyTitle = Utils.findRequiredViewAsType(source, R.id.et_commodity_edit_classify_title, "field 'mEtCommodityEditClassifyTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_commodity_edit_classify_yes, "field 'mTvCommodityEditClassifyYes' and method 'onViewClicked'");
        target.mTvCommodityEditClassifyYes = Utils.castView(view, R.id.tv_commodity_edit_classify_yes, "field 'mTvCommodityEditClassifyYes'", TextView.class);
        viewClassifyYes = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_commodity_edit_classify_no, "field 'mTvCommodityEditClassifyNo' and method 'onViewClicked'");
        target.mTvCommodityEditClassifyNo = Utils.castView(view, R.id.tv_commodity_edit_classify_no, "field 'mTvCommodityEditClassifyNo'", TextView.class);
        viewClassifyNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvCommodityEditClassify = Utils.findRequiredViewAsType(source, R.id.rv_commodity_edit_classify, "field 'mRvCommodityEditClassify'", RecyclerView.class);
        target.mRvCommodityEditUnClassify = Utils.findRequiredViewAsType(source, R.id.rv_commodity_edit_un_classify, "field 'mRvCommodityEditUnClassify'", RecyclerView.class);
        target.mSrlCommodityClassify = Utils.findRequiredViewAsType(source, R.id.srl_commodity_classify, "field 'mSrlCommodityClassify'", SmartRefreshLayout.class);
        // The back icon has no field on the activity; only its listener is bound, so this class
        // holds its only reference.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityEditClassifyActivity target = this.target;
        // A second call throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightText = null;
        target.mEtCommodityEditClassifyTitle = null;
        target.mTvCommodityEditClassifyYes = null;
        target.mTvCommodityEditClassifyNo = null;
        target.mRvCommodityEditClassify = null;
        target.mRvCommodityEditUnClassify = null;
        target.mSrlCommodityClassify = null;

        // Removing the listeners drops their references to the activity held through the captured
        // target.
        viewRightText.setOnClickListener(null);
        viewRightText = null;
        viewClassifyYes.setOnClickListener(null);
        viewClassifyYes = null;
        viewClassifyNo.setOnClickListener(null);
        viewClassifyNo = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
