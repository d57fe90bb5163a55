/*
 * Fetches setup data and a binary-code record from the API and passes each result to a
 * MyBinaryCodeView callback. Every method subscribes to an mApi call composed with
 * RxHelper.handleResult(). Each one forwards only the value emitted to next, so no view callback
 * here runs on failure. The two getOneSetup methods send the same request and differ only in which
 * view callback receives the map.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.activity.connection.MyBinaryCodeView;

import java.util.Map;

public class MyBinaryCodePresenter extends BasePresenter<MyBinaryCodeView> {

    public MyBinaryCodePresenter(MyBinaryCodeView myBinaryCodeView) {
        super(myBinaryCodeView);

    }

    /**
     * Sends the same getOneSetup request as getOneSetupQQZone; calling this method routes the map
     * to callWeiXinSuccess instead.
     */
    public void getOneSetupWeiXin(String uid) {
        mApi.getOneSetup(uid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> maps) {
                        mView.callWeiXinSuccess(maps);
                    }
                });
    }

    public void getOneSetupQQZone(String uid) {
        mApi.getOneSetup(uid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>("") {
                    @Override
                    public void next(Map<String, String> maps) {
                        mView.callQQZoneSuccess(maps);
                    }
                });
    }

    public void binaryCode(String uid, Integer type) {
        mApi.myBinaryCode(uid, type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<Map<String, String>>>() {
                    @Override
                    public void next(ResponseBean<Map<String, String>> bean) {
                        e("--- ShopBinaryCodeActivity --- 获取店铺二维码信息成功");
                        // Only the list_data payload is forwarded, not the ResponseBean wrapper,
                        // so status fields on the bean never reach the view.
                        mView.success(bean.getList_data());
                    }
                });
    }
}
