/*
 * Binds MoreCollageListActivity's title, list and refresh-layout fields from a root view and sends
 * taps on the back icon to onViewClicked(). unbind() clears those fields and the listener, and
 * throws if it is called a second time.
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

public class MoreCollageListActivity_ViewBinding implements Unbinder {
  private MoreCollageListActivity target;

  private View viewBack;

  @UiThread
  public MoreCollageListActivity_ViewBinding(MoreCollageListActivity target) {
    // The lookup root is the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCollageListActivity_ViewBinding(final MoreCollageListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here, naming the quoted field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvMoreCollage = Utils.findRequiredViewAsType(source, R.id.rv_more_collage, "field 'mRvMoreCollage'", RecyclerView.class);
    target.mSrlMoreCollage = Utils.findRequiredViewAsType(source, R.id.srl_more_collage, "field 'mSrlMoreCollage'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // Rapid repeated taps are debounced, so a double tap does not call finish twice.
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
    MoreCollageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvMoreCollage = null;
    target.mSrlMoreCollage = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
