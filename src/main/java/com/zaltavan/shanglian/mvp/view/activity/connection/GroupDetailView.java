/*
 * Extends BaseView typed with GroupDetail. It adds four completion callbacks with no arguments and
 * two data callbacks: a raw string map and a ResponseBean list of maps.
 */
package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;
import com.zaltavan.shanglian.mvp.model.activity.connection.GroupDetail;

import java.util.List;
import java.util.Map;

public interface GroupDetailView extends BaseView<GroupDetail> {
    void dismissGroupSuccess();
    void quitGroupSuccess();
    void groupOperationSuccess();
    void applyapplyAddGroupSuccess();
    void callIsJoinGroupSuccess(Map<String,String> result);
    /**
     * This has the same signature as the one in ChatView, so both screens receive member lists in
     * the same shape.
     */
    void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> responseBean);
}
