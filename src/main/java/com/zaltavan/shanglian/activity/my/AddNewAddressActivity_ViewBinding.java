/*
 * A Butter Knife binder that fills the activity's view fields and routes its clicks, and undoes
 * both in unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * Each required lookup throws if the id is absent or the view has the wrong type. All five
 * clickable views go to the same onViewClicked through DebouncingOnClickListener, which ignores a
 * click that follows another too quickly. The clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.zaltavan.shanglian.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;

public class AddNewAddressActivity_ViewBinding implements Unbinder {
  private AddNewAddressActivity target;

  /**
   * Click targets are held here only so unbind can remove their listeners.
   */
  private View viewBack;

  private View viewRightText;

  private View viewSetDefaultAddress;

  private View viewProvince;

  private View viewSaveNewAddress;

  @UiThread
  public AddNewAddressActivity_ViewBinding(AddNewAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewAddressActivity_ViewBinding(final AddNewAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Views that are both a field and a click target are looked up once and then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'mTvRightText' and method 'onViewClicked'");
    target.mTvRightText = Utils.castView(view, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtAddNewAddressContact = Utils.findRequiredViewAsType(source, R.id.et_add_new_address_contact, "field 'mEtAddNewAddressContact'", EditText.class);
    target.mEtAddNewAddressPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_add_new_address_phone_number, "field 'mEtAddNewAddressPhoneNumber'", EditText.class);
    target.mEtAddNewAddressStreet = Utils.findRequiredViewAsType(source, R.id.et_add_new_address_street, "field 'mEtAddNewAddressStreet'", EditText.class);
    target.mScAddNewAddressIsSetDefaultAddress = Utils.findRequiredViewAsType(source, R.id.sc_add_new_address_is_set_default_address, "field 'mScAddNewAddressIsSetDefaultAddress'", SwitchButton.class);
    target.mTvAddNewAddressProvince = Utils.findRequiredViewAsType(source, R.id.tv_add_new_address_province, "field 'mTvAddNewAddressProvince'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_address_save_new_address, "field 'mTvAddNewAddressSaveNewAddress' and method 'onViewClicked'");
    target.mTvAddNewAddressSaveNewAddress = Utils.castView(view, R.id.tv_add_new_address_save_new_address, "field 'mTvAddNewAddressSaveNewAddress'", TextView.class);
    viewSaveNewAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_new_address_is_set_default_address, "field 'mRlAddNewAddressIsSetDefaultAddress' and method 'onViewClicked'");
    target.mRlAddNewAddressIsSetDefaultAddress = Utils.castView(view, R.id.rl_add_new_address_is_set_default_address, "field 'mRlAddNewAddressIsSetDefaultAddress'", RelativeLayout.class);
    viewSetDefaultAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button and the province row have no field in the activity; they are bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_new_address_province, "method 'onViewClicked'");
    viewProvince = view;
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
    AddNewAddressActivity target = this.target;
    // unbind works once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to views after unbinding.
    target.mTvTitle = null;
    target.mTvRightText = null;
    target.mEtAddNewAddressContact = null;
    target.mEtAddNewAddressPhoneNumber = null;
    target.mEtAddNewAddressStreet = null;
    target.mScAddNewAddressIsSetDefaultAddress = null;
    target.mTvAddNewAddressProvince = null;
    target.mTvAddNewAddressSaveNewAddress = null;
    target.mRlAddNewAddressIsSetDefaultAddress = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewSaveNewAddress.setOnClickListener(null);
    viewSaveNewAddress = null;
    viewSetDefaultAddress.setOnClickListener(null);
    viewSetDefaultAddress = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewProvince.setOnClickListener(null);
    viewProvince = null;
  }
}
