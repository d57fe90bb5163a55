/*
 * Binds the fragment's three views from the inflated layout in its constructor and clears them in
 * unbind, so the fragment's fields are only usable between those two calls.
 */
package com.zaltavan.shanglian.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class OrderBaseFragment_ViewBinding implements Unbinder {
  private OrderBaseFragment target;

  @UiThread
  public OrderBaseFragment_ViewBinding(OrderBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type; the quoted text
    // names the field in that error.
    target.mRvOrderFragment = Utils.findRequiredViewAsType(source, R.id.rv_order_fragment, "field 'mRvOrderFragment'", RecyclerView.class);
    target.mSrlOrder = Utils.findRequiredViewAsType(source, R.id.srl_order, "field 'mSrlOrder'", SmartRefreshLayout.class);
    target.mLlPublishEmpty = Utils.findRequiredViewAsType(source, R.id.ll_publish_empty, "field 'mLlPublishEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderBaseFragment target = this.target;
    // A second unbind throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrderFragment = null;
    target.mSrlOrder = null;
    target.mLlPublishEmpty = null;
  }
}
