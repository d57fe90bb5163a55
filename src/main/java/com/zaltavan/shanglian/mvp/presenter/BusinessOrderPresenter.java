/*
 * Sends the business order requests through mApi and forwards the results to the bound
 * BusinessOrderView. Each call wraps the request with RxHelper.handleResult and subscribes a
 * MyObserver built with a loading text. The list request passes the parsed BusinessOrder to the
 * view. A modify request reports success only from onComplete, and chooses the toast from the same
 * string id that set its loading text.
 */
package com.zaltavan.shanglian.mvp.presenter;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.BusinessOrder;
import com.zaltavan.shanglian.mvp.view.activity.my.BusinessOrderView;

public class BusinessOrderPresenter extends BasePresenter<BusinessOrderView> {

    public BusinessOrderPresenter(BusinessOrderView view) {
        super(view);
    }

    public void businessOrderList(String token, int page, String status, String type, Integer strResId) {
        e("--- BusinessOrderBaseFragment --- 订单列表获取开始");
        // strResId goes to the API as is, while the observer below always uses load_order_manage
        // as its text, whatever id the caller passes.
        mApi.businessOrderList(token,page, status, type,strResId)
                .compose(RxHelper.<BusinessOrder>handleResult())
                .subscribe(new RxHelper.MyObserver<BusinessOrder>(getStr(R.string.load_order_manage)) {
                    @Override
                    public void next(BusinessOrder data) {
                        e("--- OrderManageActivity --- 订单列表获取成功");
                        mView.success(data);
                    }
                });
    }

    /**
     * 订单信息修改
     *
     * @param token
     * @param id
     * @param strResId
     */
    public void orderModify(String token, String id, String action, Integer strResId) {
        // The action string is sent with the order id. strResId controls only the client side: it
        // sets the loading text and, later, which success toast appears.
        e("--- BusinessOrderBaseFragment --- 订单操作开始");
        mApi.modifyOrder(token, id, action)
                .compose(RxHelper.<Object>handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(strResId)) {
                    @Override
                    public void next(Object data) {

                    }

                    @Override
                    public void onComplete() {
                        // The base onComplete runs first, then the view is notified.
                        super.onComplete();
                        e("--- BusinessOrderBaseFragment --- 订单操作成功");
                        // Integer is compared with int, so strResId is unboxed and must not be
                        // null. Example: load_order_manage_price leads to
                        // toast_order_manage_price_success. An id outside these three branches
                        // finishes with no view callback at all.
                        if (strResId == R.string.load_order_manage_close) {
                            mView.modifyOrderSuccess(R.string.toast_order_manage_close_success);
                        } else if (strResId == R.string.load_order_manage_price) {
                            mView.modifyOrderSuccess(R.string.toast_order_manage_price_success);
                        }else if(strResId==R.string.load_order_manage_delete){
                            mView.modifyOrderSuccess(R.string.toast_order_manage_delete_success);
                        }
                    }
                });
    }
}
