/*
 * Fetches the shipment tracking data for one order and passes the Logistics result to the view.
 * The order id is logged and sent with the token, and nothing is stored, so the view can call
 * again to refresh.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.Logistics;
import com.zaltavan.shanglian.mvp.view.activity.my.LogisticsView;

public class LogisticsPresenter extends BasePresenter<LogisticsView> {

    public LogisticsPresenter(LogisticsView view) {
        super(view);
    }

    /** 物流信息获取 */
    public void logistics(String token, String orderId) {
        e("--- LogisticsActivity --- 开始物流信息获取,订单号是 ---> " + orderId);
        mApi.logistics(token, orderId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Logistics>(getStr(R.string.load_order_logistics)) {
                    @Override
                    public void next(Logistics logistics) {
                        e("--- LogisticsActivity --- 物流信息获取成功");
                        // The view receives only successful results; failures are not forwarded
                        // from this class.
                        mView.success(logistics);
                    }
                });
    }

}
