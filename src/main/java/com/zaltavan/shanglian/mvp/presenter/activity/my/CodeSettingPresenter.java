/*
 * Sets the login password, the pay password or both through the general account-modification API,
 * then tells the view which of them succeeded. One request carries both values, and the callbacks
 * fired afterwards depend on which arguments were non-empty.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my;

import android.text.TextUtils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.my.CodeSettingView;

import java.util.List;

public class CodeSettingPresenter extends BasePresenter<CodeSettingView> {

    public CodeSettingPresenter(CodeSettingView view) {
        super(view);
    }

    public void codeSetting(String token, Integer type, String loginPassword, String payPassword) {
        e("--- LoginPasswordSettingActivity --- 密码设置开始");
        // The other account fields are sent as empty strings; only type and the two passwords
        // carry caller values. The argument positions must match the API's parameter order.
        mApi.modifyAccountInfo(token, type, "", "", "", payPassword, "", loginPassword)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_code_setting)) {
                    @Override
                    public void next(List<Object> list) {}

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- LoginPasswordSettingActivity --- 密码设置成功");
                        // The two checks are independent. With both passwords non-empty, both
                        // callbacks fire; with both empty, neither fires, even though the request
                        // was still sent.
                        if (!TextUtils.isEmpty(loginPassword)) {
                            mView.loginCodeSettingSuccess();
                        }
                        if (!TextUtils.isEmpty(payPassword)) {
                            mView.payCodeSettingSuccess();
                        }
                    }
                });
    }

}
