/*
 * Runs one address form in one of three modes, chosen by initData from the launching intent. An
 * "address_edit" parcel means edit or delete an existing address, "order_address_flag" true means
 * change an order's delivery address, and anything else means add a new address. onViewClicked
 * checks the form through validateInput, which also fills contact, mobile, street and isDefault,
 * and then hands those values to the presenter. The presenter's success callbacks set a result and
 * finish. The finish override asks for confirmation before leaving a non-edit form that holds
 * input, and the success callbacks set editingAddress to an empty bean so that prompt is skipped.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.fragment.dialog.ShopDecorationDeleteDialogFragment;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;
import com.zaltavan.shanglian.mvp.presenter.activity.my.AddNewAddressPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.MyAddressView;
import com.zaltavan.shanglian.utils.PickerUtils;
import com.zaltavan.shanglian.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddNewAddressActivity extends BaseActivity<AddNewAddressPresenter> implements MyAddressView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_text)
    TextView mTvRightText;
    @BindView(R.id.et_add_new_address_contact)
    EditText mEtAddNewAddressContact;
    @BindView(R.id.et_add_new_address_phone_number)
    EditText mEtAddNewAddressPhoneNumber;
    @BindView(R.id.et_add_new_address_street)
    EditText mEtAddNewAddressStreet;
    @BindView(R.id.sc_add_new_address_is_set_default_address)
    SwitchButton mScAddNewAddressIsSetDefaultAddress;
    @BindView(R.id.tv_add_new_address_province)
    TextView mTvAddNewAddressProvince;
    @BindView(R.id.tv_add_new_address_save_new_address)
    TextView mTvAddNewAddressSaveNewAddress;
    @BindView(R.id.rl_add_new_address_is_set_default_address)
    RelativeLayout mRlAddNewAddressIsSetDefaultAddress;
    /**
     * Confirmation that finish shows when leaving a form that has input. It is created once,
     * reused on later back presses, and dismissed in onDestroy.
     */
    private ShopDecorationDeleteDialogFragment exitDialog;

    /**
     * True only when the intent carries neither an edit parcel nor the order flag. It decides
     * whether the bottom button adds or deletes.
     */
    private boolean isAddMode;

    private String contact;
    private String mobile;

    /**
     * Starting region used to preselect the picker in add mode. It is replaced by the edited
     * address, by the order extras, or by a picker choice.
     */
    private String province = "广东省";
    private String city = "深圳市";
    private String county = "南山区";
    private String street;

    /**
     * 1 when the default switch is on, 0 when it is off. It is only written by a validateInput
     * call that passes, so read it only after one.
     */
    int isDefault;
    private boolean fromOrder;
    private AddressPicker addressPicker;
    /**
     * Non-null from the start only in edit mode. The success callbacks replace it with an empty
     * bean so finish skips the exit prompt.
     */
    private MyAddress.AddressListBean editingAddress;
    //从服务器拿到的数据 是否发生改变
    private boolean isSwitchChanged;
    private String addressId;
    /**
     * is_default of the edited address as loaded. "1" marks it as the current default, which the
     * save handler refuses to switch off.
     */
    private String defaultFlag;
    private String orderId;
    private ShopDecorationDeleteDialogFragment deleteDialog;

    /**
     * Set by tapping the default row or picking a region. It makes finish prompt in add or order
     * mode even when every text field is empty.
     */
    private boolean isAddressChanged = false;

    @Override
    protected void initTitle() {
        mTvTitle.setText(R.string.add_new_address_title);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A non-null parcel here selects edit mode and takes priority over the order extras.
            editingAddress = intent.getParcelableExtra("address_edit");
            if (editingAddress != null) {
                //编辑或删除地址更新
                isAddMode = false;
                mTvRightText.setVisibility(View.VISIBLE);
                mTvRightText.setText(R.string.add_new_address_save);
                mTvAddNewAddressSaveNewAddress.setText(R.string.add_new_address_delete_new_address);
                addressId = editingAddress.getAddress_id();
                mEtAddNewAddressContact.setText(editingAddress.getTrue_name());
                mEtAddNewAddressPhoneNumber.setText(editingAddress.getMob_phone());
                // The region parts are joined with no separator. The save handler rebuilds the
                // same joined string to detect edits, while a picker choice writes the parts with
                // spaces, so any pick counts as a change.
                mTvAddNewAddressProvince.setText(editingAddress.getProvince() + editingAddress.getCity() + editingAddress.getArea());
                province = editingAddress.getProvince();
                city = editingAddress.getCity();
                county = editingAddress.getArea();
                mEtAddNewAddressStreet.setText(editingAddress.getAddress());
                defaultFlag = editingAddress.getIs_default();
                if (TextUtils.equals("1", defaultFlag)) {
                    mScAddNewAddressIsSetDefaultAddress.setChecked(true);
                } else {
                    mScAddNewAddressIsSetDefaultAddress.setChecked(false);
                }
                // The listener is attached after the initial setChecked, so only later toggles
                // mark the switch as changed.
                mScAddNewAddressIsSetDefaultAddress.setOnCheckedChangeListener((view, isChecked) -> isSwitchChanged = true);
            } else {
                //新增地址更新
                fromOrder = intent.getBooleanExtra("order_address_flag", false);
                // Order mode fills the form from the order extras and hides the default row.
                // isAddMode stays false, so the bottom button goes to the order branch instead.
                if (fromOrder) {
                    orderId = intent.getStringExtra("business_order_id");
                    String consignee = intent.getStringExtra("order_address_name");
                    mEtAddNewAddressContact.setText(consignee);
                    mEtAddNewAddressContact.setHint(R.string.add_new_address_receiver_hint);
                    String number = intent.getStringExtra("order_address_mobile");
                    mEtAddNewAddressPhoneNumber.setText(number);
                    province = intent.getStringExtra("order_address_province");
                    city = intent.getStringExtra("order_address_city");
                    county = intent.getStringExtra("order_address_distinct");
                    mTvAddNewAddressProvince.setText(province + " " + city + " " + county);
                    String street = intent.getStringExtra("order_address_detail_address");
                    mEtAddNewAddressStreet.setText(street);
                    mRlAddNewAddressIsSetDefaultAddress.setVisibility(View.GONE);
                    mTvAddNewAddressSaveNewAddress.setText(R.string.add_new_address_modify_confirm);
                } else {
                    isAddMode = true;
                    mTvAddNewAddressSaveNewAddress.setText(R.string.add_new_address_save_new_address);
                    // In add mode the contact field gets focus and the keyboard opens at once.
                    showSoftKeyboard(mEtAddNewAddressContact);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right_text, R.id.tv_add_new_address_save_new_address, R.id.rl_add_new_address_is_set_default_address, R.id.rl_add_new_address_province})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The whole row toggles the switch by hand and flags a change for the exit prompt.
            case R.id.rl_add_new_address_is_set_default_address:
                isAddressChanged = true;
                if (mScAddNewAddressIsSetDefaultAddress.isChecked()) {
                    mScAddNewAddressIsSetDefaultAddress.setChecked(false);
                } else {
                    mScAddNewAddressIsSetDefaultAddress.setChecked(true);
                }
                break;
            case R.id.rl_add_new_address_province:
                hideSoftKeyboard();
                showAddressPicker();
                break;
            case R.id.tv_add_new_address_save_new_address:
                // validateInput returns true on failure. It runs before every branch, including
                // delete, so a delete only proceeds when all form fields pass.
                if (validateInput()) {
                    return;
                }
                if (fromOrder) {
                    // Order mode sends the edited fields together with the order id. No default
                    // flag is sent.
                    isNetWorkConnected(() -> mPresenter.modifyOrderAddress(token, contact, mobile, province, city, county, street, orderId));
                } else if (isAddMode) {
                    //新增
                    isNetWorkConnected(() -> mPresenter.addNewAddress(mToken, province, city, county, contact, mobile, street, isDefault));
                } else {
                    //删除
                    if (this.deleteDialog == null) {
                        // The delete dialog is built on first use and shown again on later taps.
                        // Its confirm runs deleteAddress only after the network check.
                        this.deleteDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.add_new_address_dialog_title), getString(R.string.add_new_address_delete_dialog_content));
                        this.deleteDialog.show(getSupportFragmentManager(), "AddNewAddressDeleteDialog");
                        this.deleteDialog.setOnDialogConfirmListener(() -> isNetWorkConnected(() -> mPresenter.deleteAddress(mToken, addressId)));
                    } else {
                        this.deleteDialog.show(getSupportFragmentManager(), "AddNewAddressDeleteDialog");
                    }
                }
                break;
            case R.id.tv_right_text:
                //编辑模式下

                if (editingAddress != null) {
                    String currentContact = mEtAddNewAddressContact.getText().toString().trim();
                    String currentMobile = mEtAddNewAddressPhoneNumber.getText().toString().trim();
                    String area = editingAddress.getProvince() + editingAddress.getCity() + editingAddress.getArea();
                    String currentArea = mTvAddNewAddressProvince.getText().toString().trim();
                    String currentAddress = mEtAddNewAddressStreet.getText().toString().trim();
                    // In edit mode, trimmed fields equal to the loaded values plus an untouched
                    // switch mean nothing changed, so the request is skipped with a toast.
                    if ((TextUtils.equals(currentContact, editingAddress.getTrue_name()))
                            && TextUtils.equals(currentMobile, editingAddress.getMob_phone())
                            && TextUtils.equals(currentArea, area)
                            && TextUtils.equals(currentAddress, editingAddress.getAddress())) {
                        if (!isSwitchChanged) {
                            toast("您尚未修改任何内容");
                            return;
                        }
                    }
                }
                //验证信息
                if (validateInput()) {
                    return;
                }
                // If the address was the default when loaded and the switch is now off, the edit
                // is refused so a default address still exists.
                if (defaultFlag.equalsIgnoreCase("1")) {
                    if (isDefault == 0) {
                        toast(R.string.toast_edit_address_must_has_one_default_address);
                        return;
                    }
                }
                isNetWorkConnected(() -> mPresenter.editAddress(mToken, province, city, county, contact, mobile, street, isDefault, addressId));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed and dropped so none stays attached after the activity is
        // destroyed.
        super.onDestroy();
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
            deleteDialog = null;
        }
    }

    @Override
    public void finish() {
        // Only add and order modes, where editingAddress is null, can prompt. Any non-empty
        // trimmed field or a flagged change shows the dialog, whose confirm calls super.finish
        // directly and so does not reach this check again.
        if (editingAddress == null) {
            String currentContact = mEtAddNewAddressContact.getText().toString().trim();
            String currentMobile = mEtAddNewAddressPhoneNumber.getText().toString().trim();
            String currentStreet = mEtAddNewAddressStreet.getText().toString().trim();
            if (isAddressChanged || currentContact.length() > 0 || currentMobile.length() > 0 || currentStreet.length() > 0) {
                if (exitDialog == null) {
                    exitDialog = ShopDecorationDeleteDialogFragment.newInstance(getString(R.string.add_new_address_dialog_title), getString(R.string.add_new_address_dialog_content));
                    exitDialog.show(getSupportFragmentManager(), "AddNewAddressExitDialog");
                    exitDialog.setOnDialogConfirmListener(() -> super.finish());
                } else {
                    exitDialog.show(getSupportFragmentManager(), "AddNewAddressExitDialog");
                }
            } else {
                super.finish();
            }
            return;
        }
        // Edit mode, and any call after a success callback, leaves without a prompt.
        super.finish();
    }

    /**
     * Packs the values last read by validateInput into the result. The area is space-separated,
     * the default flag is sent as the string "1" or "0", and an id is added only when non-empty:
     * add passes the new id, edit passes "".
     */
    private void returnResult(String addressId) {
        Intent intent = new Intent();
        intent.putExtra("address_contact", contact);
        intent.putExtra("address_mobile", mobile);
        intent.putExtra("address_area", province + " " + city + " " + county);
        intent.putExtra("address_street", street);
        intent.putExtra("address_is_default", String.valueOf(isDefault));
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra("address_id", addressId);
        }
        setResult(RESULT_OK, intent);
        // A non-null editingAddress makes the finish override close at once, without the exit
        // prompt.
        editingAddress = new MyAddress.AddressListBean();
        finish();
    }

    /**
     * Returns true when the form is invalid. The order of checks is contact, mobile, region,
     * street, then mobile format, and the first failure toasts and stops.
     */
    private boolean validateInput() {
        // These fields are refreshed on every call, so the presenter calls and returnResult use
        // the trimmed text.
        contact = mEtAddNewAddressContact.getText().toString().trim();
        mobile = mEtAddNewAddressPhoneNumber.getText().toString().trim();
        street = mEtAddNewAddressStreet.getText().toString().trim();

        if (TextUtils.isEmpty(contact)) {
            toast(R.string.toast_add_new_address_contact_empty);
            return true;
        }

        if (TextUtils.isEmpty(mobile)) {
            toast(R.string.toast_add_new_address_mobile_empty);
            return true;
        }

        // The province is the only region part checked here.
        if (TextUtils.isEmpty(province)) {
            toast(R.string.toast_add_new_address_province_empty);
            return true;
        }

        if (TextUtils.isEmpty(street)) {
            toast(R.string.toast_add_new_address_detail_empty);
            return true;
        }

        // A malformed mobile fails here without a toast from this method.
        if (!StringUtils.checkMobile(mobile)) {
            return true;
        }

        // isDefault is written only after every check passes.
        if (mScAddNewAddressIsSetDefaultAddress.isChecked()) {
            isDefault = 1;//设置默认
        } else {
            isDefault = 0;
        }
        return false;
    }

    private void showAddressPicker() {
        try {
            ArrayList<Province> data = new ArrayList<>();

            // city.json is read from assets and parsed into provinces on every call, but the list
            // is only used when the picker is first created. If reading or parsing throws, the
            // picker is not shown.
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            data.addAll(new Gson().fromJson(json, new TypeToken<List<Province>>() {
            }.getType()));
            if (addressPicker == null) {
                addressPicker = new AddressPicker(this, data);
                PickerUtils.setTextColor(addressPicker);
                // Both branches preselect the current region, so the picker reopens on the last
                // choice or on the prefilled values.
                addressPicker.setSelectedItem(province, city, county);
                //保存结果
                addressPicker.setOnAddressPickListener((Province province, City city, County county) -> {
                    isAddressChanged = true;
                    this.province = province.getName();
                    this.city = city.getName();
                    this.county = county.getName();
                    mTvAddNewAddressProvince.setText(this.province + " " + this.city + " " + this.county);
                });
            } else {
                addressPicker.setSelectedItem(province, city, county);
            }
            addressPicker.show();
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_new_address;
    }

    @Override
    protected AddNewAddressPresenter createPresenter() {
        return new AddNewAddressPresenter(this);
    }

    @Override
    public void success(MyAddress addressInfo) {

    }

    @Override
    public void addAddressSuccess(String addId) {
        toast(R.string.toast_add_new_address_success);
        // The new address id from the server is passed back to the caller.
        returnResult(addId);
    }

    @Override
    public void editAddressSuccess() {
        toast(R.string.toast_edit_address_success);
        returnResult("");
    }

    @Override
    public void deleteAddressSuccess() {
        toast(R.string.toast_delete_address_success);
        // Delete and order-change results carry RESULT_OK with no extras.
        setResult(RESULT_OK);
        editingAddress = new MyAddress.AddressListBean();
        finish();
    }

    @Override
    public void orderAddressModifySuccess() {
        toast(R.string.toast_order_manage_modify_address_success);
        setResult(RESULT_OK);
        editingAddress = new MyAddress.AddressListBean();
        finish();
    }
}
