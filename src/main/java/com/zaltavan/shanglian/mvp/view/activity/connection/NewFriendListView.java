package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.connection.NewFriend;

import java.util.List;

/**
 * BaseView typed with a List of NewFriend, so the base payload is the whole list, plus one
 * completion callback.
 */
public interface NewFriendListView extends BaseView<List<NewFriend>> {
    void agreeNewFriendSuccess();
}
