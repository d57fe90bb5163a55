/*
 * Wraps four shipping-address requests to the API, each sent with the user's token and reported to
 * the address view through its own callback: create, edit, delete, and change the address on an
 * existing order. Creation reads the new id from the response map. The other three discard the
 * response body and signal the view from onComplete, so they report success only after the stream
 * finishes without error. Before each create or edit request, the log calls write out the full
 * contact details, including the phone number.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.MyAddressView;

import java.util.List;
import java.util.Map;

public class AddNewAddressPresenter extends BasePresenter<MyAddressView> {

    public AddNewAddressPresenter(MyAddressView view) {
        super(view);
    }

    /** 添加收货地址 */
    public void addNewAddress(String token, String province, String city, String district, String contactName, String phone, String address, Integer def) {
        e("--- AddNewAddressActivity --- 新增收货地址开始,省份是 ---> " + province
                + ",城市是 ---> " + city + ",区县是 ---> " + district + ",联系人姓名是 ---> " + contactName
                + ",手机号是 ---> " + phone + ",详情地址是 ---> " + address + ",是否设置默认地址 ---> " + def);
        // def goes to the API unchanged as the default-address flag; the presenter does not check
        // or convert it.
        mApi.addNewAddress(token, province, city, district, contactName, phone, address, def)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.load_add_new_address)) {
                    @Override
                    public void next(Map<String, String> map) {
                        e("--- AddNewAddressActivity --- 新增收货地址成功");
                        // The view gets the value stored under "address_id", which is null if the
                        // response lacks that key. A null map would throw here instead.
                        mView.addAddressSuccess(map.get("address_id"));
                    }
                });
    }

    /** 编辑收货地址 */
    public void editAddress(String token, String province, String city, String district, String contactName, String phone, String address, Integer isDefault, String addressId) {
        e("--- AddNewAddressActivity --- 编辑收货地址开始,省份是 ---> " + province
                + ",城市是 ---> " + city + ",区县是 ---> " + district + ",联系人姓名是 ---> " + contactName
                + ",手机号是 ---> " + phone + ",详情地址是 ---> " + address + ",是否设置默认地址 ---> " + isDefault);
        // Takes the same fields as creation plus addressId, which is passed last.
        mApi.editAddress(token, province, city, district, contactName, phone, address, isDefault, addressId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object info) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- AddNewAddressActivity --- 编辑收货地址成功");
                        // next ignores the response, so this is the only place the view is told.
                        // It runs only after a successful finish and never after an error.
                        mView.editAddressSuccess();
                    }
                });
    }

    /** 删除收货地址 */
    public void deleteAddress(String token, String addressId) {
        e("--- AddNewAddressActivity --- 删除收货地址开始,地址的id是 ---> " + addressId);
        mApi.deleteAddress(token, addressId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_delete_address)) {
                    @Override
                    public void next(List<Object> list) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- AddNewAddressActivity --- 删除收货地址成功");
                        mView.deleteAddressSuccess();
                    }
                });
    }

    /** 修改订单地址 */
    public void modifyOrderAddress(String token,String province, String city, String district, String contactName, String phone, String address,String orderId) {
        // Unlike the other three requests, this one writes no log line. It takes an orderId in
        // place of an address id and has no default flag.
        mApi.modifyOrderAddress(token, province, city, district, contactName, phone, address,orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_order_manage_modify_address)) {
                    @Override
                    public void next(Object info) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.orderAddressModifySuccess();
                    }
                });
    }

}
