/*
 * Connects a MyPartnerActivity to its inflated layout. The constructor looks up the title view and
 * the two partner text views by id and stores them in the activity's fields. It sends clicks on
 * those two partner views and on the back view to the activity's onViewClicked(View). The
 * one-argument constructor uses the window's decor view as the search root. unbind() clears the
 * fields and detaches the three listeners, and it may succeed only once.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class MyPartnerActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); a null value marks the bindings as already cleared.
   */
  private MyPartnerActivity target;

  /**
   * These view references exist only so that unbind() can remove their click listeners later.
   */
  private View partnerFirstView;

  private View partnerSecondView;

  private View backView;

  @UiThread
  public MyPartnerActivity_ViewBinding(MyPartnerActivity target) {
    // Binding to the decor view searches the whole window, so the layout must already be set on
    // the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPartnerActivity_ViewBinding(final MyPartnerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_my_partner_first, "field 'mTvMyPartnerFirst' and method 'onViewClicked'");
    target.mTvMyPartnerFirst = Utils.castView(view, R.id.tv_my_partner_first, "field 'mTvMyPartnerFirst'", TextView.class);
    partnerFirstView = view;
    // The debouncing wrapper collapses rapid repeated taps, and the tapped view is passed on so
    // one handler can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_partner_second, "field 'mTvMyPartnerSecond' and method 'onViewClicked'");
    target.mTvMyPartnerSecond = Utils.castView(view, R.id.tv_my_partner_second, "field 'mTvMyPartnerSecond'", TextView.class);
    partnerSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets a click route but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    MyPartnerActivity target = this.target;
    // Calling unbind() a second time fails here instead of dereferencing the already cleared view
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMyPartnerFirst = null;
    target.mTvMyPartnerSecond = null;

    partnerFirstView.setOnClickListener(null);
    partnerFirstView = null;
    partnerSecondView.setOnClickListener(null);
    partnerSecondView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
