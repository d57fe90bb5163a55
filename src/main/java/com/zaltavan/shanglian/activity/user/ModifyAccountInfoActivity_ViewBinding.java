/*
 * Connects the account-editing activity's view fields and click handlers to views found under a
 * root view, and undoes that connection on unbind. The constructor looks up each required view by
 * id and assigns it to the activity's field. It keeps the three clickable views so unbind can
 * detach their listeners later. All three clicks go to the activity's single onViewClicked, which
 * tells them apart by the view it receives.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ModifyAccountInfoActivity_ViewBinding implements Unbinder {
  private ModifyAccountInfoActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners and drop the
   * references.
   */
  private View viewVerifyCode;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public ModifyAccountInfoActivity_ViewBinding(ModifyAccountInfoActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyAccountInfoActivity_ViewBinding(final ModifyAccountInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtModifyAccountInfo = Utils.findRequiredViewAsType(source, R.id.et_modify_account_info, "field 'mEtModifyAccountInfo'", EditText.class);
    target.mEtModifyAccountInfoVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_modify_account_info_verify_code, "field 'mEtModifyAccountInfoVerifyCode'", EditText.class);
    // The verify-code view is both a bound field and a click source, so it is found once and then
    // cast separately for the field.
    view = Utils.findRequiredView(source, R.id.tv_modify_account_info_verify_code, "field 'mTvModifyAccountInfoVerifyCode' and method 'onViewClicked'");
    target.mTvModifyAccountInfoVerifyCode = Utils.castView(view, R.id.tv_modify_account_info_verify_code, "field 'mTvModifyAccountInfoVerifyCode'", TextView.class);
    viewVerifyCode = view;
    // DebouncingOnClickListener drops repeat taps that arrive too close together, so one tap gives
    // at most one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlModifyAccountInfoVerifyCode = Utils.findRequiredViewAsType(source, R.id.rl_modify_account_info_verify_code, "field 'mRlModifyAccountInfoVerifyCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify_account_info_commit, "method 'onViewClicked'");
    viewCommit = view;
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
    ModifyAccountInfoActivity target = this.target;
    // Unbinding is allowed once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtModifyAccountInfo = null;
    target.mEtModifyAccountInfoVerifyCode = null;
    target.mTvModifyAccountInfoVerifyCode = null;
    target.mRlModifyAccountInfoVerifyCode = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the activity.
    viewVerifyCode.setOnClickListener(null);
    viewVerifyCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
