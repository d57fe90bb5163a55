/*
 * Routes Retrofit calls that return an HttpResult wrapper through one shared loading dialog and
 * common error handling. handleObservable subscribes itself and hands successful data to a
 * Callback. handleResult is a transformer that unwraps the data or turns a failure code into an
 * ApiException, and it is meant to be subscribed with MyObserver, which shows the dialog in
 * onSubscribe and hides it in onError or onComplete. Every piece of state here (activity, dialog,
 * disposable, show flag) is static, so a later request overwrites the references of an earlier
 * one. destroy is called from activity teardown to drop the dialog and possibly cancel the
 * request.
 */
package com.zaltavan.shanglian.api;

import android.accounts.NetworkErrorException;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.base.BaseActivity;
import com.zaltavan.shanglian.utils.ActivityManager;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.utils.UIUtils;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public class RxHelper {

    /**
     * Activity the dialog was built on. It is set from the top activity on each request and
     * cleared by destroy, and finishDialog checks it before dismissing.
     */
    private static Activity mActivity;
    /**
     * The screen that started the request held in mDisposable.
     */
    private static Activity mRequestActivity;
    /**
     * Created lazily while null and set back to null after every finish, so the next request
     * builds a new dialog on whichever activity is then on top.
     */
    public static RxProgressDialog mLoadingDialog;
    /**
     * Holds only the subscription of the latest handleObservable call, which destroy may dispose.
     */
    private static Disposable mDisposable;
    /**
     * Global switch: while false, requests run without showing the dialog, and this lasts until it
     * is set back.
     */
    private static boolean mIsShowLoading = true;

    /**
     * Receives only the unwrapped data of a successful result, because failure codes are handled
     * inside handleObservable and never reach it.
     */
    public interface Callback<T> {

        void success(T t);
    }

    public static boolean isShowLoading() {
        return mIsShowLoading;
    }

    public static void setIsShowLoading(boolean mIsShowLoading) {
        RxHelper.mIsShowLoading = mIsShowLoading;
    }

    /**
     * Called from activity teardown. The dialog is dismissed only while its activity is alive, but
     * the reference is dropped either way so the next request builds a fresh dialog on the new top
     * activity. The request is disposed only when the destroyed activity started it, so a screen
     * that finishes after starting another leaves the new screen's request running.
     */
    public static void destroy(Activity activity) {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (mActivity != null && !mActivity.isFinishing()) {
                mLoadingDialog.dismiss();
            }
        }
        mLoadingDialog = null;
        mActivity = null;

        if (activity == mRequestActivity && mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Shows the dialog on the top activity, runs the request on the io scheduler and delivers it
     * on the main thread. On success the data goes to the callback, which is skipped if null. Code
     * 0 toasts the server message, -2 and -3 are only logged, and any other failure code logs,
     * toasts the login-expired text and calls AppUtils.clear(). Failure results still end in
     * onComplete, so the dialog closes on every path.
     */
    public static <T> void handleObservable(Observable<HttpResult<T>> observable, final Callback<T> callback, String loadingText) {
        mActivity = ActivityManager.getTopActivity();
        // Records which screen owns this request so destroy can tell whether the screen being torn
        // down should cancel it.
        mRequestActivity = mActivity;
        if (mActivity != null) {
            // Reuses a dialog left by an unfinished request, so this call's loading text replaces
            // the earlier one.
            if (mLoadingDialog == null)
                mLoadingDialog = new RxProgressDialog(mActivity, R.style.DialogStyle);
            if (!TextUtils.isEmpty(loadingText))
                mLoadingDialog.setLoadingText(loadingText);

            // The isFinishing check keeps show() from being called on an activity that is already
            // closing.
            if (mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading() && mLoadingDialog.getWindow() != null && !mActivity.isFinishing()) {
                mLoadingDialog.show();
            }
        }

        // Overwrites any earlier disposable without disposing it, so only the newest request can
        // be cancelled by destroy.
        mDisposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((HttpResult<T> httpResult) -> {
                    if (httpResult.isSuccess()) {
                        if (callback != null) {
                            callback.success(httpResult.getData());
                        }
                    } else {
                        if (httpResult.getRet_code() == 0) {
                            ToastUtils.showShortToast(httpResult.getMsg());
                        } else if (httpResult.getRet_code() == -2) {
                            LogUtils.e("未携带签名");
                        } else if (httpResult.getRet_code() == -3) {
                            LogUtils.e("签名不正确");
                        } else {
                            // Reached by any failure code other than 0, -2 and -3.
                            LogUtils.e("token过期");
                            UIUtils.post(() -> ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date)));
                            AppUtils.clear();
                        }
                    }
                }, throwable -> {
                    // An error skips onComplete, so the dialog must be closed here too. The toast
                    // shows the raw throwable message.
                    finishDialog();
                    UIUtils.post(() -> ToastUtils.showShortToast(throwable.getMessage()));
                }, () -> {
                    /**请求完成就消失啦*/
                    finishDialog();
                });
    }

    /**
     * For use with compose(). On success it emits the data, or completes empty when the data is
     * null, so next is skipped but onComplete still closes the dialog. Any other result becomes an
     * ApiException whose message depends on the code. Binding to STOP casts the top activity to
     * BaseActivity when the transformer is applied, so a null top activity or one of another type
     * throws. Errors are then normalized by onError.
     */
    @SuppressLint("CheckResult")
    public static <T> ObservableTransformer<HttpResult<T>, T> handleResult() {
        return (upstream) -> upstream.flatMap((HttpResult<T> httpResult) -> {
            if (httpResult.isSuccess()) {
                if (httpResult.getData() == null) {
                    return Observable.empty();
                }
                return Observable.just(httpResult.getData());
            } else if (httpResult.getRet_code() == 0) {
                return Observable.error(new ApiException(httpResult.getMsg()));
            } else if (httpResult.getRet_code() == -2) {
                return Observable.error(new ApiException("未携带签名"));
            } else if (httpResult.getRet_code() == -3) {
                return Observable.error(new ApiException("签名不正确"));
            } else {
                // MyObserver.onError finds "token" in this message and runs the logout path.
                return Observable.error(new ApiException("token过期"));
            }
        }).compose(((BaseActivity) ActivityManager.getTopActivity())
                .bindUntilEvent(ActivityEvent.STOP))
                .onErrorResumeNext(onError())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns every throwable into an ApiException so observers get a message to show. Network loss,
     * timeout and unknown errors get fixed text. JSON parse and HTTP errors get an empty message,
     * which MyObserver.onError does not toast. An existing ApiException passes through unchanged.
     */
    @NonNull
    private static <T> Function<Throwable, ObservableSource<? extends T>> onError() {
        return (any) -> {
            LogUtils.e("RxHelp Exception Type is " + any.toString());
            if (any instanceof UnknownHostException || any instanceof ConnectException
                    || any instanceof NetworkErrorException) {
                any = new ApiException("网络中断...");
            } else if (any instanceof SocketTimeoutException) {
                any = new ApiException("服务器响应超时");
            } else if (any instanceof JsonSyntaxException) {
                any = new ApiException("");
            } else if (any instanceof HttpException) {
                any = new ApiException("");
            } else if (!(any instanceof ApiException)) {
                any = new ApiException("未知错误");
            }
            return Observable.error(any);
        };
    }

    /**
     * Dismisses only while the owning activity is not finishing, but the finally block nulls the
     * reference regardless, so a failed dismiss never leaves a stale dialog for the next request.
     */
    private static void finishDialog() {
        try {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                if (mActivity != null && !mActivity.isFinishing()) {
                    mLoadingDialog.dismiss();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mLoadingDialog = null;
        }
    }

    /**
     * Observer to pair with handleResult. The varargs constructor makes the loading text optional,
     * and only the first argument is used.
     */
    public static abstract class MyObserver<T> implements Observer<T> {

        private String mLoadingText;

        public MyObserver(String... loadingText) {
            if (loadingText.length > 0)
                this.mLoadingText = loadingText[0];
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Sets mActivity but not mRequestActivity, and this subscription is never stored in
            // mDisposable, so destroy does not cancel it. When used with handleResult, it ends at
            // the activity's STOP event.
            mActivity = ActivityManager.getTopActivity();
            if (mActivity != null) {
                if (mLoadingDialog == null)
                    mLoadingDialog = new RxProgressDialog(mActivity, R.style.DialogStyle);
                if (!TextUtils.isEmpty(mLoadingText))
                    mLoadingDialog.setLoadingText(mLoadingText);

                if (mLoadingDialog != null && !mLoadingDialog.isShowing() && isShowLoading() && mLoadingDialog.getWindow() != null) {
                    mLoadingDialog.show();
                }
            }
        }

        @Override
        public void onNext(T bean) {
            next(bean);
        }

        /**
         * Called once per emitted item, and not at all when a successful result carried null data.
         */
        public abstract void next(T bean);


        @Override
        public void onError(Throwable e) {
            // A message containing "token", such as the expired-login text from handleResult,
            // toasts the login-expired string and calls AppUtils.clear(). An empty message shows
            // no toast, but the dialog is still closed.
            LogUtils.e("RxHelp 请求出现异常 ---> onError , 异常信息是 ---> " + e.toString());
            finishDialog();
            String message = e.getMessage();
            if (!TextUtils.isEmpty(message)) {
                if (message.contains("token")) {
                    ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                    AppUtils.clear();
                } else {
                    ToastUtils.showShortToast(message);
                }
            }
        }

        @Override
        public void onComplete() {
            /** 请求成功结束 */
            LogUtils.e("RxHelp 请求成功结束 ---> onComplete");
            // Also runs after the empty completion caused by null data, so the dialog closes then
            // too.
            finishDialog();
        }
    }
}
