/*
 * Binds UsedFragment's three view fields to views in its inflated layout, and clears them again on
 * unbind.
 */
package com.zaltavan.shanglian.fragment.coupon;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class UsedFragment_ViewBinding implements Unbinder {
    private UsedFragment target;

    @UiThread
    public UsedFragment_ViewBinding(UsedFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the view is missing or has
        // another type.
        target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
        target.mIvCouponEmpty = Utils.findRequiredViewAsType(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
        target.mSrlCoupon = Utils.findRequiredViewAsType(source, R.id.srl_coupon, "field 'mSrlCoupon'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UsedFragment target = this.target;
        // A second unbind throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed views.
        target.mRvCoupon = null;
        target.mIvCouponEmpty = null;
        target.mSrlCoupon = null;
    }
}
