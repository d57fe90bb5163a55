/*
 * Binds the fragment's list, refresh layout and empty-state view by id from the inflated view, and
 * clears the same three fields on unbind.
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

public class BusinessOrderBaseFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private BusinessOrderBaseFragment target;

  @UiThread
  public BusinessOrderBaseFragment_ViewBinding(BusinessOrderBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    target.mLlPublishEmpty = Utils.findRequiredViewAsType(source, R.id.ll_publish_empty, "field 'mLlPublishEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessOrderBaseFragment target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mSrlRefresh = null;
    target.mLlPublishEmpty = null;
  }
}
