/*
 * Adds callbacks to BaseView typed with ChatMoments. Each reports one finished operation with the
 * index or id values it needs, so the view can update that item.
 */
package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.connection.ChatMoments;

public interface ChatMomentsView extends BaseView<ChatMoments> {

    void zanOrCancelSuccess(Integer clickCurrent);

    void commentSuccess(String beTalkMan);

    /**
     * Both values arrive unnamed, so the order of the two arguments is the only contract this
     * signature sets.
     */
    void deleteCommentSuccess(int intExtra, Integer intExtra1);

    void deleteSuccess(Integer intExtra);
}
