/*
 * Fills the five view fields of LoginPasswordSettingActivity from a source view and wires its two
 * tap targets. It fails with an IllegalStateException if an id is missing or a field's view has
 * another type. The kept click views let unbind detach both listeners after it clears the fields,
 * and unbind may run only once.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the account row and the two password fields; back and commit clicks go to
 * onViewClicked(View).
 */
public class LoginPasswordSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses that null to reject a second call.
   */
  private LoginPasswordSettingActivity target;

  private View viewBack;

  private View viewCommit;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  @UiThread
  public LoginPasswordSettingActivity_ViewBinding(LoginPasswordSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPasswordSettingActivity_ViewBinding(final LoginPasswordSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlLoginPasswordSettingAccount = Utils.findRequiredViewAsType(source, R.id.ll_login_password_setting_account, "field 'mLlLoginPasswordSettingAccount'", LinearLayout.class);
    target.mTvLoginPasswordSettingAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_password_setting_account, "field 'mTvLoginPasswordSettingAccount'", TextView.class);
    target.mEtLoginPasswordSettingPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password_setting_password, "field 'mEtLoginPasswordSettingPassword'", EditText.class);
    target.mEtLoginPasswordSettingConfirm = Utils.findRequiredViewAsType(source, R.id.et_login_password_setting_confirm, "field 'mEtLoginPasswordSettingConfirm'", EditText.class);
    // Back and commit have no fields in the activity, so these kept View references exist only for
    // unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_password_setting_commit, "method 'onViewClicked'");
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
    LoginPasswordSettingActivity target = this.target;
    // Nulls the target first, so a second unbind throws before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlLoginPasswordSettingAccount = null;
    target.mTvLoginPasswordSettingAccount = null;
    target.mEtLoginPasswordSettingPassword = null;
    target.mEtLoginPasswordSettingConfirm = null;

    // The listeners capture the activity through the final constructor parameter, which unbind
    // cannot null, so they are removed here.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
