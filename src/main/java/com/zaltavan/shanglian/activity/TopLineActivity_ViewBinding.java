/*
 * Binds TopLineActivity's title text, ViewPager and tab indicator to its fields. It also sends
 * clicks on the back button and the two post rows to onViewClicked, through listeners that drop
 * rapid repeat clicks. The three clickable views are kept here so unbind can detach their
 * listeners after nulling the activity's fields. A second unbind call throws.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TopLineActivity_ViewBinding implements Unbinder {
  private TopLineActivity target;

  private View viewIvBack;

  private View viewMyTie;

  private View viewFaTie;

  @UiThread
  public TopLineActivity_ViewBinding(TopLineActivity target) {
    // Defaults the search root to the window's decor view, so all ids must be in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopLineActivity_ViewBinding(final TopLineActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mVpTopLine = Utils.findRequiredViewAsType(source, R.id.vp_top_line, "field 'mVpTopLine'", ViewPager.class);
    target.mMiTopLineMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_top_line_magic_indicator, "field 'mMiTopLineMagicIndicator'", MagicIndicator.class);
    // The three clickable views have no field in the activity; they are bound only for their click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_line_my_tie, "method 'onViewClicked'");
    viewMyTie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_line_fa_tie, "method 'onViewClicked'");
    viewFaTie = view;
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
    TopLineActivity target = this.target;
    // A null target means the bindings were already cleared; the field is nulled first so this
    // check catches any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mVpTopLine = null;
    target.mMiTopLineMagicIndicator = null;

    // Detaching the listeners stops them from holding the activity through their captured target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewMyTie.setOnClickListener(null);
    viewMyTie = null;
    viewFaTie.setOnClickListener(null);
    viewFaTie = null;
  }
}
