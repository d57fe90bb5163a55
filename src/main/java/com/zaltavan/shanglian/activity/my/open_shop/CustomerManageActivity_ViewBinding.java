/*
 * Connects CustomerManageActivity to its layout. The constructor looks up each view by id and
 * stores it in the activity's fields. It also gives five views click listeners that all call
 * onViewClicked with the clicked view. Those clickable views are kept here so unbind can detach
 * their listeners. unbind clears every field and listener and can run once per binding; a second
 * call throws.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

/**
 * Holds the target activity until unbind, plus the five views whose click listeners this binding
 * set.
 */
public class CustomerManageActivity_ViewBinding implements Unbinder {
  private CustomerManageActivity target;

  private View rightIconView;
  private View allFilterView;
  private View defaultOrderView;
  private View backView;
  private View shareView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public CustomerManageActivity_ViewBinding(CustomerManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManageActivity_ViewBinding(final CustomerManageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The right icon is both a field and a click source, so the view is looked up once, cast into
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mIvRightIcon' and method 'onViewClicked'");
    target.mIvRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    rightIconView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // accepted, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCustomerManageAll = Utils.findRequiredViewAsType(source, R.id.tv_customer_manage_all, "field 'mTvCustomerManageAll'", TextView.class);
    target.mIvCustomerManageAll = Utils.findRequiredViewAsType(source, R.id.iv_customer_manage_all, "field 'mIvCustomerManageAll'", ImageView.class);
    target.mViewCustomerManageAll = Utils.findRequiredView(source, R.id.view_customer_manage_all, "field 'mViewCustomerManageAll'");
    target.mTvCustomerManageDefaultOrder = Utils.findRequiredViewAsType(source, R.id.tv_customer_manage_default_order, "field 'mTvCustomerManageDefaultOrder'", TextView.class);
    target.mIvCustomerManageDefaultOrder = Utils.findRequiredViewAsType(source, R.id.iv_customer_manage_default_order, "field 'mIvCustomerManageDefaultOrder'", ImageView.class);
    target.mViewCustomerManageDefaultOrder = Utils.findRequiredView(source, R.id.view_customer_manage_default_order, "field 'mViewCustomerManageDefaultOrder'");
    target.mLlCustomerManageEmpty = Utils.findRequiredViewAsType(source, R.id.ll_customer_manage_empty, "field 'mLlCustomerManageEmpty'", LinearLayout.class);
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mSrlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSrlRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_commodity_manage_all, "field 'mRlCommodityManageAll' and method 'onViewClicked'");
    target.mRlCommodityManageAll = Utils.castView(view, R.id.rl_commodity_manage_all, "field 'mRlCommodityManageAll'", RelativeLayout.class);
    allFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_manage_default_order, "field 'mRlCustomerManageDefaultOrder' and method 'onViewClicked'");
    target.mRlCustomerManageDefaultOrder = Utils.castView(view, R.id.rl_customer_manage_default_order, "field 'mRlCustomerManageDefaultOrder'", RelativeLayout.class);
    defaultOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCustomerManageTop = Utils.findRequiredViewAsType(source, R.id.ll_customer_manage_top, "field 'mLlCustomerManageTop'", LinearLayout.class);
    // The back and share views have no field in the activity. They are bound only for clicks and
    // kept here so their listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_manage_share, "method 'onViewClicked'");
    shareView = view;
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
    CustomerManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvRightIcon = null;
    target.mTvCustomerManageAll = null;
    target.mIvCustomerManageAll = null;
    target.mViewCustomerManageAll = null;
    target.mTvCustomerManageDefaultOrder = null;
    target.mIvCustomerManageDefaultOrder = null;
    target.mViewCustomerManageDefaultOrder = null;
    target.mLlCustomerManageEmpty = null;
    target.mRvRecyclerView = null;
    target.mSrlRefresh = null;
    target.mRlCommodityManageAll = null;
    target.mRlCustomerManageDefaultOrder = null;
    target.mLlCustomerManageTop = null;

    // Removing the listeners drops these views' references to the anonymous listeners, which hold
    // the activity.
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    allFilterView.setOnClickListener(null);
    allFilterView = null;
    defaultOrderView.setOnClickListener(null);
    defaultOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
