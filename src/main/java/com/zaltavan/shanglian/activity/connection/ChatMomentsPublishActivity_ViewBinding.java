/*
 * Connects the activity's annotated fields and click handler to its layout: required views are
 * looked up and cast, and both the publish text and the back icon route taps to onViewClicked.
 * unbind reverses this by clearing fields and listeners so the views no longer reference the
 * activity.
 */
package com.zaltavan.shanglian.activity.connection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ChatMomentsPublishActivity_ViewBinding implements Unbinder {
  private ChatMomentsPublishActivity target;

  private View connectionRightView;

  private View connectionBackView;

  @UiThread
  public ChatMomentsPublishActivity_ViewBinding(ChatMomentsPublishActivity target) {
    // With no explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatMomentsPublishActivity_ViewBinding(final ChatMomentsPublishActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRvChatMomentsPublish = Utils.findRequiredViewAsType(source, R.id.rv_chat_moments_publish, "field 'mRvChatMomentsPublish'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_connection_right, "field 'mTvConnectionRight' and method 'onViewClicked'");
    target.mTvConnectionRight = Utils.castView(view, R.id.tv_connection_right, "field 'mTvConnectionRight'", TextView.class);
    connectionRightView = view;
    // The debouncing listener drops rapid repeat taps, which limits duplicate publish requests
    // from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlConnectionRight = Utils.findRequiredViewAsType(source, R.id.ll_connection_right, "field 'mLlConnectionRight'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_connection_back, "method 'onViewClicked'");
    connectionBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ChatMomentsPublishActivity target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChatMomentsPublish = null;
    target.mTvConnectionRight = null;
    target.mLlConnectionRight = null;

    connectionRightView.setOnClickListener(null);
    connectionRightView = null;
    connectionBackView.setOnClickListener(null);
    connectionBackView = null;
  }
}
