package com.zaltavan.shanglian.activity.my;

import android.app.Activity;
import android.text.TextUtils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.utils.HttpUtils;

/**
 * Handles the reply to an order-assessment request for the given activity. Its data is not
 * read, so it is typed Object and any shape the server puts there parses.
 */
class OrderAssessCallback extends HttpUtils.HttpCallback<Object> {
    final OrderAssessActivity activity;

    OrderAssessCallback(OrderAssessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(String error) {
        // An empty reply means success: the activity shows a toast, sets RESULT_OK and closes. Any
        // other text is shown as the error.
        if (TextUtils.isEmpty(error)) {
            activity.toast(R.string.toast_order_assess_success);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.toast(error);
        }
    }

    @Override
    public void fail() {
        activity.toast(R.string.toast_order_assess_fail);
    }
}
