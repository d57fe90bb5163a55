/*
 * Loads pending friend requests and accepts them, either as a plain friend or together with a
 * group id. Each call goes through mApi composed with RxHelper.handleResult(). The list is
 * forwarded from next. Both accept calls ignore the emitted value and call agreeNewFriendSuccess
 * from onComplete, so the view cannot tell which of the two accept paths finished.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.NewFriend;
import com.zaltavan.shanglian.mvp.view.activity.connection.NewFriendListView;

import java.util.List;

public class NewFriendListPresenter extends BasePresenter<NewFriendListView> {

    public NewFriendListPresenter(NewFriendListView newFriendListView) {
        super(newFriendListView);
    }

    /**
     * 获取新的朋友列表
     */
    public void newFriendList(String uid) {
        e("--- NewFriendListActivity --- 开始获取新的朋友列表");
        mApi.newFriends(uid)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<List<NewFriend>>(getStr(R.string.load_new_friend)) {
                    @Override
                    public void next(List<NewFriend> newFriends) {
                        e("--- NewFriendListActivity --- 获取新的朋友列表成功");
                        // The list goes to the view exactly as emitted, so an empty list reaches
                        // success like any other.
                        mView.success(newFriends);
                    }
                });
    }

    /**
     * 同意好友申请
     */
    public void agreeNewFriend(String uid, String tuserId) {
        e("--- NewFriendListActivity --- 开始同意好友申请,好友ID是 ---> " + tuserId);
        mApi.agreeNewFriend(uid, tuserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_new_friend_pass)) {
                    // RxJava calls onComplete only when the request ends without an error, so
                    // success is reported here rather than in next. Calling super.onComplete()
                    // first keeps the base observer's completion handling.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- NewFriendListActivity --- 同意好友申请成功");
                        mView.agreeNewFriendSuccess();
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }

    /**
     * Follows the same flow as agreeNewFriend but adds groupId to the request. It shares that
     * method's log text, loading string and agreeNewFriendSuccess callback.
     */
    public void agreeNewGroupFriend(String uid, String tuserId,String groupId) {
        e("--- NewFriendListActivity --- 开始同意好友申请,好友ID是 ---> " + tuserId);
        mApi.agreeNewGroupFriend(uid, tuserId,groupId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_new_friend_pass)) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- NewFriendListActivity --- 同意好友申请成功");
                        mView.agreeNewFriendSuccess();
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }
}
