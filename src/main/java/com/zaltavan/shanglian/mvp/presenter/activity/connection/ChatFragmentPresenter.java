/*
 * Runs the chat fragment's two requests. One fetches the chat list with fixed paging values and
 * the "all" scope. The other sends a noPassFriend call for a friend id, and the value under its
 * "status" key goes back to the view.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.activity.connection.ChatFragmentView;

import java.util.List;
import java.util.Map;

public class ChatFragmentPresenter extends BasePresenter<ChatFragmentView> {

    public ChatFragmentPresenter(ChatFragmentView view) {
        super(view);
    }

    public void dataList(String token) {
        // These are constants, so every call sends channel 0, last page 0 and page size 1 along
        // with the "all" scope; only the token varies between calls.
        Integer channel_id = 0;
        Integer lastPage = 0;
        Integer pageSize = 1;
        RxHelper.setIsShowLoading(false);
        mApi.chatList(token, channel_id, lastPage, pageSize, "all")
                .compose(RxHelper.<ResponseBean<List<Map<String, String>>>>handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> tResponseBean) {
                        mView.success(tResponseBean);
                    }
                });
    }

    public void noPassFriend(String friendId) {
        RxHelper.handleObservable(mApi.noPassFriend(friendId), o -> {
            mView.noPassFriend(o.get("status"));
        }, "");
    }
}
