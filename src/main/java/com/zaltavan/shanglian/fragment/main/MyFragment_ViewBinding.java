/*
 * Connects the "my" tab's fields to views in its layout and routes taps on its entries to
 * MyFragment.onViewClicked. The constructor first binds sixteen display fields, then registers
 * twenty-three tap targets, keeping each one in a field. unbind nulls the sixteen fields, then
 * detaches and clears the twenty-three listeners. Every lookup is required, so a layout that lacks
 * any of these ids fails when the binding is built rather than at the first tap.
 */
package com.zaltavan.shanglian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.LineView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the "my" tab's views and routes its entries' taps to onViewClicked.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that null is also how a second unbind
     * knows the bindings are already gone.
     */
    private MyFragment target;

    // Click views, kept so that unbind can detach their listeners.
    private View viewMyFragmentTop;
    private View viewMyFragmentSystemPermissions;
    private View viewMyFragmentWallet;
    private View viewMyFragmentCoupon;
    private View viewMyFragmentCommission;
    private View viewMyFragmentCollection;
    private View viewMyFragmentIntegral;
    private View viewMyFragmentAddress;
    private View viewMyFragmentCustomService;
    private View viewMyFragmentShare;
    private View viewMyFragmentPartner;
    private View viewMyFragmentRefund;
    private View viewMyFragmentPrivacy;
    private View viewMyFragmentShop;
    private View viewMyFragmentShopCart;
    /**
     * Holds the ll_my_fragment_pay container, not the mTvMyFragmentPay text view, which is bound
     * under its own id.
     */
    private View viewMyFragmentPay;
    /**
     * The same split holds for the wait-deliver and already-deliver entries: the container is the
     * tap target, and the mTv field is a separate text view.
     */
    private View viewMyFragmentWaitDeliverGoods;
    private View viewMyFragmentAlreadyDeliverGoods;
    /**
     * Holds the my_fragment_evaluate view, which is a different view from mTvMyFragmentEvaluate.
     */
    private View viewMyFragmentEvaluate;
    private View viewMyFragmentOrder1Button;
    private View viewMyFragmentOrder2Button;
    private View viewMyFragmentOrder3Button;
    private View viewMyFragmentOrderButton;

    /**
     * All lookups search under source, and each throws if its id is not found there.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds the view and casts it; a view of another class throws, with
        // the quoted field name in the message.
        target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvMyFragmentTopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_my_fragment_top_photo, "field 'mIvMyFragmentTopPhoto'", ImageView.class);
        // LineView is the app's own widget, so the layout must use that class for this id or the
        // cast fails.
        target.mLineMyFragment = Utils.findRequiredViewAsType(source, R.id.line_my_fragment, "field 'mLineMyFragment'", LineView.class);
        // This text view is bound apart from the evaluate tap target registered further down under
        // my_fragment_evaluate.
        target.mTvMyFragmentEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_evaluate, "field 'mTvMyFragmentEvaluate'", TextView.class);
        target.mTvMyFragmentName = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_name, "field 'mTvMyFragmentName'", TextView.class);
        target.mTvMyFragmentCurrentLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_current_level, "field 'mTvMyFragmentCurrentLevel'", TextView.class);
        target.mTvMyFragmentTotalLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_total_level, "field 'mTvMyFragmentTotalLevel'", TextView.class);
        target.mTvMyFragmentIntegral = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_integral, "field 'mTvMyFragmentIntegral'", TextView.class);
        target.mTvMyFragmentUser = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_user, "field 'mTvMyFragmentUser'", TextView.class);
        target.mTvMyFragmentSetupShop = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_setup_shop, "field 'mTvMyFragmentSetupShop'", TextView.class);
        // The refresh layout and the container get no listener here; the fragment uses them as it
        // sees fit.
        target.mSrlMy = Utils.findRequiredViewAsType(source, R.id.srl_my, "field 'mSrlMy'", SmartRefreshLayout.class);
        target.mLlMyContainer = Utils.findRequiredViewAsType(source, R.id.ll_my_container, "field 'mLlMyContainer'", LinearLayout.class);
        // These three text views are bound apart from their ll_ containers. A tap on one of them
        // reaches the container's listener only if the text view is not itself clickable.
        target.mTvMyFragmentPay = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_pay, "field 'mTvMyFragmentPay'", TextView.class);
        target.mTvMyFragmentWaitDeliverGoods = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_wait_deliver_goods, "field 'mTvMyFragmentWaitDeliverGoods'", TextView.class);
        target.mTvMyFragmentAlreadyDeliverGoods = Utils.findRequiredViewAsType(source, R.id.tv_my_fragment_already_deliver_goods, "field 'mTvMyFragmentAlreadyDeliverGoods'", TextView.class);
        // Each tap target is stored before its listener is set so that unbind can reach it later.
        // The description string is only used in the error thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_top, "method 'onViewClicked'");
        viewMyFragmentTop = view;
        // DebouncingOnClickListener drops a second tap that arrives before the main thread has
        // handled the first, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onViewClicked receives the tapped view and has to tell the entries apart by its
                // id, so each id registered here needs a matching case there to do anything.
                target.onViewClicked(clickedView);
            }
        });
        // Adding an entry takes three edits: a field, a registration here and a detach in unbind.
        // Without the detach, the listener keeps its reference to the fragment after unbind.
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_system_permissions, "method 'onViewClicked'");
        viewMyFragmentSystemPermissions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Same find, store and listen sequence as the rows above; only the id and the field
        // change.
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_wallet, "method 'onViewClicked'");
        viewMyFragmentWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_coupon, "method 'onViewClicked'");
        viewMyFragmentCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_commission, "method 'onViewClicked'");
        viewMyFragmentCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_collection, "method 'onViewClicked'");
        viewMyFragmentCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_integral, "method 'onViewClicked'");
        viewMyFragmentIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The rows from coupon to shop cart differ only in id and field, so a layout change to one
        // of them affects only its own binding.
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_address, "method 'onViewClicked'");
        viewMyFragmentAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_custom_service, "method 'onViewClicked'");
        viewMyFragmentCustomService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_share, "method 'onViewClicked'");
        viewMyFragmentShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_partner, "method 'onViewClicked'");
        viewMyFragmentPartner = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_refund, "method 'onViewClicked'");
        viewMyFragmentRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_privacy, "method 'onViewClicked'");
        viewMyFragmentPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_shop, "method 'onViewClicked'");
        viewMyFragmentShop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_shop_cart, "method 'onViewClicked'");
        viewMyFragmentShopCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The three order-status entries use ll_ container ids, while the other rows use rl_ ids.
        view = Utils.findRequiredView(source, R.id.ll_my_fragment_pay, "method 'onViewClicked'");
        viewMyFragmentPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_fragment_wait_deliver_goods, "method 'onViewClicked'");
        viewMyFragmentWaitDeliverGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_my_fragment_already_deliver_goods, "method 'onViewClicked'");
        viewMyFragmentAlreadyDeliverGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This id has no rl_ or ll_ prefix, unlike every other tap target here, so it must match
        // the layout exactly as written.
        view = Utils.findRequiredView(source, R.id.my_fragment_evaluate, "method 'onViewClicked'");
        viewMyFragmentEvaluate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Each of the four order buttons gets its own field, so unbind can remove every listener
        // separately even though all of them call the same method.
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_order_1_button, "method 'onViewClicked'");
        viewMyFragmentOrder1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_order_2_button, "method 'onViewClicked'");
        viewMyFragmentOrder2Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_order_3_button, "method 'onViewClicked'");
        viewMyFragmentOrder3Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_my_fragment_order_button, "method 'onViewClicked'");
        viewMyFragmentOrderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Clears everything the constructor set. After this, the fragment's view fields read null, so
     * fragment code must not use them once unbind has run.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // A second call throws here, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is nulled before the fields are cleared, so a failure below still leaves the
        // binding marked as cleared.
        this.target = null;

        // Fields are cleared through the local copy, because this.target is already null.
        target.mIvBack = null;
        target.mTvTitle = null;
        target.mIvMyFragmentTopPhoto = null;
        target.mLineMyFragment = null;
        target.mTvMyFragmentEvaluate = null;
        target.mTvMyFragmentName = null;
        target.mTvMyFragmentCurrentLevel = null;
        target.mTvMyFragmentTotalLevel = null;
        target.mTvMyFragmentIntegral = null;
        target.mTvMyFragmentUser = null;
        target.mTvMyFragmentSetupShop = null;
        target.mSrlMy = null;
        target.mLlMyContainer = null;
        target.mTvMyFragmentPay = null;
        target.mTvMyFragmentWaitDeliverGoods = null;
        target.mTvMyFragmentAlreadyDeliverGoods = null;

        // Each listener is detached before its field is cleared; dropping the listener removes the
        // view's reference to the fragment.
        viewMyFragmentTop.setOnClickListener(null);
        viewMyFragmentTop = null;
        viewMyFragmentSystemPermissions.setOnClickListener(null);
        viewMyFragmentSystemPermissions = null;
        viewMyFragmentWallet.setOnClickListener(null);
        viewMyFragmentWallet = null;
        viewMyFragmentCoupon.setOnClickListener(null);
        viewMyFragmentCoupon = null;
        viewMyFragmentCommission.setOnClickListener(null);
        viewMyFragmentCommission = null;
        viewMyFragmentCollection.setOnClickListener(null);
        viewMyFragmentCollection = null;
        viewMyFragmentIntegral.setOnClickListener(null);
        viewMyFragmentIntegral = null;
        viewMyFragmentAddress.setOnClickListener(null);
        viewMyFragmentAddress = null;
        viewMyFragmentCustomService.setOnClickListener(null);
        viewMyFragmentCustomService = null;
        viewMyFragmentShare.setOnClickListener(null);
        viewMyFragmentShare = null;
        viewMyFragmentPartner.setOnClickListener(null);
        viewMyFragmentPartner = null;
        viewMyFragmentRefund.setOnClickListener(null);
        viewMyFragmentRefund = null;
        viewMyFragmentPrivacy.setOnClickListener(null);
        viewMyFragmentPrivacy = null;
        viewMyFragmentShop.setOnClickListener(null);
        viewMyFragmentShop = null;
        viewMyFragmentShopCart.setOnClickListener(null);
        viewMyFragmentShopCart = null;
        // The ll_ containers are detached here, while their text-view fields were already nulled
        // above.
        viewMyFragmentPay.setOnClickListener(null);
        viewMyFragmentPay = null;
        viewMyFragmentWaitDeliverGoods.setOnClickListener(null);
        viewMyFragmentWaitDeliverGoods = null;
        viewMyFragmentAlreadyDeliverGoods.setOnClickListener(null);
        viewMyFragmentAlreadyDeliverGoods = null;
        viewMyFragmentEvaluate.setOnClickListener(null);
        viewMyFragmentEvaluate = null;
        viewMyFragmentOrder1Button.setOnClickListener(null);
        viewMyFragmentOrder1Button = null;
        viewMyFragmentOrder2Button.setOnClickListener(null);
        viewMyFragmentOrder2Button = null;
        viewMyFragmentOrder3Button.setOnClickListener(null);
        viewMyFragmentOrder3Button = null;
        // The last detach; after it, the binding holds no views and no fragment.
        viewMyFragmentOrderButton.setOnClickListener(null);
        viewMyFragmentOrderButton = null;
    }
}
