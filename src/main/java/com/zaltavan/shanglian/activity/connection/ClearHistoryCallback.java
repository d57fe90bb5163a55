/*
 * Shows a toast once the chat messaging client reports the result of clearing history for a
 * private chat, either clear success or clear failure, on the owning PrivateChatDetailActivity.
 */
package com.zaltavan.shanglian.activity.connection;

import com.zaltavan.shanglian.R;

import io.rong.imlib.RongIMClient;

class ClearHistoryCallback extends RongIMClient.ResultCallback<Boolean> {
    final PrivateChatDetailActivity activity;

    ClearHistoryCallback(PrivateChatDetailActivity activity) {
        this.activity = activity;
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.toast(R.string.clear_failure);
    }

    /**
     * The Boolean result is not inspected: any success callback, even with false, shows the
     * success toast.
     */
    public void onSuccess(Boolean result) {
        activity.toast(R.string.clear_success);
    }
}
