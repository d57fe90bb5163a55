/*
 * Drives the account-editing screen. It requests a verification code for a mobile change, submits
 * edits to the nickname, the gender with the birthday, or the address, fetches one setup map, and
 * runs a 60-second resend countdown. Each network method chains an mApi call through
 * RxHelper.handleResult into a MyObserver and reports to mView. It reports either from next, with
 * the parsed data, or from onComplete when the reply list is ignored. The countdown is the only
 * thing this class adds to the inherited mDisposableList.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.user;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.Constants;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.inter.VerifyCodePresenter;
import com.zaltavan.shanglian.mvp.view.activity.user.ModifyAccountInfoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @function 修改账户信息界面的Presenter类
 *
 */

public class ModifyAccountInfoPresenter extends BasePresenter<ModifyAccountInfoView> implements VerifyCodePresenter {

    public ModifyAccountInfoPresenter(ModifyAccountInfoView modifyAccountInfoView) {
        super(modifyAccountInfoView);
    }

    @Override
    public void getVerifyCode(String phone) {
        e("--- RegisterActivity --- 注册页面开始获取验证码,手机号是 ---> " + phone);
        // Uses Constants.TYPE_CHANGE_MOBILE, where RegisterPresenter uses TYPE_REGISTER for the
        // same endpoint. The list in next is ignored, and success is reported only from
        // onComplete. An error ends the stream, so it never reaches sendVerifyCodeSuccess.
        mApi.getVerifyCode(phone, Constants.TYPE_CHANGE_MOBILE)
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

    /**
     * 四个参数:
     * type 修改账户信息的种类
     * value 新的值
     * extras 其他变化数据
     */
    public void modify(String token, int type, String value, String... extras) {
        String gender = "";
        String birthday = "";
        String mobile = "";
        String nickName = "";
        String address = "";
        // Only types 2, 3 and 5 fill a field, and any other type sends every field empty. Type 3
        // needs at least one extra because extras[0] becomes the birthday, so modify(t, 3, g, b)
        // sends gender g and birthday b. Types 2 and 5 ignore extras entirely.
        if (type == 2) {
            nickName = value;
        } else if (type == 3) {
            gender = value;
            birthday = extras[0];
        } else if (type == 5) {
            address = value;
        }
        e("--- ModifyAccountInfoActivity --- 开始修改账户信息,修改的是 ---> " + value);
        // mobile stays empty on every path, and the last argument is a fixed empty string.
        mApi.modifyAccountInfo(token, type, nickName, gender, birthday, mobile, address, "")
                .compose(RxHelper.<List<Object>>handleResult())
                .subscribe(new RxHelper.MyObserver<List<Object>>(getStr(R.string.load_modify_info)) {
                    @Override
                    public void next(List<Object> str) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- ModifyAccountInfoActivity --- 修改账户信息成功");
                        // success receives null because the reply's list is discarded in next.
                        mView.success(null);
                    }
                });
    }

    /**
     * Passes the reply map straight to callOtherLoginSameTimeSuccess; nothing is reported on
     * completion.
     */
    public void getOneSetup(String token) {
        mApi.getOneSetup(token)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> str) {
                        mView.callOtherLoginSameTimeSuccess(str);
                    }
                });
    }

    /**
     * Tick n maps to 60 - n, so the first tick at zero delay shows 60, tick 15 shows 45 and tick
     * 60 shows 0. countTimeFinish follows that last tick. countTimeStart fires from doOnSubscribe
     * before any tick arrives.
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
                .subscribe(aLong -> {
                    mView.countTimeIng(aLong);
                }, throwable -> {
                    mView.countTimeError();
                }, () -> {
                    mView.countTimeFinish();
                });
        // Nothing else here keeps the Disposable, so this list is the only handle that can cancel
        // the countdown before its ticks run out.
        mDisposableList.add(countTime);
    }
}
