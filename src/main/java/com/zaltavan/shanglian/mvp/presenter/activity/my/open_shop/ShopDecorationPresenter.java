/*
 * Presenter for a shop's banner slides: it fetches, adds, deletes and modifies slides through mApi
 * and reports each outcome to the view. The fetch, delete and modify calls go through
 * RxHelper.handleResult() and a MyObserver given a loading string, and they notify the view only
 * in onComplete. The add call subscribes directly instead. It sets its own io and main-thread
 * schedulers, keeps the subscription in mDisposableList, drives its own progress dialog and checks
 * the result's ret_code itself. The fetched list is kept in shopDecorationList, which
 * setShopDecorationList can also seed.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.my.open_shop;

import android.app.Activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.my.open_shop.ShopDecoration;
import com.zaltavan.shanglian.mvp.view.activity.my.open_shop.ShopDecorationView;
import com.zaltavan.shanglian.utils.AppUtils;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.ToastUtils;
import com.zaltavan.shanglian.widget.RxProgressDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述: 店铺装修
 */
public class ShopDecorationPresenter extends BasePresenter<ShopDecorationView> {

    /**
     * The last list received from the server. success() hands over this field rather than a fresh
     * value, so if a fetch emits nothing the view gets whatever was stored before: null at first,
     * or the list given to the setter.
     */
    private List<ShopDecoration> shopDecorationList = null;
    /**
     * Created lazily by shopDecorationAdd and set back to null after an error or completion, so
     * the next add builds a new dialog for the activity it is given.
     */
    RxProgressDialog progressDialog;

    public ShopDecorationPresenter(ShopDecorationView shopDecorationView) {
        super(shopDecorationView);
    }

    public void setShopDecorationList(List<ShopDecoration> shopDecorationList) {
        this.shopDecorationList = shopDecorationList;
    }

    public void shopDecoration(String token, Integer position) {
        e("--- ShopDecorateActivity --- 开始获取幻灯片");
        mApi.shopDecoration(token, position).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<List<ShopDecoration>>(getStr(R.string.load_shop_decoration)) {
            @Override
            public void next(List<ShopDecoration> data) {
                // Stored rather than passed on at once, because the view is notified from
                // onComplete, which has no access to the emitted value.
                shopDecorationList = data;
            }

            @Override
            public void onComplete() {
                super.onComplete();
                e("--- ShopDecorateActivity --- 获取幻灯片成功");
                mView.success(shopDecorationList);
            }
        });
    }

    public void shopDecorationAdd(Activity activity, RequestBody token, MultipartBody.Part imgBanner, RequestBody platform) {
        e("--- ShopDecorateActivity --- 开始添加幻灯片");
        // If an earlier add is still pending, the existing dialog is reused, and the new activity
        // and loading text are ignored.
        if (progressDialog == null) {
            progressDialog = new RxProgressDialog(activity, R.style.DialogStyle);
            progressDialog.setLoadingText(getStr(R.string.load_shop_decoration_add));
        }
        // Showing is skipped while the activity is finishing, because Android cannot show a dialog
        // over a window that is closing.
        if (progressDialog != null && !activity.isFinishing()) progressDialog.show();
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // view, toasts and dialog are touched only from the UI thread.
        mDisposableList.add(mApi.shopDecorationAdd(token, imgBanner, platform).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.isSuccess()) { // 成功
                mView.shopDecorationAddSuccess();
            } else { // 失败
                // ret_code 0 shows the server's own message. -1 shows a login-expired toast and
                // calls AppUtils.clear(). Any other failure code leads to no action.
                if (result.getRet_code() == 0) {// 服务端提示信息
                    ToastUtils.showShortToast(result.getMsg());
                } else if (result.getRet_code() == -1) {
                    ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_login_out_of_date));
                    AppUtils.clear();
                }
            }
        }, (e) -> {
            // Only the error and completion handlers dismiss the dialog, so it stays up until the
            // request has terminated.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }, () -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }));
    }

    public void shopDecorationDelete(String token, Integer platform, Integer id) {
        e("--- ShopDecorateActivity --- 开始删除幻灯片,删除第" + platform + "张幻灯片");
        mApi.shopDecorationDelete(token, platform, id).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_shop_decoration_delete)) {
            @Override
            public void next(Object data) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                e("--- ShopDecorateActivity --- 删除幻灯片成功");
                // The delete response payload is ignored; only completion signals success.
                mView.shopDecorationDeleteSuccess();
            }
        });
    }

    public void shopDecorationModify(RequestBody token,
                                     MultipartBody.Part imgBanner, RequestBody platform, RequestBody id) {
        e("--- ShopDecorateActivity --- 开始修改幻灯片");
        mApi.shopDecorationModify(token, imgBanner, platform, id).compose(RxHelper.handleResult()).subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_shop_decoration_modify)) {
            @Override
            public void next(Object data) {

            }

            @Override
            public void onComplete() {
                super.onComplete();
                e("--- ShopDecorateActivity --- 修改幻灯片成功");
                // As with delete, the payload of the modify response is ignored.
                mView.shopDecorationModifySuccess();
            }
        });
    }

}
