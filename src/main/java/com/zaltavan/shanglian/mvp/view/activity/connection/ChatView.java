/*
 * Receives results for a chat screen: several payloads of string-map lists wrapped in
 * ResponseBean, a single string map, and completion signals with no arguments.
 */
package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ChatView extends BaseView {
    /**
     * The type string tells apart which request produced the list; this signature does not fix its
     * values.
     */
    void success(ResponseBean<List<Map<String, String>>> responseBean, String type);
    void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> responseBean);
    void sendChatPhotoSuccess();
    void chatSendSuccess();
    void chatExpressionSuccess(ResponseBean<List<Map<String, String>>> responseBean);
    void getGroupDetailSuccess(Map<String, String> result);
}
