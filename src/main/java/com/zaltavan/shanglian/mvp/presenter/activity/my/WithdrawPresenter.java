/*
 * Loads a member's bank card and submits withdrawals, reporting each outcome to the WithdrawView.
 * bankCard records on the presenter whether next() ran, so that a reply with no data still becomes
 * success(null). withDraw ignores the reply body and decides success or failure only from how the
 * stream ends.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.Withdraw;
import com.zaltavan.shanglian.mvp.view.activity.my.WithdrawView;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    /**
     * Every bankCard call on this presenter shares this flag. Only next() sets it, and nothing in
     * this class sets it back to false.
     */
    private boolean bankCardLoaded = false;

    public WithdrawPresenter(WithdrawView mView) {
        super(mView);
    }

    /**
     * 银行卡信息
     */
    public void bankCard(String memberId) {
        e("--- WithdrawActivity --- 银行卡信息开始获取");
        mApi.bankCard(memberId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Withdraw>() {
                    @Override
                    public void next(Withdraw data) {
                        bankCardLoaded = true;
                        e("--- WithdrawActivity --- 银行卡信息获取成功");
                        mView.success(data);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // If the stream completed without emitting a Withdraw, the view still gets
                        // a callback, with null as the data.
                        if (!bankCardLoaded) {
                            mView.success(null);
                        }
                    }
                });
    }

    /**
     * 提现
     */
    public void withDraw(String memberId, String phone, String money, Integer type, String verfiCode, String verifyKey) {
        e("--- WithdrawActivity --- 开始提现");
        mApi.withDraw(memberId, phone, money, type, verfiCode, verifyKey)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    // The reply body is not used; the outcome comes from onError or onComplete
                    // below.
                    @Override
                    public void next(Object s) {

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Under the Rx observer contract, a stream ends in either onError or
                        // onComplete, not both. So each withdrawal leads to either withDrawFail or
                        // withDrawSuccess, and success carries the phone that was passed to
                        // withDraw.
                        super.onError(t);
                        mView.withDrawFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- WithdrawActivity --- 提现成功");
                        mView.withDrawSuccess(phone);
                    }
                });
    }
}
