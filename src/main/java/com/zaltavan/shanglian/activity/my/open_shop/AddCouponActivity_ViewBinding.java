/*
 * Connects AddCouponActivity to its layout. Every annotated view is looked up by id, cast to its
 * declared type and stored in the matching activity field. The back, expiry-date and add-button
 * views get click listeners that all forward to the activity's single onViewClicked method.
 * References to those three clickable views are kept so that unbind can detach their listeners and
 * clear every field, which leaves the activity holding no views.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.KeyBoardLayout;

public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect a second call.
   */
  private AddCouponActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View addButtonView;

  private View deadTimeView;

  private View backView;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target) {
    // Looks up views across the whole window, so the activity's content view must already be set;
    // otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCouponActivity_ViewBinding(final AddCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtAddCouponName = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_name, "field 'mEtAddCouponName'", EditText.class);
    target.mTvAddCouponDeadTime = Utils.findRequiredViewAsType(source, R.id.tv_add_coupon_dead_time, "field 'mTvAddCouponDeadTime'", TextView.class);
    target.mEtAddCouponMoney = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_money, "field 'mEtAddCouponMoney'", EditText.class);
    target.mEtAddCouponCount = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_count, "field 'mEtAddCouponCount'", EditText.class);
    target.mEtAddCouponGain = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_gain, "field 'mEtAddCouponGain'", EditText.class);
    target.mEtAddCouponConsume = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_consume, "field 'mEtAddCouponConsume'", EditText.class);
    target.mEtAddCouponCash = Utils.findRequiredViewAsType(source, R.id.et_add_coupon_cash, "field 'mEtAddCouponCash'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add_coupon_add, "field 'mBtnAddCouponAdd' and method 'onViewClicked'");
    // The add button is both stored in a field and given a click handler, so it is looked up once
    // and then cast.
    target.mBtnAddCouponAdd = Utils.castView(view, R.id.btn_add_coupon_add, "field 'mBtnAddCouponAdd'", Button.class);
    addButtonView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled,
    // which keeps a double tap from submitting the coupon twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlAddCouponTop = Utils.findRequiredViewAsType(source, R.id.ll_add_coupon_top, "field 'mLlAddCouponTop'", LinearLayout.class);
    target.mSvAddCoupon = Utils.findRequiredViewAsType(source, R.id.sv_add_coupon, "field 'mSvAddCoupon'", ScrollView.class);
    target.mKblAddCoupon = Utils.findRequiredViewAsType(source, R.id.kbl_add_coupon, "field 'mKblAddCoupon'", KeyBoardLayout.class);
    // The back view has no field; it is bound only so its clicks reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_coupon_dead_time, "method 'onViewClicked'");
    deadTimeView = view;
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
    AddCouponActivity target = this.target;
    // A second unbind fails fast instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that the state now counts as unbound.
    this.target = null;

    target.mTvTitle = null;
    target.mEtAddCouponName = null;
    target.mTvAddCouponDeadTime = null;
    target.mEtAddCouponMoney = null;
    target.mEtAddCouponCount = null;
    target.mEtAddCouponGain = null;
    target.mEtAddCouponConsume = null;
    target.mEtAddCouponCash = null;
    target.mBtnAddCouponAdd = null;
    target.mLlAddCouponTop = null;
    target.mSvAddCoupon = null;
    target.mKblAddCoupon = null;

    // Listeners are removed so the views no longer hold anonymous handlers that reference the
    // activity.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    deadTimeView.setOnClickListener(null);
    deadTimeView = null;
  }
}
