/*
 * Binds the shopping cart screen's views to fields of ShoppingCartActivity and routes clicks on
 * five views to the activity's single onViewClicked method. The constructor finds each view by id
 * in the source tree and casts it to the field's type. For each clickable view it attaches a
 * listener and keeps the view here, so unbind can detach that listener later. unbind runs once
 * after construction: it nulls the activity's view fields and the stored listeners, and a second
 * call throws.
 */
package com.zaltavan.shanglian.activity;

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

import com.zaltavan.shanglian.R;

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ShoppingCartActivity target;

  /**
   * Only views that get a click listener are kept here, so unbind can remove each listener; views
   * bound only as fields need no reference.
   */
  private View viewIvBack;

  private View viewBottomCount;

  private View viewDelete;

  private View viewBottomLeftImg;

  private View viewStroll;

  @UiThread
  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the window's decor view as the search root, so every id looked up below must exist
    // somewhere in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the tree; the description string names the field
    // and method and appears in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores further clicks on any debounced view until its posted
    // re-enable runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'mRvShoppingCart'", RecyclerView.class);
    target.mIvShoppingCartBottomLeftImg = Utils.findRequiredViewAsType(source, R.id.iv_shopping_cart_bottom_left_img, "field 'mIvShoppingCartBottomLeftImg'", ImageView.class);
    target.mTvShoppingCartBottomTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_bottom_total_price, "field 'mTvShoppingCartBottomTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_bottom_count, "field 'mTvShoppingCartBottomCount' and method 'onViewClicked'");
    target.mTvShoppingCartBottomCount = Utils.castView(view, R.id.tv_shopping_cart_bottom_count, "field 'mTvShoppingCartBottomCount'", TextView.class);
    viewBottomCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_delete, "field 'mTvShoppingCartDelete' and method 'onViewClicked'");
    target.mTvShoppingCartDelete = Utils.castView(view, R.id.tv_shopping_cart_delete, "field 'mTvShoppingCartDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlShoppingCartBottom = Utils.findRequiredViewAsType(source, R.id.rl_shopping_cart_bottom, "field 'mRlShoppingCartBottom'", RelativeLayout.class);
    target.mLlShoppingCartEmpty = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart_empty, "field 'mLlShoppingCartEmpty'", LinearLayout.class);
    target.mRlShoppingHasData = Utils.findRequiredViewAsType(source, R.id.rl_shopping_has_data, "field 'mRlShoppingHasData'", RelativeLayout.class);
    target.mRlShopCartContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_cart_container, "field 'mRlShopCartContainer'", RelativeLayout.class);
    // This view and the stroll view below are bound only for clicks, so the activity has no field
    // for either of them.
    view = Utils.findRequiredView(source, R.id.rl_shopping_cart_bottom_left_img, "method 'onViewClicked'");
    viewBottomLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shopping_cart_stroll, "method 'onViewClicked'");
    viewStroll = view;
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
    // Clearing this.target before anything else means a second call fails the null check and
    // throws, instead of running the cleanup twice.
    ShoppingCartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRvShoppingCart = null;
    target.mIvShoppingCartBottomLeftImg = null;
    target.mTvShoppingCartBottomTotalPrice = null;
    target.mTvShoppingCartBottomCount = null;
    target.mTvShoppingCartDelete = null;
    target.mRlShoppingCartBottom = null;
    target.mLlShoppingCartEmpty = null;
    target.mRlShoppingHasData = null;
    target.mRlShopCartContainer = null;

    // Removing the listeners releases the activity, which each anonymous listener holds through
    // the captured final target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBottomCount.setOnClickListener(null);
    viewBottomCount = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBottomLeftImg.setOnClickListener(null);
    viewBottomLeftImg = null;
    viewStroll.setOnClickListener(null);
    viewStroll = null;
  }
}
