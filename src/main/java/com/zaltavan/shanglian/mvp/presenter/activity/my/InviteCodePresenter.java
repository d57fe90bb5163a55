/*
 * Requests the invite data for the token and passes the response map straight to the view. Unlike
 * most presenters in this package, it writes no log lines and gives the observer no string
 * resource.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.InviteCodeView;

import java.util.Map;

public class InviteCodePresenter extends BasePresenter<InviteCodeView> {

    public InviteCodePresenter(InviteCodeView view) {
        super(view);
    }

    public void getInviteData(String token) {
        mApi.inviteCodeData(token)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>() {
                    @Override
                    public void next(Map<String, String> map) {
                        mView.success(map);
                    }
                });
    }

}
