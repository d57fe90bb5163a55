/*
 * Connects BillActivity's view fields and click handler to the views under a root view, and undoes
 * that in unbind. The one-argument constructor uses the activity window's decor view as the root,
 * so the content view must already be set. Both the empty-state share layout and the back button
 * send clicks to onViewClicked, which tells them apart by view id.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class BillActivity_ViewBinding implements Unbinder {
  private BillActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View emptyShareView;

  private View backView;

  @UiThread
  public BillActivity_ViewBinding(BillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillActivity_ViewBinding(final BillActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The share layout is both a bound field and a click source, so it is found once, then cast
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_bill_empty_share, "field 'mLlBillEmptyShare' and method 'onViewClicked'");
    target.mLlBillEmptyShare = Utils.castView(view, R.id.ll_bill_empty_share, "field 'mLlBillEmptyShare'", LinearLayout.class);
    emptyShareView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBillEmpty = Utils.findRequiredViewAsType(source, R.id.ll_bill_empty, "field 'mLlBillEmpty'", LinearLayout.class);
    target.mRvBillDetail = Utils.findRequiredViewAsType(source, R.id.rv_bill_detail, "field 'mRvBillDetail'", RecyclerView.class);
    target.mSrlBillDetail = Utils.findRequiredViewAsType(source, R.id.srl_bill_detail, "field 'mSrlBillDetail'", SmartRefreshLayout.class);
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
    BillActivity target = this.target;
    // Clearing target before the fields means any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlBillEmptyShare = null;
    target.mLlBillEmpty = null;
    target.mRvBillDetail = null;
    target.mSrlBillDetail = null;

    // Listeners are removed so the views no longer call back into the activity after it is
    // unbound.
    emptyShareView.setOnClickListener(null);
    emptyShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
