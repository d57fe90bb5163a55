/*
 * Wraps two RongIM conversation settings as static calls: pinning a conversation to the top, and
 * switching its notification status. Each call reports failure by a short toast and says nothing
 * on success.
 */
package com.zaltavan.shanglian.utils;

import android.content.Context;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class OperationRong {

    /**
     * 设置会话到头部
     *
     * @param context
     * @param conversationType
     * @param targetId
     * @param isTop
     */
    public static void setConversationTop(final Context context, Conversation.ConversationType conversationType, String targetId, boolean isTop) {
        // An empty target ID or a missing RongIM instance makes the call do nothing, with no
        // toast.
        if (TextUtils.isEmpty(targetId) || RongIM.getInstance() == null) {
            return;
        }
        // The caller is told neither of success nor of failure; the toast in onError is the only
        // signal.
        RongIM.getInstance().setConversationToTop(conversationType, targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtils.showShortToast("设置失败");
            }
        });
    }

    /**
     * 设置消息免通知
     *
     * @param context          上下文
     * @param conversationType 会话类型
     * @param targetId         对方 ID
     * @param isDoNotDisturb   是否开启
     */
    public static void setConverstionNotif(final Context context, Conversation.ConversationType conversationType, String targetId, boolean isDoNotDisturb) {
        // true maps to DO_NOT_DISTURB and false to NOTIFY, and the chosen status is sent as is.
        Conversation.ConversationNotificationStatus setTop;
        if (isDoNotDisturb) {
            setTop = Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        } else {
            setTop = Conversation.ConversationNotificationStatus.NOTIFY;
        }
        RongIM.getInstance().setConversationNotificationStatus(conversationType, targetId, setTop, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                } else if (conversationNotificationStatus == Conversation.ConversationNotificationStatus.NOTIFY) {
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // As with pinning, the caller gets no callback, so a switch it shows is not
                // changed back here when the call fails.
                ToastUtils.showShortToast("设置失败");
            }
        });
    }
}
