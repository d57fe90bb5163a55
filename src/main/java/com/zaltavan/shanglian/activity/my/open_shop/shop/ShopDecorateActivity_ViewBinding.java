/*
 * Connects ShopDecorateActivity to its layout. The constructor finds seventeen views by id and
 * stores them in the activity's fields. It gives eleven clickable views a
 * DebouncingOnClickListener, and each of these calls the activity's single onViewClicked(View).
 * Two of the clickable views, back and bottom add, are wired for clicks without any field. unbind
 * clears every field and listener, and it may be called only once.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ShopDecorateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, and its null value marks the bindings as cleared.
   */
  private ShopDecorateActivity target;

  /**
   * Each of these eleven fields keeps a clickable view only so that unbind can later set its
   * listener to null.
   */
  private View viewCover;

  private View viewShopInviting;

  private View viewList;

  private View viewNavigation;

  private View viewLeftArrow;

  private View viewRightArrow;

  private View viewBottomUse;

  private View viewBottomDelete;

  private View viewTopSetting;

  private View viewBack;

  private View viewBottomAdd;

  @UiThread
  public ShopDecorateActivity_ViewBinding(ShopDecorateActivity target) {
    // Searches for the ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopDecorateActivity_ViewBinding(final ShopDecorateActivity target, View source) {
    this.target = target;

    View view;
    // The cover, inviting, list and navigation entries each bind a plain View through
    // findRequiredView, so these fields get no type check.
    target.mViewShopDecorateCover = Utils.findRequiredView(source, R.id.view_shop_decorate_cover, "field 'mViewShopDecorateCover'");
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of the view.
    view = Utils.findRequiredView(source, R.id.rl_shop_decorate_cover, "field 'mRlShopDecorateCover' and method 'onViewClicked'");
    // castView checks that the view found under the same id is a RelativeLayout and fails with the
    // field's description if it is not.
    target.mRlShopDecorateCover = Utils.castView(view, R.id.rl_shop_decorate_cover, "field 'mRlShopDecorateCover'", RelativeLayout.class);
    viewCover = view;
    // All eleven listeners forward the tapped view itself, and onViewClicked tells the sources
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewShopDecorateShopInviting = Utils.findRequiredView(source, R.id.view_shop_decorate_shop_inviting, "field 'mViewShopDecorateShopInviting'");
    view = Utils.findRequiredView(source, R.id.rl_shop_decorate_shop_inviting, "field 'mRlShopDecorateShopInviting' and method 'onViewClicked'");
    target.mRlShopDecorateShopInviting = Utils.castView(view, R.id.rl_shop_decorate_shop_inviting, "field 'mRlShopDecorateShopInviting'", RelativeLayout.class);
    viewShopInviting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewShopDecorateList = Utils.findRequiredView(source, R.id.view_shop_decorate_list, "field 'mViewShopDecorateList'");
    view = Utils.findRequiredView(source, R.id.rl_shop_decorate_list, "field 'mRlShopDecorateList' and method 'onViewClicked'");
    target.mRlShopDecorateList = Utils.castView(view, R.id.rl_shop_decorate_list, "field 'mRlShopDecorateList'", RelativeLayout.class);
    viewList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mViewShopDecorateNavigation = Utils.findRequiredView(source, R.id.view_shop_decorate_navigation, "field 'mViewShopDecorateNavigation'");
    view = Utils.findRequiredView(source, R.id.rl_shop_decorate_navigation, "field 'mRlShopDecorateNavigation' and method 'onViewClicked'");
    target.mRlShopDecorateNavigation = Utils.castView(view, R.id.rl_shop_decorate_navigation, "field 'mRlShopDecorateNavigation'", RelativeLayout.class);
    viewNavigation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two arrow ImageViews surround the ViewPager binding and share the same click method.
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_left_arrow, "field 'mIvShopDecorateLeftArrow' and method 'onViewClicked'");
    target.mIvShopDecorateLeftArrow = Utils.castView(view, R.id.iv_shop_decorate_left_arrow, "field 'mIvShopDecorateLeftArrow'", ImageView.class);
    viewLeftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The ViewPager is bound by type only and gets no listener here.
    target.mVpShopDecorate = Utils.findRequiredViewAsType(source, R.id.vp_shop_decorate, "field 'mVpShopDecorate'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_right_arrow, "field 'mIvShopDecorateRightArrow' and method 'onViewClicked'");
    target.mIvShopDecorateRightArrow = Utils.castView(view, R.id.iv_shop_decorate_right_arrow, "field 'mIvShopDecorateRightArrow'", ImageView.class);
    viewRightArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The use and delete bottom icons are both stored as fields and are also clickable.
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_bottom_use, "field 'mIvShopDecorateBottomUse' and method 'onViewClicked'");
    target.mIvShopDecorateBottomUse = Utils.castView(view, R.id.iv_shop_decorate_bottom_use, "field 'mIvShopDecorateBottomUse'", ImageView.class);
    viewBottomUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The text views, the "more" text and the top image are bound for display only, so clicks on
    // them never reach onViewClicked.
    target.mTvShopDecorateText = Utils.findRequiredViewAsType(source, R.id.tv_shop_decorate_text, "field 'mTvShopDecorateText'", TextView.class);
    target.mTvShopDecorateMore = Utils.findRequiredViewAsType(source, R.id.tv_shop_decorate_more, "field 'mTvShopDecorateMore'", TextView.class);
    target.mIvShopDecorateTopImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_decorate_top_img, "field 'mIvShopDecorateTopImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_bottom_delete, "field 'mIvShopDecorateBottomDelete' and method 'onViewClicked'");
    target.mIvShopDecorateBottomDelete = Utils.castView(view, R.id.iv_shop_decorate_bottom_delete, "field 'mIvShopDecorateBottomDelete'", ImageView.class);
    viewBottomDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings row is bound as a LinearLayout, unlike the RelativeLayout entry rows above.
    view = Utils.findRequiredView(source, R.id.ll_shop_decorate_top_setting, "field 'mLlShopDecorateTopSetting' and method 'onViewClicked'");
    target.mLlShopDecorateTopSetting = Utils.castView(view, R.id.ll_shop_decorate_top_setting, "field 'mLlShopDecorateTopSetting'", LinearLayout.class);
    viewTopSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and bottom add are bound only for clicks, so the activity holds no field for either
    // view.
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_decorate_bottom_add, "method 'onViewClicked'");
    viewBottomAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every reference this binding created, so the activity can no longer use its views after
   * this call.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDecorateActivity target = this.target;
    // Calling unbind twice throws an IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor set is reset to null, so any use of a view after unbind fails
    // fast instead of touching a detached layout.
    target.mViewShopDecorateCover = null;
    target.mRlShopDecorateCover = null;
    target.mViewShopDecorateShopInviting = null;
    target.mRlShopDecorateShopInviting = null;
    target.mViewShopDecorateList = null;
    target.mRlShopDecorateList = null;
    target.mViewShopDecorateNavigation = null;
    target.mRlShopDecorateNavigation = null;
    target.mIvShopDecorateLeftArrow = null;
    target.mVpShopDecorate = null;
    target.mIvShopDecorateRightArrow = null;
    target.mIvShopDecorateBottomUse = null;
    target.mTvShopDecorateText = null;
    target.mTvShopDecorateMore = null;
    target.mIvShopDecorateTopImg = null;
    target.mIvShopDecorateBottomDelete = null;
    target.mLlShopDecorateTopSetting = null;

    // Each listener is removed before its view reference is dropped, which releases the listeners'
    // hold on the activity.
    viewCover.setOnClickListener(null);
    viewCover = null;
    viewShopInviting.setOnClickListener(null);
    viewShopInviting = null;
    viewList.setOnClickListener(null);
    viewList = null;
    viewNavigation.setOnClickListener(null);
    viewNavigation = null;
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewRightArrow.setOnClickListener(null);
    viewRightArrow = null;
    viewBottomUse.setOnClickListener(null);
    viewBottomUse = null;
    viewBottomDelete.setOnClickListener(null);
    viewBottomDelete = null;
    viewTopSetting.setOnClickListener(null);
    viewTopSetting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBottomAdd.setOnClickListener(null);
    viewBottomAdd = null;
  }
}
