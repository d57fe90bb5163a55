/*
 * Backs the registration screen. It asks for a verification code of type TYPE_REGISTER, registers
 * either by mobile and code or through a third-party account, and runs the same 60-second resend
 * countdown as ModifyAccountInfoPresenter. The code request reports success from onComplete
 * because its reply list is ignored. Both register calls pass the parsed Register object to the
 * view from next. The countdown's Disposable is the only one this class adds to mDisposableList.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.inter.VerifyCodePresenter;
import com.zaltavan.shanglian.mvp.model.activity.Register;
import com.zaltavan.shanglian.mvp.view.activity.user.RegisterView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @function 注册页面的Presenter类
 *
 */

public class RegisterPresenter extends BasePresenter<RegisterView> implements VerifyCodePresenter {

    public RegisterPresenter(RegisterView registerView) {
        super(registerView);
        // Unlike the other presenters in this document, this constructor also calls attachView
        // right after super.
        attachView();
    }

    @Override
    public void getVerifyCode(String phone) {
        e("--- RegisterActivity --- 注册页面开始获取验证码,手机号是 ---> " + phone);
        // Same flow as the mobile-change request but with TYPE_REGISTER. sendVerifyCodeSuccess
        // fires only on completion.
        mApi.getVerifyCode(phone, Constants.TYPE_REGISTER)
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.toast_register_get_verity_code_ing)) {
                    @Override
                    public void next(List<Object> str) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- RegisterActivity --- 注册页面获取验证码成功");
                        mView.sendVerifyCodeSuccess();
                    }
                });
    }

    public void otherRegister(String nickName, Integer sex, String headImgUrl,
                              String openId, String unionId, String shareMobile,
                              Integer type, String province, String city) {
        e("--- RegisterActivity --- 第三方注册开始");
        // All nine arguments are forwarded to mApi.otherRegister in the same order.
        mApi.otherRegister(nickName, sex, headImgUrl,
                openId, unionId, shareMobile,
                type, province, city)
                .compose(RxHelper.<Register>handleResult())
                .subscribe(new RxHelper.MyObserver<Register>(getStr(R.string.load_register_ing)) {
                    @Override
                    public void next(Register register) {
                        e("--- RegisterActivity --- 第三方注册成功");
                        // Third-party results go to otherRegisterSuccess, while the phone path in
                        // register goes to success, so the view receives the two outcomes through
                        // separate callbacks.
                        mView.otherRegisterSuccess(register);
                    }
                });
    }

    public void register(String mobile, String verifyCode, String shareMobile) {
        e("--- RegisterActivity --- 注册页面开始注册,注册手机号是 ---> " + mobile + ",注册验证码是 ---> " + verifyCode + ",推荐人手机号是 ---> " + shareMobile);
        mApi.register(mobile, verifyCode, shareMobile)
                .compose(RxHelper.<Register>handleResult())
                .subscribe(new RxHelper.MyObserver<Register>(getStr(R.string.load_register_ing)) {
                    @Override
                    public void next(Register register) {
                        e("--- RegisterActivity --- 注册页面注册成功");
                        // The parsed Register is handed over from next, so the view gets it before
                        // the stream completes.
                        mView.success(register);
                    }
                });
    }

    /**
     * Works the same way as the countdown in ModifyAccountInfoPresenter: tick 10 shows 50, errors
     * go to countTimeError, and completion after the 61st tick calls countTimeFinish.
     */
    @Override
    public void countTime() {
        // 61 ticks counting down from 60 to 0
        Disposable countTime = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable -> mView.countTimeStart())
                .subscribe(aLong -> mView.countTimeIng(aLong), throwable -> mView.countTimeError(), () -> mView.countTimeFinish());
        // This list is the only handle that can cancel the countdown early.
        mDisposableList.add(countTime);
    }
}
