/*
 * Loads the province, city and district data and hands the parsed Location to the view's success
 * callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.Location;

/**
 * Extends the raw BasePresenter with a plain BaseView, so mView is typed only as BaseView and
 * success is the only view callback used.
 */
public class LocationPresenter extends BasePresenter {
    public LocationPresenter(BaseView view) {
        super(view);
    }
    /**
     * 获取省市区
     */
    public void location() {
        e("--- LocationActivity --- 开始获取地址");
        mApi.location()
                .compose(RxHelper.<Location>handleResult())
                .subscribe(new RxHelper.MyObserver<Location>() {
                               @Override
                               public void next(Location data) {
                                   e("--- LocationActivity --- 地址获取成功");
                                   mView.success(data);
                               }
                           }
                );
    }
}
