/*
 * Runs the forgot-password flow: getVerifyCode requests a code of type TYPE_FORGET_PASSWORD,
 * countTime drives a one-second countdown, and findBackPassword submits the phone, code and new
 * password. Each step reports to FindBackPasswordView through its own callback. Only the
 * countdown's subscription is stored, in mDisposableList inherited from BasePresenter; the request
 * subscriptions are not kept.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.inter.VerifyCodePresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.FindBackPasswordView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 找回密码
 */
public class FindBackPasswordPresenter extends BasePresenter<FindBackPasswordView> implements VerifyCodePresenter {

    public FindBackPasswordPresenter(FindBackPasswordView findBackPasswordView) {
        super(findBackPasswordView);
    }

    @Override
    public void getVerifyCode(String phone) {
        e("--- FindBackPasswordActivity --- 找回密码开始获取验证码,手机号是 ---> " + phone);
        // This only requests the code; countTime is a separate call, so the caller decides whether
        // the countdown starts.
        mApi.getVerifyCode(phone, Constants.TYPE_FORGET_PASSWORD)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.toast_register_get_verity_code_ing)) {
                    @Override
                    public void next(List<Object> objects) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- FindBackPasswordActivity --- 找回密码成功");
                        mView.sendVerifyCodeSuccess();
                    }
                });
    }

    //倒计时
    @Override
    public void countTime() {
        // interval(0, 1, SECONDS) ticks 0, 1, 2… with no initial delay; take(61) keeps 61 ticks
        // and map turns them into 60, 59, … 0. countTimeStart runs on subscribe, before the first
        // tick, and values are observed on the Android main thread so the view can be updated
        // directly.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(61)
                .map(aLong -> 60 - aLong)
                .doOnSubscribe(disposable1 -> mView.countTimeStart())
                .subscribe(num -> mView.countTimeIng(num),
                        throwable -> {
                            mView.countTimeError();
                        },
                        () -> mView.countTimeFinish());
        // The disposable is added to mDisposableList so the running countdown can be disposed
        // later. Calling countTime twice adds two independent countdowns.
        mDisposableList.add(disposable);
    }

    //找回密码
    public void findBackPassword(String phone, String verity_code, String new_password) {
        e("--- FindBackPasswordActivity --- 找回密码开始,手机号是 ---> " + phone);
        // Completion is reported as success(null), since the reply body is not used.
        mApi.findBackPassword(phone, verity_code, new_password)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void next(Object o) {

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- FindBackPasswordActivity --- 找回密码成功");
                        mView.success(null);
                    }
                });
    }

}
