/*
 * Binds the top-line fragment's banner, RecyclerView and SmartRefreshLayout by id and clears them
 * again. Butterknife's Utils throws if a required view is missing or has the wrong type. unbind
 * nulls all three fields and its own target, so calling it twice throws IllegalStateException.
 */
package com.zaltavan.shanglian.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.youth.banner.Banner;

public class TopLineBaseFragment_ViewBinding implements Unbinder {
  private TopLineBaseFragment target;

  @UiThread
  public TopLineBaseFragment_ViewBinding(TopLineBaseFragment target, View source) {
    this.target = target;

    target.mBannerTopLine = Utils.findRequiredViewAsType(source, R.id.banner_top_line, "field 'mBannerTopLine'", Banner.class);
    target.mRvTopLine = Utils.findRequiredViewAsType(source, R.id.rv_top_line, "field 'mRvTopLine'", RecyclerView.class);
    target.mSrlTopLine = Utils.findRequiredViewAsType(source, R.id.srl_top_line, "field 'mSrlTopLine'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLineBaseFragment target = this.target;
    // A null target means an earlier unbind already cleared these fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerTopLine = null;
    target.mRvTopLine = null;
    target.mSrlTopLine = null;
  }
}
