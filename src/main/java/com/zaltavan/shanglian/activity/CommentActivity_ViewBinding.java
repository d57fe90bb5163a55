/*
 * Assigns the title, list and refresh layout fields by id from the source view. It connects the
 * back icon to onViewClicked through a debouncing listener. unbind clears those fields and that
 * listener, and throws if called twice.
 */
package com.zaltavan.shanglian.activity;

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

/**
 * Binds the title, comment list and refresh layout, and sends back-button clicks to
 * onViewClicked().
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View viewBack;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches from the window decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    // Any view under this id that is not a SmartRefreshLayout fails the type check and throws
    // here.
    target.mSrlComment = Utils.findRequiredViewAsType(source, R.id.srl_comment, "field 'mSrlComment'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvComment = null;
    target.mSrlComment = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
