package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.connection.NearBy;

/**
 * BaseView typed with NearBy, plus one completion callback that takes no argument.
 */
public interface NearByView extends BaseView<NearBy> {
    void applyAddFriendSuccess();
}
