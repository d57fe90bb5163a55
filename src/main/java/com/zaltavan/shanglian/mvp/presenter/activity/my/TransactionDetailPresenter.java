/*
 * Fetches one page of a member's transactions, or one page of a bill's detail, and passes it to
 * the TransactionDetailView. The two requests are independent, and the presenter holds no state.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.TransactionDetail;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.BillDetail;
import com.zaltavan.shanglian.mvp.view.activity.my.TransactionDetailView;

public class TransactionDetailPresenter extends BasePresenter<TransactionDetailView> {

    public TransactionDetailPresenter(TransactionDetailView mView) {
        super(mView);
    }

    /**
     * 交易明细
     */
    public void transactionDetail(String membleId,
                                  Integer current) {
        e("--- TransactionDetailActivity --- 交易明细开始获取");
        // current is forwarded unchanged, so the caller decides which page is asked for. The
        // result goes to success().
        mApi.transactionDetail(membleId, current)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<TransactionDetail>(getStr(R.string.load_transaction_detail)) {
                    @Override
                    public void next(TransactionDetail data) {
                        e("--- TransactionDetailActivity --- 交易明细获取成功");
                        mView.success(data);
                    }
                });
    }

    /**
     * 账单明细
     */
    public void billDetail(String id, Integer current) {
        e("--- BillActivity --- 账单明细开始获取");
        mApi.billDetail(id, current)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<BillDetail>() {
                    @Override
                    public void next(BillDetail data) {
                        mView.billDetailSuccess(data);
                    }
                });
    }
}
