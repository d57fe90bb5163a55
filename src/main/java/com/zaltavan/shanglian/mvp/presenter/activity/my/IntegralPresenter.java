/*
 * Fetches one page of points records, filtered by a status code, and passes the Integral result to
 * the view. Status and page are forwarded unchanged, and no state is kept between calls, so each
 * request stands alone.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.Integral;
import com.zaltavan.shanglian.mvp.view.activity.my.IntegralView;

public class IntegralPresenter extends BasePresenter<IntegralView> {

    public IntegralPresenter(IntegralView view) {
        super(view);
    }

    /** 积分获取 */
    public void integral(String token, Integer status, Integer page) {
        e("--- MyIntegralActivity --- 开始获取积分,状态为 ---> " + status);
        mApi.integral(token, status, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Integral>(getStr(R.string.load_integral)) {
                    @Override
                    public void next(Integral integral) {
                        e("--- MyIntegralActivity --- 积分获取成功");
                        // The view hears only about successful responses; errors are not handled
                        // here.
                        mView.success(integral);
                    }
                });
    }

}
