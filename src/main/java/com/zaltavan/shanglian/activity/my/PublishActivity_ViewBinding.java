/*
 * Connects PublishActivity to its layout: it looks up each annotated view by id, stores it in the
 * matching activity field, and attaches click listeners that all forward to onViewClicked. It also
 * keeps its own references to every clickable view so that unbind can remove their listeners.
 * unbind then clears the activity fields and those references, and it can run only once per
 * binding.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private PublishActivity target;

  /**
   * Each clickable view is held here only so unbind can detach its listener; iv_back has no
   * activity field, so ivBackView is its only reference.
   */
  private View tvPublishTotalView;

  private View tvPublishPayView;

  private View tvPublishSendView;

  private View tvPublishGainView;

  private View tvPublishEvaluateView;

  private View viewPublishTotalView;

  private View viewPublishPayView;

  private View viewPublishSendView;

  private View viewPublishGainView;

  private View viewPublishEvaluateView;

  private View ivBackView;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not a TextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Each tab text follows the same steps: find it, cast it into the activity field, keep it for
    // unbind, and route its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_publish_total, "field 'mTvPublishTotal' and method 'onViewClicked'");
    target.mTvPublishTotal = Utils.castView(view, R.id.tv_publish_total, "field 'mTvPublishTotal'", TextView.class);
    tvPublishTotalView = view;
    // DebouncingOnClickListener drops rapid repeat clicks shared across these listeners, so a
    // double tap does not switch tabs twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_pay, "field 'mTvPublishPay' and method 'onViewClicked'");
    target.mTvPublishPay = Utils.castView(view, R.id.tv_publish_pay, "field 'mTvPublishPay'", TextView.class);
    tvPublishPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_send, "field 'mTvPublishSend' and method 'onViewClicked'");
    target.mTvPublishSend = Utils.castView(view, R.id.tv_publish_send, "field 'mTvPublishSend'", TextView.class);
    tvPublishSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_gain, "field 'mTvPublishGain' and method 'onViewClicked'");
    target.mTvPublishGain = Utils.castView(view, R.id.tv_publish_gain, "field 'mTvPublishGain'", TextView.class);
    tvPublishGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_evaluate, "field 'mTvPublishEvaluate' and method 'onViewClicked'");
    target.mTvPublishEvaluate = Utils.castView(view, R.id.tv_publish_evaluate, "field 'mTvPublishEvaluate'", TextView.class);
    tvPublishEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Underline views are stored as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.view_publish_total, "field 'mViewPublishTotal' and method 'onViewClicked'");
    target.mViewPublishTotal = view;
    viewPublishTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_publish_pay, "field 'mViewPublishPay' and method 'onViewClicked'");
    target.mViewPublishPay = view;
    viewPublishPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_publish_send, "field 'mViewPublishSend' and method 'onViewClicked'");
    target.mViewPublishSend = view;
    viewPublishSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_publish_gain, "field 'mViewPublishGain' and method 'onViewClicked'");
    target.mViewPublishGain = view;
    viewPublishGainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_publish_evaluate, "field 'mViewPublishEvaluate' and method 'onViewClicked'");
    target.mViewPublishEvaluate = view;
    viewPublishEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are not clickable, so they are only assigned to the activity fields and not kept
    // here.
    target.mVpPublish = Utils.findRequiredViewAsType(source, R.id.vp_publish, "field 'mVpPublish'", ViewPager.class);
    target.mTvPublishTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_total_count, "field 'mTvPublishTotalCount'", TextView.class);
    target.mTvPublishPayCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_pay_count, "field 'mTvPublishPayCount'", TextView.class);
    target.mTvPublishSendCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_send_count, "field 'mTvPublishSendCount'", TextView.class);
    target.mTvPublishGainCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_gain_count, "field 'mTvPublishGainCount'", TextView.class);
    target.mTvPublishEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_publish_evaluate_count, "field 'mTvPublishEvaluateCount'", TextView.class);
    target.mRlPublishTop = Utils.findRequiredViewAsType(source, R.id.rl_publish_top, "field 'mRlPublishTop'", RelativeLayout.class);
    // iv_back is bound only for its click, which reaches the finish case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    PublishActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so any later call sees the binding as released.
    this.target = null;

    target.mTvTitle = null;
    target.mTvPublishTotal = null;
    target.mTvPublishPay = null;
    target.mTvPublishSend = null;
    target.mTvPublishGain = null;
    target.mTvPublishEvaluate = null;
    target.mViewPublishTotal = null;
    target.mViewPublishPay = null;
    target.mViewPublishSend = null;
    target.mViewPublishGain = null;
    target.mViewPublishEvaluate = null;
    target.mVpPublish = null;
    target.mTvPublishTotalCount = null;
    target.mTvPublishPayCount = null;
    target.mTvPublishSendCount = null;
    target.mTvPublishGainCount = null;
    target.mTvPublishEvaluateCount = null;
    target.mRlPublishTop = null;

    // Detaching each listener removes the last link from these views back to the activity through
    // the listener classes.
    tvPublishTotalView.setOnClickListener(null);
    tvPublishTotalView = null;
    tvPublishPayView.setOnClickListener(null);
    tvPublishPayView = null;
    tvPublishSendView.setOnClickListener(null);
    tvPublishSendView = null;
    tvPublishGainView.setOnClickListener(null);
    tvPublishGainView = null;
    tvPublishEvaluateView.setOnClickListener(null);
    tvPublishEvaluateView = null;
    viewPublishTotalView.setOnClickListener(null);
    viewPublishTotalView = null;
    viewPublishPayView.setOnClickListener(null);
    viewPublishPayView = null;
    viewPublishSendView.setOnClickListener(null);
    viewPublishSendView = null;
    viewPublishGainView.setOnClickListener(null);
    viewPublishGainView = null;
    viewPublishEvaluateView.setOnClickListener(null);
    viewPublishEvaluateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
