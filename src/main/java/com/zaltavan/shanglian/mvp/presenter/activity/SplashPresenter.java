/*
 * Requests splash picture data for a date string and passes the returned string map straight to
 * the view's callSuccess, with no local processing.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.SplashView;

import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashView> {

    public SplashPresenter(SplashView view) {
        super(view);
    }

    public void getSplashPic(String dateStr) {
        // The flag is set by a static call before subscribing, so it is shared RxHelper state
        // rather than state of this presenter.
        RxHelper.setIsShowLoading(false);
        mApi.getSplashPic(dateStr)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> tLoginBean) {
                        mView.callSuccess(tLoginBean);
                    }
                });
    }

}
