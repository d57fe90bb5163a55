/*
 * Backs a user detail screen: it loads a user's details, sends a friend request, and adds that
 * user to or removes them from the blacklist. Every call goes through mApi composed with
 * RxHelper.handleResult() and reports to UserDetailView. Only userDetail uses the emitted value.
 * The other three ignore it and call their view callback from onComplete, which RxJava fires only
 * after an error-free end. addFriend repeats NearByPresenter.addFriend, including its log text and
 * loading string.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.UserDetail;
import com.zaltavan.shanglian.mvp.view.activity.connection.UserDetailView;

public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    public UserDetailPresenter(UserDetailView userDetailView) {
        super(userDetailView);
    }

    /**
     * 获取用户详情
     */
    public void userDetail(String uid, String tuserId) {
        e("--- UserDetailActivity --- 开始获取用户详情");
        mApi.userInfo(uid, tuserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<UserDetail>() {
                    @Override
                    public void next(UserDetail userDetail) {
                        e("--- UserDetailActivity --- 获取用户详情成功");
                        // The UserDetail is forwarded exactly as emitted, without any checks in
                        // this method.
                        mView.success(userDetail);
                    }
                });
    }

    public void addFriend(String fuserId, String tuserId, String checkMsg) {
        e("--- NearPeopleActivity --- 开始添加好友");
        mApi.applyAddFriend(fuserId, tuserId, checkMsg)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_nearby_add)) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        e("--- NearPeopleActivity --- 添加好友成功");
                        mView.applyAddFriendSuccess();
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }

    /**
     * 加入黑名单
     */
    public void addBlackList(String fuserId, String tuserId) {
        // Gives MyObserver an empty string, whereas addFriend passes a resource string. The
        // outcome reaches the view only through applyAddBlackListSuccess.
        mApi.addBlackList(fuserId, tuserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>("") {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.applyAddBlackListSuccess();
                    }
                });
    }

    /**
     * 解除黑名单
     */
    public void removeBlackList(String fuserId, String tuserId) {
        // Mirrors addBlackList with the same arguments but reports through
        // applyRemoveBlackListSuccess, so the view can tell whether a block or an unblock
        // finished.
        mApi.removeBlackList(fuserId, tuserId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>("") {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.applyRemoveBlackListSuccess();
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }
}
