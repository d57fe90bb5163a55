/*
 * Presenter for entering shipping details. expressCompany loads the list of express companies.
 * writeLogistics then submits an order id, tracking number, company id and remarks for that order.
 * Both calls go through RxHelper.handleResult() and a MyObserver, but only the submission passes a
 * loading string.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.WriteLogistics;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.WriteLogisticsView;

import java.util.List;

/**
 * 描述: 填写物流
 */
public class WriteLogisticsPresenter extends BasePresenter<WriteLogisticsView> {

    public WriteLogisticsPresenter(WriteLogisticsView writeLogisticsView) {
        super(writeLogisticsView);
    }

    public void expressCompany(String token) {
        e("--- WriteLogisticsActivity --- 快递公司获取开始");
        // No loading text is passed, so the company list loads with MyObserver's no-argument form.
        mApi.expressCompany(token).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<List<WriteLogistics>>() {
            @Override
            public void next(List<WriteLogistics> data) {
                e("--- WriteLogisticsActivity --- 快递公司获取成功");
                mView.success(data);
            }
        });
    }

    public void writeLogistics(String token, String orderId, String logisticsNumber, Integer expressCompanyId, String logisticsRemarks) {
        e("--- WriteLogisticsActivity --- 开始提交物流填写,订单ID是 ---> " + orderId + ",物流单号是 ---> " + logisticsNumber + ",快递公司ID是 ---> " + expressCompanyId+"备忘信息是 "+"---> "+logisticsRemarks);
        // The server's response body is not used; success is signalled only when the stream
        // completes.
        mApi.writeLogistics(token, orderId, logisticsNumber, expressCompanyId, logisticsRemarks).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_write_logistics)) {
            @Override
            public void next(Object data) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // This is called only from onComplete, after the base handler has run.
                mView.writeLogisticsSuccess();
            }
        });
    }
}
