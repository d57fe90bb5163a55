package com.zaltavan.shanglian.activity.connection;

import android.text.TextUtils;

import com.zaltavan.shanglian.R;
import com.zaltavan.shanglian.api.APIRetrofit;
import com.zaltavan.shanglian.api.RxHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

/**
 * Connect result of the share-to-friend flow. Once the IM connection is up, the shared link goes
 * to the chosen friend as a chat text message (title, description and link, one per line), then
 * the share screen closes. The text chat has no picture card, so the image address is kept but not
 * sent.
 */
class ShareConnectCallback extends RongIMClient.ConnectCallback {

    /**
     * Line break of the chat's text messages, as ChatActivity sends it.
     */
    private static final String LINE = "[br/][br/]";
    /**
     * msg_type of a plain text message.
     */
    private static final int TEXT_MESSAGE = 1;

    final ContactListActivity activity;
    final String title;
    final String desc;
    final String imgUrl;
    final String url;
    final UserInfo target;

    ShareConnectCallback(ContactListActivity activity, String title, String desc, String imgUrl, String url, UserInfo target) {
        this.activity = activity;
        this.title = title;
        this.desc = desc;
        this.imgUrl = imgUrl;
        this.url = url;
        this.target = target;
    }

    @Override
    public void onTokenIncorrect() {
        // Only a toast: the share screen stays open.
        activity.toast(R.string.share_connect_token_incorrect);
    }

    @Override
    public void onSuccess(String userId) {
        // With no target, a blank id or a closing screen, nothing is sent and no toast shows.
        if (target == null || TextUtils.isEmpty(target.getUserId()) || activity.isFinishing()) {
            return;
        }
        Integer friendId;
        try {
            // The id must be a decimal int, e.g. "42"; anything else gives the failure toast.
            friendId = Integer.valueOf(target.getUserId());
        } catch (NumberFormatException e) {
            activity.toast(R.string.share_failure);
            return;
        }
        RxHelper.handleObservable(APIRetrofit.getApiWithSign().chatSend(activity.mToken, friendId, 0, shareText(), TEXT_MESSAGE),
                result -> {
                    activity.toast(R.string.share_success);
                    activity.finish();
                }, "");
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        activity.toast(R.string.share_failure);
    }

    private String shareText() {
        StringBuilder text = new StringBuilder();
        // Blank parts are skipped, e.g. title "A", empty desc and url "u" give "A[br/][br/]u".
        for (String part : new String[]{title, desc, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append(LINE);
                }
                text.append(part);
            }
        }
        // With all three parts blank the message is "".
        return text.toString();
    }
}
