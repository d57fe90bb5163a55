/*
 * Connects a ShopHomeFragment to its inflated layout. The constructor looks up each annotated view
 * in the source, writes it into the fragment's field, and attaches click listeners that send three
 * views to onViewClicked. The clickable views are kept here too, so that unbind can detach their
 * listeners and null every field, releasing the views. unbind may run only once per binding.
 */
package com.zaltavan.shanglian.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ShopHomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private ShopHomeFragment target;

  /**
   * Kept only so that unbind can remove this view's listener.
   */
  private View viewShopHomeImg;

  private View viewEnterGroup;

  private View viewLookAll;

  @UiThread
  public ShopHomeFragment_ViewBinding(final ShopHomeFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws an exception naming the field if the id is missing from the layout; the
    // AsType variant also throws if the view has a different type.
    target.mIvShopHomeImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_home_img, "field 'mIvShopHomeImg'", ImageView.class);
    target.mTvShopHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_home_title, "field 'mTvShopHomeTitle'", TextView.class);
    target.mTvShopHomeContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_home_content, "field 'mTvShopHomeContent'", TextView.class);
    target.mTvShopHomeChat = Utils.findRequiredViewAsType(source, R.id.tv_shop_home_chat, "field 'mTvShopHomeChat'", TextView.class);
    target.mRvShopHomeCoupon = Utils.findRequiredViewAsType(source, R.id.rv_shop_home_coupon, "field 'mRvShopHomeCoupon'", RecyclerView.class);
    target.mRvShopHomeShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_home_shop_list, "field 'mRvShopHomeShopList'", RecyclerView.class);
    target.mRlShopHomeLookAll = Utils.findRequiredViewAsType(source, R.id.rl_shop_home_look_all, "field 'mRlShopHomeLookAll'", RelativeLayout.class);
    target.mViewShopCoupon = Utils.findRequiredView(source, R.id.view_shop_coupon, "field 'mViewShopCoupon'");
    view = Utils.findRequiredView(source, R.id.rl_shop_home_img, "method 'onViewClicked'");
    viewShopHomeImg = view;
    // DebouncingOnClickListener drops clicks that repeat too quickly, then passes the clicked view
    // on so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_home_enter_group, "method 'onViewClicked'");
    viewEnterGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_home_look_all, "method 'onViewClicked'");
    viewLookAll = view;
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
    ShopHomeFragment target = this.target;
    // A second unbind throws because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvShopHomeImg = null;
    target.mTvShopHomeTitle = null;
    target.mTvShopHomeContent = null;
    target.mTvShopHomeChat = null;
    target.mRvShopHomeCoupon = null;
    target.mRvShopHomeShopList = null;
    target.mRlShopHomeLookAll = null;
    target.mViewShopCoupon = null;

    // Removes each listener so the views no longer reach the fragment through this binding.
    viewShopHomeImg.setOnClickListener(null);
    viewShopHomeImg = null;
    viewEnterGroup.setOnClickListener(null);
    viewEnterGroup = null;
    viewLookAll.setOnClickListener(null);
    viewLookAll = null;
  }
}
