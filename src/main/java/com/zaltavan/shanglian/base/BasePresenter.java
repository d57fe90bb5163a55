/*
 * Holds the view and a shared Api for subclasses. detachView clears the weak view reference and
 * disposes every live Disposable that subclasses added to mDisposableList. mView stays a strong
 * reference, so clearing mViewRef does not release the view.
 */
package com.zaltavan.shanglian.base;

import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.Api;
import com.zaltavan.shanglian.utils.LogUtils;
import com.zaltavan.shanglian.utils.ResUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BasePresenter<V extends BaseView> {

    private static final String TAG = BasePresenter.class.getSimpleName();
    protected WeakReference<V> mViewRef;
    /**
     * Static, so a single Api instance is created at class initialization and shared by all
     * presenters.
     */
    protected static Api mApi = APIRetrofit.getApiWithSign();
    protected List<Disposable> mDisposableList = new ArrayList<>();
    protected V mView;

    public BasePresenter(V mView) {
        this.mView = mView;
        attachView();
    }

    public void detachView() {
        if (mViewRef != null)
            mViewRef.clear();
        // The list is not emptied afterwards, so disposed entries stay in it.
        for (Disposable disposable : mDisposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    public void attachView() {
        mViewRef = new WeakReference<>(mView);
        mView = mViewRef.get();
    }

    protected void e(String message) {
        LogUtils.e(TAG + message);
    }

    protected String getStr(int resid) {
        return ResUtils.getStringRes(resid);
    }


}
