/*
 * Fetches the details of one order by its code and passes the OrderDetail result to the view. The
 * code is logged and sent with the token in a single request. Nothing is cached, so every call
 * goes to the API again.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.OrderDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    /** 订单详情获取 */
    public void orderDetail(String token, String orderCode) {
        e("--- OrderDetailActivity --- 开始获取订单详情,订单号是 ---> " + orderCode);
        mApi.orderDetail(token, orderCode)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<OrderDetail>(getStr(R.string.load_order_detail)) {
                    @Override
                    public void next(OrderDetail detail) {
                        e("--- OrderDetailActivity ---获取订单详情成功");
                        // Only a successful next call updates the view.
                        mView.success(detail);
                    }
                });
    }

}
