/*
 * Fills CommodityManageDetailActivity's view fields from a source view and gives five tap targets
 * a listener that calls onViewClicked(View) with the tapped view, so the activity tells the taps
 * apart by id. Each required lookup throws an IllegalStateException naming the field or method if
 * the id is absent or, for fields, if the view has another type, so the layout must contain every
 * one. The five click views are also kept here, so that unbind can later detach their listeners
 * after clearing the activity's fields.
 */
package com.zaltavan.shanglian.activity.my.open_shop.commodity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;

/**
 * Binds CommodityManageDetailActivity's title, edit text, goods views and the two switches, and
 * routes the back, edit, class, new and recommend clicks to onViewClicked.
 */
public class CommodityManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind is detected.
   */
  private CommodityManageDetailActivity target;

  /**
   * Held only so unbind can remove the back listener, because the back image has no field in the
   * activity.
   */
  private View viewIvBack;

  private View viewTvRightText;

  private View viewRlCommodityManageDetailClassify;

  private View viewRlCommodityManageDetailNew;

  private View viewRlCommodityManageDetailCommend;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set,
   * or the first required lookup throws.
   */
  @UiThread
  public CommodityManageDetailActivity_ViewBinding(CommodityManageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManageDetailActivity_ViewBinding(final CommodityManageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right_text is both a field and a click target. It is found once as a plain View, cast for
    // the field, then given the listener, and the description names both uses in any missing-view
    // error.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
    target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    viewTvRightText = view;
    // The listener passes the clicked view on unchanged, so onViewClicked can switch on its id.
    // The debouncing base class ignores further taps until the main thread runs the re-enable step
    // it posts after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCommodityManageDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_commodity_manage_detail_img, "field 'mIvCommodityManageDetailImg'", ImageView.class);
    target.mTvCommodityManageDetailName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_detail_name, "field 'mTvCommodityManageDetailName'", TextView.class);
    target.mTvCommodityManageDetailPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_detail_price, "field 'mTvCommodityManageDetailPrice'", TextView.class);
    target.mTvCommodityManageDetailStorage = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_detail_storage, "field 'mTvCommodityManageDetailStorage'", TextView.class);
    target.mTvCommodityManageDetailClassify = Utils.findRequiredViewAsType(source, R.id.tv_commodity_manage_detail_classify, "field 'mTvCommodityManageDetailClassify'", TextView.class);
    // The two switches are bound as fields only. Taps are wired on the
    // rl_commodity_manage_detail_new and rl_commodity_manage_detail_commend rows below, not on the
    // switches themselves.
    target.mSbCommodityManageDetailNew = Utils.findRequiredViewAsType(source, R.id.sb_commodity_manage_detail_new, "field 'mSbCommodityManageDetailNew'", SwitchButton.class);
    target.mSbCommodityManageDetailCommend = Utils.findRequiredViewAsType(source, R.id.sb_commodity_manage_detail_commend, "field 'mSbCommodityManageDetailCommend'", SwitchButton.class);
    // iv_back is looked up without a field, so only the listener and viewIvBack refer to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commodity_manage_detail_classify, "method 'onViewClicked'");
    viewRlCommodityManageDetailClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commodity_manage_detail_new, "method 'onViewClicked'");
    viewRlCommodityManageDetailNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commodity_manage_detail_commend, "method 'onViewClicked'");
    viewRlCommodityManageDetailCommend = view;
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
    // Copies the target and nulls the field before clearing anything, so a repeated call hits the
    // IllegalStateException instead of clearing twice.
    CommodityManageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mIvCommodityManageDetailImg = null;
    target.mTvCommodityManageDetailName = null;
    target.mTvCommodityManageDetailPrice = null;
    target.mTvCommodityManageDetailStorage = null;
    target.mTvCommodityManageDetailClassify = null;
    target.mSbCommodityManageDetailNew = null;
    target.mSbCommodityManageDetailCommend = null;

    // Each anonymous listener captures the activity through the final constructor parameter, so
    // removing the listeners is what breaks the views' references to it.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
    viewRlCommodityManageDetailClassify.setOnClickListener(null);
    viewRlCommodityManageDetailClassify = null;
    viewRlCommodityManageDetailNew.setOnClickListener(null);
    viewRlCommodityManageDetailNew = null;
    viewRlCommodityManageDetailCommend.setOnClickListener(null);
    viewRlCommodityManageDetailCommend = null;
  }
}
