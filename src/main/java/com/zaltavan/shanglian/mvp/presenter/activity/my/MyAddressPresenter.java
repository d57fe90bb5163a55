/*
 * Loads the user's saved shipping addresses and hands the MyAddress result to the view. isDefault
 * is a String that is forwarded to the API unchanged; the presenter does not interpret it.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.MyAddress;
import com.zaltavan.shanglian.mvp.view.activity.my.MyAddressView;

public class MyAddressPresenter extends BasePresenter<MyAddressView> {

    public MyAddressPresenter(MyAddressView view) {
        super(view);
    }

    /** 收货地址列表 */
    public void address(String token, String isDefault) {
        e("--- MyAddressActivity --- 开始请求我的地址列表");
        mApi.address(token, isDefault)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<MyAddress>(getStr(R.string.load_my_address)) {
                    @Override
                    public void next(MyAddress addresses) {
                        e("--- MyAddressActivity --- 请求我的地址列表成功");
                        // Only this success callback reaches the view, and nothing is cached
                        // between calls.
                        mView.success(addresses);
                    }
                });
    }
}
