/*
 * Sends a new bank card's account number, bank code, bank address and holder name to the API with
 * the user's token, and tells the view once the request completes. The value the view receives
 * depends on the caller's flag, not on the response.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

public class AddBankCardPresenter extends BasePresenter<CommonView> {

    public AddBankCardPresenter(CommonView view) {
        super(view);
    }

    /** 添加银行卡 */
    public void addBankCard(String token, String accountNo, String bankCode, String bankAddr, String accountName, boolean hasResult) {
        e("--- AddBankCardActivity --- 添加银行卡开始,银行名称是 ---> " + bankCode);
        mApi.addBankCard(token, accountNo, bankCode, bankAddr, accountName)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_add_bank_card)) {
                    @Override
                    public void next(Object info) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- AddBankCardActivity --- 添加银行卡成功");
                        // The response body in next is discarded, so hasResult alone decides what
                        // the view gets: a non-null placeholder object when true, null when false.
                        // This lets one success callback tell two callers apart.
                        if (hasResult) {
                            mView.success(new Object());
                        } else {
                            mView.success(null);
                        }
                    }
                });
    }

}
