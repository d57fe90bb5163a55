/*
 * Connects a ShopListActivity to its layout. The constructor finds ten required views under
 * `source` and assigns them to the activity's fields. It attaches debouncing click listeners to
 * four controls, all calling `onViewClicked`. `unbind` reverses this once: it clears the fields,
 * detaches the listeners and drops the activity reference.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ShopListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. It is set to null by unbind, which also makes a repeated unbind throw.
     */
    private ShopListActivity target;

    /**
     * Kept only so unbind can remove the four click listeners set up in the constructor.
     */
    private View viewBack;
    private View viewComprehensive;
    private View viewSale;
    private View viewCredit;

    @UiThread
    public ShopListActivity_ViewBinding(ShopListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content layout must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong class. The quoted text
        // names the field in the error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvShopListComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_shop_list_comprehensive, "field 'mTvShopListComprehensive'", TextView.class);
        target.mIvShopListComprehensiveDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_list_comprehensive_down, "field 'mIvShopListComprehensiveDown'", ImageView.class);
        target.mTvShopListSale = Utils.findRequiredViewAsType(source, R.id.tv_shop_list_sale, "field 'mTvShopListSale'", TextView.class);
        target.mIvShopListSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_shop_list_sale_up, "field 'mIvShopListSaleUp'", ImageView.class);
        target.mIvShopListSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_list_sale_down, "field 'mIvShopListSaleDown'", ImageView.class);
        target.mTvShopListCredit = Utils.findRequiredViewAsType(source, R.id.tv_shop_list_credit, "field 'mTvShopListCredit'", TextView.class);
        target.mIvShopListCreditUp = Utils.findRequiredViewAsType(source, R.id.iv_shop_list_credit_up, "field 'mIvShopListCreditUp'", ImageView.class);
        target.mIvShopListCreditDown = Utils.findRequiredViewAsType(source, R.id.iv_shop_list_credit_down, "field 'mIvShopListCreditDown'", ImageView.class);
        target.mVpShopList = Utils.findRequiredViewAsType(source, R.id.vp_shop_list, "field 'mVpShopList'", ViewPager.class);
        // The back, comprehensive, sale and credit controls all forward to the one
        // `onViewClicked`, which branches on the view id. The debouncing listener merges rapid
        // repeated taps.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_list_comprehensive, "method 'onViewClicked'");
        viewComprehensive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_list_sale, "method 'onViewClicked'");
        viewSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_list_credit, "method 'onViewClicked'");
        viewCredit = view;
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
        ShopListActivity target = this.target;
        // `this.target` is cleared before any other work, so a second unbind fails fast with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's bound fields are null, and activity code that uses them later
        // will get null.
        target.mTvTitle = null;
        target.mTvShopListComprehensive = null;
        target.mIvShopListComprehensiveDown = null;
        target.mTvShopListSale = null;
        target.mIvShopListSaleUp = null;
        target.mIvShopListSaleDown = null;
        target.mTvShopListCredit = null;
        target.mIvShopListCreditUp = null;
        target.mIvShopListCreditDown = null;
        target.mVpShopList = null;

        // Removing each listener also releases the activity captured by the anonymous listener.
        // This happens before the view reference is dropped.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComprehensive.setOnClickListener(null);
        viewComprehensive = null;
        viewSale.setOnClickListener(null);
        viewSale = null;
        viewCredit.setOnClickListener(null);
        viewCredit = null;
    }
}
