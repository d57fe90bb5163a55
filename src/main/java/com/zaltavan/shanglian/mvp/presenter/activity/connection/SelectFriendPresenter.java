/*
 * Manages group membership: adding friends to a group, listing its members and removing members.
 * Each call goes through mApi with RxHelper.handleResult(). Add and remove both report to
 * SelectFriendView.success from onComplete and ignore the emitted value. They differ only in the
 * argument: add passes a new Object and remove passes null, which is all the view has to tell them
 * apart. The member list goes to its own callback.
 */
package com.zaltavan.shanglian.mvp.presenter.activity.connection;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.base.BasePresenter;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.view.SelectFriendView;

import java.util.List;
import java.util.Map;

public class SelectFriendPresenter extends BasePresenter<SelectFriendView> {

    public SelectFriendPresenter(SelectFriendView selectFriendView) {
        super(selectFriendView);
    }

    /**
     * 添加群成员
     * <p>
     * friendIds      String              拉取群的好友Id
     */
    public void addMembersToGroup(String uid, String groupId, String friendIds) {
        mApi.addMembersToGroup(uid, groupId, friendIds)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_add_member_to_group)) {
                    @Override
                    public void next(Object o) {
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // A fresh non-null object marks the add path, since removeMembersFromGroup
                        // sends null to the same success method.
                        mView.success(new Object());
                    }
                });
    }

    /**
     * 获取群会员
     */
    public void getGroupMemberList(String uid, String groupId) {
        mApi.getGroupMemberList(uid, groupId)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<ResponseBean<List<Map<String, String>>>>("") {
                    @Override
                    public void next(ResponseBean<List<Map<String, String>>> listResponseBean) {
                        // The whole ResponseBean is handed over rather than only its list data, so
                        // the view is the one that unwraps it.
                        mView.getGroupMemberListSuccess(listResponseBean);
                    }
                });
    }

    /**
     * 将群成员移除群成员
     */
    public void removeMembersFromGroup(String uid, String groupId, String friendIds) {
        // friendIds is passed through unchanged, in the same single-string form that
        // addMembersToGroup sends.
        mApi.removeMembersFromGroup(uid, groupId, friendIds)
                .compose(RxHelper.handleResult())
                .subscribe(new RxHelper.MyObserver<Object>(getStr(R.string.load_remove_member_from_group)) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mView.success(null);
                    }

                    @Override
                    public void next(Object o) {
                    }
                });
    }
}
