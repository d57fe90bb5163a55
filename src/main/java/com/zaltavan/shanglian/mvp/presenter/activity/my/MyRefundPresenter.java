/*
 * Fetches one page of the user's refund records and passes the MyRefund result to the view. The
 * caller supplies the page number each time; the presenter holds no list or paging state.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.MyRefund;
import com.zaltavan.shanglian.mvp.view.activity.my.MyRefundView;

public class MyRefundPresenter extends BasePresenter<MyRefundView> {

    public MyRefundPresenter(MyRefundView view) {
        super(view);
    }

    public void refundList(String token, Integer page) {
        e("--- MyRefundActivity --- 开始获取我的退款列表");
        mApi.myRefundList(token, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<MyRefund>(getStr(R.string.load_my_refund)) {
                    @Override
                    public void next(MyRefund refund) {
                        e("--- MyRefundActivity --- 我的退款列表获取成功");
                        // Errors are not forwarded to the view from this class.
                        mView.success(refund);
                    }
                });
    }

}
