/*
 * Fetches the customer list and hands each CustomManage result to the view's success callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.api.RxHelper.MyObserver;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.CustomManage;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.CustomManageView;

public class CustomManagePresenter extends BasePresenter<CustomManageView> {

    public CustomManagePresenter(CustomManageView view) {
        super(view);
    }

    /**
     * After userId, sends type, page, status, search and sort to mApi.customManage unchanged, and
     * gives the load_customer_manage text to the observer; the view receives the whole result.
     */
    public void customManage(String userId, Integer type, Integer page, Integer status, String search, Integer sort) {
        e("--- CustomerManageActivity --- 开始请求客户列表");
        mApi.customManage(userId, type, page, status, search, sort)
                .compose(RxHelper.handleResult())
                .subscribe(new MyObserver<CustomManage>(getStr(R.string.load_customer_manage)) {
                    @Override
                    public void next(CustomManage customManage) {
                        e("--- CustomerManageActivity --- 客户列表请求成功");
                        mView.success(customManage);
                    }
                });
    }
}
