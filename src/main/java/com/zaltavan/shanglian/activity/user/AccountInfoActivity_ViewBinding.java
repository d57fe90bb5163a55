/*
 * Connects AccountInfoActivity to its layout. The constructor looks up each annotated view, stores
 * it in the activity's fields and attaches a click listener that forwards taps to onViewClicked,
 * and unbind undoes all of it. Views are searched under the window's decor view unless another
 * root is passed. The binding keeps its own references to the clickable views so unbind can detach
 * their listeners; it may run only once.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.RoundImageView;

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null marks a binding that has already been released.
   */
  private AccountInfoActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View backView;

  private View photoView;

  private View nickNameView;

  private View sexView;

  private View phoneNumberView;

  private View emailView;

  private View loginCodeView;

  private View payCodeView;

  private View logoutView;

  private View cancellationView;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // Uses the whole window's decor view as the search root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(final AccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a wrong view type throws IllegalStateException,
    // and the quoted field or method text names the culprit in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAccountInfoPhoto = Utils.findRequiredViewAsType(source, R.id.iv_account_info_photo, "field 'mIvAccountInfoPhoto'", RoundImageView.class);
    target.mTvAccountInfoNickName = Utils.findRequiredViewAsType(source, R.id.tv_account_info_nick_name, "field 'mTvAccountInfoNickName'", TextView.class);
    target.mTvAccountInfoPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_info_phone_number, "field 'mTvAccountInfoPhoneNumber'", TextView.class);
    target.mTvAccountInfoSex = Utils.findRequiredViewAsType(source, R.id.tv_account_info_sex, "field 'mTvAccountInfoSex'", TextView.class);
    target.mTvAccountInfoEmail = Utils.findRequiredViewAsType(source, R.id.tv_account_info_email, "field 'mTvAccountInfoEmail'", TextView.class);
    target.mTvAccountInfoShopId = Utils.findRequiredViewAsType(source, R.id.tv_account_info_shop_id, "field 'mTvAccountInfoShopId'", TextView.class);
    target.mRlAccountInfoShopId = Utils.findRequiredViewAsType(source, R.id.rl_account_info_shop_id, "field 'mRlAccountInfoShopId'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap cannot, for example, open two editing screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_photo, "method 'onViewClicked'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_nick_name, "method 'onViewClicked'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_sex, "method 'onViewClicked'");
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_phone_number, "method 'onViewClicked'");
    phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_email, "method 'onViewClicked'");
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_login_code, "method 'onViewClicked'");
    loginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_pay_code, "method 'onViewClicked'");
    payCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_info_logout, "method 'onViewClicked'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_info_cancellation, "method 'onViewClicked'");
    cancellationView = view;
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
    AccountInfoActivity target = this.target;
    // A second call fails at once instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the bound views along with the binding.
    target.mTvTitle = null;
    target.mIvAccountInfoPhoto = null;
    target.mTvAccountInfoNickName = null;
    target.mTvAccountInfoPhoneNumber = null;
    target.mTvAccountInfoSex = null;
    target.mTvAccountInfoEmail = null;
    target.mTvAccountInfoShopId = null;
    target.mRlAccountInfoShopId = null;

    // Listeners are removed before the references are dropped, so these views can no longer call
    // back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    phoneNumberView.setOnClickListener(null);
    phoneNumberView = null;
    emailView.setOnClickListener(null);
    emailView = null;
    loginCodeView.setOnClickListener(null);
    loginCodeView = null;
    payCodeView.setOnClickListener(null);
    payCodeView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    cancellationView.setOnClickListener(null);
    cancellationView = null;
  }
}
