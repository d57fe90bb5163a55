/*
 * Backs the login screen with phone login, a third-party login (otherLogin) and a follow-up
 * imLogin request. Requests go through RxHelper.handleResult and RxHelper.MyObserver, except
 * otherLogin, which uses a Retrofit Callback so it can write the returned token, user id and
 * other_login_same_time into SPUtils itself. getVerifyCode and countTime pair up as in the
 * password-recovery presenter, with the countdown's disposable kept in mDisposableList.
 * getOneSetupWeiXin and getOneSetupQQZone send the same request and differ only in which view
 * callback receives the map.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.HttpResult;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.inter.VerifyCodePresenter;
import com.zaltavan.shanglian.mvp.model.IMLogin;
import com.zaltavan.shanglian.mvp.model.activity.Login;
import com.zaltavan.shanglian.mvp.model.activity.Register;
import com.zaltavan.shanglian.mvp.view.activity.user.LoginView;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录
 */
public class LoginPresenter extends BasePresenter<LoginView> implements VerifyCodePresenter {

    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void getVerifyCode(String phone) {
        e("--- LoginActivity --- 登录页面开始获取验证码,手机号是 ---> " + phone);
        // Same as the recovery flow but with Constants.TYPE_LOGIN as the code type; the view hears
        // only of completion.
        mApi.getVerifyCode(phone, Constants.TYPE_LOGIN)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.toast_register_get_verity_code_ing)) {
                    @Override
                    public void next(List<Object> objects) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- LoginActivity --- 登录页面获取验证码成功");
                        mView.sendVerifyCodeSuccess();
                    }
                });
    }

    //倒计时
    @Override
    public void countTime() {
        // Emits 60 down to 0, one value per second starting immediately (61 values from take(61));
        // a second call starts a second, independent countdown.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable1 -> mView.countTimeStart())
                .subscribe(num -> mView.countTimeIng(num),
                        throwable -> mView.countTimeError(),
                        () -> mView.countTimeFinish());
        mDisposableList.add(disposable);
    }

    //登录
    public void login(String phone, String password, String verifyCode, String deviceId, String deviceType) {
        e("--- LoginActivity --- 登录页面开始登录,手机号是 ---> " + phone);
        // password and verifyCode are both always sent with the device id and type; the decoded
        // Login is handed to success unchanged.
        mApi.login(phone, password, verifyCode, deviceId, deviceType).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Login>(getStr(R.string.load_login_ing)) {
                    @Override
                    public void next(Login loginInfo) {
                        e("--- LoginActivity --- 登录页面登录成功,用户ID是 ---> " + loginInfo.getUser_id());
                        mView.success(loginInfo);
                    }
                });
    }
    public void imLogin(String token) {
        // The RxHelper loading flag is set to true before the request is built and the MyObserver
        // below is created.
        RxHelper.setIsShowLoading(true);
        mApi.iMLogin(token).compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<IMLogin>(getStr(R.string.load_login_ing)) {
                    @Override
                    public void next(IMLogin loginInfo) {
                        // The IMLogin result goes to loginSuccess, a callback separate from the
                        // success used by login.
                        mView.loginSuccess(loginInfo);
                    }
                });
    }


    //获取设置后回调微信登录
    public void getOneSetupWeiXin(String token) {
        mApi.getOneSetup(token)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> map) {
                        mView.callWeiXinSuccess(map);
                    }
                });
    }

    /**
     * Same request as getOneSetupWeiXin; only the receiving callback, callQQZoneSuccess, differs.
     */
    public void getOneSetupQQZone(String token) {
        mApi.getOneSetup(token)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> map) {
                        mView.callQQZoneSuccess(map);
                    }
                });
    }

    //微信登录，QQ登录
    public void otherLogin(int login_type, String open_id, String new_open_id, String longitude, String latitude) {
        mApi.otherLogin(login_type, open_id, new_open_id, latitude, longitude).enqueue(new Callback<HttpResult<Register>>() {
            @Override
            public void onResponse(Call<HttpResult<Register>> call, Response<HttpResult<Register>> response) {
                // A non-2xx status skips every branch, so the view gets no otherLogin callback;
                // the same holds for onFailure below.
                if (response.isSuccessful()) {
                    HttpResult<Register> result = response.body();
                    if (result.isSuccess()) {
                        // All three values come from the same Register data and are written before
                        // otherLogin(true), so the view can read them from SPUtils straight away.
                        SPUtils.putString("token", result.getData().getToken());
                        SPUtils.putString("im_user_id", result.getData().getUser_id());
                        SPUtils.putString("other_login_same_time", result.getData().getOther_login_same_time());
                        mView.otherLogin(true);
                    } else {
                        // The view is told false first, then the server's message is shown as a
                        // toast.
                        mView.otherLogin(false);
                        ToastUtils.showShortToast(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<HttpResult<Register>> call, Throwable t) {
            }
        });
    }

}
