/*
 * Saves a remark name for another user and tells the CommonView when the request completes.
 * Besides uid, userId and remark, the API call carries a fixed 8 as its second argument.
 * success(null) is sent from onComplete, which RxJava runs only after an error-free end, and the
 * emitted value is ignored.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

public class NoteInformationPresenter extends BasePresenter<CommonView> {

    public NoteInformationPresenter(CommonView commonView) {
        super(commonView);
    }

    public void modifyRemark(String uid, String userId, String remark) {
        e("--- NoteInformationActivity --- 开始修改备注,备注名称是 ---> " + remark);
        mApi.modifyUserRemark(uid, 8, userId, remark)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- NoteInformationActivity --- 修改备注成功");
                        mView.success(null);
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }

}
