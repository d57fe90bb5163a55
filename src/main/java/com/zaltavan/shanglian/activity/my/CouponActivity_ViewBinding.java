/*
 * A Butter Knife binder that fills the coupon screen's three view fields and sends back-button
 * clicks to the no-argument onViewClicked. Lookups throw if an id is missing or has the wrong
 * type. unbind clears the fields and the listener, and works only once.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * The back button is kept only so unbind can detach its listener.
   */
  private View viewBack;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'mVpCoupon'", ViewPager.class);
    target.mMiCouponMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_coupon_magic_indicator, "field 'mMiCouponMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    CouponActivity target = this.target;
    // A second unbind throws because the target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVpCoupon = null;
    target.mMiCouponMagicIndicator = null;

    // The listener is removed so the button no longer calls into the finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
