/*
 * Connects the post-list activity's five view fields and its back and new-post click handlers to
 * views under a root view, and reverses this on unbind. The constructor finds each required view
 * by id. The back and new-post views get debounced listeners that call the activity's single
 * onViewClicked. unbind clears the fields and listeners and may run only once.
 */
package com.zaltavan.shanglian.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.widget.RoundImageView;

public class MyTieActivity_ViewBinding implements Unbinder {
  private MyTieActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View viewBack;

  private View viewFaTie;

  @UiThread
  public MyTieActivity_ViewBinding(MyTieActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTieActivity_ViewBinding(final MyTieActivity target, View source) {
    this.target = target;

    View view;
    target.mTvMyTieName = Utils.findRequiredViewAsType(source, R.id.tv_my_tie_name, "field 'mTvMyTieName'", TextView.class);
    target.mRivMyTiePhoto = Utils.findRequiredViewAsType(source, R.id.riv_my_tie_photo, "field 'mRivMyTiePhoto'", RoundImageView.class);
    target.mRvMyTie = Utils.findRequiredViewAsType(source, R.id.rv_my_tie, "field 'mRvMyTie'", RecyclerView.class);
    target.mSrlMyTieZi = Utils.findRequiredViewAsType(source, R.id.srl_my_tie_zi, "field 'mSrlMyTieZi'", SmartRefreshLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The new-post view is used only as a click source and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.tl_my_tie_fa_tie, "method 'onViewClicked'");
    viewFaTie = view;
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
    MyTieActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvMyTieName = null;
    target.mRivMyTiePhoto = null;
    target.mRvMyTie = null;
    target.mSrlMyTieZi = null;
    target.mTvTitle = null;

    // Detaching the listeners drops the anonymous classes that keep the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFaTie.setOnClickListener(null);
    viewFaTie = null;
  }
}
