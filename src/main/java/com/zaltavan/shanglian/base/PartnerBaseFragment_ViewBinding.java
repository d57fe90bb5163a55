/*
 * Binds the partner fragment's four views from its inflated layout and clears them again. The
 * constructor looks up each required view by id and type with Butterknife's Utils, which throws if
 * one is missing or has the wrong type. unbind nulls the same fields and clears its own target, so
 * a second call throws IllegalStateException.
 */
package com.zaltavan.shanglian.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;

public class PartnerBaseFragment_ViewBinding implements Unbinder {
  private PartnerBaseFragment target;

  @UiThread
  public PartnerBaseFragment_ViewBinding(PartnerBaseFragment target, View source) {
    this.target = target;

    target.mRvPartner = Utils.findRequiredViewAsType(source, R.id.rv_partner, "field 'mRvPartner'", RecyclerView.class);
    target.mTvPartnerTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_partner_total_money, "field 'mTvPartnerTotalMoney'", TextView.class);
    target.mSrlPartner = Utils.findRequiredViewAsType(source, R.id.srl_partner, "field 'mSrlPartner'", SmartRefreshLayout.class);
    target.tvPartnerTabName = Utils.findRequiredViewAsType(source, R.id.tv_partner_tab_name_1, "field 'tvPartnerTabName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerBaseFragment target = this.target;
    // A cleared target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPartner = null;
    target.mTvPartnerTotalMoney = null;
    target.mSrlPartner = null;
    target.tvPartnerTabName = null;
  }
}
