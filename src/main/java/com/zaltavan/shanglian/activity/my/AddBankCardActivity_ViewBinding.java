/*
 * Connects AddBankCardActivity to its layout: it finds the title, the four card input fields and
 * the submit button, stores them in the activity's fields, and routes clicks on the submit button
 * and the back icon to onViewClicked. unbind clears all fields and listeners so the activity can
 * be released.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltavan.shanglian.R;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  private AddBankCardActivity target;

  private View addButtonView;

  private View backView;

  @UiThread
  public AddBankCardActivity_ViewBinding(AddBankCardActivity target) {
    // The window's decor view serves as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtAddBankCardName = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_name, "field 'mEtAddBankCardName'", EditText.class);
    target.mEtAddBankCardMobile = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_mobile, "field 'mEtAddBankCardMobile'", EditText.class);
    target.mEtAddBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card_no, "field 'mEtAddBankCardNo'", EditText.class);
    target.mEtAddBankCard = Utils.findRequiredViewAsType(source, R.id.et_add_bank_card, "field 'mEtAddBankCard'", EditText.class);
    // The submit button is needed both as a field and as a click source, so it is found once and
    // reused for both.
    view = Utils.findRequiredView(source, R.id.btn_add_bank_card_add, "field 'mBtnAddBankCardAdd' and method 'onViewClicked'");
    // castView checks the found view is a Button; a view of another type makes the bind fail
    // instead of setting a wrong field.
    target.mBtnAddBankCardAdd = Utils.castView(view, R.id.btn_add_bank_card_add, "field 'mBtnAddBankCardAdd'", Button.class);
    addButtonView = view;
    // Both listeners pass the clicked view itself, so onViewClicked tells submit from back by its
    // id; debouncing drops rapid repeat taps, keeping a double tap from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    AddBankCardActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtAddBankCardName = null;
    target.mEtAddBankCardMobile = null;
    target.mEtAddBankCardNo = null;
    target.mEtAddBankCard = null;
    target.mBtnAddBankCardAdd = null;

    // Both listeners are removed so neither view keeps a reference to the activity after unbind.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
