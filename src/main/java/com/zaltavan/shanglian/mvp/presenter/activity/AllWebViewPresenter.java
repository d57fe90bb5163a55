/*
 * Fetches one setting map by key from mApi and passes it unchanged to the view's callSetupSuccess,
 * showing the generic loading dialog text while the request is in flight.
 */
package com.zaltavan.shanglian.mvp.presenter.activity;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.activity.AllWebViewView;

import java.util.Map;

public class AllWebViewPresenter extends BasePresenter<AllWebViewView> {
    public AllWebViewPresenter(AllWebViewView view) {
        super(view);
    }
    /**
     * 获取单项设置
     */
    public void getOneSetup(String key) {
        // The key is forwarded as is; the view receives the whole map and must pick out the
        // entries it needs.
        mApi.getOneSetup(key)
                .compose(RxHelper.<Map<String, String>>handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, String>>(getStr(R.string.layout_dialog_loading)) {
                    @Override
                    public void next(Map<String, String> data) {
                        mView.callSetupSuccess(data);
                    }
                });
    }
}
