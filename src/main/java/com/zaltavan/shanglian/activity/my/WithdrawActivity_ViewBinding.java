/*
 * Connects WithdrawActivity to its layout. It looks up fourteen views by id into the activity's
 * fields and gives seven clickable views a debounced listener that calls onViewClicked(v) with the
 * clicked view. Each clicked view is also kept in a field here so unbind() can detach its
 * listener. unbind() clears the activity's fields and those listeners, and a second call throws.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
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
import com.zaltavan.shanglian.widget.VerificationCodeView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), which uses it to detect a repeated call.
   */
  private WithdrawActivity target;

  /**
   * The clicked views are kept only so unbind() can remove their listeners; each is assigned once
   * in the constructor.
   */
  private View viewBack;

  private View viewRuleIcon;

  private View viewRuleText;

  private View viewModifyCard;

  private View viewWithdrawAll;

  private View viewSettingCode;

  private View viewCommit;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when an id is absent
    // from the layout, and casts the found view to the given class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvWithDrawMoneyAvailable = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_money_available, "field 'mTvWithDrawMoneyAvailable'", TextView.class);
    target.mEtWithDrawMoney = Utils.findRequiredViewAsType(source, R.id.et_with_draw_money, "field 'mEtWithDrawMoney'", EditText.class);
    target.mVcvWithDrawCode = Utils.findRequiredViewAsType(source, R.id.vcv_with_draw_code, "field 'mVcvWithDrawCode'", VerificationCodeView.class);
    target.mTvWithDrawCardName = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_card_name, "field 'mTvWithDrawCardName'", TextView.class);
    target.mTvWithDrawCardNo = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_card_no, "field 'mTvWithDrawCardNo'", TextView.class);
    target.mTvWithDrawName = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_name, "field 'mTvWithDrawName'", TextView.class);
    target.mTvWithDrawMobile = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_mobile, "field 'mTvWithDrawMobile'", TextView.class);
    target.mSvWithdraw = Utils.findRequiredViewAsType(source, R.id.sv_withdraw, "field 'mSvWithdraw'", ScrollView.class);
    target.mKblWithdraw = Utils.findRequiredViewAsType(source, R.id.kbl_withdraw, "field 'mKblWithdraw'", KeyBoardLayout.class);
    target.withdrawTopLl = Utils.findRequiredViewAsType(source, R.id.withdraw_top_ll, "field 'withdrawTopLl'", LinearLayout.class);
    target.mEtWithDrawAccount = Utils.findRequiredViewAsType(source, R.id.et_with_draw_account, "field 'mEtWithDrawAccount'", EditText.class);
    target.mTvWithDrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_with_draw_account, "field 'mTvWithDrawAccount'", TextView.class);
    target.mLlWithDrawAccount = Utils.findRequiredViewAsType(source, R.id.ll_with_draw_account, "field 'mLlWithDrawAccount'", LinearLayout.class);
    // Every listener forwards the clicked view so onViewClicked() can switch on its id.
    // DebouncingOnClickListener shares one enabled flag across its instances, so after one click
    // is handled, further clicks on any of the seven views are ignored until the next frame.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_with_draw_rule, "method 'onViewClicked'");
    viewRuleIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with_draw_rule, "method 'onViewClicked'");
    viewRuleText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_with_draw_modify, "method 'onViewClicked'");
    viewModifyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with_draw_all, "method 'onViewClicked'");
    viewWithdrawAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_with_draw_setting_code, "method 'onViewClicked'");
    viewSettingCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_with_draw_commit, "method 'onViewClicked'");
    viewCommit = view;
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
    WithdrawActivity target = this.target;
    // A repeated unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views of the released layout.
    target.mTvTitle = null;
    target.mTvWithDrawMoneyAvailable = null;
    target.mEtWithDrawMoney = null;
    target.mVcvWithDrawCode = null;
    target.mTvWithDrawCardName = null;
    target.mTvWithDrawCardNo = null;
    target.mTvWithDrawName = null;
    target.mTvWithDrawMobile = null;
    target.mSvWithdraw = null;
    target.mKblWithdraw = null;
    target.withdrawTopLl = null;
    target.mEtWithDrawAccount = null;
    target.mTvWithDrawAccount = null;
    target.mLlWithDrawAccount = null;

    // Removes the listeners, which still hold the activity through the constructor's final target
    // parameter, before dropping each stored view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRuleIcon.setOnClickListener(null);
    viewRuleIcon = null;
    viewRuleText.setOnClickListener(null);
    viewRuleText = null;
    viewModifyCard.setOnClickListener(null);
    viewModifyCard = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
    viewSettingCode.setOnClickListener(null);
    viewSettingCode = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
