/*
 * Connects SetupShopActivity to its layout in the form ButterKnife's binding classes use. The
 * constructor looks up each annotated view by id and assigns it to the activity's field. It also
 * attaches a debouncing click listener to each id listed in @OnClick, and every listener forwards
 * to onViewClicked. References to the clickable views are kept so that unbind() can detach their
 * listeners. unbind() then clears the activity's fields, and it may run only once per binding.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.youth.banner.Banner;

public class SetupShopActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(). A null value marks the binding as already
     * released.
     */
    private SetupShopActivity target;

    /**
     * These hold the click-only views so unbind() can remove their listeners. The activity itself
     * keeps no field for most of them.
     */
    private View viewBack;
    private View viewTop;
    private View viewVisitor;
    private View viewMonthOrder;
    private View viewMonthMoney;
    private View viewEnterShop;
    private View viewPreview;
    private View viewAddCommodity;
    private View viewCommodity;
    private View viewOrder;
    private View viewShop;
    private View viewCustomer;
    private View viewCoupon;
    private View viewCollage;

    @UiThread
    public SetupShopActivity_ViewBinding(SetupShopActivity target) {
        // The window's decor view is the root for every id lookup, so the layout must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetupShopActivity_ViewBinding(final SetupShopActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field or method in this text when
        // the id is missing from the layout. iv_back is both a bound field and a click target.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // Every listener below is the same debouncing wrapper, which suppresses rapid repeat taps.
        // The wrapper hands the clicked view to onViewClicked, and onViewClicked switches on its
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The lookups from here on are field-only. findRequiredViewAsType finds and casts in one
        // step, so a view of the wrong class fails here instead of at first use.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvSetUpTodayEarn = Utils.findRequiredViewAsType(source, R.id.tv_set_up_today_earn, "field 'mTvSetUpTodayEarn'", TextView.class);
        target.mTvSetUpTodayVisitor = Utils.findRequiredViewAsType(source, R.id.tv_set_up_today_visitor, "field 'mTvSetUpTodayVisitor'", TextView.class);
        target.mTvSetUpMonthOrder = Utils.findRequiredViewAsType(source, R.id.tv_set_up_month_order, "field 'mTvSetUpMonthOrder'", TextView.class);
        target.mTvSetUpMonthMoney = Utils.findRequiredViewAsType(source, R.id.tv_set_up_month_money, "field 'mTvSetUpMonthMoney'", TextView.class);
        target.mIvSetUpSmallShop = Utils.findRequiredViewAsType(source, R.id.iv_set_up_small_shop, "field 'mIvSetUpSmallShop'", ImageView.class);
        target.mTvSetUpShopName = Utils.findRequiredViewAsType(source, R.id.tv_set_up_shop_name, "field 'mTvSetUpShopName'", TextView.class);
        target.mTvSetUpRank = Utils.findRequiredViewAsType(source, R.id.tv_set_up_rank, "field 'mTvSetUpRank'", TextView.class);
        target.mSetUpBanner = Utils.findRequiredViewAsType(source, R.id.set_up_banner, "field 'mSetUpBanner'", Banner.class);
        target.mSrlSetupShop = Utils.findRequiredViewAsType(source, R.id.srl_setup_shop, "field 'mSrlSetupShop'", SmartRefreshLayout.class);
        target.mIvSetUpShopRank = Utils.findRequiredViewAsType(source, R.id.iv_set_up_shop_rank, "field 'mIvSetUpShopRank'", ImageView.class);
        // The views from here on are click targets only, so nothing is assigned to the activity.
        view = Utils.findRequiredView(source, R.id.rl_set_up_top, "method 'onViewClicked'");
        viewTop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_visitor, "method 'onViewClicked'");
        viewVisitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_month_order, "method 'onViewClicked'");
        viewMonthOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_month_money, "method 'onViewClicked'");
        viewMonthMoney = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_setup_shop_enter_shop, "method 'onViewClicked'");
        viewEnterShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_preview, "method 'onViewClicked'");
        viewPreview = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_add_commodity, "method 'onViewClicked'");
        viewAddCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_commodity, "method 'onViewClicked'");
        viewCommodity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_order, "method 'onViewClicked'");
        viewOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_shop, "method 'onViewClicked'");
        viewShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_customer, "method 'onViewClicked'");
        viewCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_coupon, "method 'onViewClicked'");
        viewCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_set_up_collage, "method 'onViewClicked'");
        viewCollage = view;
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
        SetupShopActivity target = this.target;
        // A second call to unbind() throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the inflated views.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvSetUpTodayEarn = null;
        target.mTvSetUpTodayVisitor = null;
        target.mTvSetUpMonthOrder = null;
        target.mTvSetUpMonthMoney = null;
        target.mIvSetUpSmallShop = null;
        target.mTvSetUpShopName = null;
        target.mTvSetUpRank = null;
        target.mSetUpBanner = null;
        target.mSrlSetupShop = null;
        target.mIvSetUpShopRank = null;

        // Clearing each listener removes the reference from the view back to the activity through
        // the forwarding lambda target.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewTop.setOnClickListener(null);
        viewTop = null;
        viewVisitor.setOnClickListener(null);
        viewVisitor = null;
        viewMonthOrder.setOnClickListener(null);
        viewMonthOrder = null;
        viewMonthMoney.setOnClickListener(null);
        viewMonthMoney = null;
        viewEnterShop.setOnClickListener(null);
        viewEnterShop = null;
        viewPreview.setOnClickListener(null);
        viewPreview = null;
        viewAddCommodity.setOnClickListener(null);
        viewAddCommodity = null;
        viewCommodity.setOnClickListener(null);
        viewCommodity = null;
        viewOrder.setOnClickListener(null);
        viewOrder = null;
        viewShop.setOnClickListener(null);
        viewShop = null;
        viewCustomer.setOnClickListener(null);
        viewCustomer = null;
        viewCoupon.setOnClickListener(null);
        viewCoupon = null;
        viewCollage.setOnClickListener(null);
        viewCollage = null;
    }
}
