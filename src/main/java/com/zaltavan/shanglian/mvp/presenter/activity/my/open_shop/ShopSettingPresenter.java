/*
 * Presenter for shop settings: it loads the current settings and sends three kinds of changes,
 * namely other info, the photo and the customer-service mobile. The info request passes
 * Constants.NUM_0, while the two field-modify requests pass Constants.NUM_1. The success callbacks
 * for modifications return the values the caller sent rather than anything read from the server's
 * ShopSetting, whose next() bodies are empty. The photo change uses RxHelper.handleObservable with
 * a lambda instead of a MyObserver.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopSetting;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopSettingView;

import okhttp3.RequestBody;

/**
 * 描述: 店铺设置
 */
public class ShopSettingPresenter extends BasePresenter<ShopSettingView> {

    public ShopSettingPresenter(ShopSettingView shopSettingView) {
        super(shopSettingView);
    }

    public void modifyOtherInfo(String token, String gold, String remarks, String piecePrice, String memberPrice, String sweat) {
        e("--- ShopSettingActivity ---开始修改店铺其它信息");
        mApi.shopSettingModifyOtherInfo(token, gold, remarks, piecePrice, memberPrice, sweat, Constants.NUM_1).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<ShopSetting>(getStr(R.string.load_shop_setting_modify)) {
            @Override
            public void next(ShopSetting data) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                e("--- ShopSettingActivity ---开始修改店铺其它成功");
                // The view gets back the same five strings that were submitted, so what it
                // displays reflects the request, not the server's reply.
                mView.modifyShopSettingSuccess(gold, remarks, piecePrice, memberPrice, sweat);
            }
        });
    }

    public void modifyPhotoShopSetting(RequestBody token) {
        e("--- ShopSettingActivity ---开始修改店铺头像");
        // The lambda ignores its data argument and only signals success.
        RxHelper.handleObservable(mApi.shopSettingModifyPhoto(token), (data) -> {
            mView.modifyPhotoShopSettingSuccess();
        }, getStr(R.string.load_shop_setting_modify_photo));
    }

    public void modifyServiceMobile(String token, String mobile) {
        e("--- ShopSettingActivity ---开始修改店铺客服手机号");
        mApi.shopSettingModifyServiceMobile(token, mobile, Constants.NUM_1).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<ShopSetting>(getStr(R.string.load_shop_setting_modify)) {
            @Override
            public void next(ShopSetting data) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                e("--- ShopSettingActivity --- 修改店铺客服手机号成功");
                // The view receives the mobile that was submitted, not a value from the response.
                mView.modifyServiceMobileSuccess(mobile);
            }
        });
    }

    public void shopSettingInfo(String token) {
        e("--- ShopSettingActivity ---开始获取店铺设置信息");
        mApi.shopSettingInfo(token, Constants.NUM_0).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<ShopSetting>(getStr(R.string.load_shop_setting_info)) {
            @Override
            public void next(ShopSetting data) {
                e("--- ShopSettingActivity ---开始获取店铺设置信息成功");
                // Unlike the modify calls, the result is delivered in next() with the server's
                // ShopSetting, not in onComplete.
                mView.success(data);
            }
        });
    }

}
