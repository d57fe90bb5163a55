/*
 * Fills UnUseFragment's list, empty-state image and refresh layout fields from the inflated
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

public class UnUseFragment_ViewBinding implements Unbinder {
  private UnUseFragment target;

  @UiThread
  public UnUseFragment_ViewBinding(UnUseFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw; the text names the field
    // in that error.
    target.mRvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'mRvCoupon'", RecyclerView.class);
    target.mIvCouponEmpty = Utils.findRequiredViewAsType(source, R.id.iv_coupon_empty, "field 'mIvCouponEmpty'", ImageView.class);
    target.mSrlCoupon = Utils.findRequiredViewAsType(source, R.id.srl_coupon, "field 'mSrlCoupon'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnUseFragment target = this.target;
    // Throws on a second unbind. target is nulled before the fields are cleared, so the bindings
    // count as released from that point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCoupon = null;
    target.mIvCouponEmpty = null;
    target.mSrlCoupon = null;
  }
}
