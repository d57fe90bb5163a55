/*
 * Binds the shop list fragment's RecyclerView and SmartRefreshLayout by id and clears them again.
 * Butterknife's Utils throws if a required view is missing or has the wrong type. unbind nulls
 * both fields and its own target, so a second call throws IllegalStateException.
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

public class ShopListBaseFragment_ViewBinding implements Unbinder {
  private ShopListBaseFragment target;

  @UiThread
  public ShopListBaseFragment_ViewBinding(ShopListBaseFragment target, View source) {
    this.target = target;

    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListBaseFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mSrlRefresh = null;
  }
}
