/*
 * Fetches one page of the user's commission records from the API and hands the parsed Commission
 * object to the view. The presenter keeps no paging state, so the caller supplies the page number
 * on every call.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.Commission;
import com.zaltavan.shanglian.mvp.view.activity.my.CommissionView;

public class CommissionPresenter extends BasePresenter<CommissionView> {

    public CommissionPresenter(CommissionView view) {
        super(view);
    }

    /** 我的佣金列表 */
    public void commissionList(String token, Integer page) {
        e("--- MyCommissionActivity --- 开始获取我的佣金列表");
        mApi.commissionList(token, page)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Commission>(getStr(R.string.load_my_commission)) {
                    @Override
                    public void next(Commission commission) {
                        e("--- MyCommissionActivity --- 获取我的佣金列表成功");
                        // Only a successful next call reaches the view; errors are not handled in
                        // this class.
                        mView.success(commission);
                    }
                });
    }

}
