/*
 * Looks up MyAddressActivity's title, address list and empty text by id into its fields. It
 * attaches one click handler each to the back icon and the add text. Both handlers call
 * onViewClicked with the tapped view, which switches on its id. unbind can run only once, and it
 * clears the fields and detaches the handlers.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Binds MyAddressActivity's title, address list and empty text, and routes the back and add
 * clicks to onViewClicked.
 */
public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View viewIvBack;

  private View viewTvMyAddressAdd;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvMyAddress = Utils.findRequiredViewAsType(source, R.id.rv_my_address, "field 'mRvMyAddress'", RecyclerView.class);
    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException naming
    // the field.
    target.mTvMyAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tv_my_address_empty, "field 'mTvMyAddressEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_address_add, "method 'onViewClicked'");
    viewTvMyAddressAdd = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a double tap on add opens the editor once.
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
    MyAddressActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRvMyAddress = null;
    target.mTvMyAddressEmpty = null;

    // Clearing the listeners drops the anonymous handlers' hold on the activity through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvMyAddressAdd.setOnClickListener(null);
    viewTvMyAddressAdd = null;
  }
}
