package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.connection.UserDetail;

/**
 * BaseView typed with UserDetail plus three completion callbacks that carry no data, so none of
 * them identifies the user involved.
 */
public interface UserDetailView extends BaseView<UserDetail> {
    void applyAddFriendSuccess();
    void applyAddBlackListSuccess();
    void applyRemoveBlackListSuccess();
}
