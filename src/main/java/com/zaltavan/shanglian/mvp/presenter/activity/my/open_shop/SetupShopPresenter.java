/*
 * Loads the data for the open-shop home screen: mApi.setupShop is called with the user id,
 * RxHelper.handleResult() unwraps the reply, and the SetupShop object is handed to the view's
 * success callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.SetupShop;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.SetupShopView;

public class SetupShopPresenter extends BasePresenter<SetupShopView> {

    public SetupShopPresenter(SetupShopView view) {
        super(view);
    }

    /**
     * 我要开店首页
     * @param userId 用户ID
     */
    public void setupShop(String userId) {
        e("--- SetupShopActivity --- 我要开店首页数据开始获取");
        mApi.setupShop(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<SetupShop>() {
                    @Override
                    public void next(SetupShop setupShop) {
                        e("--- SetupShopActivity --- 我要开店首页数据获取成功");
                        mView.success(setupShop);
                    }
                });
    }
}
