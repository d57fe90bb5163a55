/*
 * Presenter contract: request a code for a phone number, then run the countdown.
 */
package com.zaltavan.shanglian.inter;

public interface VerifyCodePresenter {
    long totalLongTime = 60;
    /**
     * 获取验证码
     */
    void getVerifyCode(String phone);

    /**
     * 发送验证码倒计时
     */
    void countTime();
}
