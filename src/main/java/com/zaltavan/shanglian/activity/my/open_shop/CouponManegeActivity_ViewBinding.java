/*
 * Connects CouponManegeActivity's five view fields to views under a root view. It sends clicks on
 * the delete text, the back button and the add button to onViewClicked, and unbind reverses all of
 * it. The one-argument constructor takes the activity window's decor view as the root, so the
 * layout must already be set. The delete text is both a bound field and a click source, so it is
 * looked up once and then cast.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class CouponManegeActivity_ViewBinding implements Unbinder {
  private CouponManegeActivity target;

  /**
   * The three click sources are kept so unbind can clear their listeners.
   */
  private View deleteView;

  private View backView;

  private View addView;

  @UiThread
  public CouponManegeActivity_ViewBinding(CouponManegeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManegeActivity_ViewBinding(final CouponManegeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCouponManage = Utils.findRequiredViewAsType(source, R.id.rv_coupon_manage, "field 'mRvCouponManage'", RecyclerView.class);
    target.mSrlCouponManage = Utils.findRequiredViewAsType(source, R.id.srl_coupon_manage, "field 'mSrlCouponManage'", SmartRefreshLayout.class);
    // The description string names the field and method involved, for the error raised when the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_coupon_manage_delete, "field 'mTvCouponManageDelete' and method 'onViewClicked'");
    target.mTvCouponManageDelete = Utils.castView(view, R.id.tv_coupon_manage_delete, "field 'mTvCouponManageDelete'", TextView.class);
    deleteView = view;
    // Each click goes through a debouncing listener before reaching the activity, which chooses
    // the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCouponManageEmpty = Utils.findRequiredViewAsType(source, R.id.tv_coupon_manage_empty, "field 'mTvCouponManageEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon_manage_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManegeActivity target = this.target;
    // Clearing target first makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. The listeners are then removed so
    // no click reaches the unbound activity.
    target.mTvTitle = null;
    target.mRvCouponManage = null;
    target.mSrlCouponManage = null;
    target.mTvCouponManageDelete = null;
    target.mTvCouponManageEmpty = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
