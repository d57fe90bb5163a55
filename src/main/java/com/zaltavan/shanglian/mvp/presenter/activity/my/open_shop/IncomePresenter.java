/*
 * Fetches shop income data for one user through mApi.setupShopIncome and, after
 * RxHelper.handleResult() unwraps the reply, hands the Income object to the view's success
 * callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.Income;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.IncomeView;

public class IncomePresenter extends BasePresenter<IncomeView> {

    public IncomePresenter(IncomeView view) {
        super(view);
    }

    public void income(String userId) {
        e("--- IncomeActivity --- 开始获取开店收入相关信息");
        mApi.setupShopIncome(userId)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<Income>() {
                    @Override
                    public void next(Income income) {
                        e("--- IncomeActivity --- 获取开店收入相关信息成功");
                        mView.success(income);
                    }
                });
    }
}
