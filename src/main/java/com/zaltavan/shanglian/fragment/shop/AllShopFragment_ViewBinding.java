/*
 * Butter Knife binder for AllShopFragment. Its constructor finds each bound field's view, plus
 * five clickable views, in the given root, and sends every click to onViewClicked, which tells
 * them apart by id. unbind reverses this: it nulls the fragment's view fields and removes the
 * listeners, and it may run only once per binding.
 */
package com.zaltavan.shanglian.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class AllShopFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks a binding that is already
     * cleared.
     */
    private AllShopFragment target;

    /**
     * Kept only so unbind can detach the click listeners installed here.
     */
    private View viewComprehensive;
    private View viewSale;
    private View viewPopular;
    private View viewChangeStyle;
    private View viewLookAll;

    /**
     * Must run on the main thread, before any handler reads the bound fields.
     */
    @UiThread
    public AllShopFragment_ViewBinding(final AllShopFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException, naming the quoted field, when the id is
        // missing from source or the view is not of the expected class.
        target.mIvAllComprehensiveDown = Utils.findRequiredViewAsType(source, R.id.iv_all_comprehensive_down, "field 'mIvAllComprehensiveDown'", ImageView.class);
        target.mIvAllSaleUp = Utils.findRequiredViewAsType(source, R.id.iv_all_sale_up, "field 'mIvAllSaleUp'", ImageView.class);
        target.mIvAllSaleDown = Utils.findRequiredViewAsType(source, R.id.iv_all_sale_down, "field 'mIvAllSaleDown'", ImageView.class);
        target.mIvAllCreditUp = Utils.findRequiredViewAsType(source, R.id.iv_all_popular_up, "field 'mIvAllCreditUp'", ImageView.class);
        target.mIvAllCreditDown = Utils.findRequiredViewAsType(source, R.id.iv_all_popular_down, "field 'mIvAllCreditDown'", ImageView.class);
        target.mIvAllChangeStyle = Utils.findRequiredViewAsType(source, R.id.iv_all_change_style, "field 'mIvAllChangeStyle'", ImageView.class);
        target.mTvAllComprehensive = Utils.findRequiredViewAsType(source, R.id.tv_all_comprehensive, "field 'mTvAllComprehensive'", TextView.class);
        target.mTvAllSale = Utils.findRequiredViewAsType(source, R.id.tv_all_sale, "field 'mTvAllSale'", TextView.class);
        target.mTvAllCredit = Utils.findRequiredViewAsType(source, R.id.tv_all_popular, "field 'mTvAllCredit'", TextView.class);
        target.mRvAll = Utils.findRequiredViewAsType(source, R.id.rv_all, "field 'mRvAll'", RecyclerView.class);
        target.mRlShopHomeLookAll = Utils.findRequiredViewAsType(source, R.id.rl_shop_home_look_all, "field 'mRlShopHomeLookAll'", RelativeLayout.class);
        // The quoted method name is used only in the error message. The single local variable view
        // is reused for all five click targets.
        view = Utils.findRequiredView(source, R.id.rl_all_comprehensive, "method 'onViewClicked'");
        viewComprehensive = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous one
        // has been dispatched and re-enabled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_sale, "method 'onViewClicked'");
        viewSale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_popular, "method 'onViewClicked'");
        viewPopular = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_change_style, "method 'onViewClicked'");
        viewChangeStyle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_home_look_all, "method 'onViewClicked'");
        viewLookAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * CallSuper asks any override to call this implementation. Copying target to a local and
     * nulling the field first makes a second call throw instead of touching cleared views.
     */
    @Override
    @CallSuper
    public void unbind() {
        AllShopFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, AllShopFragment code that dereferences these fields throws
        // NullPointerException.
        target.mIvAllComprehensiveDown = null;
        target.mIvAllSaleUp = null;
        target.mIvAllSaleDown = null;
        target.mIvAllCreditUp = null;
        target.mIvAllCreditDown = null;
        target.mIvAllChangeStyle = null;
        target.mTvAllComprehensive = null;
        target.mTvAllSale = null;
        target.mTvAllCredit = null;
        target.mRvAll = null;
        target.mRlShopHomeLookAll = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes, which capture target.
        viewComprehensive.setOnClickListener(null);
        viewComprehensive = null;
        viewSale.setOnClickListener(null);
        viewSale = null;
        viewPopular.setOnClickListener(null);
        viewPopular = null;
        viewChangeStyle.setOnClickListener(null);
        viewChangeStyle = null;
        viewLookAll.setOnClickListener(null);
        viewLookAll = null;
    }
}
