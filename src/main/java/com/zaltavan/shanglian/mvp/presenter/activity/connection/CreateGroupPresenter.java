/*
 * Creates a group chat from a RequestBody built by the caller, using the API instance from
 * APIRetrofit.getApiWithoutSign(). The returned String, held as the channel id, is passed to the
 * view's success callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.view.CommonView;

import okhttp3.RequestBody;

public class CreateGroupPresenter extends BasePresenter<CommonView> {

    public CreateGroupPresenter(CommonView view) {
        super(view);
    }

    // 创建群组
    public void createGroup(RequestBody requestBody) {
        e("--- CreateGroupActivity --- " + "开始创建群聊");
        APIRetrofit.getApiWithoutSign().createGroup(requestBody)
                .compose(RxHelper.<String>handleResult())
                .subscribe(new RxHelper.MyObserver<String>(getStr(R.string.load_create_group)) {
                    @Override
                    public void next(String channelId) {
                        e("--- CreateGroupActivity --- " + "创建群聊成功");
                        mView.success(channelId);
                    }
                });
    }
}
