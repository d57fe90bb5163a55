/*
 * Drives the nearby-people screen: one call loads users near a longitude and latitude, the other
 * sends a friend request. Both go through mApi with RxHelper.handleResult() and report back to
 * NearByView. The nearby load forwards its NearBy result from next, while the friend request
 * ignores the emitted value and reports only on completion.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.mvp.model.activity.connection.NearBy;
import com.zaltavan.shanglian.mvp.view.activity.connection.NearByView;

public class NearByPresenter extends BasePresenter<NearByView> {

    public NearByPresenter(NearByView nearByView) {
        super(nearByView);
    }

    public void addFriend(String fuserId, String tuserId, String checkMsg) {
        e("--- NearPeopleActivity --- 开始添加好友");
        mApi.applyAddFriend(fuserId, tuserId, checkMsg)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_nearby_add)) {

                    // In RxJava onComplete runs only after the stream ends without an error, so
                    // applyAddFriendSuccess marks a finished request. The base onComplete runs
                    // first.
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

    public void nearBy(String uid, String longitude, String latitude, Integer rows) {
        e("--- NearPeopleActivity --- 开始获取附近的人");
        // The coordinates go to nearbyList as the strings they arrive as, and rows is passed
        // through unchanged, with no parsing or range check here.
        mApi.nearbyList(uid, longitude, latitude, rows)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<NearBy>(getStr(R.string.load_nearby)) {
                    @Override
                    public void next(NearBy nearBy) {
                        e("--- NearPeopleActivity --- 获取附近的人成功");
                        mView.success(nearBy);
                    }
                });
    }
}
