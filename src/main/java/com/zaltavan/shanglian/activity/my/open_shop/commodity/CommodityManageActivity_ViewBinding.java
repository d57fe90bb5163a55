/*
 * Finds the nine views that the goods management activity reads and writes by id in a root view
 * and stores them in its fields. It then hooks seven tappable views to the activity's one
 * onViewClicked handler. Every lookup is required and fails on a missing id, so the layout must be
 * set before construction. unbind reverses all of it, once: it nulls the fields, takes each
 * listener off and forgets the click views.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the goods management views and routes their taps to onViewClicked.
 */
public class CommodityManageActivity_ViewBinding implements Unbinder {
    private CommodityManageActivity target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewBack;
    private View viewCommodityManageSale;
    private View viewCommodityManageLatestSort;
    private View viewCommodityManageScreen;
    private View viewCommodityManageAdd;
    private View viewCommodityManageClassify;
    private View viewCommodityManageBatch;

    @UiThread
    public CommodityManageActivity_ViewBinding(CommodityManageActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityManageActivity_ViewBinding(final CommodityManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so a layout that puts a different
        // widget type under one of these ids fails here rather than at a later cast.
        target.mSrlCommodityManage = Utils.findRequiredViewAsType(source, R.id.srl_commodity_manage, "field 'mSrlCommodityManage'", SmartRefreshLayout.class);
        target.mTvCommodityManageSale = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_sale, "field 'mTvCommodityManageSale'", TextView.class);
        target.mTvCommodityManageLatestSort = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_latest_sort, "field 'mTvCommodityManageLatestSort'", TextView.class);
        target.mTvCommodityManageScreen = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_screen, "field 'mTvCommodityManageScreen'", TextView.class);
        target.mRvCommodityManage = Utils.findRequiredViewAsType(source, R.id.rv_commodity_manage, "field 'mRvCommodityManage'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
        target.mIvCommodityManageScreen = Utils.findRequiredViewAsType(source, R.id.iv_commodity_manage_screen, "field 'mIvCommodityManageScreen'", ImageView.class);
        target.mLlCommodityManageTop = Utils.findRequiredViewAsType(source, R.id.ll_commodity_manage_top, "field 'mLlCommodityManageTop'", LinearLayout.class);
        // The description string names the binding in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing base drops a click that arrives before the re-enable posted after the
        // previous click has run, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All seven listeners call the same handler with the tapped view, so the activity
                // switches on its id. Each listener captures the final target.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_manage_sale, "method 'onViewClicked'");
        viewCommodityManageSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_manage_latest_sort, "method 'onViewClicked'");
        viewCommodityManageLatestSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_commodity_manage_screen, "method 'onViewClicked'");
        viewCommodityManageScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The add, classify and batch views are looked up by their ll_ ids and the sort and screen
        // views by rl_ ids. All of them route to the same handler.
        view = Utils.findRequiredView(source, R.id.ll_commodity_manage_add, "method 'onViewClicked'");
        viewCommodityManageAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_manage_classify, "method 'onViewClicked'");
        viewCommodityManageClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_manage_batch, "method 'onViewClicked'");
        viewCommodityManageBatch = view;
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
        CommodityManageActivity target = this.target;
        // Clearing target right after this check makes a second unbind fail here instead of
        // touching views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views after unbind.
        target.mSrlCommodityManage = null;
        target.mTvCommodityManageSale = null;
        target.mTvCommodityManageLatestSort = null;
        target.mTvCommodityManageScreen = null;
        target.mRvCommodityManage = null;
        target.mTvTitle = null;
        target.mIvRightIcon = null;
        target.mIvCommodityManageScreen = null;
        target.mLlCommodityManageTop = null;

        // The click views were all set in the constructor, so they are non-null here. Removing the
        // listeners drops their captured references to the activity.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCommodityManageSale.setOnClickListener(null);
        viewCommodityManageSale = null;
        viewCommodityManageLatestSort.setOnClickListener(null);
        viewCommodityManageLatestSort = null;
        viewCommodityManageScreen.setOnClickListener(null);
        viewCommodityManageScreen = null;
        viewCommodityManageAdd.setOnClickListener(null);
        viewCommodityManageAdd = null;
        viewCommodityManageClassify.setOnClickListener(null);
        viewCommodityManageClassify = null;
        viewCommodityManageBatch.setOnClickListener(null);
        viewCommodityManageBatch = null;
    }
}
