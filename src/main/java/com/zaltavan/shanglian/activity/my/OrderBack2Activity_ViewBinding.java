/*
 * Wires OrderBack2Activity's views from its layout. The constructor looks up the title text and
 * the name and number edit fields, and sends clicks on the name field, the back button, the
 * logistics-company row and the confirm button to the activity's one onViewClicked handler. Each
 * clicked view is kept in a field so unbind can later remove its listener. unbind clears the
 * activity's view fields and the listeners and works only once.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class OrderBack2Activity_ViewBinding implements Unbinder {
  private OrderBack2Activity target;

  private View viewTvName;

  private View viewIvBack;

  private View viewRlWriteLogisticsCompany;

  private View viewTvOrderBackConfirm;

  @UiThread
  public OrderBack2Activity_ViewBinding(OrderBack2Activity target) {
    // Searching from the decor view lets any view in the window's hierarchy be found by id, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderBack2Activity_ViewBinding(final OrderBack2Activity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_name is both a bound field and a click source, so it is fetched once as a plain View and
    // then cast to EditText, and the same reference serves the listener and unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", EditText.class);
    viewTvName = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the main thread
    // has handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtNo = Utils.findRequiredViewAsType(source, R.id.et_no, "field 'mEtNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_write_logistics_company, "method 'onViewClicked'");
    viewRlWriteLogisticsCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_back_confirm, "method 'onViewClicked'");
    viewTvOrderBackConfirm = view;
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
    OrderBack2Activity target = this.target;
    // The target reference serves as the bound flag, and it is cleared before the fields, so a
    // second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mEtNo = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // anonymous listeners that capture the activity.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlWriteLogisticsCompany.setOnClickListener(null);
    viewRlWriteLogisticsCompany = null;
    viewTvOrderBackConfirm.setOnClickListener(null);
    viewTvOrderBackConfirm = null;
  }
}
