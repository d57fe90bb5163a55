/*
 * Publishes a moment from a RequestBody the caller has already built, using the API instance from
 * APIRetrofit.getApiWithoutSign() instead of the inherited mApi. The payload is ignored, so
 * completion alone counts as success and the view receives success(null).
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

import okhttp3.RequestBody;

public class ChatMomentsPublishPresenter extends BasePresenter<CommonView> {

    public ChatMomentsPublishPresenter(CommonView view) {
        super(view);
    }

    public void publishChatMoments(RequestBody requestBody) {
        e("--- ChatMomentsPublishActivity --- " + "开始发布朋友圈");
        APIRetrofit.getApiWithoutSign().publishChatMoments(requestBody)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_publish_chat_moments)) {
                    @Override
                    public void onComplete() {
                        // The base completion step runs first, then success is reported with null
                        // because no payload is kept.
                        super.onComplete();
                        e("--- ChatMomentsPublishActivity --- " + "发布朋友圈成功");
                        mView.success(null);
                    }

                    @Override
                    public void next(Object o) {

                    }
                });
    }
}
