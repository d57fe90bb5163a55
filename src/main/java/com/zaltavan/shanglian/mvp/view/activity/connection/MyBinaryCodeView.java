/*
 * Three callbacks, each handing the view a String-to-String map result; BaseView is used raw.
 */
package com.zaltavan.shanglian.mvp.view.activity.connection;

import com.zaltavan.shanglian.base.BaseView;

import java.util.Map;

public interface MyBinaryCodeView extends BaseView {
    void success(Map<String,String> date);
    void callWeiXinSuccess(Map<String,String> result);
    void callQQZoneSuccess(Map<String,String> result);
}
