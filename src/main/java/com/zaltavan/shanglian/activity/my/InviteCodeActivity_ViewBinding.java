/*
 * Looks up InviteCodeActivity's title, QR image and code text by id and stores them in its fields.
 * It then attaches one click handler each to the back icon and the copy text. Both handlers call
 * the activity's onViewClicked with the tapped view, so that method can tell them apart by id. The
 * handler views are kept here so unbind can detach them, and unbind then clears every field and
 * can run only once.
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

/**
 * Binds InviteCodeActivity's title, QR image and code text, and routes the back and copy clicks
 * to onViewClicked.
 */
public class InviteCodeActivity_ViewBinding implements Unbinder {
  private InviteCodeActivity target;

  private View viewIvBack;

  private View viewTvInviteCodeCopy;

  @UiThread
  public InviteCodeActivity_ViewBinding(InviteCodeActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteCodeActivity_ViewBinding(final InviteCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another type, so a layout change fails at bind time rather than later.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvInviteCodeQrcode = Utils.findRequiredViewAsType(source, R.id.iv_invite_code_qrcode, "field 'mIvInviteCodeQrcode'", ImageView.class);
    target.mTvInviteCodeCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code_code, "field 'mTvInviteCodeCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap on back or copy runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_code_copy, "method 'onViewClicked'");
    viewTvInviteCodeCopy = view;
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
    InviteCodeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvInviteCodeQrcode = null;
    target.mTvInviteCodeCode = null;

    // Removing the listeners drops the anonymous handlers' hold on the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvInviteCodeCopy.setOnClickListener(null);
    viewTvInviteCodeCopy = null;
  }
}
