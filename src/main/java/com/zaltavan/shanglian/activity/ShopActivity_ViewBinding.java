/*
 * Finds the shop screen's views in a root view and stores them in fields of a ShopActivity. It
 * also routes clicks on eleven of those views to that activity's single onViewClicked method.
 * After construction, each bound field and listener stays in place until unbind is called once.
 * unbind clears every field it set and detaches every listener, so the binding no longer links the
 * activity to its views.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.youth.banner.Banner;

public class ShopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a second unbind call is detected.
   */
  private ShopActivity target;

  /**
   * These eleven fields hold the clickable views so unbind can detach their listeners. Four of
   * them have no matching field on the activity, and unbind clears the activity's fields before
   * reaching the listeners.
   */
  private View viewBack;

  private View viewBusinessSearch;

  private View viewShopHome;

  private View viewShopBottomCommodityClassify;

  private View viewRightIcon;

  private View viewShopBottomCustomerService;

  private View viewShopCollection;

  private View viewShopTotalCommodity;

  private View viewShopNew;

  private View viewShopBinaryCode;

  private View viewShopReturnTop;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * this runs or the required lookups fail.
   */
  @UiThread
  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view that is absent or of the wrong type makes its lookup throw, so construction fails
   * rather than leaving a field null.
   */
  @UiThread
  public ShopActivity_ViewBinding(final ShopActivity target, View source) {
    this.target = target;

    // One local is reused for each view that needs both a field on the activity and a click
    // listener.
    View view;
    // The quoted string names the activity field in the error raised when the id is not found in
    // source or the view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mShopTopBanner = Utils.findRequiredViewAsType(source, R.id.shop_top_banner, "field 'mShopTopBanner'", Banner.class);
    target.mIvShopSmallHouse = Utils.findRequiredViewAsType(source, R.id.iv_shop_small_house, "field 'mIvShopSmallHouse'", ImageView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopRank = Utils.findRequiredViewAsType(source, R.id.tv_shop_rank, "field 'mTvShopRank'", TextView.class);
    target.mIvShopCollection = Utils.findRequiredViewAsType(source, R.id.iv_shop_collection, "field 'mIvShopCollection'", ImageView.class);
    target.mTvShopCollection = Utils.findRequiredViewAsType(source, R.id.tv_shop_collection, "field 'mTvShopCollection'", TextView.class);
    target.mNsvShop = Utils.findRequiredViewAsType(source, R.id.nsv_shop, "field 'mNsvShop'", NestedScrollView.class);
    target.mIvShopHome = Utils.findRequiredViewAsType(source, R.id.iv_shop_home, "field 'mIvShopHome'", ImageView.class);
    target.mTvShopHome = Utils.findRequiredViewAsType(source, R.id.tv_shop_home, "field 'mTvShopHome'", TextView.class);
    target.mTvShopTotalCommodity = Utils.findRequiredViewAsType(source, R.id.tv_shop_total_commodity, "field 'mTvShopTotalCommodity'", TextView.class);
    target.mTvShopTotalCommodityText = Utils.findRequiredViewAsType(source, R.id.tv_shop_total_commodity_text, "field 'mTvShopTotalCommodityText'", TextView.class);
    target.mTvShopNew = Utils.findRequiredViewAsType(source, R.id.tv_shop_new, "field 'mTvShopNew'", TextView.class);
    target.mTvShopNewText = Utils.findRequiredViewAsType(source, R.id.tv_shop_new_text, "field 'mTvShopNewText'", TextView.class);
    target.mShopBottomBanner = Utils.findRequiredViewAsType(source, R.id.shop_bottom_banner, "field 'mShopBottomBanner'", Banner.class);
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    target.mLlShopReturnTop = Utils.findRequiredViewAsType(source, R.id.ll_shop_return_top, "field 'mLlShopReturnTop'", LinearLayout.class);
    // The view is looked up untyped first because it serves two uses, and the description names
    // both the field and the click method so a failure reports each.
    view = Utils.findRequiredView(source, R.id.rl_shop_bottom_commodity_classify, "field 'mRlShopBottomCommodityClassify' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout before it is stored, throwing
    // otherwise.
    target.mRlShopBottomCommodityClassify = Utils.castView(view, R.id.rl_shop_bottom_commodity_classify, "field 'mRlShopBottomCommodityClassify'", RelativeLayout.class);
    viewShopBottomCommodityClassify = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending
    // re-enable on the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener passes the clicked view through, so onViewClicked must tell the eleven
        // sources apart, for example by view id.
        target.onViewClicked(clickedView);
      }
    });
    target.mRlShopContainer = Utils.findRequiredViewAsType(source, R.id.rl_shop_container, "field 'mRlShopContainer'", RelativeLayout.class);
    target.mRlMyShopBottomService = Utils.findRequiredViewAsType(source, R.id.rl_my_shop_bottom_service, "field 'mRlMyShopBottomService'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view type under this id is accepted.
    target.mViewShopBottomService = Utils.findRequiredView(source, R.id.view_shop_bottom_service, "field 'mViewShopBottomService'");
    target.mViewShopBottomBanner = Utils.findRequiredView(source, R.id.view_shop_bottom_banner, "field 'mViewShopBottomBanner'");
    target.mLlShopBottomAddress = Utils.findRequiredViewAsType(source, R.id.ll_shop_bottom_address, "field 'mLlShopBottomAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_right_icon, "field 'mIvRightIcon' and method 'onViewClicked'");
    target.mIvRightIcon = Utils.castView(view, R.id.iv_right_icon, "field 'mIvRightIcon'", ImageView.class);
    viewRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mIvShopRank = Utils.findRequiredViewAsType(source, R.id.iv_shop_rank, "field 'mIvShopRank'", ImageView.class);
    // The back button gets only a listener and no activity field, so viewBack is the only
    // reference this class keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_search, "method 'onViewClicked'");
    viewBusinessSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_binary_code, "method 'onViewClicked'");
    viewShopBinaryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_collection, "method 'onViewClicked'");
    viewShopCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_home, "method 'onViewClicked'");
    viewShopHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_total_commodity, "method 'onViewClicked'");
    viewShopTotalCommodity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_new, "method 'onViewClicked'");
    viewShopNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_bottom_customer_service, "method 'onViewClicked'");
    viewShopBottomCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_return_top, "method 'onViewClicked'");
    viewShopReturnTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Subclasses that override this must call it, since it is what releases the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local because the field is nulled before the activity's fields are
    // cleared.
    ShopActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so even if a later step throws, the next call reports the bindings as cleared.
    this.target = null;

    // All twenty-five view fields set in the constructor are reset here, so the activity holds no
    // views after unbinding and any later access to them fails.
    target.mTvTitle = null;
    target.mShopTopBanner = null;
    target.mIvShopSmallHouse = null;
    target.mTvShopName = null;
    target.mTvShopRank = null;
    target.mIvShopCollection = null;
    target.mTvShopCollection = null;
    target.mNsvShop = null;
    target.mIvShopHome = null;
    target.mTvShopHome = null;
    target.mTvShopTotalCommodity = null;
    target.mTvShopTotalCommodityText = null;
    target.mTvShopNew = null;
    target.mTvShopNewText = null;
    target.mShopBottomBanner = null;
    target.mTvShopAddress = null;
    target.mLlShopReturnTop = null;
    target.mRlShopBottomCommodityClassify = null;
    target.mRlShopContainer = null;
    target.mRlMyShopBottomService = null;
    target.mViewShopBottomService = null;
    target.mViewShopBottomBanner = null;
    target.mLlShopBottomAddress = null;
    target.mIvRightIcon = null;
    target.mIvShopRank = null;

    // Each listener is an inner class that captures the activity, so detaching it drops the view's
    // path back to the activity; the private field is nulled afterwards so this binding lets go of
    // the view too.
    viewShopBottomCommodityClassify.setOnClickListener(null);
    viewShopBottomCommodityClassify = null;
    viewRightIcon.setOnClickListener(null);
    viewRightIcon = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBusinessSearch.setOnClickListener(null);
    viewBusinessSearch = null;
    viewShopBinaryCode.setOnClickListener(null);
    viewShopBinaryCode = null;
    viewShopCollection.setOnClickListener(null);
    viewShopCollection = null;
    viewShopHome.setOnClickListener(null);
    viewShopHome = null;
    viewShopTotalCommodity.setOnClickListener(null);
    viewShopTotalCommodity = null;
    viewShopNew.setOnClickListener(null);
    viewShopNew = null;
    viewShopBottomCustomerService.setOnClickListener(null);
    viewShopBottomCustomerService = null;
    // The return-to-top row is the last of the eleven listeners; after this line no view bound in
    // the constructor still calls onViewClicked.
    viewShopReturnTop.setOnClickListener(null);
    viewShopReturnTop = null;
  }
}
