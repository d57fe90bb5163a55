/*
 * Connects FoundFragment's two entry views to its onViewClicked handler. The constructor finds
 * each view by id in the inflated layout and attaches a debouncing click listener that forwards
 * the tapped view to the fragment. unbind later detaches both listeners and drops every reference,
 * so the fragment and its views can be released.
 */
package com.zaltavan.shanglian.fragment.connection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class FoundFragment_ViewBinding implements Unbinder {
  private FoundFragment target;

  /**
   * The bound views are kept only so unbind can remove their listeners.
   */
  private View chatMomentsView;

  private View nearPeopleView;

  @UiThread
  public FoundFragment_ViewBinding(final FoundFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails right away if the layout lacks this id; the text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_found_chat_moments, "method 'onViewClicked'");
    chatMomentsView = view;
    // DebouncingOnClickListener calls doClick only for taps that are not in quick succession, so a
    // double tap opens one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_chat_near_people, "method 'onViewClicked'");
    nearPeopleView = view;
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
    // A second unbind throws instead of doing nothing; target is cleared first, so this check is
    // what marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    chatMomentsView.setOnClickListener(null);
    chatMomentsView = null;
    nearPeopleView.setOnClickListener(null);
    nearPeopleView = null;
  }
}
