/*
 * View contract for picking friends that also receives group members as the raw ResponseBean of
 * string maps.
 */
package com.zaltavan.shanglian.mvp.view;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;

import java.util.List;
import java.util.Map;

/**
 * 选择好友界面
 */

public interface SelectFriendView extends BaseView<Object> {

    void getGroupMemberListSuccess(ResponseBean<List<Map<String, String>>> body);
}
