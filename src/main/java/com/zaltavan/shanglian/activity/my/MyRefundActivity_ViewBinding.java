/*
 * Connects a MyRefundActivity to its layout. It finds the title, the recycler view and the refresh
 * layout by id and assigns them to the activity's fields. It routes back-view clicks to the
 * activity's no-argument onViewClicked. The one-argument constructor searches the window's decor
 * view. unbind() clears those fields and the back listener, and a second call throws.
 */
package com.zaltavan.shanglian.activity.my;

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

public class MyRefundActivity_ViewBinding implements Unbinder {
  private MyRefundActivity target;

  /**
   * Kept only so that unbind() can detach the back listener.
   */
  private View backView;

  @UiThread
  public MyRefundActivity_ViewBinding(MyRefundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRefundActivity_ViewBinding(final MyRefundActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvMyRefund = Utils.findRequiredViewAsType(source, R.id.rv_my_refund, "field 'mRvMyRefund'", RecyclerView.class);
    target.mSrlMyRefund = Utils.findRequiredViewAsType(source, R.id.srl_my_refund, "field 'mSrlMyRefund'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRefundActivity target = this.target;
    // A repeated unbind() is rejected before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvMyRefund = null;
    target.mSrlMyRefund = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
