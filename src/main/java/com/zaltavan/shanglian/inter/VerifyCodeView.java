/*
 * UI callbacks for sending a verification code; a presenter reports success or failure and drives
 * the countdown's start, ticks and finish.
 */
package com.zaltavan.shanglian.inter;

public interface VerifyCodeView {
    /**
     * 发送验证码成功
     */
    void sendVerifyCodeSuccess();

    /**
     * 发送验证码失败,返回给用户，界面提示
     */
    void countTimeError();

    /**
     * 请求执行定时时，更新UI显示的文字
     */
    void countTimeIng(long time);

    /**
     * 定时倒计时中
     * 这时候给界面的按钮设置成不可点击
     */
    void countTimeStart();

    /***
     * 定时结束， 界面显示为：重新获取验证码，并设置为可点击
     */
    void countTimeFinish();
}
