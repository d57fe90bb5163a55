/*
 * Binds MessageFragment's six annotated fields to views found by id in the inflated root. No click
 * handlers are attached here, so unbind only has to null the fields, and it may run once per
 * binding.
 */
package com.zaltavan.shanglian.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong view class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_connection_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_middle_title, "field 'mTvTitle'", TextView.class);
    target.mVpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'mVpMessage'", ViewPager.class);
    target.mMiMessageMagicIndicator = Utils.findRequiredViewAsType(source, R.id.mi_message_magic_indicator, "field 'mMiMessageMagicIndicator'", MagicIndicator.class);
    target.mIvRightIcon = Utils.findRequiredViewAsType(source, R.id.iv_connection_search, "field 'mIvRightIcon'", ImageView.class);
    target.mRlRight = Utils.findRequiredViewAsType(source, R.id.rl_tight, "field 'mRlRight'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // Calling unbind again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mVpMessage = null;
    target.mMiMessageMagicIndicator = null;
    target.mIvRightIcon = null;
    target.mRlRight = null;
  }
}
