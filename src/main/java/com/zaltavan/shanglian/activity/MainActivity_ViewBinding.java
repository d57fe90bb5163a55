/*
 * Wires MainActivity's bottom navigation bar to the activity. The constructor looks up the icon,
 * label, badge and bar views by id inside a root view and assigns them to the activity's fields,
 * then attaches a click listener to each of the five tab containers. All five listeners call the
 * same target.onViewClicked(v) with the clicked container, so the activity must tell tabs apart by
 * the view's id. unbind() reverses this work and may run only once; the object keeps the target
 * and the five containers only so that unbind can reach them.
 */
package com.zaltavan.shanglian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.DragPointView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * The five tab containers are kept only so unbind can remove their click listeners. The
   * activity's own view fields hold the icons and labels, not these containers.
   */
  private View viewMainBottomBusiness;

  private View viewMainBottomConnection;

  private View viewMainBottomPublish;

  private View viewMainBottomAbout;

  private View viewMainBottomMy;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field if the id is
    // missing from the layout or the view is not of the given class. A layout change therefore
    // fails here at bind time rather than later as a null.
    target.mIvMainBottomBusiness = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_business, "field 'mIvMainBottomBusiness'", ImageView.class);
    target.mTvMainBottomBusiness = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_business, "field 'mTvMainBottomBusiness'", TextView.class);
    target.mIvMainBottomConnection = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_connection, "field 'mIvMainBottomConnection'", ImageView.class);
    target.mTvMainBottomConnection = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_connection, "field 'mTvMainBottomConnection'", TextView.class);
    target.mIvMainBottomPublish = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_publish, "field 'mIvMainBottomPublish'", ImageView.class);
    target.mTvMainBottomPublish = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_publish, "field 'mTvMainBottomPublish'", TextView.class);
    target.mIvMainBottomMessage = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_message, "field 'mIvMainBottomMessage'", ImageView.class);
    target.mTvMainBottomMessage = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_message, "field 'mTvMainBottomMessage'", TextView.class);
    target.mIvMainBottomMy = Utils.findRequiredViewAsType(source, R.id.iv_main_bottom_my, "field 'mIvMainBottomMy'", ImageView.class);
    target.mTvMainBottomMy = Utils.findRequiredViewAsType(source, R.id.tv_main_bottom_my, "field 'mTvMainBottomMy'", TextView.class);
    target.mDpvMainBottomMessagePoint = Utils.findRequiredViewAsType(source, R.id.dpv_main_bottom_message_point, "field 'mDpvMainBottomMessagePoint'", DragPointView.class);
    target.mainNav = Utils.findRequiredViewAsType(source, R.id.main_nav, "field 'mainNav'", LinearLayout.class);
    // Kept as a plain View, so any view type is accepted for this id.
    target.mainNavLine = Utils.findRequiredView(source, R.id.main_nav_line, "field 'mainNavLine'");
    // The same local variable is reused for every container, so each tab's field captures it
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_main_bottom_business, "method 'onViewClicked'");
    viewMainBottomBusiness = view;
    // DebouncingOnClickListener drops a rapid repeat click, so one tap causes one tab switch. The
    // v passed on is the container itself, not the icon or label inside it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_bottom_connection, "method 'onViewClicked'");
    viewMainBottomConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_bottom_publish, "method 'onViewClicked'");
    viewMainBottomPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_bottom_about, "method 'onViewClicked'");
    viewMainBottomAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_bottom_my, "method 'onViewClicked'");
    viewMainBottomMy = view;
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
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if this binding object stays
    // alive.
    target.mIvMainBottomBusiness = null;
    target.mTvMainBottomBusiness = null;
    target.mIvMainBottomConnection = null;
    target.mTvMainBottomConnection = null;
    target.mIvMainBottomPublish = null;
    target.mTvMainBottomPublish = null;
    target.mIvMainBottomMessage = null;
    target.mTvMainBottomMessage = null;
    target.mIvMainBottomMy = null;
    target.mTvMainBottomMy = null;
    target.mDpvMainBottomMessagePoint = null;
    target.mainNav = null;
    target.mainNavLine = null;

    // Removing each listener drops the anonymous class's reference to the target, so the views no
    // longer keep the activity reachable.
    viewMainBottomBusiness.setOnClickListener(null);
    viewMainBottomBusiness = null;
    viewMainBottomConnection.setOnClickListener(null);
    viewMainBottomConnection = null;
    viewMainBottomPublish.setOnClickListener(null);
    viewMainBottomPublish = null;
    viewMainBottomAbout.setOnClickListener(null);
    viewMainBottomAbout = null;
    viewMainBottomMy.setOnClickListener(null);
    viewMainBottomMy = null;
  }
}
