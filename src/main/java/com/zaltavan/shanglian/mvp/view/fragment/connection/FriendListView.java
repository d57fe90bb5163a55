package com.zaltavan.shanglian.mvp.view.fragment.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.fragment.connection.FriendList;

/**
 * 朋友列表view层接口
 */

public interface FriendListView extends BaseView<FriendList> {

    /**
     * 添加好友成功
     */
    void applyAddFriendSuccess();

    /**
     * 没有通过
     */
    void noPassFriend(String account);
}
