/*
 * Presenter that sends friend requests through the shared mApi and reports results to a
 * FriendListView. Each method builds one request, runs it through RxHelper and calls back one view
 * method. Adding a friend is reported on completion. Rejecting a friend hands on a status value.
 * Searching by mobile hands on the parsed FriendList.
 */
package com.zaltavan.shanglian.mvp.presenter.fragment.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;
import com.zaltavan.shanglian.mvp.view.fragment.connection.FriendListView;

/**
 * 好友列表
 */
public class FriendListPresenter extends BasePresenter<FriendListView> {
    public FriendListPresenter(FriendListView view) {
        super(view);
    }

    /**
     * 申请添加好友
     *
     * @param userToken   用户token
     * @param friendInfo  好友信息
     * @param friend_type 好友来源类型
     */
    public void addFriend(String userToken, String friendInfo, String friend_type) {
        e("--- NearPeopleActivity --- 开始添加好友");
        // The reply body is ignored: next does nothing, so success is signalled only in
        // onComplete. The base completion handling runs first, then the view is told the
        // application succeeded.
        mApi.applyAddFriend(userToken, friendInfo, friend_type)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_nearby_add)) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- NearPeopleActivity --- 添加好友成功");
                        mView.applyAddFriendSuccess();
                    }
                });
    }

    /**
     * 拒绝添加好友
     *
     * @param friendId 好友的id
     */
    public void noPassFriend(String friendId) {
        // Only the "status" entry of the returned map reaches the view. If the map has no such
        // key, Map.get yields null and null is passed on.
        RxHelper.handleObservable(mApi.noPassFriend(friendId), map -> mView.noPassFriend(map.get("status")), "");
    }

    /**
     * 好友搜索
     *
     * @param mobile 手机号
     */
    public void searchFriendByMobile(String userToken, String mobile) {
        e("--- SearchFriendActivity --- 开始搜索好友,手机号是 ---> " + mobile);
        // Unlike addFriend, the result is delivered in next. The FriendList itself goes to the
        // view's success method; an unsuccessful reply reaches no view method here.
        mApi.searchFriendByMobile(userToken, mobile)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<FriendList>(getStr(R.string.load_search_friend)) {
                    @Override
                    public void next(FriendList friendList) {
                        e("--- SearchFriendActivity --- 搜索好友成功");
                        mView.success(friendList);
                    }
                });
    }
}
