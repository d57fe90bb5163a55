/*
 * Callbacks for a chat list: a ResponseBean holding a list of string maps, or a plain string
 * result.
 */
package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.bean.ResponseBean;

import java.util.List;
import java.util.Map;

public interface ChatFragmentView extends BaseView {
    void success(ResponseBean<List<Map<String, String>>> responseBean);
    void noPassFriend(String result);
}
