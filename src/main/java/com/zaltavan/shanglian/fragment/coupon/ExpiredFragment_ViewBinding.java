/*
 * Fills ExpiredFragment's list, empty-state image and refresh layout fields from the inflated
 * layout, and clears them again in unbind.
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

public class ExpiredFragment_ViewBinding implements Unbinder {
  private ExpiredFragment target;

  @UiThread
  public ExpiredFragment_ViewBinding(ExpiredFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the text
    // names the field in that error.
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    target.mIvCouponEmpty = Utils.findRequiredViewAsType(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
    target.mSrlCoupon = Utils.findRequiredViewAsType(source, R.id.srl_coupon, "field 'mSrlCoupon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpiredFragment target = this.target;
    // Throws on a second unbind. target is nulled before the fields are cleared, so the bindings
    // count as released from that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;
    target.mIvCouponEmpty = null;
    target.mSrlCoupon = null;
  }
}
