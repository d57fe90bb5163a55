package com.zaltavan.shanglian.fragment.connection;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View viewConnectionAdd;

  private View viewConnectionBack;

  private View viewConnectionSearch;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    // Every view here is looked up as required, so a layout missing any of these ids fails as soon
    // as the binding is built.
    target.mRvConnection = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mRvConnection'", RecyclerView.class);
    target.mFlContacts = Utils.findRequiredViewAsType(source, R.id.fl_contacts, "field 'mFlContacts'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_connection_add, "field 'mIvConnectionAdd' and method 'onViewClicked'");
    target.mIvConnectionAdd = Utils.castView(view, R.id.iv_connection_add, "field 'mIvConnectionAdd'", ImageView.class);
    // The view is kept so unbind() can detach this listener even after the target's fields are
    // nulled.
    viewConnectionAdd = view;
    // The debouncing listener drops a second click that arrives before the first is handled. All
    // three views route to the same target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvConnectionMiddleTitle = Utils.findRequiredViewAsType(source, R.id.tv_connection_middle_title, "field 'mTvConnectionMiddleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_connection_back, "method 'onViewClicked'");
    viewConnectionBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_connection_search, "method 'onViewClicked'");
    viewConnectionSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind() throws because target is already null, so each binding can be cleared only
    // once.
    ChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvConnection = null;
    target.mFlContacts = null;
    target.mIvConnectionAdd = null;
    target.mTvConnectionMiddleTitle = null;

    // The listeners hold the target, so they are cleared here to stop the views keeping the
    // fragment alive.
    viewConnectionAdd.setOnClickListener(null);
    viewConnectionAdd = null;
    viewConnectionBack.setOnClickListener(null);
    viewConnectionBack = null;
    viewConnectionSearch.setOnClickListener(null);
    viewConnectionSearch = null;
  }
}
