package com.zaltavan.shanglian.mvp.view.activity.user;

import com.zaltavan.shanglian.base.BaseView;
import com.zaltavan.shanglian.mvp.model.activity.my.AccountInfo;

import java.util.Map;

/**
 * 账户信息页面view层接口
 */

public interface AccountInfoView extends BaseView<AccountInfo> {
    /**
     * 上传头像成功：回调
     */
    void modifyPhoto();


    /**
     * 修改性别：回调
     */
    void modifySex(String gender);

    /**
     * 注销：回调服务器通知
     */
    void logout();

    /**
     * 账号注销 提交  成功
     */
    void accountCancellationSuccess();

    /**
     * 其它地方登陆：当前账户退出，登陆后
     */
    void callOtherLoginSameTimeSuccess(Map<String, String> map);

    /**
     * 不同设备，当前设备登录成功，发送心跳
     */
    void signInSuccess();

}
