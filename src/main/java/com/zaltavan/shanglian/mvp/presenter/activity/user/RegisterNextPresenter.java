/*
 * Sends the password chosen in the second registration step, together with the token, and tells
 * the CommonView once the server completes the call.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

import java.util.List;

/**
 * @function 注册下一步页面的Presenter类
 *
 */

public class RegisterNextPresenter extends BasePresenter<CommonView> {

    public RegisterNextPresenter(CommonView registerNextView) {
        super(registerNextView);
    }

    public void registerNext(String token, String password) {
        // Both the token and the password are replaced by literal asterisks in the log line, so
        // their values are never printed.
        e("--- RegisterNextActivity --- 注册下一步开始设置密码,得到的token是 ---> " + "******" + ",密码是 ---> " + "******");
        mApi.registerNext(token, password)
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_register_next_ing)) {
                    @Override
                    public void next(List<Object> str) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- RegisterNextActivity --- 注册下一步设置密码成功");
                        // success receives null because the reply list is ignored in next; an
                        // error ends the stream without reaching this call.
                        mView.success(null);
                    }
                });
    }
}
