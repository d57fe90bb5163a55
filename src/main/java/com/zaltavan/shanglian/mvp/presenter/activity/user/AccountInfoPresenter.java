/*
 * Backs the account screen: each method fires one mApi request and reports its outcome to
 * AccountInfoView. Most go through RxHelper.handleResult and a RxHelper.MyObserver, calling the
 * view from next when the data matters or from onComplete when only success matters. accountInfo
 * instead uses a plain Retrofit Callback so it can read the HTTP code and ret_code itself, and
 * modifyPhoto goes through RxHelper.handleObservable with a lambda. No state is kept between calls
 * apart from the view held by BasePresenter.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;
import com.zaltavan.shanglian.mvp.view.activity.user.AccountInfoView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 账户信息
 */
public class AccountInfoPresenter extends BasePresenter<AccountInfoView> {

    public AccountInfoPresenter(AccountInfoView accountInfoView) {
        super(accountInfoView);
    }

    //注销账户
    public void accountCancellation(String token) {
        e("--- AccountInfoActivity --- 退出登录中...");
        // The returned list is ignored; the view learns of the cancellation only when the stream
        // completes.
        mApi.accountCancellation(token).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_logout_ing)) {
                    @Override
                    public void next(List<Object> objects) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.accountCancellationSuccess();
                    }
                });
    }

    //账户信息
    public void accountInfo(String token) {
        e("--- AccountInfoActivity --- 账户信息获取中");
        // The outcomes are: HTTP 200 with a successful body gives success(data), and HTTP 200 with
        // ret_code -1 shows the expired-login toast and calls AppUtils.clear. Any other HTTP
        // status or a transport failure gives success(null). A null body or any other failing
        // ret_code calls the view not at all.
        mApi.accountInfo(token).enqueue(new Callback<HttpResult<AccountInfo>>() {
            @Override
            public void onResponse(Call<HttpResult<AccountInfo>> call, Response<HttpResult<AccountInfo>> response) {
                if (response.code() == 200) {
                    HttpResult<AccountInfo> result = response.body();
                    if (result != null) {
                        // isSuccess is checked before getData, so data from a failed result never
                        // reaches the view.
                        if (result.isSuccess()) {
                            e("--- AccountInfoActivity --- 账户信息获取成功");
                            mView.success(result.getData());
                        } else {
                            //登录过期
                            if (result.getRet_code() == -1) {
                                ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                                // On this expired-login path the view receives no callback at all.
                                AppUtils.clear();
                            }
                        }
                    }
                } else {
                    // Failures reach the view as null, the same value onFailure below sends, so
                    // the view cannot tell a bad status from a dropped connection.
                    mView.success(null);
                }
            }

            @Override
            public void onFailure(Call<HttpResult<AccountInfo>> call, Throwable t) {
                mView.success(null);
            }
        });
    }

    //获取同时登录设置
    public void getOneSetup(String token) {
        mApi.getOneSetup(token)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> map) {
                        // The map returned by the request is handed to the view as is.
                        mView.callOtherLoginSameTimeSuccess(map);
                    }
                });
    }

    //退出登录
    public void logout(String token) {
        e("--- AccountInfoActivity --- 退出登录中...");
        mApi.logout(token).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_logout_ing)) {
                    @Override
                    public void next(List<Object> objects) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- AccountInfoActivity --- 退出登录成功");
                        mView.logout();
                    }
                });
    }

    //设置性别
    public void modifySex(String str, Integer sex) {
        // str is the first argument to modifySex, followed by the fixed Constants.MODIFY_SEX and
        // the numeric sex.
        mApi.modifySex(str, Constants.MODIFY_SEX, sex)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_modify_sex)) {
                    @Override
                    public void next(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Only 1 and 2 update the view with a label; for example, sex 2 yields the
                        // account_info_sex_female string. Any other value is still sent to the
                        // server but leaves the view unchanged.
                        if (sex == 1) {
                            mView.modifySex(ResUtils.getStringRes(R.string.account_info_sex_male));
                        } else if (sex == 2) {
                            mView.modifySex(ResUtils.getStringRes(R.string.account_info_sex_female));
                        }
                    }
                });
    }

    //修改用户头像
    public void modifyPhoto(RequestBody requestBody) {
        e("--- AccountInfoActivity --- 修改用户头像开始");
        // handleObservable takes the request, a success action and a resource string; the action
        // ignores its argument and only calls modifyPhoto on the view.
        RxHelper.handleObservable(mApi.modifyPhoto(requestBody),
                o -> {
                    mView.modifyPhoto();
                },
                getStr(R.string.load_modify_photo));
    }

    //签到
    public void signIn(String token) {
        e("--- MyFragment --- 开始签到");
        // The log names MyFragment, but the result still goes to AccountInfoView; the reply is
        // ignored and signInSuccess fires on completion.
        mApi.signIn(token).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_sign)) {
                    @Override
                    public void next(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- MyFragment --- 签到成功");
                        mView.signInSuccess();
                    }
                });
    }

}
