/*
 * Connects a MyWalletActivity to its layout. It assigns the back icon, title and balance views to
 * the activity's fields. It routes clicks on five views (back, detail icon, detail text, withdraw
 * and recharge) to onViewClicked(View), which switches on the view id. The one-argument
 * constructor searches the window's decor view. unbind() clears the three fields and detaches all
 * five listeners, and it may run only once.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * The five view references below exist only so that unbind() can remove their listeners.
   */
  private View backView;

  private View detailIconView;

  private View detailTextView;

  private View withdrawView;

  private View rechargeView;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // The back icon is both an injected field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // The tapped view is passed on because the shared handler dispatches by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are fields only and get no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMyWalletMoney = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_money, "field 'mTvMyWalletMoney'", TextView.class);
    // The detail icon and the detail text are separate click targets that reach the same case in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_my_wallet_detail, "method 'onViewClicked'");
    detailIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_detail, "method 'onViewClicked'");
    detailTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Withdraw clicks reach the balance check before any popup appears.
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet_recharge, "method 'onViewClicked'");
    rechargeView = view;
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
    MyWalletActivity target = this.target;
    // The null check makes a second unbind() fail before the already cleared references are used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMyWalletMoney = null;

    // Detaching the listeners stops clicks from reaching the activity after its fields are
    // cleared.
    backView.setOnClickListener(null);
    backView = null;
    detailIconView.setOnClickListener(null);
    detailIconView = null;
    detailTextView.setOnClickListener(null);
    detailTextView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
