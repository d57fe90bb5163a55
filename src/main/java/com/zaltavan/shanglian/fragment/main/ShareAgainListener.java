package com.zaltavan.shanglian.fragment.main;

import android.text.TextUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;
import com.zaltavan.shanglian.utils.ResUtils;
import com.zaltavan.shanglian.utils.SPUtils;
import com.zaltavan.shanglian.utils.ToastUtils;

/**
 * Callback for sharing the home poster again from the invite-again popup. Each successful share
 * claims the invite reward (Api.couponInvite) for the logged-in user, then hands back to the first
 * share's listener, which shows the popup again for the next friend.
 */
class ShareAgainListener implements UMShareListener {

    final BusinessShareListener shareListener;

    ShareAgainListener(BusinessShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // An empty token means no one is logged in; the reward claim is skipped, but the popup
        // below still reopens.
        String token = SPUtils.getString("token", "");
        // 没登录时领不了邀请奖励
        if (!TextUtils.isEmpty(token)) {
            // The claim runs in the background; the popup is reopened at once without waiting for
            // its reply, and the success toast may show later.
            RxHelper.handleObservable(APIRetrofit.getApiWithSign().couponInvite(token),
                    result -> ToastUtils.showShortToast(ResUtils.getStringRes(R.string.toast_business_invite_success)), "");
        }
        // The fragment may have been detached while the share app was in front; the popup is
        // reopened only while it is still attached.
        if (shareListener.businessFragment.isAdded()) {
            shareListener.onResult(share_media);
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
    }
}
