package com.zaltavan.shanglian.mvp.view.activity.user;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.inter.VerifyCodeView;

import java.util.Map;

/**
 * 账号与安全页面
 */

public interface ModifyAccountInfoView extends BaseView<Object>, VerifyCodeView {
    /**
     * 其它地方登陆：当前账户退出，登陆后
     */
    void callOtherLoginSameTimeSuccess(Map<String, String> map);
}
