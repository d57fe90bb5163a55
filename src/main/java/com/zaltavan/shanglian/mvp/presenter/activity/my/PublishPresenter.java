/*
 * Fetches per-status order counts for the publish page and shows them through the view. Unlike the
 * other presenters, it schedules the call itself and reads the response wrapper directly,
 * branching on its success flag and return code.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.PublishView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublishPresenter extends BasePresenter<PublishView> {

    public PublishPresenter(PublishView view) {
        super(view);
    }

    /** 发布页的我的订单数量 */
    public void getEachOrderCount(String token) {
        // The subscription is kept in the inherited mDisposableList. The request runs on the io
        // scheduler, and the handler runs on the Android main thread, where it can update the view
        // and show toasts.
        mDisposableList.add(mApi.getEachOrderCount(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hr -> {
                    if (hr.isSuccess()) {
                        mView.eachOrderCount(hr.getData());
                    } else if (hr.getRet_code() == 0) {
                        ToastUtils.showShortToast(hr.getMsg());
                    } else if (hr.getRet_code() == -1) {
                        ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                        AppUtils.clear();
                    }
                }, Throwable::printStackTrace));
    }

}
