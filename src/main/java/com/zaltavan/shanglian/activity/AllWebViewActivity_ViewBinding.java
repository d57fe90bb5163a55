/*
 * Fills AllWebViewActivity's fields by id from the source view, failing at once if a required view
 * is absent or of the wrong type. The close text is both a field and a click source. unbind clears
 * the fields and both listeners, and a second call throws IllegalStateException.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds the title, the close button and the web view; back and close clicks go to
 * onViewClicked(View).
 */
public class AllWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private AllWebViewActivity target;

  private View viewBack;

  private View viewExit;

  @UiThread
  public AllWebViewActivity_ViewBinding(AllWebViewActivity target) {
    // Uses the window decor view as the lookup root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllWebViewActivity_ViewBinding(final AllWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Found once as a plain View, so the same instance can be cast into the field and kept in
    // viewExit for unbind.
    view = Utils.findRequiredView(source, R.id.tv_all_web_view_exit, "field 'mTvAllWebViewExit' and method 'onViewClicked'");
    target.mTvAllWebViewExit = Utils.castView(view, R.id.tv_all_web_view_exit, "field 'mTvAllWebViewExit'", TextView.class);
    viewExit = view;
    // Debouncing listeners ignore rapid repeat clicks, so a fast double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mWvAllWebView = Utils.findRequiredViewAsType(source, R.id.wv_all_web_view, "field 'mWvAllWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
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
    AllWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAllWebViewExit = null;
    target.mWvAllWebView = null;

    // Detaching the listeners drops the views' references to the anonymous classes that hold
    // target.
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
