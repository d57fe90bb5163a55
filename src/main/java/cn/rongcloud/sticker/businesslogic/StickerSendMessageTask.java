package cn.rongcloud.sticker.businesslogic;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import cn.rongcloud.sticker.model.Sticker;

/**
 * Sends a tapped sticker to the conversation the panel is open in (set with config when the
 * conversation opens). The sticker goes as a text message "[digest]" whose extra names it as
 * "packageId/stickerId".
 */
public class StickerSendMessageTask {

    private static Conversation.ConversationType conversationType;
    private static String targetId;

    public static void config(Conversation.ConversationType type, String target) {
        conversationType = type;
        targetId = target;
    }

    public static void sendMessage(final Sticker sticker) {
        if (sticker == null || conversationType == null || targetId == null || RongIM.getInstance() == null) {
            return;
        }
        final TextMessage message = TextMessage.obtain("[" + sticker.getDigest() + "]");
        message.setExtra(sticker.getPackageId() + "/" + sticker.getStickerId());
        RongIM.getInstance().getConversation(conversationType, targetId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // The IM stand-in keeps conversations in memory and has no send call, so the
                // sticker becomes the conversation's latest message.
                if (conversation != null) {
                    conversation.setLatestMessage(message);
                    conversation.setSenderUserId(RongIM.getInstance().getCurrentUserId());
                    conversation.setSentTime(System.currentTimeMillis());
                    RongIMClient.getInstance().notifyConversationsChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }
}
