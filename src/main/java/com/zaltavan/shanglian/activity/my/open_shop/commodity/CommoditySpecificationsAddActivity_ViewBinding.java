/*
 * Connects the spec-adding activity to its layout. It looks up the title and list views and
 * assigns them to the activity's fields, and sends clicks on the back, add and save views to
 * onViewClicked through debouncing listeners. The three click views are kept so unbind() can
 * detach their listeners. unbind() works once: it clears the view fields and listeners, and a
 * second call throws.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class CommoditySpecificationsAddActivity_ViewBinding implements Unbinder {
  private CommoditySpecificationsAddActivity target;

  private View backView;

  private View addView;

  private View saveView;

  @UiThread
  public CommoditySpecificationsAddActivity_ViewBinding(CommoditySpecificationsAddActivity target) {
    // Using the window's decor view as the source lets lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommoditySpecificationsAddActivity_ViewBinding(final CommoditySpecificationsAddActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups fail with an error naming the field when the view is missing or has the
    // wrong type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCommoditySpecificationsAdd = Utils.findRequiredViewAsType(source, R.id.rv_commodity_specifications_add, "field 'mRvCommoditySpecificationsAdd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commodity_specifications_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commodity_specifications_add_save, "method 'onViewClicked'");
    saveView = view;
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
    CommoditySpecificationsAddActivity target = this.target;
    // target is nulled on the first call, so calling unbind twice throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvCommoditySpecificationsAdd = null;

    // Removing the listeners stops the views from keeping references back to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
