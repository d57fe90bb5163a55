package com.zaltavan.shanglian.mvp.view.activity.user;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.inter.VerifyCodeView;
import com.zaltavan.shanglian.mvp.model.activity.Register;

/**
 * 注册页面view层接口
 */

public interface RegisterView extends BaseView<Register>, VerifyCodeView {
    /**
     * 第三方注册：微信  QQ  新浪
     */
    void otherRegisterSuccess(Register register);
}
