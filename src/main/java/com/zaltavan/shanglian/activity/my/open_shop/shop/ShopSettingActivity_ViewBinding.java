/*
 * Connects the shop settings screen's views to its activity. The constructor finds seventeen
 * display views by id and stores them in the activity's fields. It then finds nineteen clickable
 * views, keeps each one privately and sends every click to the activity's single onViewClicked
 * handler through a debouncing listener. unbind undoes this: it nulls the activity's view fields
 * and detaches each listener. The target field is non-null only between construction and the first
 * unbind.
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

public class ShopSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a second
   * unbind call is detected and refused.
   */
  private ShopSettingActivity target;

  /**
   * Clickable views are held only here, not in the activity, so unbind can still reach them to
   * remove their listeners.
   */
  private View viewBack;

  private View viewShopSettingPhoto;

  private View viewShopSettingName;

  private View viewShopSettingWeChat;

  private View viewShopSettingNotice;

  private View viewShopSettingDomain;

  private View viewShopSettingMobile;

  private View viewShopSettingServiceMobile;

  private View viewShopSettingPrice;

  private View viewShopSettingUnit;

  private View viewShopSettingAddress;

  private View viewShopSettingDecorate;

  private View viewShopSettingAutoConfirmTake;

  private View viewShopSettingAutoClose;

  private View viewShopSettingExchange;

  private View viewShopSettingGuarantee;

  private View viewShopSettingPreview;

  private View viewShopSettingBinaryCode;

  private View viewShopSettingShare;

  /**
   * Searches the activity's whole window from its decor view, so the activity's content must
   * already be set, or the lookups below find nothing and throw.
   */
  @UiThread
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below; each id must be somewhere under it.
   */
  @UiThread
  public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each clickable view before it is copied into its own field.
    View view;
    // Each lookup throws if the id is missing under source or the view is not the given class; the
    // quoted text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvShopSettingPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_setting_photo, "field 'mIvShopSettingPhoto'", ImageView.class);
    target.mTvShopSettingName = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_name, "field 'mTvShopSettingName'", TextView.class);
    // The credit view is bound for display only; no click listener is set on it below.
    target.mTvShopSettingCredit = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_credit, "field 'mTvShopSettingCredit'", TextView.class);
    target.mTvShopSettingWeChat = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_we_chat, "field 'mTvShopSettingWeChat'", TextView.class);
    target.mTvShopSettingNotice = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_notice, "field 'mTvShopSettingNotice'", TextView.class);
    target.mTvShopSettingDomain = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_domain, "field 'mTvShopSettingDomain'", TextView.class);
    target.mTvShopSettingMobile = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_mobile, "field 'mTvShopSettingMobile'", TextView.class);
    target.mTvShopSettingAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_address, "field 'mTvShopSettingAddress'", TextView.class);
    target.mTvShopSettingAutoConfirmTake = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_auto_confirm_take, "field 'mTvShopSettingAutoConfirmTake'", TextView.class);
    target.mTvShopSettingAutoClose = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_auto_close, "field 'mTvShopSettingAutoClose'", TextView.class);
    // This arrow is bound separately from the auto-close row (set up further down), so the
    // activity can change it apart from the row's text.
    target.mIvShopSettingAutoCloseRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_shop_setting_auto_close_right_arrow, "field 'mIvShopSettingAutoCloseRightArrow'", ImageView.class);
    target.mTvShopSettingExchange = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_exchange, "field 'mTvShopSettingExchange'", TextView.class);
    target.mTvShopSettingGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_guarantee, "field 'mTvShopSettingGuarantee'", TextView.class);
    target.mTvShopSettingServiceMobile = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_service_mobile, "field 'mTvShopSettingServiceMobile'", TextView.class);
    target.mTvShopSettingPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_price, "field 'mTvShopSettingPrice'", TextView.class);
    target.mTvShopSettingUnit = Utils.findRequiredViewAsType(source, R.id.tv_shop_setting_unit, "field 'mTvShopSettingUnit'", TextView.class);
    // From here each view gets a click listener but no activity field; the quoted text names the
    // handler only for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All nineteen listeners call the same method with the clicked view. For example, tapping
        // the rl_shop_setting_price row passes that row as v, so onViewClicked must tell the cases
        // apart by the view or its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_photo, "method 'onViewClicked'");
    viewShopSettingPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_name, "method 'onViewClicked'");
    viewShopSettingName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_we_chat, "method 'onViewClicked'");
    viewShopSettingWeChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_notice, "method 'onViewClicked'");
    viewShopSettingNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_domain, "method 'onViewClicked'");
    viewShopSettingDomain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_mobile, "method 'onViewClicked'");
    viewShopSettingMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_service_mobile, "method 'onViewClicked'");
    viewShopSettingServiceMobile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_price, "method 'onViewClicked'");
    viewShopSettingPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_unit, "method 'onViewClicked'");
    viewShopSettingUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_address, "method 'onViewClicked'");
    viewShopSettingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike most rows above, the decorate row has no display view bound into the activity; it
    // only forwards clicks.
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_decorate, "method 'onViewClicked'");
    viewShopSettingDecorate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_auto_confirm_take, "method 'onViewClicked'");
    viewShopSettingAutoConfirmTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auto-close row takes the clicks, while its text and arrow were bound to the activity
    // earlier as separate fields.
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_auto_close, "method 'onViewClicked'");
    viewShopSettingAutoClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_exchange, "method 'onViewClicked'");
    viewShopSettingExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop_setting_guarantee, "method 'onViewClicked'");
    viewShopSettingGuarantee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The preview, binary-code and share views are looked up by ll_ ids rather than rl_ ids, and
    // like back and decorate they only forward clicks.
    view = Utils.findRequiredView(source, R.id.ll_shop_setting_preview, "method 'onViewClicked'");
    viewShopSettingPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_setting_binary_code, "method 'onViewClicked'");
    viewShopSettingBinaryCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_setting_share, "method 'onViewClicked'");
    viewShopSettingShare = view;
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
    // The field is copied to a local first so it can be nulled straight away while the local is
    // still used to clear the activity's fields.
    ShopSettingActivity target = this.target;
    // A second unbind, or one made after clearing, fails here instead of dereferencing null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any activity code that reads these view fields gets null, so the
    // activity must stop using them after unbind.
    target.mTvTitle = null;
    target.mIvShopSettingPhoto = null;
    target.mTvShopSettingName = null;
    target.mTvShopSettingCredit = null;
    target.mTvShopSettingWeChat = null;
    target.mTvShopSettingNotice = null;
    target.mTvShopSettingDomain = null;
    target.mTvShopSettingMobile = null;
    target.mTvShopSettingAddress = null;
    target.mTvShopSettingAutoConfirmTake = null;
    target.mTvShopSettingAutoClose = null;
    target.mIvShopSettingAutoCloseRightArrow = null;
    target.mTvShopSettingExchange = null;
    target.mTvShopSettingGuarantee = null;
    target.mTvShopSettingServiceMobile = null;
    target.mTvShopSettingPrice = null;
    target.mTvShopSettingUnit = null;

    // Each listener captures the activity through target, so it is removed from its view before
    // the reference is dropped. None of these fields can be null here, because the constructor's
    // required lookups throw rather than return null.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShopSettingPhoto.setOnClickListener(null);
    viewShopSettingPhoto = null;
    viewShopSettingName.setOnClickListener(null);
    viewShopSettingName = null;
    viewShopSettingWeChat.setOnClickListener(null);
    viewShopSettingWeChat = null;
    viewShopSettingNotice.setOnClickListener(null);
    viewShopSettingNotice = null;
    viewShopSettingDomain.setOnClickListener(null);
    viewShopSettingDomain = null;
    viewShopSettingMobile.setOnClickListener(null);
    viewShopSettingMobile = null;
    viewShopSettingServiceMobile.setOnClickListener(null);
    viewShopSettingServiceMobile = null;
    viewShopSettingPrice.setOnClickListener(null);
    viewShopSettingPrice = null;
    viewShopSettingUnit.setOnClickListener(null);
    viewShopSettingUnit = null;
    viewShopSettingAddress.setOnClickListener(null);
    viewShopSettingAddress = null;
    // Decorate, like back, has only this private reference, so this is the sole place its listener
    // is removed.
    viewShopSettingDecorate.setOnClickListener(null);
    viewShopSettingDecorate = null;
    viewShopSettingAutoConfirmTake.setOnClickListener(null);
    viewShopSettingAutoConfirmTake = null;
    viewShopSettingAutoClose.setOnClickListener(null);
    viewShopSettingAutoClose = null;
    viewShopSettingExchange.setOnClickListener(null);
    viewShopSettingExchange = null;
    viewShopSettingGuarantee.setOnClickListener(null);
    viewShopSettingGuarantee = null;
    viewShopSettingPreview.setOnClickListener(null);
    viewShopSettingPreview = null;
    viewShopSettingBinaryCode.setOnClickListener(null);
    viewShopSettingBinaryCode = null;
    // With the last listener removed, the binding holds no views and no activity, and every
    // clickable view is left with no click listener.
    viewShopSettingShare.setOnClickListener(null);
    viewShopSettingShare = null;
  }
}
