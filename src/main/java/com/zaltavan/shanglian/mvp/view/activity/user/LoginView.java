package com.zaltavan.shanglian.mvp.view.activity.user;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.inter.VerifyCodeView;
import com.zaltavan.shanglian.mvp.model.IMLogin;
import com.zaltavan.shanglian.mvp.model.activity.Login;

import java.util.Map;

/**
 * 登录页面view层接口
 */

public interface LoginView extends BaseView<Login>, VerifyCodeView {
    /**
     * 登录成功
     */
    void loginSuccess(IMLogin imLogin);


    /**
     * 第三方登陆：微信
     */
    void callWeiXinSuccess(Map<String, String> map);

    /**
     * 第三方登陆：QQ  新浪   有赞第三方登录
     */
    void callQQZoneSuccess(Map<String, String> map);

    /**
     * 返回true表现该用户第一次登录，false表示已经登陆过了
     */
    void otherLogin(boolean is);
}
