/*
 * Handles the server reply to a post submission for FaTieActivity. An empty reply string counts as
 * success: the activity shows a notice, broadcasts FA_TIE_SUCCESS with its classifyId, returns a
 * result and finishes. A non-empty reply is shown as a toast, and a request failure shows a fixed
 * failure message.
 */
package com.zaltavan.shanglian.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.receiver.connection.BroadcastManager;
import com.zaltavan.shanglian.utils.HttpUtils;

class FaTieCallback extends HttpUtils.HttpCallback<Object> {

    private final FaTieActivity activity;

    FaTieCallback(FaTieActivity activityReference){
        this.activity = activityReference;
    }


    @Override
    public void fail() {
        activity.toast(R.string.toast_fa_tie_fail);
        activity.submitting=true;
    }

    @Override
    public void success(String s)  {
        String message = s;
        if (TextUtils.isEmpty(message)){
            activity.submitting=true;
            activity.toast("帖子正在审核中，请耐心等待。。。");
            BroadcastManager.getInstance(activity).sendBroadcast("FA_TIE_SUCCESS",activity.classifyId);
            Intent intent = new Intent();
            // The pre-decrement also changes the activity's own classifyId. With classifyId 3, the
            // broadcast carries 3, while the result extra and the field both become 2.
            intent.putExtra("tie_zi_position",--activity.classifyId);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        }else activity.toast(message);
    }
}
