/*
 * Connects ShopBinaryCodeActivity to its layout. The constructor looks up five views by id and
 * assigns them to the activity's fields. It then gives four clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind reverses both steps and may run
 * only once per instance.
 */
package com.zaltavan.shanglian.activity.my.open_shop.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class ShopBinaryCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live, and set to null by unbind, which lets unbind detect a
   * second call.
   */
  private ShopBinaryCodeActivity target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener.
   */
  private View viewBack;

  private View viewSaveToPhone;

  private View viewShareWeChatMoments;

  private View viewShareWeChat;

  @UiThread
  public ShopBinaryCodeActivity_ViewBinding(ShopBinaryCodeActivity target) {
    // Uses the window's decor view as the root in which to search for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBinaryCodeActivity_ViewBinding(final ShopBinaryCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShopBinaryCodeTopGoods = Utils.findRequiredViewAsType(source, R.id.tv_shop_binary_code_top_goods, "field 'mTvShopBinaryCodeTopGoods'", TextView.class);
    target.mTvShopBinaryCodeTopContent = Utils.findRequiredViewAsType(source, R.id.tv_shop_binary_code_top_content, "field 'mTvShopBinaryCodeTopContent'", TextView.class);
    target.mIvShopBinaryCodeImg = Utils.findRequiredViewAsType(source, R.id.iv_shop_binary_code_img, "field 'mIvShopBinaryCodeImg'", ImageView.class);
    target.mTvShopBinaryCodeShopWebsite = Utils.findRequiredViewAsType(source, R.id.tv_shop_binary_code_shop_website, "field 'mTvShopBinaryCodeShopWebsite'", TextView.class);
    // The back view gets a listener but no field, because the activity only needs its clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread post, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_binary_code_save_to_phone, "method 'onViewClicked'");
    viewSaveToPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_binary_code_share_we_chat_moments, "method 'onViewClicked'");
    viewShareWeChatMoments = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_binary_code_share_we_chat, "method 'onViewClicked'");
    viewShareWeChat = view;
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
    ShopBinaryCodeActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvShopBinaryCodeTopGoods = null;
    target.mTvShopBinaryCodeTopContent = null;
    target.mIvShopBinaryCodeImg = null;
    target.mTvShopBinaryCodeShopWebsite = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSaveToPhone.setOnClickListener(null);
    viewSaveToPhone = null;
    viewShareWeChatMoments.setOnClickListener(null);
    viewShareWeChatMoments = null;
    viewShareWeChat.setOnClickListener(null);
    viewShareWeChat = null;
  }
}
