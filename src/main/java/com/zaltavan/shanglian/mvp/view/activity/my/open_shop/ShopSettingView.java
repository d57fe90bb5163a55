/*
 * BaseView typed with ShopSetting, plus callbacks for photo, profile and service-number changes.
 */
package com.zaltavan.shanglian.mvp.view.activity.my.open_shop;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopSetting;

public interface ShopSettingView extends BaseView<ShopSetting> {
    void modifyPhotoShopSettingSuccess();
    /**
     * It takes five Strings by position, so swapping two at a call site still compiles.
     */
    void modifyShopSettingSuccess(String name,String postUrl,String headUrl,String intro,String notice);
    void modifyServiceMobileSuccess(String serviceMobile);
}
