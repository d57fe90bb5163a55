/*
 * Wires ApplySetupShopActivity to its layout. The constructor finds each annotated view in the
 * window's view tree and stores it in the activity's field, checking the id and type as it goes.
 * Every clickable view, whether or not it has a field, gets a debouncing listener that sends the
 * click to the activity's single onViewClicked method, where the view id decides what happens. The
 * clickable views are also kept in private fields here. Those references let unbind detach each
 * listener after nulling every activity field, and unbind may run only once per binding.
 */
package com.zaltavan.shanglian.activity.my.open_shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

/**
 * Holds the binding between one activity instance and its views for the activity's lifetime.
 * Callers keep it as an Unbinder and call unbind when the views go away.
 */
public class ApplySetupShopActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, set in the constructor and cleared by unbind. A null value means the
   * bindings are already gone.
   */
  private ApplySetupShopActivity target;

  /**
   * This field and the thirteen after it each keep one clickable view, so unbind can remove
   * exactly the listeners this class attached, without looking the views up again.
   */
  private View submitView;

  private View addressView;

  private View licenceView;

  private View accountTypeView;

  private View classify1View;

  private View classify2View;

  private View withdrawView;

  private View accountLayoutView;

  private View withdrawLayoutView;

  private View backView;

  private View addressLayoutView;

  private View bankLayoutView;

  private View aliLayoutView;

  private View weChatLayoutView;

  /**
   * Convenience form that uses the activity window's decor view as the search root. It only works
   * after the activity has set its content view.
   */
  @UiThread
  public ApplySetupShopActivity_ViewBinding(ApplySetupShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in declaration order. If any required id is missing or has the wrong type, the
   * constructor throws partway through, leaving the earlier fields assigned and the later ones
   * unset.
   */
  @UiThread
  public ApplySetupShopActivity_ViewBinding(final ApplySetupShopActivity target, View source) {
    this.target = target;

    // The title view is looked up and typed but gets no listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    // Views that are both a field and a click target are first found as plain View, then cast, so
    // one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.btn_apply_setup_shop, "field 'mBtnApplySetupShop' and method 'onViewClicked'");
    target.mBtnApplySetupShop = Utils.castView(view, R.id.btn_apply_setup_shop, "field 'mBtnApplySetupShop'", Button.class);
    submitView = view;
    // Every listener here forwards to the same target.onViewClicked, so the activity tells sources
    // apart by view id. The debouncing base class drops a second click before the first is
    // handled, so a double tap on submit yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtApplySetupShopName = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_name, "field 'mEtApplySetupShopName'", EditText.class);
    // The address EditText is bound as a click target as well as a field, so tapping it goes
    // through onViewClicked like the buttons.
    view = Utils.findRequiredView(source, R.id.et_apply_setup_shop_address, "field 'mEtApplySetupShopAddress' and method 'onViewClicked'");
    target.mEtApplySetupShopAddress = Utils.castView(view, R.id.et_apply_setup_shop_address, "field 'mEtApplySetupShopAddress'", EditText.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtApplySetupShopDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_detail_address, "field 'mEtApplySetupShopDetailAddress'", EditText.class);
    target.mEtApplySetupShopPhone = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_phone, "field 'mEtApplySetupShopPhone'", EditText.class);
    target.mEtApplySetupShopContactName = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_contact_name, "field 'mEtApplySetupShopContactName'", EditText.class);
    target.mEtApplySetupShopEmail = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_email, "field 'mEtApplySetupShopEmail'", EditText.class);
    // The licence ImageView is both stored and clickable; its click goes through onViewClicked
    // like any other.
    view = Utils.findRequiredView(source, R.id.iv_apply_setup_shop_licence, "field 'mIvApplySetupShopLicence' and method 'onViewClicked'");
    target.mIvApplySetupShopLicence = Utils.castView(view, R.id.iv_apply_setup_shop_licence, "field 'mIvApplySetupShopLicence'", ImageView.class);
    licenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView is only looked up and typed; adapters, layout managers and click handling
    // are left to the activity.
    target.mRvApplySetupShopOtherPic = Utils.findRequiredViewAsType(source, R.id.rv_apply_setup_shop_other_pic, "field 'mRvApplySetupShopOtherPic'", RecyclerView.class);
    // The account-type, both classify fields and the withdraw EditText follow the same pattern as
    // the address field: stored, typed as EditText and routed to onViewClicked when clicked.
    view = Utils.findRequiredView(source, R.id.et_apply_setup_shop_account_type, "field 'mEtApplySetupShopAccountType' and method 'onViewClicked'");
    target.mEtApplySetupShopAccountType = Utils.castView(view, R.id.et_apply_setup_shop_account_type, "field 'mEtApplySetupShopAccountType'", EditText.class);
    accountTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtApplySetupShopAccountName = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_account_name, "field 'mEtApplySetupShopAccountName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_apply_setup_shop_clssify_1, "field 'mEtApplySetupShopClassify1' and method 'onViewClicked'");
    target.mEtApplySetupShopClassify1 = Utils.castView(view, R.id.et_apply_setup_shop_clssify_1, "field 'mEtApplySetupShopClassify1'", EditText.class);
    classify1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_apply_setup_shop_clssify_2, "field 'mEtApplySetupShopClassify2' and method 'onViewClicked'");
    target.mEtApplySetupShopClassify2 = Utils.castView(view, R.id.et_apply_setup_shop_clssify_2, "field 'mEtApplySetupShopClassify2'", EditText.class);
    classify2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtApplySetupShopAccount = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_account, "field 'mEtApplySetupShopAccount'", EditText.class);
    target.mEtApplySetupShopBank = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_bank, "field 'mEtApplySetupShopBank'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_apply_setup_shop_withdraw, "field 'mEtApplySetupShopWithdraw' and method 'onViewClicked'");
    target.mEtApplySetupShopWithdraw = Utils.castView(view, R.id.et_apply_setup_shop_withdraw, "field 'mEtApplySetupShopWithdraw'", EditText.class);
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtApplySetupShopTech = Utils.findRequiredViewAsType(source, R.id.et_apply_setup_shop_tech, "field 'mEtApplySetupShopTech'", EditText.class);
    // These two LinearLayouts are kept as fields, so the activity can change them, and are also
    // clickable.
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_shop_account, "field 'mLlApplySetupShopAccount' and method 'onViewClicked'");
    target.mLlApplySetupShopAccount = Utils.castView(view, R.id.ll_apply_setup_shop_account, "field 'mLlApplySetupShopAccount'", LinearLayout.class);
    accountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_shop_withdraw, "field 'mLlApplySetupShopWithdraw' and method 'onViewClicked'");
    target.mLlApplySetupShopWithdraw = Utils.castView(view, R.id.ll_apply_setup_shop_withdraw, "field 'mLlApplySetupShopWithdraw'", LinearLayout.class);
    withdrawLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two divider lines are plain Views, so findRequiredView is used without a cast.
    target.mViewApplySetupShopAccountTypeLine = Utils.findRequiredView(source, R.id.view_apply_setup_shop_account_type_line, "field 'mViewApplySetupShopAccountTypeLine'");
    target.mViewApplySetupShopWithdrawLine = Utils.findRequiredView(source, R.id.view_apply_setup_shop_withdraw_line, "field 'mViewApplySetupShopWithdrawLine'");
    // The bank, Ali and WeChat ImageViews are stored but not clickable; clicks are taken by their
    // containing layouts bound further down.
    target.mIvApplySetupBank = Utils.findRequiredViewAsType(source, R.id.iv_apply_setup_bank, "field 'mIvApplySetupBank'", ImageView.class);
    target.mIvApplySetupAli = Utils.findRequiredViewAsType(source, R.id.iv_apply_setup_ali, "field 'mIvApplySetupAli'", ImageView.class);
    target.mIvApplySetupWeChat = Utils.findRequiredViewAsType(source, R.id.iv_apply_setup_we_chat, "field 'mIvApplySetupWeChat'", ImageView.class);
    // This view and the four layouts after it have no activity field; they are bound only for
    // clicks, and their references live solely in this class.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_shop_address, "method 'onViewClicked'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_bank, "method 'onViewClicked'");
    bankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_ali, "method 'onViewClicked'");
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last listener attached; after this point every clickable view named in the class's fields
    // has a handler.
    view = Utils.findRequiredView(source, R.id.ll_apply_setup_we_chat, "method 'onViewClicked'");
    weChatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run on the same object at most once. Afterwards the activity's view fields are null, and
   * any code that touches them will fail.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplySetupShopActivity target = this.target;
    // A repeated call throws instead of silently clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five view fields on the activity are reset so the activity holds no view
    // references after unbinding.
    target.mTvTitle = null;
    target.mBtnApplySetupShop = null;
    target.mEtApplySetupShopName = null;
    target.mEtApplySetupShopAddress = null;
    target.mEtApplySetupShopDetailAddress = null;
    target.mEtApplySetupShopPhone = null;
    target.mEtApplySetupShopContactName = null;
    target.mEtApplySetupShopEmail = null;
    target.mIvApplySetupShopLicence = null;
    target.mRvApplySetupShopOtherPic = null;
    target.mEtApplySetupShopAccountType = null;
    target.mEtApplySetupShopAccountName = null;
    target.mEtApplySetupShopClassify1 = null;
    target.mEtApplySetupShopClassify2 = null;
    target.mEtApplySetupShopAccount = null;
    target.mEtApplySetupShopBank = null;
    target.mEtApplySetupShopWithdraw = null;
    target.mEtApplySetupShopTech = null;
    target.mLlApplySetupShopAccount = null;
    target.mLlApplySetupShopWithdraw = null;
    target.mViewApplySetupShopAccountTypeLine = null;
    target.mViewApplySetupShopWithdrawLine = null;
    target.mIvApplySetupBank = null;
    target.mIvApplySetupAli = null;
    target.mIvApplySetupWeChat = null;

    // Each stored clickable view has its listener set to null before the reference is dropped, so
    // the views stop holding handlers that capture the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    licenceView.setOnClickListener(null);
    licenceView = null;
    accountTypeView.setOnClickListener(null);
    accountTypeView = null;
    classify1View.setOnClickListener(null);
    classify1View = null;
    classify2View.setOnClickListener(null);
    classify2View = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
    accountLayoutView.setOnClickListener(null);
    accountLayoutView = null;
    withdrawLayoutView.setOnClickListener(null);
    withdrawLayoutView = null;
    // The five field-less click targets, the back view and the four layouts, are released here the
    // same way as the others.
    backView.setOnClickListener(null);
    backView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    weChatLayoutView.setOnClickListener(null);
    weChatLayoutView = null;
  }
}
