/*
 * Lists the user's delivery addresses and works in two modes, chosen by the "shop_cart_flag"
 * extra. The list is loaded through the presenter and redrawn in success. Tapping a row either
 * returns that address to the caller or opens AddNewAddressActivity on it, and the add button
 * opens the same screen blank. Both editor launches use request codes that onActivityResult checks
 * before reloading the whole list. Changes made in the editor therefore come back from the server
 * rather than being patched in locally.
 */
package com.zaltavan.shanglian.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;
import com.zaltavan.shanglian.mvp.presenter.activity.my.MyAddressPresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.MyAddressView;
import com.zaltavan.shanglian.utils.DensityUtils;
import com.zaltavan.shanglian.utils.RecyclerViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址. Opened from 我 it manages the addresses; opened from PayActivity with "shop_cart_flag"
 * a tap on a row picks that address and returns it as "address_edit".
 */
public class MyAddressActivity extends BaseActivity<MyAddressPresenter> implements MyAddressView {

    /**
     * Request codes for the two editor launches; onActivityResult reloads the list only for these.
     */
    private static final int REQUEST_EDIT = 1;
    private static final int REQUEST_ADD = 2;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_my_address)
    RecyclerView mRvMyAddress;
    @BindView(R.id.tv_my_address_empty)
    TextView mTvMyAddressEmpty;

    private AddressAdapter adapter;
    /**
     * Set from "shop_cart_flag" in initData; false when the extra is missing, which means manage
     * mode.
     */
    private boolean pickMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(this);
    }

    @Override
    protected void initTitle() {
        mTvTitle.setText(pickMode ? R.string.my_address_pick_title : R.string.my_address_title);
    }

    @Override
    protected void initData() {
        pickMode = getIntent().getBooleanExtra("shop_cart_flag", false);
        loadAddresses();
    }

    /**
     * No source filter is sent, so the whole list comes back.
     */
    private void loadAddresses() {
        isNetWorkConnected(() -> mPresenter.address(mToken, null));
    }

    @Override
    public void success(MyAddress myAddress) {
        // A null reply and a null address list both become an empty list, so the code below never
        // sees null and the empty text is shown.
        List<MyAddress.AddressListBean> list = myAddress == null ? null : myAddress.getAddress_list();
        if (list == null) {
            list = new ArrayList<>();
        }
        // The adapter, its 10dp row spacing and its row click listener are set up on the first
        // reply only; later replies just swap the data, so the decoration is not stacked again.
        if (adapter == null) {
            adapter = new AddressAdapter(list);
            RecyclerViewUtils.init(mRvMyAddress, adapter, new LinearLayoutManager(this),
                    new SpaceItemDecoration(0, DensityUtils.dip2px(10)));
            // The row is read from adapter.getData() at click time, so after replaceData a tap
            // maps to the current list, not the one first loaded.
            adapter.setOnItemClickListener((a, view, position) -> onAddressClicked(adapter.getData().get(position)));
        } else {
            adapter.replaceData(list);
        }
        mTvMyAddressEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks the address in pick mode and opens it for editing otherwise.
     */
    private void onAddressClicked(MyAddress.AddressListBean address) {
        if (pickMode) {
            // PayActivity strips the spaces of area_info; it is rebuilt when the server left it out.
            if (TextUtils.isEmpty(address.getArea_info())) {
                // Example: province "A", city "B" and area "C" give "A B C"; a null city gives "A
                // C" with two spaces.
                address.setArea_info(textOf(address.getProvince()) + " " + textOf(address.getCity()) + " " + textOf(address.getArea()));
            }
            Intent intent = new Intent();
            // The same "address_edit" key carries an address to AddNewAddressActivity in
            // editAddress.
            intent.putExtra("address_edit", address);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            editAddress(address);
        }
    }

    private void editAddress(MyAddress.AddressListBean address) {
        Intent intent = new Intent(this, AddNewAddressActivity.class);
        intent.putExtra("address_edit", address);
        // REQUEST_EDIT marks this launch so its RESULT_OK triggers a reload.
        startActivityForResult(intent, REQUEST_EDIT);
    }

    private static String textOf(String s) {
        return s == null ? "" : s;
    }

    @OnClick({R.id.iv_back, R.id.tv_my_address_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_my_address_add:
                startActivityForResult(new Intent(this, AddNewAddressActivity.class), REQUEST_ADD);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add, edit and delete all answer RESULT_OK; the list is reloaded from the server.
        if ((requestCode == REQUEST_EDIT || requestCode == REQUEST_ADD) && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }

    /**
     * The four callbacks below stay empty: adds, edits and deletes happen in
     * AddNewAddressActivity, and this screen learns of them through onActivityResult.
     */
    @Override
    public void addAddressSuccess(String data) {
    }

    @Override
    public void editAddressSuccess() {
    }

    @Override
    public void deleteAddressSuccess() {
    }

    @Override
    public void orderAddressModifySuccess() {
    }

    /**
     * Not static because a row's edit button calls editAddress on this activity.
     */
    private class AddressAdapter extends BaseQuickAdapter<MyAddress.AddressListBean, BaseViewHolder> {
        AddressAdapter(@Nullable List<MyAddress.AddressListBean> data) {
            super(R.layout.my_address_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyAddress.AddressListBean item) {
            helper.setText(R.id.tv_my_address_item_name, item.getTrue_name());
            helper.setText(R.id.tv_my_address_item_mobile, item.getMob_phone());
            // A non-empty area_info wins with its spaces removed, e.g. "A B C" becomes "ABC";
            // without it the three parts are joined directly, with nulls dropped.
            String area = TextUtils.isEmpty(item.getArea_info())
                    ? textOf(item.getProvince()) + textOf(item.getCity()) + textOf(item.getArea())
                    : item.getArea_info().replaceAll(" ", "");
            // The street address is appended with no separator, and a null street adds nothing.
            helper.setText(R.id.tv_my_address_item_address, area + textOf(item.getAddress()));
            // setGone here takes a visible flag: the default badge shows only when is_default is
            // exactly "1", and TextUtils.equals treats null as not equal.
            helper.setGone(R.id.tv_my_address_item_default, TextUtils.equals("1", item.getIs_default()));
            // The edit button opens the editor in both modes, even when a row tap would pick the
            // address instead.
            helper.setOnClickListener(R.id.tv_my_address_item_edit, v -> editAddress(item));
        }
    }
}
