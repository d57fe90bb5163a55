/*
 * Binds WebActivity's title, WebView, bottom bar and agree icon to its fields. It sends clicks on
 * the back button, the agree row and the next-step button to onViewClicked, through debouncing
 * listeners. Those three clickable views are kept here so unbind can remove their listeners after
 * nulling the activity's fields. unbind may run only once; a second call throws.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View viewIvBack;

  private View viewAgree;

  private View viewNextStep;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The decor view is the default search root, so each id must be present in the inflated
    // activity_web layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in its message, if the id is absent or the
    // view is of another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.web, "field 'mWeb'", WebView.class);
    target.mLlWebBottom = Utils.findRequiredViewAsType(source, R.id.ll_web_bottom, "field 'mLlWebBottom'", LinearLayout.class);
    target.mIvWebAgree = Utils.findRequiredViewAsType(source, R.id.iv_web_agree, "field 'mIvWebAgree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The agree row is clickable but only its icon is bound as a field; the row view is kept just
    // to detach its listener later.
    view = Utils.findRequiredView(source, R.id.ll_web_agree, "method 'onViewClicked'");
    viewAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_web_next_step, "method 'onViewClicked'");
    viewNextStep = view;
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
    WebActivity target = this.target;
    // The target is nulled right after this check, so only the first unbind call passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWeb = null;
    target.mLlWebBottom = null;
    target.mIvWebAgree = null;

    // Removing the listeners releases the activity, which each listener holds through its captured
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewNextStep.setOnClickListener(null);
    viewNextStep = null;
  }
}
