/*
 * Fetches the ShopBinaryCode data for one shop id and hands it to the view's success callback
 * after RxHelper.handleResult() unwraps the reply.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopBinaryCode;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopBinaryCodeView;

public class ShopBinaryCodePresenter extends BasePresenter<ShopBinaryCodeView> {

    public ShopBinaryCodePresenter(ShopBinaryCodeView view) {
        super(view);
    }

    /**
     * 店铺二维码信息
     * @param shopId 店铺ID
     */
    public void binaryCode(String shopId) {
        // The request is keyed by shopId alone, with no user id, and that id is written to the log
        // before the call.
        e("--- ShopBinaryCodeActivity --- 开始获取店铺二维码信息,店铺ID是 ---> " + shopId);
        mApi.shopBinaryCode(shopId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<ShopBinaryCode>() {
                    @Override
                    public void next(ShopBinaryCode shopBinaryCode) {
                        e("--- ShopBinaryCodeActivity --- 获取店铺二维码信息成功");
                        mView.success(shopBinaryCode);
                    }
                });
    }
}
