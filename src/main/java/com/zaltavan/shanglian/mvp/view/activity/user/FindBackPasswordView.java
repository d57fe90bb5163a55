package com.zaltavan.shanglian.mvp.view.activity.user;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.inter.VerifyCodeView;

/**
 * 找回密码页面view层接口
 */

public interface FindBackPasswordView extends BaseView<Object>, VerifyCodeView {
}
