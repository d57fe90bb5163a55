/*
 * Reads and updates privacy settings through two API calls that both report to the same
 * CommonView.success. getSecretSetting hands over the Map<String, Integer> from next.
 * secretSetting reports from onComplete with yb or null, so the view has to tell the two results
 * apart by the argument's type.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

import java.util.Map;

public class SecretSettingPresenter extends BasePresenter<CommonView> {

    public SecretSettingPresenter(CommonView commonView) {
        super(commonView);
    }

    public void getSecretSetting(String uid) {
        mApi.getSecretSetting(uid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Map<String, Integer>>() {
                    @Override
                    public void next(Map<String, Integer> integerMap) {
                        mView.success(integerMap);
                    }
                });
    }

    public void secretSetting(String uid, Integer type, Integer state, Integer yb) {
        mApi.secretSetting(uid, type, state, yb)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Passing yb back tells the view which value was saved; when yb was not
                        // given, the view receives null instead.
                        if (yb != null) {
                            mView.success(yb);
                        } else {
                            mView.success(null);
                        }
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }
}
