/*
 * Wires CommodityBatchManageActivity to its layout. The constructor assigns eleven views to
 * activity fields by id and gives eight clickable views a listener that passes the tapped view to
 * onViewClicked(v). None of the clickable views is stored as an activity field; the binding keeps
 * its own references so unbind can remove each listener. unbind may run only once, because it
 * throws when target is already null.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class CommodityBatchManageActivity_ViewBinding implements Unbinder {
    private CommodityBatchManageActivity target;
    /**
     * These eight references are set in the constructor and used only by unbind.
     */
    private View viewBack;
    private View viewSale;
    private View viewLatestSort;
    private View viewScreen;
    private View viewSelectAll;
    private View viewDelete;
    private View viewGround;
    private View viewUndercarriage;

    @UiThread
    public CommodityBatchManageActivity_ViewBinding(CommodityBatchManageActivity target) {
        // The search starts at the window's decor view, so the content view must be set before
        // this binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityBatchManageActivity_ViewBinding(final CommodityBatchManageActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view class makes the lookup throw. The quoted field name appears
        // in that message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The sale, sort and screen headers are bound as text-and-icon pairs. Taps on them arrive
        // through the rl_ containers registered below.
        target.mTvCommodityManageSale = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_sale, "field 'mTvCommodityManageSale'", TextView.class);
        target.mIvCommodityManageSale = Utils.findRequiredViewAsType(source, R.id.iv_commodity_manage_sale, "field 'mIvCommodityManageSale'", ImageView.class);
        target.mTvCommodityManageLatestSort = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_latest_sort, "field 'mTvCommodityManageLatestSort'", TextView.class);
        target.mIvCommodityManageLatestSort = Utils.findRequiredViewAsType(source, R.id.iv_commodity_manage_latest_sort, "field 'mIvCommodityManageLatestSort'", ImageView.class);
        target.mTvBatchScreen = Utils.findRequiredViewAsType(source, R.id.tv_batch_screen, "field 'mTvBatchScreen'", TextView.class);
        target.mIvBatchScreen = Utils.findRequiredViewAsType(source, R.id.iv_batch_screen, "field 'mIvBatchScreen'", ImageView.class);
        target.mRvBatchManage = Utils.findRequiredViewAsType(source, R.id.rv_batch_manage, "field 'mRvBatchManage'", RecyclerView.class);
        // The select-all icon is a field, but its click target is the container
        // ll_batch_select_all.
        target.mIvBatchSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_batch_select_all, "field 'mIvBatchSelectAll'", ImageView.class);
        target.mSrlBatchManage = Utils.findRequiredViewAsType(source, R.id.srl_batch_manage, "field 'mSrlBatchManage'", SmartRefreshLayout.class);
        target.mLlBatchManageTop = Utils.findRequiredViewAsType(source, R.id.ll_batch_manage_top, "field 'mLlBatchManageTop'", LinearLayout.class);
        // All eight listeners call the same onViewClicked(v), so the activity must branch on the
        // id of v.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // DebouncingOnClickListener ignores a tap that comes right after another, so a double tap
        // on any of these targets reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_batch_manage_sale, "method 'onViewClicked'");
        viewSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_batch_latest_sort, "method 'onViewClicked'");
        viewLatestSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_batch_screen, "method 'onViewClicked'");
        viewScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_batch_select_all, "method 'onViewClicked'");
        viewSelectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_batch_delete, tv_batch_ground and tv_batch_undercarriage are click-only targets and
        // get no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_batch_delete, "method 'onViewClicked'");
        viewDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_batch_ground, "method 'onViewClicked'");
        viewGround = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_batch_undercarriage, "method 'onViewClicked'");
        viewUndercarriage = view;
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
        CommodityBatchManageActivity target = this.target;
        // A second call throws here. target is set to null before anything else so that this check
        // works.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only fields assigned in the constructor are reset. After unbind the activity reads null
        // from them.
        target.mTvTitle = null;
        target.mTvCommodityManageSale = null;
        target.mIvCommodityManageSale = null;
        target.mTvCommodityManageLatestSort = null;
        target.mIvCommodityManageLatestSort = null;
        target.mTvBatchScreen = null;
        target.mIvBatchScreen = null;
        target.mRvBatchManage = null;
        target.mIvBatchSelectAll = null;
        target.mSrlBatchManage = null;
        target.mLlBatchManageTop = null;

        // Each anonymous listener captures target. Removing it keeps the views from holding on to
        // the activity, and then the binding's own reference is dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSale.setOnClickListener(null);
        viewSale = null;
        viewLatestSort.setOnClickListener(null);
        viewLatestSort = null;
        viewScreen.setOnClickListener(null);
        viewScreen = null;
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewDelete.setOnClickListener(null);
        viewDelete = null;
        viewGround.setOnClickListener(null);
        viewGround = null;
        viewUndercarriage.setOnClickListener(null);
        viewUndercarriage = null;
    }
}
