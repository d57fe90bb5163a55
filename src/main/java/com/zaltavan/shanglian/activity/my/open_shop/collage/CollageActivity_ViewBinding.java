/*
 * Connects a CollageActivity's fields to views in its layout and sends clicks on the subtitle,
 * back and top views to its onViewClicked. The constructor finds each view in the given root and
 * casts it to the field's type. It keeps every clickable view in its own field, so unbind can
 * later detach the listeners and clear the target's fields. Binding runs on the UI thread after
 * the layout is set, and unbind may run only once.
 */
package com.zaltavan.shanglian.activity.my.open_shop.collage;

import android.view.View;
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

public class CollageActivity_ViewBinding implements Unbinder {
  private CollageActivity target;

  private View subTitleView;

  private View backView;

  private View topView;

  @UiThread
  public CollageActivity_ViewBinding(CollageActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's content must
    // already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollageActivity_ViewBinding(final CollageActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The subtitle is both a field and a click source, so it is found once as a plain View, then
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_sub_title, "field 'mTvSubTitle' and method 'onViewClicked'");
    target.mTvSubTitle = Utils.castView(view, R.id.tv_sub_title, "field 'mTvSubTitle'", TextView.class);
    subTitleView = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id; the
    // debouncing wrapper drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvCollage = Utils.findRequiredViewAsType(source, R.id.rv_collage, "field 'mRvCollage'", RecyclerView.class);
    target.mSrlCollage = Utils.findRequiredViewAsType(source, R.id.srl_collage, "field 'mSrlCollage'", SmartRefreshLayout.class);
    target.mLlCollageListContainer = Utils.findRequiredViewAsType(source, R.id.ll_collage_list_container, "field 'mLlCollageListContainer'", RelativeLayout.class);
    target.mLlCollageActivityContainer = Utils.findRequiredViewAsType(source, R.id.ll_collage_activity_container, "field 'mLlCollageActivityContainer'", LinearLayout.class);
    target.mTvCollageListEmpty = Utils.findRequiredViewAsType(source, R.id.tv_collage_list_empty, "field 'mTvCollageListEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top, "method 'onViewClicked'");
    topView = view;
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
    CollageActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSubTitle = null;
    target.mRvCollage = null;
    target.mSrlCollage = null;
    target.mLlCollageListContainer = null;
    target.mLlCollageActivityContainer = null;
    target.mTvCollageListEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the released activity.
    subTitleView.setOnClickListener(null);
    subTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
